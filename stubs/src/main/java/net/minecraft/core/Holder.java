// Stand-in for the host (Minecraft): a registry entry reference, here only its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder(ResourceKey key) {
    public Optional<ResourceKey> unwrapKey() { return Optional.ofNullable(key); }
}
