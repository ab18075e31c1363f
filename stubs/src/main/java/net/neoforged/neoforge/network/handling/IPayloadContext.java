// Stand-in for the host (NeoForge): the context of a received payload (nothing the mod asks of it).
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
