/*
 * Finds each helper through Java's ServiceLoader, taking the first listed implementation and
 * throwing IllegalStateException when there is none.
 */
package io.github.belsavex.villagertradeswap.platform;

import java.util.ServiceLoader;

/**
 * Loads the loader's helpers listed in {@code META-INF/services}.
 */
public final class Services {

    public static final PlatformHelper PLATFORM = load(PlatformHelper.class);

    private Services() {
    }

    public static <T> T load(Class<T> type) {
        return ServiceLoader.load(type).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName()));
    }
}
