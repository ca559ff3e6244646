// Minecraft stand-in.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class ByteBufCodecs {
    /**
     * Always four bytes here; Minecraft's VAR_INT uses one to five.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>((buf, value) -> buf.bytes.putInt(value), buf -> buf.bytes.getInt());

    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(net.minecraft.core.Registry<T> registry) {
        return new StreamCodec<>((buf, value) -> VAR_INT.encode(buf, registry.getId(value)), buf -> registry.byId(VAR_INT.decode(buf)));
    }
}
