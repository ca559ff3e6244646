package io.github.belsavex.villagertradeswap.client;

import io.github.belsavex.villagertradeswap.network.RerollInfoPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;

/**
 * Client-side handling of server payloads.
 */
public final class ClientPayloadHandler {

    private ClientPayloadHandler() {
        // Client payload handling only; no instances.
    }

    /**
     * Applies a reroll-info payload by writing the reroll price onto the open merchant screen.
     * Ignores the payload if the currently open screen is not a merchant screen for the same
     * container.
     */
    public static void handleRerollInfo(final RerollInfoPayload payload) {
        // This is null when no screen is open, so the instanceof check below fails and the payload
        // is dropped.
        final Screen screen = Minecraft.getInstance().screen;

        // The container id check keeps a late payload for an earlier menu off a newly opened
        // merchant screen. The cast throws ClassCastException if the screen does not implement
        // RerollScreen.
        if (screen instanceof MerchantScreen merchantScreen
                && merchantScreen.getMenu().containerId == payload.containerId()) {
            ((RerollScreen) merchantScreen).villagertradeswap$setRerollPrice(
                    RerollPrice.of(payload.currency(), payload.cost()));
        }
    }
}
