/*
 * Supplies NeoForge's config folder and sends the price payload, with a check callers make first
 * on whether the client can receive it.
 */
package io.github.belsavex.villagertradeswap.platform;

import io.github.belsavex.villagertradeswap.network.RerollInfoPayload;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * NeoForge server implementation.
 */
public final class NeoForgePlatformHelper implements PlatformHelper {

    @Override
    public Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public boolean canSendRerollInfo(ServerPlayer player) {
        // A client without the mod has no channel for the optional payload.
        return player.connection.hasChannel(RerollInfoPayload.TYPE);
    }

    @Override
    public void sendRerollInfo(ServerPlayer player, RerollInfoPayload payload) {
        // TradeSwap.sendPrice calls this only after canSendRerollInfo returns true.
        PacketDistributor.sendToPlayer(player, payload);
    }
}
