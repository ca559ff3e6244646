package io.github.belsavex.villagertradeswap.client;

/**
 * Reroll state exposed on the merchant screen.
 */
public interface RerollScreen {

    /** Sets the reroll price shown on the screen. */
    void villagertradeswap$setRerollPrice(RerollPrice price);

    /** Whether the given cursor position is over the reroll button. */
    boolean villagertradeswap$isOverRerollButton(double mouseX, double mouseY);
}
