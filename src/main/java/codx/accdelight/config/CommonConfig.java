/*
 * Declares the mod's settings through a CodxSettings builder in three groups, dishes, rawFood and
 * butchery, and keeps each returned value handle in a final field. ACCDConfig.bake reads these
 * handles and copies their current values into its static fields, which is where the rest of the
 * mod looks.
 */
package codx.accdelight.config;

import codx.codxlib.api.settings.CodxSettings;

/** Server/common config definitions. */
public class CommonConfig {

    public final CodxSettings.BooleanValue dishEffects;
    public final CodxSettings.BooleanValue dishDrawbacks;
    public final CodxSettings.BooleanValue rawMealSickness;
    public final CodxSettings.IntValue rawMealWindow;
    public final CodxSettings.BooleanValue extraMeatDrops;
    public final CodxSettings.DoubleValue extraMeatDropChance;
    public final CodxSettings.IntValue extraMeatDropMax;

    /**
     * Each push is paired with a pop, and the keys defined between them sit inside that named
     * group.
     */
    public CommonConfig(CodxSettings.Builder builder) {
        builder.push("dishes");
        dishEffects = builder
                .comment("Whether the exotic dishes apply their status effects at all. Turn this off on a server where the buffs are too strong; the dishes still feed you.")
                .define("dishEffects", true);
        // DishItem checks this only when dishEffects is also on, so turning dishEffects off
        // silences drawbacks as well.
        dishDrawbacks = builder
                .comment("Whether the exotic dishes apply their DOWNSIDES. On by default, because the downside is what the buff is paid for; turning it off is a cheat switch.")
                .define("dishDrawbacks", true);
        builder.pop();

        builder.push("rawFood");
        rawMealSickness = builder
                .comment("Whether eating raw cuts one after another makes you sick. Every food in this mod can be eaten on a full hunger bar, and this is what pays for that.")
                .define("rawMealSickness", true);
        // Range 1 to 600 seconds (10 * 60); DishItem turns the value into ticks, so the 600-second
        // maximum is a 12000-tick window.
        rawMealWindow = builder
                .comment("Seconds after a raw cut during which the next one counts as part of the same binge. The first raw cut is always free; the second inside this window is not.")
                .defineInRange("rawMealWindow", 30, 1, 10 * 60);
        builder.pop();

        builder.push("butchery");
        extraMeatDrops = builder
                .comment("Whether Alex's Caves mobs that give no food of their own should drop a raw cut when killed. Turn this off to leave every loot table exactly as it was.")
                .define("extraMeatDrops", true);
        // A probability with inclusive bounds: 0.0 and 1.0 are both allowed values.
        extraMeatDropChance = builder
                .comment("Chance for one of those mobs to drop its cut, from 0 (never) to 1 (always).")
                .defineInRange("extraMeatDropChance", 1.0D, 0.0D, 1.0D);
        // The lower bound of 1 keeps the range from one up to this cap from ever being empty.
        extraMeatDropMax = builder
                .comment("Largest number of cuts one of those mobs can drop. The actual count is a flat roll between one and this.")
                .defineInRange("extraMeatDropMax", 2, 1, 16);
        builder.pop();
    }
}
