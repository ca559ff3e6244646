package io.github.belsavex.villagertradeswap.mixin;

import io.github.belsavex.villagertradeswap.trade.TradeSwap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sends the swap price after the offers, so it reaches the screen they open or refresh.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {

    @Inject(method = "sendMerchantOffers", at = @At("TAIL"))
    private void villagertradeswap$sendPrice(int containerId, MerchantOffers offers, int level,
            int xp, boolean showProgress, boolean canRestock, CallbackInfo ci) {
        TradeSwap.sendPrice((ServerPlayer) (Object) this, containerId);
    }
}
