package codx.accdelight.config;

import codx.accdelight.AlexsCavesContinuedDelightMod;
import codx.codxlib.api.settings.CodxSettings;

/**
 * Holds the common config and the settings file it was defined into.
 */
public final class ConfigHolder {

    private static final CodxSettings.Builder BUILDER = new CodxSettings.Builder();
    public static final CommonConfig COMMON = new CommonConfig(BUILDER);
    public static final CodxSettings SETTINGS = BUILDER.build(AlexsCavesContinuedDelightMod.MOD_ID + ".toml");

    private ConfigHolder() {}

    public static void load() {
        SETTINGS.load();
        ACCDConfig.bake();
    }

    /** Sets one value from its text, writes the file and bakes; false, changing nothing, when refused. */
    public static boolean set(CodxSettings.Value<?> value, String text) {
        if (!value.set(text)) {
            return false;
        }
        SETTINGS.save();
        ACCDConfig.bake();
        return true;
    }
}
