// Stand-in for Minecraft's FriendlyByteBuf: varints and resource locations.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) written.write(value & 0x7F | 0x80);
        written.write(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte next = written.toByteArray()[readerIndex++];
            value |= (next & 0x7F) << shift;
            if (next >= 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        byte[] text = id.toString().getBytes(StandardCharsets.UTF_8);
        m_130130_(text.length).written.writeBytes(text);
        return this;
    }

    public ResourceLocation m_130281_() {
        int length = m_130242_();
        readerIndex += length;
        // Reads with no length cap; Minecraft's rejects strings over 32767 characters.
        return new ResourceLocation(new String(written.toByteArray(), readerIndex - length, length, StandardCharsets.UTF_8));
    }
}
