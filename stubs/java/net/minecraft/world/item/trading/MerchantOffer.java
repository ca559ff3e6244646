// Minecraft stand-in.
package net.minecraft.world.item.trading;

import java.util.Optional;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    ItemCost costA;
    Optional<ItemCost> costB;
    ItemStack result;
    int specialPriceDiff;

    public MerchantOffer(ItemCost costA, Optional<ItemCost> costB, ItemStack result) { this.costA = costA; this.costB = costB; this.result = result; }
    public ItemCost getItemCostA() { return costA; }
    public Optional<ItemCost> getItemCostB() { return costB; }
    public ItemStack getResult() { return result; }
    public int getSpecialPriceDiff() { return specialPriceDiff; }
    public void addToSpecialPriceDiff(int diff) { specialPriceDiff += diff; }
    public void resetSpecialPriceDiff() { specialPriceDiff = 0; }

    public String toString() {
        // Shown price is count plus the special difference, at least 1 (24 with -30 gives 1);
        // vanilla's cost also adds demand and caps at stack size.
        return Math.max(1, costA.count() + specialPriceDiff) + " " + costA.item().value()
                + costB.map(cost -> " + " + cost.count() + " " + cost.item().value()).orElse("") + " -> " + result;
    }
}
