package io.github.belsavex.villagertradeswap.platform;

import io.github.belsavex.villagertradeswap.network.RerollTradePayload;

/**
 * The client-side loader abstraction; the implementation in use is resolved through Services.
 */
public interface ClientPlatformHelper {

    /** Sends the reroll request to the server. */
    void sendRerollRequest(RerollTradePayload payload);
}
