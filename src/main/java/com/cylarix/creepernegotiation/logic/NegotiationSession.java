/*
 * Runtime state for one negotiation between one player and one creeper, keyed by a session UUID,
 * with a tick countdown. The entity constructor keeps only the creeper's method_5628 id and the
 * player's method_5667 UUID, not the objects, so the entities have to be looked up again from
 * those ids. tickDown lowers the count and reports the new value, stopping at zero.
 */
package com.cylarix.creepernegotiation.logic;

import java.util.UUID;

import net.minecraft.class_1548;
import net.minecraft.class_3222;

/**
 * Mutable runtime state for an active negotiation with one player and one creeper.
 */
public final class NegotiationSession {
    private final UUID id;
    private final int creeperId;
    private final UUID playerId;
    private int ticksRemaining;

    public NegotiationSession(UUID id, class_1548 creeper, class_3222 player, int ticksRemaining) {
        this.id = id;
        this.creeperId = creeper.method_5628();
        this.playerId = player.method_5667();
        this.ticksRemaining = ticksRemaining;
    }

    /**
     * This package-private form takes the ids directly, so code in this package can build a
     * session without live entities.
     */
    NegotiationSession(UUID id, int creeperId, UUID playerId, int ticksRemaining) {
        this.id = id;
        this.creeperId = creeperId;
        this.playerId = playerId;
        this.ticksRemaining = ticksRemaining;
    }

    public UUID id() {
        return id;
    }

    public int creeperId() {
        return creeperId;
    }

    public UUID playerId() {
        return playerId;
    }

    public int ticksRemaining() {
        return ticksRemaining;
    }

    /**
     * Returns the new count so a caller can check for expiry in the same call. Starting from 1, it
     * returns 0, and then 0 again on every later call.
     */
    public int tickDown() {
        ticksRemaining = Math.max(0, ticksRemaining - 1);
        return ticksRemaining;
    }
}
