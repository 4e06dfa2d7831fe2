// Stand-in for Architectury API's Platform: the config folder is the game directory's (the working directory's) config/.
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {
    public static Path getConfigFolder() {
        return Path.of("config").toAbsolutePath();
    }
}
