/*
 * Validates each option of a parsed config separately, so one bad value falls back to its default
 * without affecting the others. read reports unknown keys first, then builds Settings from three
 * checkers, each of which returns the default silently when the key is absent and with a warning
 * when the value is invalid. Every warning goes through warn, which adds the file path as a
 * prefix.
 */
package io.github.belsavex.villagertradeswap.config;

import static io.github.belsavex.villagertradeswap.config.ServerConfigFile.ALLOW_SAME_TRADE_IN_LEVEL;
import static io.github.belsavex.villagertradeswap.config.ServerConfigFile.REROLL_COST;
import static io.github.belsavex.villagertradeswap.config.ServerConfigFile.REROLL_CURRENCY;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import io.github.belsavex.villagertradeswap.VillagerTradeSwap;

import java.nio.file.Path;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;
import org.slf4j.helpers.MessageFormatter;

/** Turns the raw TOML into settings. Invalid values fall back to their default and are logged. */
final class ServerConfigReader {

	static final int MAX_REROLL_COST = 64;

	/** Keys outside these get reported as unknown. */
	private static final Set<String> KEYS = Set.of(REROLL_COST, REROLL_CURRENCY, ALLOW_SAME_TRADE_IN_LEVEL);

	private final Path file;

	ServerConfigReader(final Path file) {
		this.file = file;
	}

	ServerConfig.Settings read(@Nullable final UnmodifiableConfig config) {
		final ServerConfig.Settings defaults = ServerConfig.DEFAULTS;
		// A null config means nothing could be read, so every setting uses its default and no
		// option warnings are logged.
		if (config == null) {
			return defaults;
		}
		for (final UnmodifiableConfig.Entry entry : config.entrySet()) {
			// Only top-level keys are checked; a [table] is reported once under its own name, and
			// its contents are never examined.
			if (!KEYS.contains(entry.getKey())) {
				warn("unknown option '{}', ignored", entry.getKey());
			}
		}
		return new ServerConfig.Settings(
				rerollCost(config.get(REROLL_COST), defaults.rerollCost()),
				rerollCurrency(config.get(REROLL_CURRENCY), defaults.rerollCurrency()),
				flag(config.get(ALLOW_SAME_TRADE_IN_LEVEL), ALLOW_SAME_TRADE_IN_LEVEL, defaults.allowSameTradeInLevel()));
	}

	private int rerollCost(@Nullable final Object value, final int fallback) {
		if (value == null) {
			return fallback;
		}
		// && binds tighter than ||, so the Number casts are reached only for Integer or Long. A
		// TOML float such as 3.0 or a quoted "3" is rejected. Comparing with longValue means a
		// huge Long is rejected rather than wrapped by intValue. For example, 65 logs a warning
		// and falls back, while 0 is accepted.
		if (!(value instanceof Integer) && !(value instanceof Long)
				|| ((Number) value).longValue() < 0 || ((Number) value).longValue() > MAX_REROLL_COST) {
			warn("{} must be a whole number from 0 to {}, got '{}'; using {}",
					REROLL_COST, MAX_REROLL_COST, value, fallback);
			return fallback;
		}
		return ((Number) value).intValue();
	}

	private Item rerollCurrency(@Nullable final Object value, final Item fallback) {
		if (value == null) {
			return fallback;
		}
		// Computed before any check so that every warning can name the value used instead.
		final String fallbackId = BuiltInRegistries.ITEM.getKey(fallback).toString();
		if (value instanceof final String text) {
			// Only a single concrete item is supported, not an item tag.
			if (text.startsWith("#")) {
				warn("{} must be a single item id, item tags like \"{}\" are not supported; using \"{}\"",
						REROLL_CURRENCY, text, fallbackId);
				return fallback;
			}
			// The code treats a null id from tryParse as unparsable text and reports it the same
			// way as an id that is not registered.
			final ResourceLocation id = ResourceLocation.tryParse(text);
			final Optional<Item> item = id != null ? BuiltInRegistries.ITEM.getOptional(id) : Optional.empty();
			if (item.isEmpty()) {
				warn("{} \"{}\" is not a known item id; using \"{}\"",
						REROLL_CURRENCY, text, fallbackId);
				return fallback;
			}
			// An id that resolves to Items.AIR is rejected, even though the lookup succeeded.
			if (item.get() == Items.AIR) {
				warn("{} cannot be air; using \"{}\"", REROLL_CURRENCY, fallbackId);
				return fallback;
			}
			return item.get();
		}
		// Reached for any non-string value, such as a bare number or true.
		warn("{} must be an item id in quotes, got '{}'; using \"{}\"",
				REROLL_CURRENCY, value, fallbackId);
		return fallback;
	}

	private boolean flag(@Nullable final Object value, final String key, final boolean fallback) {
		if (value == null) {
			return fallback;
		}
		if (value instanceof final Boolean flag) {
			return flag;
		}
		warn("{} must be true or false, got '{}'; using {}", key, value, fallback);
		return fallback;
	}

	private void warn(final String message, final Object... args) {
		// The caller's message is formatted into one string first, so its placeholders are filled
		// from args. The result then goes into the "{}: {}" template after the file path.
		VillagerTradeSwap.LOGGER.warn("{}: {}", file, MessageFormatter.arrayFormat(message, args).getMessage());
	}

}
