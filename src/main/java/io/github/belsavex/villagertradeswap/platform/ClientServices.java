package io.github.belsavex.villagertradeswap.platform;

/**
 * Holds the client-side platform helper, loaded through {@link Services}.
 */
public final class ClientServices {

    /**
     * Resolved once during class initialisation, so every caller shares one helper.
     */
    public static final ClientPlatformHelper PLATFORM = Services.load(ClientPlatformHelper.class);

    private ClientServices() {
        // Client service lookup only; no instances.
    }
}
