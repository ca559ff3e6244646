/*
 * Tests three things: the swap as seen in the output of one start-up run, config loading from a
 * legacy file, and the saved offer levels. The run happens once for the whole class, with
 * System.out captured and split into lines. The first test therefore reads fixed line indices and
 * depends on the exact order of printing.
 */
package io.github.belsavex.villagertradeswap.trade;

import static org.junit.jupiter.api.Assertions.*;

import io.github.belsavex.villagertradeswap.config.ServerConfig;
import java.io.*;
import java.nio.file.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod's jobs, with the mod started by the stand-in host as NeoForge does.
 */
class TradeSwapTest {

    @TempDir
    static Path gameDir;

    static String[] started;

    @BeforeAll
    static void start() {
        System.setProperty("fml.gameDir", gameDir.toString());
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        final PrintStream out = System.out;
        System.setOut(new PrintStream(printed));
        standin.Example.main(new String[] {"librarian", "2", "1", "3", "1"});
        System.setOut(out);
        started = printed.toString().split("\n");
    }

    @Test
    void theStartShowsThePriceAndTheButtonSwapsTheSelectedTradeWhilePaid() {
        assertEquals("tooltip \"Swap this trade for another of its level: 1 emerald\" at 250,4", started[7]);
        // substring(8) drops the word text, a space, the quote and the two-character row marker,
        // leaving just the offer text.
        assertTrue(started[14].startsWith("text \"> ") && !started[14].substring(8).equals(started[3].substring(8)));
        assertEquals("0 emerald left", started[19]);
        // Nothing is left to pay for the second swap.
        assertEquals(started[12].substring(8), started[23].substring(8));
    }

    @Test
    void theConfigTakesAValidLegacyCostAndGetsItsMissingOptions() throws IOException {
        final Path dir = Files.createDirectories(gameDir.resolve("legacy"));
        Files.writeString(dir.resolve("villagertradeswap.json"), "{\"rerollCost\": 5}");
        // The legacy rerollCost of 5 is used, and the new TOML file is written with all three
        // options.
        assertEquals(5, ServerConfig.load(dir).rerollCost());
        final Path file = dir.resolve("villagertradeswap-server.toml");
        assertEquals(3, Files.readAllLines(file).stream().filter(line -> line.contains(" = ")).count());
        Files.writeString(file, "rerollCost = 65\r\n");
        // A rerollCost of 65 is not accepted, so every setting comes back as DEFAULTS.
        assertEquals(ServerConfig.DEFAULTS, ServerConfig.load(dir));
        // The rewritten file keeps the CRLF line endings and ends with an option that was missing.
        assertTrue(Files.readString(file).endsWith("\r\nallowSameTradeInLevel = true\r\n"));
    }

    @Test
    void offerLevelsSurviveLevelUpsAndASaveOrFollowTheVanillaLayout() {
        final Villager villager = new Villager(VillagerProfession.CARTOGRAPHER);
        villager.getOffers();
        villager.increaseMerchantCareer();
        villager.increaseMerchantCareer();
        final CompoundTag tag = new CompoundTag();
        villager.addAdditionalSaveData(tag);
        final Villager read = new Villager(VillagerProfession.CARTOGRAPHER);
        read.readAdditionalSaveData(tag);
        assertArrayEquals(new int[] {1, 2, 2, 3}, TradeSwap.offerLevels(read));
        ((OfferLevelsHolder) read).villagertradeswap$setOfferLevels(null);
        // With the record cleared, the four offers fall back to two per level: 1, 1, 2, 2.
        assertArrayEquals(new int[] {1, 1, 2, 2}, TradeSwap.offerLevels(read));
    }
}
