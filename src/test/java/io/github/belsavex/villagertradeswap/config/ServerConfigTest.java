package io.github.belsavex.villagertradeswap.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server config, loaded through {@link ServerConfig#load} as the mod does on each start.
 */
class ServerConfigTest {

	@TempDir
	Path dir;

	private ServerConfig.Settings load(final String text) throws IOException {
		Files.writeString(dir.resolve("villagertradeswap-server.toml"), text);
		return ServerConfig.load(dir);
	}

	private String file() throws IOException {
		return Files.readString(dir.resolve("villagertradeswap-server.toml"));
	}

	@Test
	void aNewFileHasEveryOptionAndTakesOnlyAValidLegacyCost() throws IOException {
		assertEquals(ServerConfig.DEFAULTS, ServerConfig.load(dir.resolve("new")));
		dir = dir.resolve("new");
		assertTrue(file().startsWith("# Villager Trade Swap server config."));
		assertEquals(List.of("rerollCost = 1", "rerollCurrency = \"minecraft:emerald\"", "allowSameTradeInLevel = true"),
				file().lines().filter(line -> line.contains(" = ")).toList());
		final Path legacy = dir.resolve("villagertradeswap.json");
		Files.writeString(legacy, "{\"rerollCost\": 5}");
		assertEquals(1, ServerConfig.load(dir).rerollCost());
		Files.delete(dir.resolve("villagertradeswap-server.toml"));
		assertEquals(5, ServerConfig.load(dir).rerollCost());
		assertTrue(file().contains("\nrerollCost = 5\n"));
		Files.delete(dir.resolve("villagertradeswap-server.toml"));
		Files.writeString(legacy, "{\"rerollCost\": \"3\"}");
		assertEquals(1, ServerConfig.load(dir).rerollCost());
	}

	@Test
	void onlyMissingOptionsAreAppendedToAFileThatParsesWithoutTables() throws IOException {
		final String text = "\ufeff# mine\r\nrerollCost = 3";
		assertEquals(3, load(text).rerollCost());
		assertTrue(file().startsWith(text + "\r\n\r\n# Item"));
		assertTrue(file().endsWith("\r\nallowSameTradeInLevel = true\r\n"));
		assertEquals(file().split("\r\n").length, file().split("\n").length);
		for (final String kept : List.of("rerollCost = 2\n[table]\n", "rerollCost = = 3")) {
			load(kept);
			assertEquals(kept, file());
		}
		assertEquals(ServerConfig.DEFAULTS, load("rerollCost = = 3"));
	}

	@Test
	void eachInvalidValueFallsBackToItsDefault() throws IOException {
		for (final String invalid : List.of("rerollCost = 65", "rerollCost = 3.0", "rerollCost = \"3\"",
				"rerollCurrency = \"#minecraft:logs\"", "rerollCurrency = \"minecraft:unknown\"",
				"rerollCurrency = \"minecraft:air\"", "rerollCurrency = 5", "allowSameTradeInLevel = \"yes\"")) {
			assertEquals(ServerConfig.DEFAULTS, load(invalid), invalid);
		}
		assertEquals(new ServerConfig.Settings(0, Items.DIAMOND, false),
				load("rerollCost = 0\nrerollCurrency = \"minecraft:diamond\"\nallowSameTradeInLevel = false"));
	}

}
