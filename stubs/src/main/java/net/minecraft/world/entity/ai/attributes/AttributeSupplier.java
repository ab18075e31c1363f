// Stand-in for the host (Minecraft): a set of attribute base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.EnumMap;
import java.util.Map;

public final class AttributeSupplier {
    private final Map<Attributes, Double> values;

    private AttributeSupplier(Map<Attributes, Double> values) { this.values = values; }
    public static Builder builder() { return new Builder(); }
    /**
     * A missing attribute gives 0 here, where Minecraft throws IllegalArgumentException.
     */
    public double getValue(Attributes attribute) { return values.getOrDefault(attribute, 0.0); }

    public static final class Builder {
        private final Map<Attributes, Double> values = new EnumMap<>(Attributes.class);

        public Builder add(Attributes attribute, double value) { values.put(attribute, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(new EnumMap<>(values)); }
    }
}
