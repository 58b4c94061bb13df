package codx.accdelight;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loader-neutral bootstrap, called by each loader's entrypoint once its own
 * registration is done.
 */
public final class AlexsCavesContinuedDelightMod {

    /**
     * Namespace for every id this mod registers, through Ids.of(path).
     */
    public static final String MOD_ID = "accdelight";
    public static final Logger LOGGER = LoggerFactory.getLogger("AlexsCavesContinuedDelight");

    private AlexsCavesContinuedDelightMod() {}

    public static void commonInit() {
        // Called last by the loader entrypoint, so this line means registration finished.
        LOGGER.info("Alex's Caves Continued Delight loaded.");
    }
}
