/*
 * Keeps the TOML server config in a form that is only ever created whole or appended to. On first
 * load it renders the header and every option, seeding rerollCost from the legacy JSON file when
 * that has a valid value. On later loads it reads the text, parses it, and appends only the
 * options the parsed config lacks. The parsed config is returned untouched for ServerConfigReader
 * to validate. An empty result means that reading or parsing failed.
 */
package io.github.belsavex.villagertradeswap.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import io.github.belsavex.villagertradeswap.VillagerTradeSwap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

/**
 * The server config as a text file: every option appears with its default and a comment, your
 * values and comments are kept exactly as you typed them, and options missing from an existing
 * file are appended on load together with their comments. Nothing else is ever rewritten.
 */
final class ServerConfigFile {

	static final String FILE_NAME = "villagertradeswap-server.toml";

	static final String REROLL_COST = "rerollCost";
	static final String REROLL_CURRENCY = "rerollCurrency";
	static final String ALLOW_SAME_TRADE_IN_LEVEL = "allowSameTradeInLevel";

	/**
	 * The trailing empty element makes String.join end the header with a newline, so defaultText
	 * can put a blank line before each option.
	 */
	private static final String HEADER = String.join("\n",
			"# Villager Trade Swap server config.",
			"# Created on the first server start. Your values and comments are never changed; options missing from this",
			"# file are added at the end with their default value. Changes take effect after a server restart (in",
			"# singleplayer: when the world is opened again).",
			"");

	/** The options in file order, each with its comment, ready to render in both places they appear. */
	private static final List<Option> OPTIONS = List.of(
			new Option(REROLL_COST, String.join("\n",
					"# Price of one trade swap, paid with the rerollCurrency item. Whole number from 0 to 64; 0 makes",
					"# swapping free. Players in Creative mode never pay, and nothing is taken when a swap fails.",
					""), "1"),
			new Option(REROLL_CURRENCY, String.join("\n",
					"# Item that pays for a trade swap, as an item id such as \"minecraft:emerald\" or \"minecraft:diamond\".",
					"# Items from other mods work too; item tags (#...) do not. Every item of this type counts, whatever",
					"# its name, enchantments or other data. It is taken from the main inventory and the hotbar, never",
					"# from the trade's payment slots.",
					""), "\"minecraft:emerald\""),
			new Option(ALLOW_SAME_TRADE_IN_LEVEL, String.join("\n",
					"# A swap never gives a trade identical to the one being swapped or to any other trade of the same",
					"# villager. Identical means the same items bought and sold with the same enchantments, potion or",
					"# map destination; amounts and prices do not matter.",
					"# true: a swap may give a trade of the same kind (the same items bought and sold) as another trade",
					"# of that level, as long as it is not identical, for example a second enchanted book with another",
					"# enchantment or a second explorer map to another structure.",
					"# false: a level never holds two trades of the same kind.",
					""), "true"));

	private ServerConfigFile() {
	}

	/**
	 * The parsed config as the user wrote it, or empty when it cannot be read or parsed. A missing
	 * file is created with the defaults, taking the cost from the legacy file if it has one; the
	 * legacy file is only reported unused when the new file already existed.
	 *
	 * @param legacyFile the legacy JSON config, migrated when the new file is created
	 */
	static Optional<UnmodifiableConfig> load(final Path file, final Path legacyFile) {
		// The legacy cost is read only on this branch, so an existing TOML file is never
		// overwritten by a leftover JSON value.
		if (!Files.exists(file)) {
			final String text = defaultText(LegacyServerConfig.migrateRerollCost(legacyFile, file));
			if (write(file, text)) {
				VillagerTradeSwap.LOGGER.info("Created {}", file);
			}
			// Parses the text it just rendered, not the file, so the settings still apply when
			// writing failed.
			return parse(file, text);
		}
		LegacyServerConfig.reportUnused(legacyFile, file);
		final String text;
		try {
			text = Files.readString(file, StandardCharsets.UTF_8);
		} catch (final IOException e) {
			VillagerTradeSwap.LOGGER.warn("Could not read {}, using the default settings: {}",
					file, e.getMessage());
			return Optional.empty();
		}
		// The byte order mark is removed only for the parser. The original text is still passed to
		// addMissingOptions, which uses it to detect line endings and the final newline.
		final String content = text.startsWith("\ufeff") ? text.substring(1) : text;
		final Optional<UnmodifiableConfig> config = parse(file, content);
		// Options are appended only after a successful parse; a file that fails to parse is left
		// as it is.
		config.ifPresent(values -> addMissingOptions(file, text, values));
		return config;
	}

