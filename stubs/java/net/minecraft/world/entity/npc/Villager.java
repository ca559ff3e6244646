// Minecraft stand-in.
package net.minecraft.world.entity.npc;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.*;

public class Villager implements Merchant {
    public int reputation;
    VillagerData villagerData;
    MerchantOffers offers;
    Random random = new Random();

    public Villager(VillagerProfession profession) { villagerData = new VillagerData(profession, 1); }
    public VillagerData getVillagerData() { return villagerData; }
    public Random getRandom() { return random; }
    /**
     * Always 0 here; vanilla returns the villager's stored experience.
     */
    public int getVillagerXp() { return 0; }
    public boolean showProgressBar() { return true; }
    public boolean canRestock() { return true; }

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            updateTrades();
        }
        return offers;
    }

    public void increaseMerchantCareer() {
        villagerData = new VillagerData(villagerData.getProfession(), villagerData.getLevel() + 1);
        updateTrades();
    }

    // Two offers from distinct random listings of the level, as in vanilla.
    protected void updateTrades() {
        List<VillagerTrades.ItemListing> listings = new ArrayList<>(List.of(VillagerTrades.TRADES.get(villagerData.getProfession()).get(villagerData.getLevel())));
        Collections.shuffle(listings, random);
        listings.stream().limit(2).forEach(listing -> getOffers().add(listing.getOffer(this, random)));
    }

    /**
     * Ignores the player and price multipliers: the one shared reputation is subtracted from every
     * offer, while vanilla scales that player's reputation per offer.
     */
    private void updateSpecialPrices(net.minecraft.world.entity.player.Player player) { getOffers().forEach(offer -> offer.addToSpecialPriceDiff(-reputation)); }

    // The interaction that opens trading; in this one JVM the client's screen opens with it.
    public void startTrading(ServerPlayer player) {
        updateSpecialPrices(player);
        MerchantMenu menu = new MerchantMenu(++player.containerCounter, this);
        player.containerMenu = menu;
        Minecraft.getInstance().setScreen(new MerchantScreen(menu, player.getInventory(), null));
        player.sendMerchantOffers(menu.containerId, getOffers(), villagerData.getLevel(), getVillagerXp(), showProgressBar(), canRestock());
    }

    /**
     * Puts the live objects into the tag, where vanilla writes NBT.
     */
    public void addAdditionalSaveData(CompoundTag tag) { tag.values.putAll(Map.of("Offers", List.copyOf(getOffers()), "VillagerData", villagerData)); }

    @SuppressWarnings("unchecked")
    public void readAdditionalSaveData(CompoundTag tag) {
        offers = new MerchantOffers();
        offers.addAll((List<MerchantOffer>) tag.values.get("Offers"));
        villagerData = (VillagerData) tag.values.get("VillagerData");
    }
}
