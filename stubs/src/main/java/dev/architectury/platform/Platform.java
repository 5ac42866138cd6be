// Plain stand-in for Architectury API, not served here.
package dev.architectury.platform;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Platform {
    /** The game directory: the "gameDir" system property, else the working directory. */
    public static Path getGameFolder() { return Path.of(System.getProperty("gameDir", ".")); }

    /** The game directory's config folder, created when missing. */
    public static Path getConfigFolder() {
        try {
            return Files.createDirectories(getGameFolder().resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
