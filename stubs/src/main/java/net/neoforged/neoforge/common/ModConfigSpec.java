// Stand-in for the host (NeoForge): a config spec of values under dotted keys, each with its default and its check.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /** Host: the spec's values, in the order they were defined. */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * This stub drops the text; NeoForge keeps it and writes it into the TOML file above the
         * value defined next.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String path, boolean def) {
            return add(new BooleanValue(path, def));
        }

        public IntValue defineInRange(String path, int def, int min, int max) {
            return add(new IntValue(path, def, min, max));
        }

        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return add(new DoubleValue(path, def, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> def,
                Supplier<T> newElement, Predicate<Object> validator) {
            return add(new ConfigValue<List<? extends T>>(path, def,
                    raw -> raw instanceof List<?> list && list.stream().allMatch(validator) ? castList(list) : null));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        @SuppressWarnings("unchecked")
        private static <T> List<? extends T> castList(List<?> list) {
            return (List<? extends T>) List.copyOf(list);
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T def;
        private final Function<Object, T> check;
        private T value;

        ConfigValue(String path, T def, Function<Object, T> check) {
            this.path = path;
            this.def = def;
            this.check = check;
            this.value = def;
        }

        /**
         * Before any load this stub returns the default; NeoForge throws IllegalStateException
         * when a value is read before its config is loaded.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public String getPath() {
            return path;
        }

        /** Host: takes a value read from the file (null when absent); one that fails the check keeps the default. */
        public void load(Object raw) {
            T checked = raw == null ? null : check.apply(raw);
            value = checked == null ? def : checked;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean def) {
            super(path, def, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int def, int min, int max) {
            super(path, def, raw -> (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min
                    && ((Number) raw).longValue() <= max ? ((Number) raw).intValue() : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double def, double min, double max) {
            super(path, def, raw -> raw instanceof Number n
                    && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }
}
