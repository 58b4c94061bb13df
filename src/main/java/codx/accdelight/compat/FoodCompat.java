package codx.accdelight.compat;

import codx.accdelight.item.DishItem;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Builders for {@code food} items, including the bowl-style stews. Stews eat
 * like a regular food but give the bowl back when consumed.
 */
public final class FoodCompat {

    private FoodCompat() {}

    /**
     * Every food in the mod is edible on a full hunger bar; raw-cut sickness is the cost the
     * config describes for that.
     */
    private static FoodProperties.Builder builder(int nutrition, float saturation) {
        return new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).alwaysEdible();
    }

    /** A plain food item with no dish-specific effects. */
    public static Item food(String path, int nutrition, float saturation) {
        // Empty effect lists, so eating applies only nutrition and saturation.
        return food(path, nutrition, saturation, List.of(), List.of());
    }

    /** A bowl-style food item that gives the bowl back when consumed. */
    public static Item bowl(String path, int nutrition, float saturation) {
        return bowl(path, nutrition, saturation, List.of(), List.of());
    }

    /**
     * A plain food item that applies the given effects when eaten. The suppliers
     * are resolved when the item stack is finished, so the effects are live in
     * whatever registry state the server currently has.
     */
    public static Item food(String path, int nutrition, float saturation,
                            List<Supplier<MobEffectInstance>> benefits, List<Supplier<MobEffectInstance>> drawbacks) {
        FoodProperties food = builder(nutrition, saturation).build();
        // Not flagged raw, so eating this never counts toward raw-meal sickness.
        return new DishItem(ItemCompat.properties(path).food(food), benefits, drawbacks, false, false);
    }

    /**
     * A raw cut. Eating several of them inside the configured window makes the
     * eater sick.
     */
    public static Item raw(String path, int nutrition, float saturation) {
        FoodProperties food = builder(nutrition, saturation).build();
        // Raw cuts carry no dish effects; the raw flag alone makes them count toward sickness.
        return new DishItem(ItemCompat.properties(path).food(food), List.of(), List.of(), false, true);
    }

    /** A bowl-style food item that applies the given effects and gives the bowl back. */
    public static Item bowl(String path, int nutrition, float saturation,
                            List<Supplier<MobEffectInstance>> benefits, List<Supplier<MobEffectInstance>> drawbacks) {
        FoodProperties food = builder(nutrition, saturation).build();
        // Eating leaves a bowl behind, and these stack only to 16.
        return new DishItem(ItemCompat.properties(path).food(food).usingConvertsTo(Items.BOWL).stacksTo(16), benefits, drawbacks, false);
    }
}
