package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Item: its food, stack size and the item it turns into once used. */
public class Item {

    private final FoodProperties food;
    private final Item usingConvertsTo;
    private final int maxStackSize;

    public Item(Properties properties) {
        food = properties.food;
        usingConvertsTo = properties.usingConvertsTo;
        maxStackSize = properties.maxStackSize;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    /** Eating uses up one of the stack; an emptied stack becomes the item set by usingConvertsTo. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (food == null) {
            return stack;
        }
        stack.shrink(1);
        return stack.isEmpty() && usingConvertsTo != null ? new ItemStack(usingConvertsTo) : stack;
    }

    public static class Properties {

        private FoodProperties food;
        private Item usingConvertsTo;
        private int maxStackSize = 64;

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties usingConvertsTo(Item item) {
            usingConvertsTo = item;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** The real item takes its id from this key; the stand-in knows it from the registry. */
        public Properties setId(ResourceKey<Item> id) {
            return this;
        }
    }
}
