/*
 * Mixin applies this interface to MerchantMenu, so casting a menu to it reads its private trader
 * field.
 */
package io.github.belsavex.villagertradeswap.mixin;

import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the trader of a {@link MerchantMenu}.
 */
@Mixin(MerchantMenu.class)
public interface MerchantMenuAccessor {

    /**
     * The string must name MerchantMenu's actual field.
     */
    @Accessor("trader")
    Merchant villagertradeswap$getTrader();
}
