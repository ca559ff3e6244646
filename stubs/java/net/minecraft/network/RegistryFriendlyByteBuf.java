// Stand-in for Minecraft's network buffer.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
    public final java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocate(256);
}
