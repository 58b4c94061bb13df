package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

/** Stand-in for Minecraft's built-in registries, holding the vanilla effects the mod names. */
public final class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();

    static {
        // Only these fifteen effects are registered and the other registries start empty, unlike
        // Minecraft's, which hold every vanilla entry.
        for (String effect : new String[] {"speed", "slowness", "haste", "mining_fatigue", "strength", "jump_boost",
                "nausea", "regeneration", "resistance", "water_breathing", "invisibility", "night_vision", "hunger",
                "weakness", "conduit_power"}) {
            Registry.register(MOB_EFFECT, Identifier.withDefaultNamespace(effect), new MobEffect());
        }
    }

    private BuiltInRegistries() {}
}
