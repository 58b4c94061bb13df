package codx.accdelight.loot;

import codx.accdelight.compat.EffectCompat;
import codx.accdelight.config.ACCDConfig;
import codx.accdelight.item.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Rolls a small extra meat drop for Alex's Caves mobs: each species maps to a
 * cut family, the chance and maximum count come from the config, and the drop
 * respects the mob-drops game rule. The config kill-switch turns it off completely.
 */
public final class Butchery {

    private static final Map<String, String> CUTS = new HashMap<>();

    static {
        family(ModItems.SAURIAN_CUTLET, "vallumraptor", "subterranodon");
        family(ModItems.IRRADIATED_CUT, "luxtructosaurus", "tremorzilla", "raycat");
        family(ModItems.ABYSSAL_FILLET, "hullbreaker");
        family(ModItems.GLOOM_CUT, "corrodent", "gloomoth");
        family(ModItems.GRUB_MEAT, "gammaroach", "gossamer_worm");
    }

    private Butchery() {}

    private static void family(String cut, String... entities) {
        for (String entity : entities) {
            // A species listed in two families keeps the later one.
            CUTS.put(entity, cut);
        }
    }

    /** Rolls this kill's extra meat: {@code null} = no bonus, else the extra stack. */
    public static ItemStack roll(Entity entity) {
        if (!ACCDConfig.extraMeatDrops || entity == null) {
            return null;
        }
        Level level = entity.level();
        if (level == null || level.isClientSide() || !mobLoot(level)) {
            return null;
        }
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        // Only Alex's Caves mobs qualify. CUTS is keyed by path alone, so the namespace must be
        // checked here.
        if (id == null || !EffectCompat.ALEXSCAVES.equals(id.getNamespace())) {
            return null;
        }
        String cut = CUTS.get(id.getPath());
        if (cut == null) {
            return null;
        }
        // A chance of 1.0 or more skips the roll and always drops. A chance of 0 or less never
        // drops, since nextDouble is never below 0.
        if (ACCDConfig.extraMeatDropChance < 1.0
                && level.getRandom().nextDouble() >= ACCDConfig.extraMeatDropChance) {
            return null;
        }
        Item item = ModItems.get(cut);
        if (item == null) {
            return null;
        }
        // The count runs from 1 to max inclusive, so max 3 gives 1, 2 or 3. A max of zero or below
        // yields exactly 1.
        int count = 1 + level.getRandom().nextInt(Math.max(1, ACCDConfig.extraMeatDropMax));
        return new ItemStack(item, count);
    }

    private static boolean mobLoot(Level level) {
        return level instanceof ServerLevel serverLevel
                && serverLevel.getGameRules().get(GameRules.MOB_DROPS);
    }
}
