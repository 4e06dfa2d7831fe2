/*
 * Fabric server-side wiring: it runs the common init, then hooks NegotiationManager into the
 * server tick, a per-world scan and entity unload. Each world tick finds class_1548 entities in an
 * area built from each player's box and the configured radius, and passes each one to scanCreeper
 * once. A class_1548 unloaded while method_5805 is false is reported to onEntityDeath.
 */
package com.cylarix.creepernegotiation.fabric;

import com.cylarix.creepernegotiation.CreeperNegotiation;
import com.cylarix.creepernegotiation.config.NegotiationConfig;
import com.cylarix.creepernegotiation.logic.NegotiationManager;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1548;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class CreeperNegotiationFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Runs first so the config is loaded before any tick handler reads the detection radius.
        CreeperNegotiation.init();
        ServerTickEvents.END_SERVER_TICK.register(NegotiationManager::tickServer);
        ServerTickEvents.END_WORLD_TICK.register(this::scanWorldForCreepers);
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof class_1548 creeper && !creeper.method_5805()) {
                NegotiationManager.onEntityDeath(creeper);
            }
        });
    }

    private void scanWorldForCreepers(class_3218 level) {
        double radius = NegotiationConfig.values().creeperDetectionRadius();
        // A creeper near two players is found twice. Keying the set on the method_5628 id makes
        // scanCreeper run once per creeper per world tick, and a fresh set each tick allows the
        // next scan.
        Set<Integer> seenCreepers = new HashSet<>();
        for (class_3222 player : level.method_18456()) {
            for (class_1548 creeper : level.method_18467(class_1548.class, player.method_5829().method_1014(radius))) {
                if (seenCreepers.add(creeper.method_5628())) {
                    NegotiationManager.scanCreeper(creeper);
                }
            }
        }
    }
}
