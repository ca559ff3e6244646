package io.github.belsavex.villagertradeswap;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

/**
 * Shared constants and logging for the Villager Trade Swap mod. This class holds no state of its
 * own.
 */
public final class VillagerTradeSwap {

    /** The mod id. */
    public static final String MODID = "villagertradeswap";

    /** Shared logger. */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Private so no code outside this class can create an instance; every member is static.
     */
    private VillagerTradeSwap() {
        // Constants and logging only; no instances.
    }
}
