package io.github.belsavex.villagertradeswap.trade;

import static net.minecraft.world.entity.npc.VillagerProfession.*;
import static org.junit.jupiter.api.Assertions.*;

import io.github.belsavex.villagertradeswap.config.ServerConfig;
import io.github.belsavex.villagertradeswap.network.RerollTradePayload;
import io.github.belsavex.villagertradeswap.platform.ClientServices;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.MerchantOffer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod started by the stand-in host as NeoForge does, then trade swaps on its screen.
 */
class TradeSwapTest {

    @TempDir
    static Path gameDir;

    static String[] started;

    final ServerPlayer player = new ServerPlayer();

    final List<ItemStack> items = player.getInventory().items;

    @BeforeAll
    static void start() {
        System.setProperty("fml.gameDir", gameDir.toString());
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        standin.Example.main(new String[] {"librarian", "2", "5", "3"});
        System.setOut(out);
        started = printed.toString().split("\n");
    }

    /** Trading opened with one currency item in the hotbar and more in the main inventory. */
    Villager open(final VillagerProfession profession, final int level, final Item currency, final int count) {
        Minecraft.getInstance().player = player;
        items.set(0, new ItemStack(currency, 1));
        items.set(9, new ItemStack(currency, count));
        final Villager villager = new Villager(profession);
        villager.reputation = 2;
        villager.getOffers();
        for (int up = 1; up < level; up++) {
            villager.increaseMerchantCareer();
        }
        villager.startTrading(player);
        return villager;
    }

    /** The open screen's draw calls, with the mouse on the swap button. */
    static String render() {
        final GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 255, 10, 0);
        return graphics.lines.toString();
    }

    List<MerchantOffer> request(final Villager villager, final int containerId, final int index) {
        ClientServices.PLATFORM.sendRerollRequest(new RerollTradePayload(containerId, index));
        return List.copyOf(villager.getOffers());
    }

    @Test
    void theStartShowsThePriceAndTheButtonSwapsTheSelectedTrade() {
        assertEquals("tooltip \"Swap this trade for another of its level: 1 emerald\" at 250,4", started[7]);
        assertEquals("5 emerald left", started[8]);
        assertTrue(started[14].startsWith("text \"> ") && !started[14].substring(8).equals(started[3].substring(8)));
        assertEquals("4 emerald left", started[19]);
    }

    @Test
    void swapsFollowTheLevelRulesAndTheConfiguredPrice() throws IOException {
        final Path config = Files.createDirectories(gameDir.resolve("strict"));
        Files.writeString(config.resolve("villagertradeswap-server.toml"),
                "rerollCost = 2\nrerollCurrency = \"minecraft:diamond\"\nallowSameTradeInLevel = false\n");
        ServerConfig.load(config);
        final Villager villager = open(LIBRARIAN, 3, Items.DIAMOND, 60);
        assertTrue(render().contains("item diamond at 252,6, text \"2\""));
        for (int swap = 0; swap < 30; swap++) {
            final List<MerchantOffer> offers = request(villager, player.containerMenu.containerId, swap % 6);
            final TradeIdentity swapped = TradeIdentity.of(offers.get(swap % 6));
            assertEquals(1, offers.stream().filter(offer -> TradeIdentity.of(offer).equals(swapped)).count());
            for (int slot = 0; slot < 6; slot++) {
                final TradeKind kind = TradeKind.of(offers.get(slot));
                assertNotEquals(TradeKind.of(offers.get(slot ^ 1)), kind);
                assertTrue(Arrays.stream(VillagerTrades.TRADES.get(LIBRARIAN).get(slot / 2 + 1))
                        .anyMatch(listing -> TradeKind.of(listing.getOffer(villager, new Random())).equals(kind)));
                assertEquals(-2, offers.get(slot).getSpecialPriceDiff());
            }
        }
        assertEquals(List.of(1, 0), List.of(items.get(0).getCount(), items.get(9).getCount()));
        ServerConfig.load(gameDir.resolve("config"));
    }

    @Test
    void aRequestThatCannotBeMetChangesNothing() {
        final Villager villager = open(LIBRARIAN, 1, Items.EMERALD, 0);
        final List<MerchantOffer> offers = List.copyOf(villager.getOffers());
        final int menu = player.containerMenu.containerId;
        for (final int[] bad : new int[][] {{menu + 1, 0}, {menu, -1}, {menu, 2}}) {
            assertEquals(offers, request(villager, bad[0], bad[1]));
        }
        items.set(0, ItemStack.EMPTY);
        assertEquals(offers, request(villager, menu, 0));
        // A cartographer's first level has one listing, which gives the trade it holds.
        final Villager cartographer = open(CARTOGRAPHER, 1, Items.EMERALD, 0);
        assertEquals(List.copyOf(cartographer.getOffers()), request(cartographer, menu + 1, 0));
        assertEquals(1, items.get(0).getCount());
    }

    @Test
    void creativePlayersSwapForFree() {
        player.creative = true;
        final Villager villager = open(LIBRARIAN, 1, Items.EMERALD, 0);
        items.set(0, ItemStack.EMPTY);
        assertTrue(render().endsWith("tooltip \"Swap this trade for another of its level: free\" at 255,10]"));
        assertNotEquals(villager.getOffers().get(0), request(villager, player.containerMenu.containerId, 0).get(0));
    }

    @Test
    void explorerMapsToOnePlaceAreOneTrade() {
        final VillagerTrades.ItemListing maps = VillagerTrades.TRADES.get(CARTOGRAPHER).get(3)[0];
        // Seeds 0 and 1 draw the same place, 2 another.
        assertEquals(TradeIdentity.of(maps.getOffer(null, new Random(0))), TradeIdentity.of(maps.getOffer(null, new Random(1))));
        assertNotEquals(TradeIdentity.of(maps.getOffer(null, new Random(0))), TradeIdentity.of(maps.getOffer(null, new Random(2))));
    }

    @Test
    void offerLevelsSurviveLevelUpsAndASaveOrFollowTheVanillaLayout() {
        final CompoundTag tag = new CompoundTag();
        open(CARTOGRAPHER, 3, Items.EMERALD, 0).addAdditionalSaveData(tag);
        final Villager read = new Villager(CARTOGRAPHER);
        read.readAdditionalSaveData(tag);
        assertArrayEquals(new int[] {1, 2, 2, 3}, TradeSwap.offerLevels(read));
        ((OfferLevelsHolder) read).villagertradeswap$setOfferLevels(null);
        assertArrayEquals(new int[] {1, 1, 2, 2}, TradeSwap.offerLevels(read));
    }

    @Test
    void aScreenWithoutAPriceHasNoButton() {
        final MerchantScreen screen = new MerchantScreen(new MerchantMenu(0, open(LIBRARIAN, 1, Items.EMERALD, 1)), null, null);
        Minecraft.getInstance().setScreen(screen);
        assertFalse(render().contains("box"));
        assertFalse(screen.mouseClicked(255, 10, 0));
    }
}
