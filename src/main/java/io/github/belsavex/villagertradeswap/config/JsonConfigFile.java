package io.github.belsavex.villagertradeswap.config;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.Optional;

/**
 * Reads a JSON config file; the caller logs a failure.
 */
final class JsonConfigFile {

	private JsonConfigFile() {
	}

	/** The file's object, or empty when it cannot be read, is not JSON or is not an object. */
	static Optional<JsonObject> read(final Path file) {
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			final JsonElement json = JsonParser.parseReader(reader);
			return json.isJsonObject() ? Optional.of(json.getAsJsonObject()) : Optional.empty();
		} catch (final IOException | JsonParseException e) {
			return Optional.empty();
		}
	}

}
