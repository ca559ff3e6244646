/*
 * Records, for each villager, the villager level at which each offer slot was added, and keeps it
 * across saves. At the start of updateTrades the array is made to cover every existing offer,
 * using the vanilla layout if the record is missing or the wrong length. At the end, the slots for
 * the offers just added get the current level. A load without the tag leaves null, which
 * TradeSwap.offerLevels treats as no record.
 */
package io.github.belsavex.villagertradeswap.mixin;

import io.github.belsavex.villagertradeswap.trade.*;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;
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
    public void villagertradeswap$setOfferLevels(int[] offerLevels) {
        villagertradeswap$offerLevels = offerLevels;
    }

    @Inject(method = "updateTrades", at = @At("HEAD"))
    private void villagertradeswap$completeLevels(CallbackInfo ci) {
        // Offers from before the mod take the vanilla layout, so the new levels follow a full array.
        villagertradeswap$offerLevels = TradeSwap.offerLevels((Villager) (Object) this);
    }

    @Inject(method = "updateTrades", at = @At("TAIL"))
    private void villagertradeswap$recordLevels(CallbackInfo ci) {
        Villager villager = (Villager) (Object) this;
        int known = villagertradeswap$offerLevels.length;
        // Example: at level 3, {1,1,2,2} with six offers now becomes {1,1,2,2,3,3}.
        villagertradeswap$offerLevels = Arrays.copyOf(villagertradeswap$offerLevels, villager.getOffers().size());
        Arrays.fill(villagertradeswap$offerLevels, known, villagertradeswap$offerLevels.length,
                villager.getVillagerData().getLevel());
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void villagertradeswap$saveLevels(CompoundTag tag, CallbackInfo ci) {
        if (villagertradeswap$offerLevels != null) {
            tag.putIntArray("villagertradeswap:OfferLevels", villagertradeswap$offerLevels);
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void villagertradeswap$readLevels(CompoundTag tag, CallbackInfo ci) {
        // The field is replaced, not kept, so a villager loaded without the tag drops any earlier
        // record.
        villagertradeswap$offerLevels = tag.contains("villagertradeswap:OfferLevels")
                ? tag.getIntArray("villagertradeswap:OfferLevels") : null;
    }
}
