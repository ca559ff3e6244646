package io.github.belsavex.villagertradeswap.trade;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

/**
 * The identity of a trade: its two cost items and its result item.
 */
public record TradeKind(Item costA, Item costB, Item result) {

    /**
     * Equality compares only the three items, so offers that differ in counts, prices or item
     * components give equal kinds.
     */
    public static TradeKind of(final MerchantOffer offer) {
        // A missing second cost is recorded as air.
        final Item secondCost = offer.getItemCostB()
                .map(cost -> cost.item().value())
                .orElse(Items.AIR);

        return new TradeKind(
                offer.getItemCostA().item().value(),
                secondCost,
                offer.getResult().getItem()
        );
    }
}
