// Minecraft stand-in: the client in this JVM has each channel registered for it.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
    public boolean hasChannel(Object type) { return net.neoforged.neoforge.network.registration.PayloadRegistrar.TO_CLIENT.containsKey(type); }
}
