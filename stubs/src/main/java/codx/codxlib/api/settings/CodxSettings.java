package codx.codxlib.api.settings;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Small working replacement of CodxLib's settings (the maker's library, not served here), written from
 * the mod's calls. The settings defined through a {@link Builder} live in one plain text file,
 * {@code config/<name>.toml} under the working directory: a {@code [section]} per push, each setting's
 * comment as a {@code #} line above its {@code name = value}.
 */
public final class CodxSettings {

    private static final Logger LOGGER = LoggerFactory.getLogger("CodxSettings");

    private final Path file;
    private final List<Value<?>> values;

    private CodxSettings(Path file, List<Value<?>> values) {
        this.file = file;
        this.values = List.copyOf(values);
    }

    public List<Value<?>> values() {
        return values;
    }

    /** The setting of this name, or null. */
    public Value<?> find(String name) {
        return values.stream().filter(value -> value.name.equals(name)).findFirst().orElse(null);
    }

    /**
     * Reads the file; a value that is missing, unreadable or out of range keeps its default. A missing
     * file is written with the defaults.
     */
    public void load() {
        if (!Files.exists(file)) {
            values.forEach(Value::reset);
            save();
            return;
        }
        Map<String, String> read = new HashMap<>();
        String section = "";
        try {
            for (String line : Files.readAllLines(file)) {
                line = line.strip();
                int equals = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).strip();
                } else if (!line.startsWith("#") && equals > 0) {
                    read.put(section + "." + line.substring(0, equals).strip(), line.substring(equals + 1).strip());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Value<?> value : values) {
            String text = read.get(value.section + "." + value.name);
            if (!value.set(text)) {
                value.reset();
                LOGGER.warn("{}: {} is {}, not {}; using the default {}.", file, value.name,
                        text == null ? "missing" : "'" + text + "'", value.range(), value.defaultValue);
            }
        }
    }

    /** Writes every setting with its comment and current value. */
    public void save() {
        StringBuilder out = new StringBuilder();
        String section = null;
        for (Value<?> value : values) {
            if (!value.section.equals(section)) {
                section = value.section;
                out.append(out.length() == 0 ? "" : "\n").append('[').append(section).append("]\n");
            }
            out.append("# ").append(value.comment).append('\n');
            out.append(value.name).append(" = ").append(value.value).append('\n');
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One setting: its name, comment, default, range and current value. */
    public static class Value<T extends Comparable<T>> {

        private final String name;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final String kind;
        private final Function<String, T> parser;
        String section;
        String comment;
        private T value;

        Value(String name, T defaultValue, T min, T max, String kind, Function<String, T> parser) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            this.min = min;
            this.max = max;
            this.kind = kind;
            this.parser = parser;
        }

        public T get() {
            return value;
        }

        public String name() {
            return name;
        }

        /** What a value must be, e.g. "a whole number from 1 to 16". */
        public String range() {
            return min == null ? kind : kind + " from " + min + " to " + max;
        }

        void reset() {
            value = defaultValue;
        }

        /** Takes the value written in {@code text}; false, changing nothing, when it is not one. */
        public boolean set(String text) {
            T parsed;
            if (text == null) {
                return false;
            }
            try {
                parsed = parser.apply(text.strip());
            } catch (RuntimeException e) {
                return false;
            }
            if (min != null && (parsed.compareTo(min) < 0 || parsed.compareTo(max) > 0)) {
                return false;
            }
            value = parsed;
            return true;
        }
    }

    public static final class BooleanValue extends Value<Boolean> {
        BooleanValue(String name, boolean defaultValue) {
            super(name, defaultValue, null, null, "true or false", text -> switch (text) {
                case "true" -> true;
                case "false" -> false;
                default -> throw new IllegalArgumentException(text);
            });
        }
    }

    public static final class IntValue extends Value<Integer> {
        IntValue(String name, int defaultValue, int min, int max) {
            super(name, defaultValue, min, max, "a whole number", Integer::valueOf);
        }
    }

    public static final class DoubleValue extends Value<Double> {
        DoubleValue(String name, double defaultValue, double min, double max) {
            super(name, defaultValue, min, max, "a decimal", Double::valueOf);
        }
    }

    /** Collects settings in order, each under the sections pushed and with the comment given before it. */
    public static final class Builder {

        private final Deque<String> sections = new ArrayDeque<>();
        private final List<Value<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String section) {
            sections.addLast(section);
            return this;
        }

        public Builder pop() {
            sections.removeLast();
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(name, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(name, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(name, defaultValue, min, max));
        }

        /** The settings defined so far, kept in {@code config/<fileName>}. */
        public CodxSettings build(String fileName) {
            return new CodxSettings(Path.of("config", fileName), values);
        }

        private <V extends Value<?>> V add(V value) {
            value.section = String.join(".", sections);
            value.comment = comment;
            comment = "";
            values.add(value);
            return value;
        }
    }
}
