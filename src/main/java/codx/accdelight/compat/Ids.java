/*
 * Builds namespaced resource identifiers; the one-argument form puts the path under this mod's own
 * id.
 */
package codx.accdelight.compat;

import codx.accdelight.AlexsCavesContinuedDelightMod;

import net.minecraft.resources.Identifier;

/** Namespaced resource identifiers. */
public final class Ids {

    private Ids() {}

    public static Identifier of(String path) {
        return of(AlexsCavesContinuedDelightMod.MOD_ID, path);
    }

    public static Identifier of(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }
}
