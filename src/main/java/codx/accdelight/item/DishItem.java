package codx.accdelight.item;

import codx.accdelight.compat.EffectCompat;
import codx.accdelight.config.ACCDConfig;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * An item that applies status effects when eaten. The effects are held as
 * suppliers and resolved lazily, so the registry lookups happen at consumption
 * time rather than while the registries are still being built.
 */
public class DishItem extends Item {

    /**
     * Thirty seconds of hunger for each raw cut past the first in the window;
     * the amplifier grows with the streak up to {@link #MAX_AMPLIFIER}.
     */
    private static final int HUNGER_TICKS = 30 * 20;
    /**
     * 10 seconds at 20 ticks per second.
     */
    private static final int NAUSEA_TICKS = 10 * 20;
    /**
     * Amplifier 2 is level III, the strongest hunger a binge can give.
     */
    private static final int MAX_AMPLIFIER = 2;

    private final List<Supplier<MobEffectInstance>> benefits;
    private final List<Supplier<MobEffectInstance>> drawbacks;
    private final boolean bowl;
    private final boolean raw;

    public DishItem(Properties properties,
                    List<Supplier<MobEffectInstance>> benefits,
                    List<Supplier<MobEffectInstance>> drawbacks,
                    boolean bowl) {
        this(properties, benefits, drawbacks, bowl, false);
    }

    public DishItem(Properties properties,
                    List<Supplier<MobEffectInstance>> benefits,
                    List<Supplier<MobEffectInstance>> drawbacks,
                    boolean bowl,
                    boolean raw) {
        super(properties);
        // Immutable copies, so later changes to the caller's lists cannot change this item.
        this.benefits = List.copyOf(benefits);
        this.drawbacks = List.copyOf(drawbacks);
        this.bowl = bowl;
        this.raw = raw;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The parent runs first so the food is eaten and the remainder (a bowl for stews) is
        // worked out before any effect is added.
        ItemStack remainder = super.finishUsingItem(stack, level, entity);
        // Effects are added only on the server side.
        if (!level.isClientSide()) {
            if (ACCDConfig.dishEffects) {
                apply(entity, benefits);
                // Drawbacks sit inside the dishEffects check: with effects off, no drawback
                // applies either.
                if (ACCDConfig.dishDrawbacks) {
                    apply(entity, drawbacks);
                }
            }
            // Sickness does not depend on dishEffects; it has its own switch.
            if (raw && ACCDConfig.rawMealSickness) {
                // Window seconds to ticks: 30 s gives 600 ticks, compared against game time.
                int streak = RawMeals.record(entity, level.getGameTime(), ACCDConfig.rawMealWindow * 20);
                sicken(entity, streak);
            }
        }
        return remainder;
    }

    /**
     * The first raw cut in the window is free. The second and every one after it
     * brings hunger, stronger with each cut up to a cap, and ten seconds of
     * nausea.
     */
    private static void sicken(LivingEntity entity, int streak) {
        if (streak < 2) {
            return;
        }
        // Streak 2 gives amplifier 0, 3 gives 1, and 4 or more stay at 2.
        int amplifier = Math.min(streak - 2, MAX_AMPLIFIER);
        // Hunger and nausea are looked up separately, so one missing effect does not stop the
        // other.
        MobEffectInstance hunger = EffectCompat.vanilla("hunger", HUNGER_TICKS, amplifier);
        if (hunger != null) {
            entity.addEffect(hunger);
        }
        MobEffectInstance nausea = EffectCompat.vanilla("nausea", NAUSEA_TICKS);
        if (nausea != null) {
            entity.addEffect(nausea);
        }
    }

    private static void apply(LivingEntity entity, List<Supplier<MobEffectInstance>> effects) {
        for (Supplier<MobEffectInstance> supplier : effects) {
            // The lookup runs now, and an effect missing from the registry gives null and is
            // skipped.
            MobEffectInstance instance = supplier.get();
            if (instance != null) {
                entity.addEffect(instance);
            }
        }
    }
}
