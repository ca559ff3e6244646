// Minecraft stand-in.
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.*;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;

    /**
     * No player inventory or trade slots, unlike vanilla.
     */
    public MerchantMenu(int containerId, Merchant trader) { this.containerId = containerId; this.trader = trader; }
    public MerchantOffers getOffers() { return trader.getOffers(); }
}
