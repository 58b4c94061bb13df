package codx.accdelight.compat;

import codx.accdelight.AlexsCavesContinuedDelightMod;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Looks up vanilla and Alex's Caves status effects and turns them into effect
 * instances for the food constructors. Every lookup is namespaced and optional,
 * so a dish that points at an effect we did not ship loads fine and simply has
 * no such effect on it.
 */
public final class EffectCompat {

    /**
     * Namespace of the Alex's Caves effects; ids under it resolve only while that mod's effects
     * are registered.
     */
    public static final String ALEXSCAVES = "alexscaves";

    /**
     * Concurrent set so each missing id is warned about once, even if dishes are eaten on several
     * threads.
     */
    private static final Set<String> WARNED = ConcurrentHashMap.newKeySet();

    private EffectCompat() {}

    public static MobEffectInstance vanilla(String path, int duration, int amplifier) {
        return byId("minecraft", path, duration, amplifier);
    }

    public static MobEffectInstance vanilla(String path, int duration) {
        return byId("minecraft", path, duration, 0);
    }

    public static MobEffectInstance alexsCaves(String path, int duration, int amplifier) {
        return byId(ALEXSCAVES, path, duration, amplifier);
    }

    public static MobEffectInstance alexsCaves(String path, int duration) {
        return byId(ALEXSCAVES, path, duration, 0);
    }

    /**
     * Returns null when the effect is not registered, so every caller must null-check before
     * addEffect.
     */
    private static MobEffectInstance byId(String namespace, String path, int duration, int amplifier) {
        Optional<MobEffect> effect = BuiltInRegistries.MOB_EFFECT.getOptional(Ids.of(namespace, path));
        if (effect.isEmpty()) {
            // add() is true only for the first miss of an id, which keeps repeated meals from
            // spamming the log.
            if (WARNED.add(namespace + ":" + path)) {
                AlexsCavesContinuedDelightMod.LOGGER.warn(
                        "No status effect '{}:{}' is registered; the dishes that use it are served plain.", namespace, path);
            }
            return null;
        }
        return instance(effect.get(), duration, amplifier);
    }

    private static MobEffectInstance instance(MobEffect effect, int duration, int amplifier) {
        // The instance takes a registry holder rather than the bare effect, so the effect is
        // wrapped here.
        return new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect), duration, amplifier);
    }
}
