// Stand-in for the host (Minecraft): a byte buffer written, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int read;

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public int readVarInt() {
        int value = 0, shift = 0, b;
        do {
            b = next();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public void writeUUID(UUID id) {
        for (long half : new long[]{id.getMostSignificantBits(), id.getLeastSignificantBits()})
            for (int i = 56; i >= 0; i -= 8) out.write((int) (half >>> i));
    }

    public UUID readUUID() {
        long[] halves = new long[2];
        for (int h = 0; h < 2; h++)
            for (int i = 0; i < 8; i++) halves[h] = halves[h] << 8 | next();
        return new UUID(halves[0], halves[1]);
    }

    private int next() {
        // Snapshots the written bytes on the first read, so later writes are never read back,
        // unlike Netty's buffer, which reads them.
        if (in == null) in = out.toByteArray();
        return in[read++] & 0xFF;
    }
}
