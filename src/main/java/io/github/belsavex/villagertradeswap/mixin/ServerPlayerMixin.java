package io.github.belsavex.villagertradeswap.mixin;

import io.github.belsavex.villagertradeswap.trade.TradeSwap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sends the swap price after the offers, so it reaches the screen they open or refresh.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {

    @Inject(method = "sendMerchantOffers", at = @At("TAIL"))
    private void villagertradeswap$sendPrice(final int containerId, final MerchantOffers offers, final int level,
            final int xp, final boolean showProgress, final boolean canRestock, final CallbackInfo ci) {
        TradeSwap.sendPrice((ServerPlayer) (Object) this, containerId);
    }
}
