/*
 * Fabric client initializer; it only forwards to CreeperNegotiation.initClient.
 */
package com.cylarix.creepernegotiation.fabric;

import com.cylarix.creepernegotiation.CreeperNegotiation;

import net.fabricmc.api.ClientModInitializer;

public final class CreeperNegotiationFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        CreeperNegotiation.initClient();
    }
}
