package codx.codxlib.api.settings;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Small working replacement of CodxLib's settings (the maker's library), written from the mod's calls.
 * The settings live in one text file under config/: a [section] per push, each setting's comment as a
 * # line above its "name = value". Names are read whatever their section.
 */
public final class CodxSettings {

    private static final Logger LOGGER = LoggerFactory.getLogger("CodxSettings");

    private final Path file;
    private final List<Value<?>> values;

    private CodxSettings(Path file, List<Value<?>> values) {
        this.file = file;
        this.values = values;
    }

    public List<Value<?>> values() {
        return values;
    }

    /** The setting of this name, or null. */
    public Value<?> find(String name) {
        return values.stream().filter(value -> value.name.equals(name)).findFirst().orElse(null);
    }

    /** Reads the file, keeping the default of a value that is missing, unreadable or out of range; writes a missing file. */
    public void load() {
        if (!Files.exists(file)) {
            values.forEach(Value::reset);
            save();
            return;
        }
        Properties read = new Properties();
        try (Reader in = Files.newBufferedReader(file)) {
            read.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Value<?> value : values) {
            String text = read.getProperty(value.name);
            if (!value.set(text)) {
                value.reset();
                LOGGER.warn("{}: {} is {}, not {}; it stays {}.", file, value.name,
                        text == null ? "missing" : "'" + text + "'", value.range, value.defaultValue);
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
                out.append(out.length() == 0 ? "[" : "\n[").append(section).append("]\n");
            }
            out.append("# ").append(value.comment).append('\n').append(value.name).append(" = ").append(value.value).append('\n');
        }
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One setting; its parser throws on text that is not a value in its range. */
    public static class Value<T> {

        private final String name;
        private final T defaultValue;
        private final String range;
        private final Function<String, T> parser;
        String section;
        String comment;
        private T value;

        Value(String name, T defaultValue, String range, Function<String, T> parser) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.range = range;
            this.parser = parser;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public String name() {
            return name;
        }

        /** What a value must be, e.g. "a whole number from 1 to 16". */
        public String range() {
            return range;
        }

        void reset() {
            value = defaultValue;
        }

        /** Takes the value written in the text; false, changing nothing, when there is none. */
        public boolean set(String text) {
            try {
                value = parser.apply(text.strip());
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }

    public static final class BooleanValue extends Value<Boolean> {
        BooleanValue(String name, boolean defaultValue) {
            super(name, defaultValue, "true or false", text -> switch (text) {
                case "true" -> true;
                case "false" -> false;
                default -> throw new IllegalArgumentException(text);
            });
        }
    }

    public static final class IntValue extends Value<Integer> {
        IntValue(String name, int defaultValue, int min, int max) {
            super(name, defaultValue, "a whole number from " + min + " to " + max, text -> within(Integer.valueOf(text), min, max));
        }
    }

    public static final class DoubleValue extends Value<Double> {
        DoubleValue(String name, double defaultValue, double min, double max) {
            super(name, defaultValue, "a decimal from " + min + " to " + max, text -> within(Double.valueOf(text), min, max));
        }
    }

    private static <T extends Comparable<T>> T within(T value, T min, T max) {
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            throw new IllegalArgumentException(value + " is out of range");
        }
        return value;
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

        /** The settings defined so far, kept in config/fileName. */
        public CodxSettings build(String fileName) {
            return new CodxSettings(Path.of("config", fileName), List.copyOf(values));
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
