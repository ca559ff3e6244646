package io.github.belsavex.villagertradeswap.mixin;

import io.github.belsavex.villagertradeswap.trade.OfferLevelsHolder;
import io.github.belsavex.villagertradeswap.trade.TradeSwap;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Records each offer slot's villager level as offers are added, and saves it with the villager.
 */
@Mixin(Villager.class)
public abstract class VillagerMixin implements OfferLevelsHolder {

    @Unique
    private int[] villagertradeswap$offerLevels;

    @Override
    public int[] villagertradeswap$getOfferLevels() {
        return villagertradeswap$offerLevels;
    }

    @Override
    public void villagertradeswap$setOfferLevels(final int[] offerLevels) {
        villagertradeswap$offerLevels = offerLevels;
    }

    @Inject(method = "updateTrades", at = @At("HEAD"))
    private void villagertradeswap$completeLevels(final CallbackInfo ci) {
        // Offers from before the mod take the vanilla layout, so the new levels follow a full array.
        villagertradeswap$offerLevels = TradeSwap.offerLevels((Villager) (Object) this);
    }

    @Inject(method = "updateTrades", at = @At("TAIL"))
    private void villagertradeswap$recordLevels(final CallbackInfo ci) {
        final Villager villager = (Villager) (Object) this;
        final int known = villagertradeswap$offerLevels.length;
        villagertradeswap$offerLevels = Arrays.copyOf(villagertradeswap$offerLevels, villager.getOffers().size());
        Arrays.fill(villagertradeswap$offerLevels, known, villagertradeswap$offerLevels.length,
                villager.getVillagerData().getLevel());
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void villagertradeswap$saveLevels(final CompoundTag tag, final CallbackInfo ci) {
        if (villagertradeswap$offerLevels != null) {
            tag.putIntArray("villagertradeswap:OfferLevels", villagertradeswap$offerLevels);
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void villagertradeswap$readLevels(final CompoundTag tag, final CallbackInfo ci) {
        villagertradeswap$offerLevels = tag.contains("villagertradeswap:OfferLevels")
                ? tag.getIntArray("villagertradeswap:OfferLevels") : null;
    }
}
