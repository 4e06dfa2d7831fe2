// Stand-in for Minecraft 1.21.1's PlayerManager (class_3324): finds a player of the server by UUID.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3218 world : server.method_3738()) {
            for (class_3222 player : world.method_18456()) {
                if (player.method_5667().equals(uuid)) {
                    return player;
                }
            }
        }
        return null;
    }
}
