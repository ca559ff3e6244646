// NeoForge stand-in.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<Object, Entry<?>> TO_SERVER = new HashMap<>(), TO_CLIENT = new HashMap<>();

    public record Entry<T>(StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) { }

    /**
     * Returns itself and marks nothing optional, unlike NeoForge.
     */
    public PayloadRegistrar optional() { return this; }
    public <T> PayloadRegistrar playToServer(Object type, StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) { TO_SERVER.put(type, new Entry<>(codec, handler)); return this; }
    public <T> PayloadRegistrar playToClient(Object type, StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) { TO_CLIENT.put(type, new Entry<>(codec, handler)); return this; }
}
