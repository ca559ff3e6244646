package io.github.belsavex.villagertradeswap.trade;

import io.github.belsavex.villagertradeswap.config.ServerConfig;
import io.github.belsavex.villagertradeswap.mixin.MerchantMenuAccessor;
import io.github.belsavex.villagertradeswap.mixin.VillagerInvoker;
import io.github.belsavex.villagertradeswap.network.RerollInfoPayload;
import io.github.belsavex.villagertradeswap.network.RerollTradePayload;
import io.github.belsavex.villagertradeswap.platform.Services;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.jetbrains.annotations.Nullable;

/**
 * The server side of a trade swap: the price sent with a villager's offers, and the swap itself.
 */
public final class TradeSwap {

    /** Listings give random results, so a few draws may repeat a trade before a new one comes. */
    private static final int ATTEMPTS = 64;

    private TradeSwap() {
    }

    public static void sendPrice(final ServerPlayer player, final int containerId) {
        if (villager(player, containerId) != null && Services.PLATFORM.canSendRerollInfo(player)) {
            final ServerConfig.Settings settings = ServerConfig.get();
            Services.PLATFORM.sendRerollInfo(player, new RerollInfoPayload(containerId,
                    settings.rerollCurrency(), player.isCreative() ? 0 : settings.rerollCost()));
        }
    }

    public static void swap(final ServerPlayer player, final RerollTradePayload request) {
        final Villager villager = villager(player, request.containerId());
        final int index = request.offerIndex();
        if (villager == null || index < 0 || index >= villager.getOffers().size()) {
            return;
        }
        final ServerConfig.Settings settings = ServerConfig.get();
        final int cost = player.isCreative() ? 0 : settings.rerollCost();
        if (Currency.count(player.getInventory(), settings.rerollCurrency()) < cost) {
            return;
        }
        final MerchantOffer replacement = replacement(villager, index, settings.allowSameTradeInLevel());
        if (replacement == null) {
            return;
        }
        Currency.take(player.getInventory(), settings.rerollCurrency(), cost);
        final MerchantOffers offers = villager.getOffers();
        offers.set(index, replacement);
        // The other offers already hold the player's discount; clearing all first applies it once to each.
        offers.forEach(MerchantOffer::resetSpecialPriceDiff);
        ((VillagerInvoker) villager).villagertradeswap$updateSpecialPrices(player);
        player.sendMerchantOffers(request.containerId(), offers, villager.getVillagerData().getLevel(),
                villager.getVillagerXp(), villager.showProgressBar(), villager.canRestock());
    }

    /** Each offer's villager level: as recorded, or else as vanilla lays offers out, two per level. */
    public static int[] offerLevels(final Villager villager) {
        final int[] recorded = ((OfferLevelsHolder) villager).villagertradeswap$getOfferLevels();
        final int count = villager.getOffers().size();
        return recorded != null && recorded.length == count ? recorded : IntStream.range(0, count)
                .map(slot -> Math.min(slot / 2 + 1, villager.getVillagerData().getLevel())).toArray();
    }

    @Nullable
    private static Villager villager(final ServerPlayer player, final int containerId) {
        return player.containerMenu instanceof MerchantMenu menu && menu.containerId == containerId
                && ((MerchantMenuAccessor) menu).villagertradeswap$getTrader() instanceof Villager villager
                ? villager : null;
    }

    /** A new offer of the slot's level, following the rules the allowSameTradeInLevel comment gives. */
    @Nullable
    private static MerchantOffer replacement(final Villager villager, final int index, final boolean allowSameKind) {
        final MerchantOffers offers = villager.getOffers();
        final int[] levels = offerLevels(villager);
        final var byLevel = VillagerTrades.TRADES.get(villager.getVillagerData().getProfession());
        final VillagerTrades.ItemListing[] listings = byLevel == null ? null : byLevel.get(levels[index]);
        if (listings == null || listings.length == 0) {
            return null;
        }
        final Set<TradeIdentity> identities = offers.stream().map(TradeIdentity::of).collect(Collectors.toSet());
        final Set<TradeKind> levelKinds = new HashSet<>();
        for (int slot = 0; slot < offers.size(); slot++) {
            if (slot != index && levels[slot] == levels[index]) {
                levelKinds.add(TradeKind.of(offers.get(slot)));
            }
        }
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            final MerchantOffer offer = listings[villager.getRandom().nextInt(listings.length)]
                    .getOffer(villager, villager.getRandom());
            if (offer != null && !identities.contains(TradeIdentity.of(offer))
                    && (allowSameKind || !levelKinds.contains(TradeKind.of(offer)))) {
                return offer;
            }
        }
        return null;
    }
}
