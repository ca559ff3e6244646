// Minecraft stand-in.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
    /**
     * Fixed at 256 bytes; Minecraft's buffer grows as it is written.
     */
    public final java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocate(256);
}
