// Stand-in for the host (Minecraft): a key naming a dimension or a biome.
package net.minecraft.resources;

public record ResourceKey(ResourceLocation location) {
}
