package codx.accdelight.compat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Item registration plumbing kept out of the registry code.
 */
public final class ItemCompat {

    private ItemCompat() {}

    /** Item properties whose registry id is already bound at construction. */
    public static Item.Properties properties(String path) {
        // This key must match the id the item is registered under; the Fabric entrypoint uses the
        // same Ids.of(path).
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Ids.of(path)));
    }
}
