/*
 * Keeps the mod's settings as pretty-printed JSON in the platform config folder and reads them
 * with Gson into the ConfigValues record. load replaces the in-memory values with the file's
 * contents, or with defaults when the file is missing, empty or fails to read. It then writes the
 * values back in sanitized form. values() returns whatever load last set, which is defaults before
 * the first load.
 */
package com.cylarix.creepernegotiation.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NegotiationConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Platform.getConfigFolder().resolve("creeper_negotiation.json");

    private static ConfigValues values = ConfigValues.defaults();

    private NegotiationConfig() {
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                ConfigValues loaded = GSON.fromJson(reader, ConfigValues.class);
                // Gson returns null for an empty file, so that case falls back to defaults. Values
                // that parse are clamped before they are stored.
                values = loaded == null ? ConfigValues.defaults() : loaded.withSanitizedRanges();
            } catch (IOException exception) {
                values = ConfigValues.defaults();
            }
        } else {
            values = ConfigValues.defaults();
        }

        // Writing back even after a successful read creates the file on first run and rewrites
        // out-of-range entries with their clamped values.
        save();
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(values.withSanitizedRanges(), writer);
            }
        } catch (IOException ignored) {
        }
    }

    public static ConfigValues values() {
        return values;
    }

    public record ConfigValues(
            double creeperDetectionRadius,
            int decisionTimeLimit,
            int teleportDistanceMin,
            int teleportDistanceMax,
            boolean enableConversion
    ) {
        public static ConfigValues defaults() {
            // Radius 8.0, time limit 40, teleport range 20 to 50 and conversion enabled; all of
            // these already sit inside the sanitized ranges.
            return new ConfigValues(8.0D, 40, 20, 50, true);
        }

        /**
         * Raises each number to a floor: time limit at least 10, minimum teleport at least 4,
         * maximum teleport no smaller than the clamped minimum, and radius at least 1.0. The flag
         * passes through unchanged. For example, (0.5, 5, 2, 3) becomes (1.0, 10, 4, 4).
         */
        public ConfigValues withSanitizedRanges() {
            int safeTimeLimit = Math.max(10, decisionTimeLimit);
            int safeMinTeleport = Math.max(4, teleportDistanceMin);
            int safeMaxTeleport = Math.max(safeMinTeleport, teleportDistanceMax);
            double safeRadius = Math.max(1.0D, creeperDetectionRadius);
            return new ConfigValues(safeRadius, safeTimeLimit, safeMinTeleport, safeMaxTeleport, enableConversion);
        }
    }
}
