/*
 * Keeps an ordered table from item path to factory, which the static block fills, and builds items
 * lazily. define runs a path's factory once and caches the item in ITEMS. The Fabric initializer
 * and the creative tab both walk paths() in insertion order, so registration and tab order match.
 * Status effects are stored as suppliers that call EffectCompat only when a dish is eaten. get and
 * primordialStew only read the cache, so they return null for any path that define has not built
 * yet.
 */
package codx.accdelight.item;

import codx.accdelight.compat.EffectCompat;
import codx.accdelight.compat.FoodCompat;
import codx.accdelight.compat.ItemCompat;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The whole item list in one table. The cooked-meat forms are per-animal rather
 * than one shared item.
 */
public final class ModItems {

    /**
     * Each constant is both the FACTORIES key and the registry path under the mod namespace, so
     * renaming one changes the item's id.
     */
    public static final String SAURIAN_CUTLET = "saurian_cutlet";
    public static final String COOKED_SAURIAN_CUTLET = "cooked_saurian_cutlet";

    public static final String TRILOCARIS_MEAT = "trilocaris_meat";
    public static final String COOKED_TRILOCARIS_MEAT = "cooked_trilocaris_meat";

    public static final String ABYSSAL_FILLET = "abyssal_fillet";
    public static final String COOKED_ABYSSAL_FILLET = "cooked_abyssal_fillet";

    public static final String RADGILL_FILLET = "radgill_fillet";
    public static final String COOKED_RADGILL_FILLET = "cooked_radgill_fillet";

    public static final String IRRADIATED_CUT = "irradiated_cut";
    public static final String COOKED_IRRADIATED_CUT = "cooked_irradiated_cut";

    public static final String GRUB_MEAT = "grub_meat";
    public static final String ROASTED_GRUB_MEAT = "roasted_grub_meat";

    public static final String VESPER_STRIPS = "vesper_strips";
    public static final String COOKED_VESPER_STRIPS = "cooked_vesper_strips";

    public static final String GLOOM_CUT = "gloom_cut";
    public static final String COOKED_GLOOM_CUT = "cooked_gloom_cut";

    public static final String CARAMEL_APPLE_SLICES = "caramel_apple_slices";

    public static final String CAVE_TALLOW = "cave_tallow";
    public static final String BONE_MARROW = "bone_marrow";

    public static final String PRIMORDIAL_STEW = "primordial_stew";
    public static final String SAURIAN_ROAST = "saurian_roast";
    public static final String ABYSSAL_CHOWDER = "abyssal_chowder";
    public static final String TRILOCARIS_BOIL = "trilocaris_boil";
    public static final String PEWEN_PORRIDGE = "pewen_porridge";
    public static final String MUSSEL_SOUP = "mussel_soup";

    public static final String PEWEN_NUT_LOAF = "pewen_nut_loaf";
    public static final String CANDIED_NUT_BRITTLE = "candied_nut_brittle";

    public static final String DEEPSIGHT_BROTH = "deepsight_broth";
    public static final String HULLBREAKER_PLATTER = "hullbreaker_platter";
    public static final String MAGNETIC_MARROW_STEW = "magnetic_marrow_stew";
    public static final String IRRADIATED_GOULASH = "irradiated_goulash";
    public static final String GLOOM_CONFIT = "gloom_confit";
    public static final String PEPPERMINT_PARFAIT = "peppermint_parfait";
    public static final String TREMOR_ROAST = "tremor_roast";
    public static final String GRUB_SKEWER = "grub_skewer";
    public static final String RADGILL_JERKY = "radgill_jerky";

    /**
     * Registry path of the creative tab, placed under the mod namespace by Ids.of.
     */
    public static final String TAB = "delicacies";

    /**
     * Every item in the mod, in the order it goes in the creative tab. The value
     * is a factory rather than an item so that each item is only built when it
     * is first defined.
     */
    private static final Map<String, Supplier<Item>> FACTORIES = new LinkedHashMap<>();

    /**
     * Filled only by define and read by get; a path has an entry here only once define has run for
     * it.
     */
    private static final Map<String, Item> ITEMS = new HashMap<>();

