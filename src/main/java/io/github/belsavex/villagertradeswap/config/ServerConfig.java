package io.github.belsavex.villagertradeswap.config;

import java.nio.file.Path;

import net.minecraft.world.item.*;

/**
 * The server settings in force, loaded from the config directory when the server starts.
 */
public final class ServerConfig {

	public record Settings(int rerollCost, Item rerollCurrency, boolean allowSameTradeInLevel) {
	}

	/** The defaults ServerConfigFile writes into a new file. */
	public static final Settings DEFAULTS = new Settings(1, Items.EMERALD, true);

	private static volatile Settings settings = DEFAULTS;

	private ServerConfig() {
	}

	public static Settings load(final Path configDirectory) {
		final Path file = configDirectory.resolve(ServerConfigFile.FILE_NAME);
		settings = new ServerConfigReader(file).read(ServerConfigFile
				.load(file, configDirectory.resolve(LegacyServerConfig.FILE_NAME)).orElse(null));
		return settings;
	}

	public static Settings get() {
		return settings;
	}

}
