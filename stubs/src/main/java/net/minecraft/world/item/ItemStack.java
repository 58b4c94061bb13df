package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemStack: an item and a count. */
public class ItemStack {

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /**
     * Unlike Minecraft, this ignores whether the item is air.
     */
    public boolean isEmpty() {
        return count <= 0;
    }
}
