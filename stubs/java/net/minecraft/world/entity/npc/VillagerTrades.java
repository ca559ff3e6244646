// Minecraft stand-in: a librarian's and a cartographer's trades.
package net.minecraft.world.entity.npc;

import static net.minecraft.world.item.Items.*;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.saveddata.maps.MapDecorations;

public class VillagerTrades {
    static int lastMapId;
    public static final Map<VillagerProfession, Map<Integer, ItemListing[]>> TRADES = Map.of(
            VillagerProfession.LIBRARIAN, Map.of(1, new ItemListing[] {trade(PAPER, 24, EMERALD), trade(EMERALD, 9, BOOKSHELF), VillagerTrades::book},
                    2, new ItemListing[] {trade(BOOK, 4, EMERALD), trade(EMERALD, 1, LANTERN), VillagerTrades::book},
                    3, new ItemListing[] {trade(COMPASS, 1, EMERALD), trade(EMERALD, 1, GLASS), VillagerTrades::book}),
            VillagerProfession.CARTOGRAPHER, Map.of(1, new ItemListing[] {trade(PAPER, 24, EMERALD)},
                    2, new ItemListing[] {trade(GLASS, 11, EMERALD), VillagerTrades::map}, 3, new ItemListing[] {VillagerTrades::map}));

    public interface ItemListing { MerchantOffer getOffer(Villager trader, Random random); }

    /**
     * No use limit, experience or price multiplier, unlike vanilla listings.
     */
    static ItemListing trade(Item cost, int count, Item result) { return (trader, random) -> offer(cost, count, null, new ItemStack(result, 1)); }

    static MerchantOffer offer(Item costA, int count, Item costB, ItemStack result) {
        return new MerchantOffer(new ItemCost(new Holder<>(costA), count), Optional.ofNullable(costB).map(item -> new ItemCost(new Holder<>(item), 1)), result);
    }

    static MerchantOffer book(Villager trader, Random random) {
        ItemStack book = new ItemStack(ENCHANTED_BOOK, 1);
        book.set(DataComponents.STORED_ENCHANTMENTS, List.of("mending", "unbreaking", "efficiency", "sharpness").get(random.nextInt(4)) + " " + (1 + random.nextInt(3)));
        // 5 to 34 emeralds whatever the enchantment level, while vanilla's price rises with the
        // level.
        return offer(EMERALD, 5 + random.nextInt(30), BOOK, book);
    }

    // An explorer map to one of three places, each map with a new id.
    static MerchantOffer map(Villager trader, Random random) {
        ItemStack map = new ItemStack(FILLED_MAP, 1);
        map.set(DataComponents.MAP_ID, ++lastMapId);
        // Fixed targets at x 0, 640 or 1280 and z -320, with no structure search as vanilla makes.
        map.set(DataComponents.MAP_DECORATIONS, new MapDecorations("monument", 640 * random.nextInt(3), -320));
        return offer(EMERALD, 14, COMPASS, map);
    }
}
