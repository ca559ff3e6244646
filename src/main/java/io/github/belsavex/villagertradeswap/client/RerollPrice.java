/*
 * Pairs a currency item with a display name taken from that item through getDefaultInstance and
 * getHoverName, and the cost of one swap.
 */
package io.github.belsavex.villagertradeswap.client;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/**
 * What one trade swap costs: the currency item, its display name and the amount.
 */
public record RerollPrice(Item currency, Component currencyName, int cost) {

	public static RerollPrice of(final Item currency, final int cost) {
		return new RerollPrice(currency, currency.getDefaultInstance().getHoverName(), cost);
	}

}
