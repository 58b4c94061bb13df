package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's GameRules: each rule's value, or its default. */
public final class GameRules {

    public static final GameRule<Boolean> MOB_DROPS = new GameRule<>(true);

    private final Map<GameRule<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) {
        return (T) values.getOrDefault(rule, rule.defaultValue());
    }

    /** The real one also takes the server, to tell it of the change. */
    public <T> void set(GameRule<T> rule, T value) {
        values.put(rule, value);
    }
}
