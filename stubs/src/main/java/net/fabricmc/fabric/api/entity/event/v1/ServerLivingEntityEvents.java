/*
 * After-death event: the invoker hands the dead entity and its damage source to each registered
 * listener, in the order they were registered.
 */
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Fabric API's server-side living entity events. */
public final class ServerLivingEntityEvents {

    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(listeners -> (entity, damageSource) ->
            listeners.forEach(listener -> listener.afterDeath(entity, damageSource)));

    private ServerLivingEntityEvents() {}

    public interface AfterDeath {
        void afterDeath(LivingEntity entity, DamageSource damageSource);
    }
}
