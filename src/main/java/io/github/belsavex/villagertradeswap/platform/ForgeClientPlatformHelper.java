package io.github.belsavex.villagertradeswap.platform;

import io.github.belsavex.villagertradeswap.network.ForgeNetwork;
import io.github.belsavex.villagertradeswap.network.RerollTradePayload;

/** Forge client implementation that sends the reroll request through ForgeNetwork. */
public final class ForgeClientPlatformHelper implements ClientPlatformHelper {

    @Override
    public void sendRerollRequest(final RerollTradePayload payload) {
        // The payload goes straight to ForgeNetwork, with no checks or changes made here.
        ForgeNetwork.sendToServer(payload);
    }
}