	private static String defaultText(final OptionalInt rerollCost) {
		final StringBuilder text = new StringBuilder(HEADER);
		for (final Option option : OPTIONS) {
			// Only rerollCost can differ from its default here. With a migrated cost of 5 the file
			// gets "rerollCost = 5", and with no cost it gets the default "1".
			final String value = option.key().equals(REROLL_COST) && rerollCost.isPresent()
					? Integer.toString(rerollCost.getAsInt())
					: option.defaultValue();
			// The newline before each option leaves a blank line after the header and between
			// options, because every option's text already ends with a newline.
			text.append('\n').append(option.text(value));
		}
		return text.toString();
	}

	private static Optional<UnmodifiableConfig> parse(final Path file, final String text) {
		try {
			return Optional.of(TomlFormat.instance().createParser().parse(text));
		} catch (final RuntimeException e) {
			VillagerTradeSwap.LOGGER.warn("Could not parse {}, using the default settings and leaving the file unchanged: {}",
					file, e.getMessage());
			return Optional.empty();
		}
	}

	/** Appends the missing options with their comments, leaving the user's content untouched. */
	private static void addMissingOptions(final Path file, final String text,
			final UnmodifiableConfig config) {
		final List<Option> missing = OPTIONS.stream()
				.filter(option -> !config.contains(option.key()))
				.toList();
		// When nothing is missing the file is never opened for writing, so a complete file stays
		// byte-for-byte the same across loads.
		if (missing.isEmpty()) {
			return;
		}
		final List<String> keys = missing.stream().map(Option::key).toList();
		// A [table] header would make the appended flat options part of its content.
		if (config.entrySet().stream().anyMatch(entry -> entry.getValue() instanceof UnmodifiableConfig)) {
			VillagerTradeSwap.LOGGER.warn("Could not add the missing options {} to {}: the file contains a [table], so they would end up inside it; using their default values",
					keys, file);
			return;
		}
		// A single CRLF anywhere makes all appended lines use CRLF, which matches a file saved by
		// a Windows editor.
		final String newline = text.contains("\r\n") ? "\r\n" : "\n";
		final StringBuilder addition = new StringBuilder();
		// Without this, an option appended to a file ending in "rerollCost = 3" with no newline
		// would join that last line. An empty file gets no extra newline, and all three options
		// are appended to it.
		if (!text.isEmpty() && !text.endsWith("\n")) {
			addition.append(newline);
		}
		for (final Option option : missing) {
			// Option text is built with "\n", so it is converted here to the detected line ending
			// before it is appended.
			addition.append(newline).append(option.text(option.defaultValue()).replace("\n", newline));
		}
		try {
			// APPEND adds the text after the existing bytes, so the user's values and comments are
			// never rewritten.
			Files.writeString(file, addition, StandardCharsets.UTF_8, StandardOpenOption.APPEND);
			VillagerTradeSwap.LOGGER.info("Added the missing options {} to {} with their default values",
					keys, file);
		} catch (final IOException e) {
			VillagerTradeSwap.LOGGER.warn("Could not add the missing options {} to {}, using their default values: {}",
					keys, file, e.getMessage());
		}
	}

	private static boolean write(final Path file, final String text) {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, text, StandardCharsets.UTF_8);
			return true;
		} catch (final IOException e) {
			VillagerTradeSwap.LOGGER.warn("Could not write {}: {}", file, e.getMessage());
			return false;
		}
	}

	private record Option(String key, String comment, String defaultValue) {
		String text(final String value) {
			// The comment already ends with a newline, so the key line always starts on its own
			// line. For example, key "rerollCost" with value "5" renders its comment followed by
			// "rerollCost = 5" and a newline.
			return comment + key + " = " + value + "\n";
		}
	}

}
