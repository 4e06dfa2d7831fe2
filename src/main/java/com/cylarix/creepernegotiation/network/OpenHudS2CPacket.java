/*
 * Carries a session id, a creeper entity id and a decision tick count from server to client. It
 * serializes them in a fixed order through STREAM_CODEC and identifies itself with a TYPE keyed by
 * OPEN_HUD_ID.
 */
package com.cylarix.creepernegotiation.network;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Server-to-client payload that opens the negotiation HUD.
 */
public record OpenHudS2CPacket(UUID sessionId, int creeperEntityId, int decisionTicks) implements class_8710 {
    public static final class_8710.class_9154<OpenHudS2CPacket> TYPE =
            new class_8710.class_9154<>(NegotiationNetworking.OPEN_HUD_ID);

    public static final class_9139<class_9129, OpenHudS2CPacket> STREAM_CODEC =
            class_9139.method_56437((buffer, payload) -> payload.encode(buffer), OpenHudS2CPacket::decode);

    /**
     * Reads the UUID, then creeperEntityId, then decisionTicks, mirroring encode's write order;
     * both ints share a type, so swapping either side's order would silently exchange the two
     * values.
     */
    public static OpenHudS2CPacket decode(class_9129 buffer) {
        return new OpenHudS2CPacket(buffer.method_10790(), buffer.readInt(), buffer.readInt());
    }

    private void encode(class_9129 buffer) {
        buffer.method_10797(this.sessionId);
        buffer.method_53002(this.creeperEntityId);
        buffer.method_53002(this.decisionTicks);
    }

    @Override
    public class_8710.class_9154<OpenHudS2CPacket> method_56479() {
        return TYPE;
    }
}
