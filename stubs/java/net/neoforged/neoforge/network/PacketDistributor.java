// NeoForge stand-in: one JVM plays both sides, so a payload is encoded and decoded to the other side.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) { deliver(PayloadRegistrar.TO_SERVER.get(payload.type()), payload); }
    /**
     * The player argument is ignored.
     */
    public static void sendToPlayer(Object player, CustomPacketPayload payload) { deliver(PayloadRegistrar.TO_CLIENT.get(payload.type()), payload); }

    @SuppressWarnings("unchecked")
    static <T> void deliver(PayloadRegistrar.Entry<T> entry, Object payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        entry.codec().encode(buf, (T) payload);
        buf.bytes.flip();
        // The context gives the client's player on both sides, unlike NeoForge.
        entry.handler().accept(entry.codec().decode(buf), () -> net.minecraft.client.Minecraft.getInstance().player);
    }
}
