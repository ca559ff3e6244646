/*
 * Handles swapping one villager offer on the server. sendPrice runs after offers are sent and
 * reports the currency and cost for that menu. swap validates a client request, draws a
 * replacement of the slot's level, charges only after one is found, then installs it and resends
 * the offers, which sends the price again. offerLevels, shared with VillagerMixin, tells which
 * level's listings a slot draws from.
 */
package io.github.belsavex.villagertradeswap.trade;

import io.github.belsavex.villagertradeswap.config.ServerConfig;
import io.github.belsavex.villagertradeswap.mixin.*;
import io.github.belsavex.villagertradeswap.network.*;
import io.github.belsavex.villagertradeswap.platform.Services;

import java.util.Set;
import java.util.stream.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.*;

import org.jetbrains.annotations.Nullable;

/**
 * The server side of a trade swap: the price sent with a villager's offers, and the swap itself.
 */
public final class TradeSwap {

    /** Listings give random results, so draws may repeat a trade before a new one comes. */
    private static final int ATTEMPTS = 64;

    private TradeSwap() {
    }

    public static void sendPrice(ServerPlayer player, int containerId) {
        // Only for an open villager menu with this id, and only to clients that registered the
        // payload channel.
        if (villager(player, containerId) != null && Services.PLATFORM.canSendRerollInfo(player)) {
            ServerConfig.Settings settings = ServerConfig.get();
            Services.PLATFORM.sendRerollInfo(player, new RerollInfoPayload(containerId,
                    settings.rerollCurrency(), cost(player, settings)));
        }
    }

    public static void swap(ServerPlayer player, RerollTradePayload request) {
        Villager villager = villager(player, request.containerId());
        int index = request.offerIndex();
        // Requests for a menu that is no longer open, or for an index outside the offers, are
        // dropped without charge.
        if (villager == null || index < 0 || index >= villager.getOffers().size()) {
            return;
        }
        ServerConfig.Settings settings = ServerConfig.get();
        int cost = cost(player, settings);
        if (Currency.count(player.getInventory(), settings.rerollCurrency()) < cost) {
            return;
        }
        MerchantOffer replacement = replacement(villager, index, settings.allowSameTradeInLevel());
        if (replacement == null) {
            return;
        }
        // Taken only after a replacement exists, so a failed draw costs nothing.
        Currency.take(player.getInventory(), settings.rerollCurrency(), cost);
        MerchantOffers offers = villager.getOffers();
        offers.set(index, replacement);
        // The other offers already hold the player's discount; clearing all first applies it once to each.
        offers.forEach(MerchantOffer::resetSpecialPriceDiff);
        ((VillagerInvoker) villager).villagertradeswap$updateSpecialPrices(player);
        // Resending also triggers ServerPlayerMixin, so the client gets the price again.
        player.sendMerchantOffers(request.containerId(), offers, villager.getVillagerData().getLevel(),
                villager.getVillagerXp(), villager.showProgressBar(), villager.canRestock());
    }

    /** Each offer's villager level: as recorded, or else as vanilla lays offers out, two per level. */
    public static int[] offerLevels(Villager villager) {
        int[] recorded = ((OfferLevelsHolder) villager).villagertradeswap$getOfferLevels();
        int count = villager.getOffers().size();
        // Example: a level-3 villager with five offers and no fitting record gets {1,1,2,2,3}; at
        // level 1 every slot gets 1.
        return recorded != null && recorded.length == count ? recorded : IntStream.range(0, count)
                .map(slot -> Math.min(slot / 2 + 1, villager.getVillagerData().getLevel())).toArray();
    }

    private static int cost(ServerPlayer player, ServerConfig.Settings settings) {
        // Creative players pay nothing, and the price sent to them is 0 too.
        return player.isCreative() ? 0 : settings.rerollCost();
    }

    @Nullable
    private static Villager villager(ServerPlayer player, int containerId) {
        // Null unless the open menu is a merchant menu with this id and its trader is a Villager,
        // so other merchants get no swap.
        return player.containerMenu instanceof MerchantMenu menu && menu.containerId == containerId
                && ((MerchantMenuAccessor) menu).villagertradeswap$getTrader() instanceof Villager villager
                ? villager : null;
    }

    /** A new offer of the slot's level, following the rules the allowSameTradeInLevel comment gives. */
    @Nullable
    private static MerchantOffer replacement(Villager villager, int index, boolean allowSameKind) {
        MerchantOffers offers = villager.getOffers();
        int[] levels = offerLevels(villager);
        // Listings for the slot's recorded level, not the villager's current one.
        VillagerTrades.ItemListing[] listings =
                VillagerTrades.TRADES.get(villager.getVillagerData().getProfession()).get(levels[index]);
        // A replacement may not equal any current offer, the replaced one included.
        Set<TradeIdentity> identities = offers.stream().map(TradeIdentity::of).collect(Collectors.toSet());
        Set<TradeKind> levelKinds = IntStream.range(0, offers.size())
                .filter(slot -> slot != index && levels[slot] == levels[index])
                .mapToObj(slot -> TradeKind.of(offers.get(slot))).collect(Collectors.toSet());
        // A null or rejected draw uses up one attempt; after ATTEMPTS failures the result is null
        // and nothing is charged.
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            MerchantOffer offer = listings[villager.getRandom().nextInt(listings.length)]
                    .getOffer(villager, villager.getRandom());
            if (offer != null && !identities.contains(TradeIdentity.of(offer))
                    && (allowSameKind || !levelKinds.contains(TradeKind.of(offer)))) {
                return offer;
            }
        }
        return null;
    }
}