    static {
        // -- Raw cuts and cooked meat, per species --------------------------

        rawCut(SAURIAN_CUTLET, 3, 0.3f);
        // Each raw cut is listed just before its cooked form, so they sit side by side in the tab.
        // Only the raw ones go through FoodCompat.raw and count toward raw-meal sickness.
        cut(COOKED_SAURIAN_CUTLET, 8, 0.8f);

        rawCut(TRILOCARIS_MEAT, 2, 0.1f);
        cut(COOKED_TRILOCARIS_MEAT, 5, 0.7f);

        rawCut(ABYSSAL_FILLET, 2, 0.1f);
        cut(COOKED_ABYSSAL_FILLET, 5, 0.6f);

        rawCut(RADGILL_FILLET, 2, 0.1f);
        cut(COOKED_RADGILL_FILLET, 5, 0.6f);

        rawCut(IRRADIATED_CUT, 2, 0.2f);
        cut(COOKED_IRRADIATED_CUT, 6, 0.8f);

        rawCut(GRUB_MEAT, 2, 0.2f);
        cut(ROASTED_GRUB_MEAT, 5, 0.6f);

        rawCut(VESPER_STRIPS, 2, 0.3f);
        cut(COOKED_VESPER_STRIPS, 6, 0.7f);

        rawCut(GLOOM_CUT, 2, 0.3f);
        cut(COOKED_GLOOM_CUT, 6, 0.7f);

        // -- Side dishes -----------------------------------------------------

        cut(CARAMEL_APPLE_SLICES, 2, 0.3f);

        // -- Rendered parts --------------------------------------------------

        part(CAVE_TALLOW);
        // Parts get no food properties, so they cannot be eaten.
        part(BONE_MARROW);

        // -- Cooked dishes (bowl stews) --------------------------------------

        dish(PRIMORDIAL_STEW, 10, 0.8f);
        // Bowl dishes stack to 16 and leave a bowl behind when eaten, through FoodCompat.bowl.
        dish(SAURIAN_ROAST, 12, 0.9f);
        dish(ABYSSAL_CHOWDER, 9, 0.8f);
        dish(TRILOCARIS_BOIL, 9, 0.8f);
        dish(PEWEN_PORRIDGE, 8, 0.7f);
        dish(MUSSEL_SOUP, 8, 0.7f);

        // -- Nut snacks ------------------------------------------------------

        handFood(PEWEN_NUT_LOAF, 6, 0.6f);
        // Built exactly like cut: a plain food with no bowl and no effects.
        handFood(CANDIED_NUT_BRITTLE, 5, 0.5f);

        // -- Dishes with status effects (benefits, then drawbacks) -----------

        dish(DEEPSIGHT_BROTH, 9, 0.8f,
                List.of(alexsCaves("deepsight", secs(300)), vanilla("water_breathing", secs(600))),
                List.of(vanilla("mining_fatigue", secs(60))));

        // secs(120) is 2400 ticks, and amplifier 1 is the second level, so this gives Resistance
        // II for two minutes.
        dish(HULLBREAKER_PLATTER, 12, 1.0f,
                List.of(vanilla("conduit_power", secs(600)), vanilla("resistance", secs(120), 1)),
                List.of(alexsCaves("bubbled", secs(15))));

        dish(MAGNETIC_MARROW_STEW, 10, 0.9f,
                List.of(vanilla("haste", secs(300), 1)),
                List.of(alexsCaves("magnetizing", secs(120))));

        // The benefits apply only while dishEffects is on; the drawback list also needs
        // dishDrawbacks.
        dish(IRRADIATED_GOULASH, 11, 0.9f,
                List.of(vanilla("strength", secs(180), 1), vanilla("regeneration", secs(15))),
                List.of(alexsCaves("irradiated", secs(30))));

        dish(GLOOM_CONFIT, 9, 0.8f,
                List.of(vanilla("invisibility", secs(180)), vanilla("night_vision", secs(600))),
                List.of(vanilla("weakness", secs(60))));

        // If an Alex's Caves effect is missing from the registry, its supplier returns null when
        // the dish is eaten and is skipped, so the dish still feeds. The warning is logged once
        // per id.
        dish(PEPPERMINT_PARFAIT, 6, 0.6f,
                List.of(alexsCaves("sugar_rush", secs(240))),
                List.of(vanilla("nausea", secs(30))));

        // The alexsCaves helper has no amplifier form, so every Alex's Caves effect here is at
        // amplifier 0.
        dish(TREMOR_ROAST, 12, 1.0f,
                List.of(alexsCaves("rage", secs(240)), vanilla("resistance", secs(120))),
                List.of(vanilla("slowness", secs(60))));

        handFood(GRUB_SKEWER, 5, 0.5f,
                List.of(vanilla("jump_boost", secs(300), 1)),
                List.of(vanilla("nausea", secs(30))));

        handFood(RADGILL_JERKY, 7, 1.0f,
                List.of(vanilla("night_vision", secs(300)), vanilla("speed", secs(180))),
                List.of(alexsCaves("irradiated", secs(15))));
    }

