/*
 * Builds an equality key from TradeKind.of plus the result's destination from MapTrades for maps,
 * or the result's data components otherwise. Two offers match when both record components are
 * equal.
 */
package io.github.belsavex.villagertradeswap.trade;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

import org.jetbrains.annotations.Nullable;

/**
 * What makes two offers "the same trade" here: the kind of trade plus the result's data, which is
 * the map destination for maps and the result's data components for everything else.
 */
record TradeIdentity(TradeKind kind, @Nullable Object resultData) {

	static TradeIdentity of(final MerchantOffer offer) {
		final ItemStack result = offer.getResult();
		return new TradeIdentity(TradeKind.of(offer),
				MapTrades.isMap(result) ? MapTrades.destination(result) : result.getComponentsPatch());
	}

}
