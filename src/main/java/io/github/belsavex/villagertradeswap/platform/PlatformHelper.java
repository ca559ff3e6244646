package io.github.belsavex.villagertradeswap.platform;

import io.github.belsavex.villagertradeswap.network.RerollInfoPayload;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;

/**
 * The server-side loader abstraction; canSendRerollInfo lets callers skip players the payload
 * cannot reach.
 */
public interface PlatformHelper {

    /**
     * The loader's config directory.
     */
    Path getConfigDirectory();

    /** Whether the server can deliver the reroll-cost payload to this player. */
    boolean canSendRerollInfo(ServerPlayer player);

    /**
     * Sends the reroll-cost payload to the player.
     */
    void sendRerollInfo(ServerPlayer player, RerollInfoPayload payload);
}
