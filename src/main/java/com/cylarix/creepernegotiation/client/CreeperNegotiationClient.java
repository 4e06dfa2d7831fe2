/*
 * Client startup hook whose only job is to register the client-side packet receivers from
 * NegotiationNetworking.
 */
package com.cylarix.creepernegotiation.client;

import com.cylarix.creepernegotiation.network.NegotiationNetworking;

public final class CreeperNegotiationClient {
    private CreeperNegotiationClient() {
    }

    public static void init() {
        NegotiationNetworking.registerClientReceivers();
    }
}
