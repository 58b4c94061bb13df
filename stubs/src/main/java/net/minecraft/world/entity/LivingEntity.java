package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LivingEntity: keeps the effects added to it, the newest of each kind. */
public abstract class LivingEntity extends Entity {

    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Always replaces a same-kind effect and succeeds; Minecraft merges with the existing
        // effect and may refuse it.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public boolean removeAllEffects() {
        effects.clear();
        return true;
    }
}
