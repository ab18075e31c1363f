// Stand-in for the host (Minecraft): a registry mapping ids to values both ways.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public final class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new LinkedHashMap<>();

    /**
     * Rejects only a repeated key; Minecraft's registry also rejects a value already registered
     * under another key.
     */
    public <V extends T> V register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key);
        byKey.put(key, value);
        keys.put(value, key);
        return value;
    }

    public ResourceLocation getKey(T value) { return keys.get(value); }
    public T get(ResourceLocation key) { return byKey.get(key); }
    public Optional<T> getOptional(ResourceLocation key) { return Optional.ofNullable(byKey.get(key)); }
    @Override public Iterator<T> iterator() { return byKey.values().iterator(); }
}