    private ModItems() {}

    private static void cut(String path, int nutrition, float saturation) {
        // Putting a path that is already in the table would replace its factory but keep the
        // position where that path was first added.
        FACTORIES.put(path, () -> FoodCompat.food(path, nutrition, saturation));
    }

    private static void rawCut(String path, int nutrition, float saturation) {
        // Goes through FoodCompat.raw, which marks the item as raw for DishItem's sickness check.
        FACTORIES.put(path, () -> FoodCompat.raw(path, nutrition, saturation));
    }

    private static void part(String path) {
        // The item gets only its id-bound properties and nothing else.
        FACTORIES.put(path, () -> new Item(ItemCompat.properties(path)));
    }

    private static void dish(String path, int nutrition, float saturation) {
        FACTORIES.put(path, () -> FoodCompat.bowl(path, nutrition, saturation));
    }

    private static void dish(String path, int nutrition, float saturation,
                             List<Supplier<MobEffectInstance>> benefits,
                             List<Supplier<MobEffectInstance>> drawbacks) {
        // The effect lists are captured by the lambda, and DishItem copies them when the factory
        // first runs.
        FACTORIES.put(path, () -> FoodCompat.bowl(path, nutrition, saturation, benefits, drawbacks));
    }

    private static void handFood(String path, int nutrition, float saturation) {
        FACTORIES.put(path, () -> FoodCompat.food(path, nutrition, saturation));
    }

    private static void handFood(String path, int nutrition, float saturation,
                                 List<Supplier<MobEffectInstance>> benefits,
                                 List<Supplier<MobEffectInstance>> drawbacks) {
        // Same as the bowl form but without the bowl return and the stack limit of 16.
        FACTORIES.put(path, () -> FoodCompat.food(path, nutrition, saturation, benefits, drawbacks));
    }

    private static int secs(int seconds) {
        // Converts seconds to ticks at 20 per second; for example, secs(300) is 6000.
        return seconds * 20;
    }

    private static Supplier<MobEffectInstance> vanilla(String path, int duration) {
        // Returns a supplier rather than an instance, so the registry lookup waits until the food
        // is eaten.
        return () -> EffectCompat.vanilla(path, duration);
    }

    private static Supplier<MobEffectInstance> vanilla(String path, int duration, int amplifier) {
        return () -> EffectCompat.vanilla(path, duration, amplifier);
    }

    private static Supplier<MobEffectInstance> alexsCaves(String path, int duration) {
        return () -> EffectCompat.alexsCaves(path, duration);
    }

    public static Collection<String> paths() {
        // A read-only live view of the FACTORIES keys in insertion order, not a copy.
        return Collections.unmodifiableCollection(FACTORIES.keySet());
    }

    /**
     * Builds the item the first time it is asked for and hands back the same one
     * after.
     */
    public static Item define(String path) {
        // computeIfAbsent runs a path's factory once and caches the result. A path not in
        // FACTORIES makes FACTORIES.get return null, and calling get on that throws
        // NullPointerException.
        return ITEMS.computeIfAbsent(path, key -> FACTORIES.get(key).get());
    }

    public static Item get(String path) {
        // Returns null for a path that is in the table but has not been built by define.
        return ITEMS.get(path);
    }

    public static Item primordialStew() {
        // Relies on define(PRIMORDIAL_STEW) having already run; the tab calls this only when it
        // needs its icon.
        return ITEMS.get(PRIMORDIAL_STEW);
    }

    public static CreativeModeTab tab() {
        // Row TOP, column 0. The item list is produced through the displayItems callback, so
        // define is called when the tab is filled and returns the cached registered items.
        return CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                .title(Component.translatable("itemGroup.accdelight.delicacies"))
                .icon(() -> new ItemStack(primordialStew()))
                .displayItems((parameters, output) -> {
                    for (String path : paths()) {
                        // Follows the static block's insertion order, matching the order of
                        // registration.
                        output.accept(define(path));
                    }
                })
                .build();
    }

}
