package codx.accdelight.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

/** Counts un-cooked (raw) meals inside a rolling window. */
final class RawMeals {

    private static final int PANIC_SIZE = 4096;
    private static final Map<UUID, Meal> RECENT = new HashMap<>();

    private RawMeals() {
    }

    /** Records a raw meal at {@code gameTime} and returns the streak size (including this one). */
    static int record(LivingEntity entity, long gameTime, int windowTicks) {
        prune(gameTime, windowTicks);
        UUID id = entity.getUUID();
        Meal last = RECENT.get(id);
        // The window is inclusive. With 100 ticks and the last meal at 1000, a meal at 1100
        // extends the streak and one at 1101 restarts at 1. A time earlier than the last meal also
        // restarts.
        boolean consecutive = last != null && gameTime >= last.tick && gameTime - last.tick <= windowTicks;
        Meal meal = new Meal(gameTime, consecutive ? last.streak + 1 : 1);
        RECENT.put(id, meal);
        return meal.streak;
    }

    private static void prune(long gameTime, int windowTicks) {
        // Drop everything if the map grows too large, otherwise only expired entries.
        if (RECENT.size() > PANIC_SIZE) {
            RECENT.clear();
            return;
        }
        Iterator<Map.Entry<UUID, Meal>> it = RECENT.entrySet().iterator();
        while (it.hasNext()) {
            Meal meal = it.next().getValue();
            if (gameTime < meal.tick || gameTime - meal.tick > windowTicks) {
                it.remove();
            }
        }
    }

    private static final class Meal {
        private final long tick;
        private final int streak;

        private Meal(long tick, int streak) {
            this.tick = tick;
            this.streak = streak;
        }
    }
}
