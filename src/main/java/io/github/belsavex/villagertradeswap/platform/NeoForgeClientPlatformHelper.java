/*
 * Implements the client platform hook by sending each reroll request payload, unchanged, from the
 * client to the server through NeoForge's packet distributor.
 */
package io.github.belsavex.villagertradeswap.platform;

import io.github.belsavex.villagertradeswap.network.RerollTradePayload;

import net.neoforged.neoforge.network.PacketDistributor;

public final class NeoForgeClientPlatformHelper implements ClientPlatformHelper {
    @Override
    public void sendRerollRequest(RerollTradePayload request) {
        PacketDistributor.sendToServer(request);
    }
}
