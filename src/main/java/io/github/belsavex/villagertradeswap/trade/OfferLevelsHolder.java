package io.github.belsavex.villagertradeswap.trade;

import org.jetbrains.annotations.Nullable;

/**
 * Access to a per-slot offer level array.
 */
public interface OfferLevelsHolder {

    /**
     * The per-slot level array, or {@code null} if none is set.
     */
    @Nullable
    int[] villagertradeswap$getOfferLevels();

    /**
     * Sets the per-slot level array, or {@code null} to clear it.
     */
    void villagertradeswap$setOfferLevels(@Nullable int[] offerLevels);
}
