/*
 * Holds the one client-side negotiation that the screen shows, in static fields shared by every
 * caller. open sets the session, tickDown counts its timer down to zero, and clear resets it. A
 * null session id means that no negotiation is open.
 */
package com.cylarix.creepernegotiation.client;

import java.util.UUID;

public final class ClientNegotiationState {
    private static UUID sessionId;
    private static int creeperEntityId;
    private static int ticksRemaining;

    private ClientNegotiationState() {
    }

    public static void open(UUID id, int creeperId, int ticks) {
        sessionId = id;
        creeperEntityId = creeperId;
        ticksRemaining = ticks;
    }

    public static UUID sessionId() {
        return sessionId;
    }

    public static int creeperEntityId() {
        return creeperEntityId;
    }

    public static int ticksRemaining() {
        return ticksRemaining;
    }

    public static void tickDown() {
        // Clamped so that calls after expiry keep the count at 0 instead of letting it go
        // negative.
        ticksRemaining = Math.max(0, ticksRemaining - 1);
    }

    public static void clear() {
        sessionId = null;
        creeperEntityId = -1;
        ticksRemaining = 0;
    }
}
