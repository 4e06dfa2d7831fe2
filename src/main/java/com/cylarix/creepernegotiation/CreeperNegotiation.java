/*
 * Entry points for the mod's shared and client-only setup, called by the platform initializers.
 * init loads the config before registering the server packet receivers, so the settings are in
 * place before any negotiation traffic is handled.
 */
package com.cylarix.creepernegotiation;

import com.cylarix.creepernegotiation.client.CreeperNegotiationClient;
import com.cylarix.creepernegotiation.config.NegotiationConfig;
import com.cylarix.creepernegotiation.network.NegotiationNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CreeperNegotiation {
    public static final String MOD_ID = "creeper_negotiation";
    public static final Logger LOGGER = LoggerFactory.getLogger("CreeperNegotiation");

    private CreeperNegotiation() {
    }

    public static void init() {
        LOGGER.info("Initializing {} common module", MOD_ID);
        NegotiationConfig.load();
        NegotiationNetworking.registerServerReceivers();
    }

    /**
     * Client-only; the Fabric client initializer calls it in addition to the common init.
     */
    public static void initClient() {
        LOGGER.info("Initializing {} client module", MOD_ID);
        CreeperNegotiationClient.init();
    }
}
