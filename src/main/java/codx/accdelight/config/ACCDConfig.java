/*
 * Holds the settings as plain static fields that the item code reads directly, for example
 * DishItem on every meal; bake overwrites them from ConfigHolder.COMMON, and until it runs the
 * initializers below are the defaults.
 */
package codx.accdelight.config;

/**
 * Copies the live config values into plain fields the rest of the mod reads.
 */
public final class ACCDConfig {

    public static boolean dishEffects = true;
    public static boolean dishDrawbacks = true;
    public static boolean rawMealSickness = true;
    /**
     * In seconds; DishItem multiplies by 20, so the default 30 gives a 600-tick window.
     */
    public static int rawMealWindow = 30;
    public static boolean extraMeatDrops = true;
    public static double extraMeatDropChance = 1.0D;
    public static int extraMeatDropMax = 2;

    private ACCDConfig() {}

    static void bake() {
        CommonConfig common = ConfigHolder.COMMON;
        dishEffects = common.dishEffects.get();
        dishDrawbacks = common.dishDrawbacks.get();
        rawMealSickness = common.rawMealSickness.get();
        rawMealWindow = common.rawMealWindow.get();
        extraMeatDrops = common.extraMeatDrops.get();
        extraMeatDropChance = common.extraMeatDropChance.get();
        extraMeatDropMax = common.extraMeatDropMax.get();
    }
}
