// Stand-in for Minecraft 1.21.1's MinecraftServer: its worlds, its players, and the tick that Fabric API hooks into.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final List<class_3218> worlds = new ArrayList<>();
    private final class_3324 playerManager = new class_3324(this);

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 addWorld(long seed) {
        class_3218 world = new class_3218(seed);
        worlds.add(world);
        return world;
    }

    /** One server tick as the game and Fabric API run it for this mod. */
    public void tick() {
        for (class_3218 world : worlds) {
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
            for (class_1297 entity : List.copyOf(world.entities)) {
                if (!entity.method_5805()) {
                    ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, world);
                    world.entities.remove(entity);
                }
            }
            world.time++;
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
