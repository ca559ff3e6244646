/*
 * Counts and removes a currency item by comparing every stack in the inventory's items list
 * with is(Item), so item data plays no part. take spends from the non-hotbar slots before the
 * hotbar slots.
 */
package io.github.belsavex.villagertradeswap.trade;

import java.util.stream.IntStream;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The trade swap price counted in one item type: all items of that type, no matter their name,
 * enchantments or other data.
 */
public final class Currency {

	private Currency() {
	}

	public static int count(final Inventory inventory, final Item currency) {
		return inventory.items.stream()
				.filter(stack -> stack.is(currency))
				.mapToInt(ItemStack::getCount)
				.sum();
	}

	/**
	 * Takes the amount from the main inventory and the hotbar only.
	 */
	public static void take(final Inventory inventory, final Item currency, final int amount) {
		int remaining = amount;
		// Non-hotbar slots first, then the hotbar.
		final int hotbarSize = Inventory.getSelectionSize();
		// If hotbarSize is h and the list has n slots, the visit order is h to n-1, then 0 to h-1.
		final int[] slots = IntStream.concat(
				IntStream.range(hotbarSize, inventory.items.size()),
				IntStream.range(0, hotbarSize)).toArray();
		for (final int slot : slots) {
			final ItemStack stack = inventory.items.get(slot);
			// Once remaining reaches zero, later stacks are skipped. If fewer items than amount
			// are present, every matching stack is emptied and the shortfall is not reported.
			if (remaining > 0 && stack.is(currency)) {
				final int taken = Math.min(remaining, stack.getCount());
				stack.shrink(taken);
				remaining -= taken;
			}
		}
		inventory.setChanged();
	}

}
