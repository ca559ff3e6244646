/*
 * Reads the old JSON config so that a newly created TOML file can start from its cost; the JSON
 * file is only read, never changed or removed. ServerConfigFile.load calls migrateRerollCost only
 * when the TOML file does not exist yet, and reportUnused only when it does, so each load logs at
 * most one message about the legacy file.
 */
package io.github.belsavex.villagertradeswap.config;

import com.google.gson.JsonElement;

import io.github.belsavex.villagertradeswap.VillagerTradeSwap;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.OptionalInt;

/**
 * Reading the only key of the legacy JSON server config, to migrate an existing
 * {@code villagertradeswap.json} into the new TOML file.
 */
final class LegacyServerConfig {

	static final String FILE_NAME = "villagertradeswap.json";

	private LegacyServerConfig() {
	}

	/**
	 * The migrated cost when a legacy file exists, with the file left untouched. Empty when there
	 * is no legacy file, or when its cost is missing or invalid (then a warning is logged).
	 */
	static OptionalInt migrateRerollCost(final Path legacyFile, final Path newFile) {
		if (Files.notExists(legacyFile)) {
			return OptionalInt.empty();
		}
		// Optional.map stops on a null result, so an unreadable file, a missing key and an invalid
		// value all end as the same empty result that triggers the warning below.
		final OptionalInt cost = JsonConfigFile.read(legacyFile)
				.map(json -> json.get(ServerConfigFile.REROLL_COST))
				.map(LegacyServerConfig::wholeCost)
				.orElse(OptionalInt.empty());
		if (cost.isPresent()) {
			VillagerTradeSwap.LOGGER.info("Took {} = {} from {}. That file is no longer used and can be deleted; the settings are now in {}",
					ServerConfigFile.REROLL_COST, cost.getAsInt(), legacyFile, newFile);
		} else {
			VillagerTradeSwap.LOGGER.warn("{} has no valid {} (a whole number from 0 to {}), using the default. That file is no longer used and can be deleted; the settings are now in {}",
					legacyFile, ServerConfigFile.REROLL_COST, ServerConfigReader.MAX_REROLL_COST, newFile);
		}
		return cost;
	}

	/**
	 * Hint, without parsing, that a leftover legacy file is no longer used.
	 */
	static void reportUnused(final Path legacyFile, final Path newFile) {
		if (Files.exists(legacyFile)) {
			VillagerTradeSwap.LOGGER.info("{} is no longer used and can be deleted; the settings are in {}",
					legacyFile, newFile);
		}
	}

	/** The cost as a whole number from 0 to {@value ServerConfigReader#MAX_REROLL_COST}, or empty. */
	private static OptionalInt wholeCost(final JsonElement value) {
		if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
			final double cost = value.getAsDouble();
			// Comparing with Math.rint rejects fractions: 3.0 passes as 3, while 2.5 fails, and
			// NaN fails because it never equals itself. The range check runs before the int cast,
			// so a huge value such as 1e12 is rejected rather than truncated. A quoted "3" never
			// gets here, because isNumber is false for strings.
			if (cost == Math.rint(cost)
					&& cost >= 0
					&& cost <= ServerConfigReader.MAX_REROLL_COST) {
				return OptionalInt.of((int) cost);
			}
		}
		return OptionalInt.empty();
	}

}
