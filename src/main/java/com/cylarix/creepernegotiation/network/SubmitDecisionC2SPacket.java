/*
 * Carries the client's chosen DecisionOption for a session to the server, writing the session UUID
 * followed by the option's ordinal as an int.
 */
package com.cylarix.creepernegotiation.network;

import com.cylarix.creepernegotiation.logic.DecisionOption;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Client-to-server payload containing selected decision for current session.
 */
public record SubmitDecisionC2SPacket(UUID sessionId, DecisionOption decision) implements class_8710 {
    public static final class_8710.class_9154<SubmitDecisionC2SPacket> TYPE =
            new class_8710.class_9154<>(NegotiationNetworking.SUBMIT_DECISION_ID);

    public static final class_9139<class_9129, SubmitDecisionC2SPacket> STREAM_CODEC =
            class_9139.method_56437((buffer, payload) -> payload.encode(buffer), SubmitDecisionC2SPacket::decode);

    public static SubmitDecisionC2SPacket decode(class_9129 buffer) {
        // The int is turned back into a constant with DecisionOption.fromOrdinal, so client and
        // server need the same enum declaration order; reordering constants changes which choice a
        // given number means.
        return new SubmitDecisionC2SPacket(buffer.method_10790(), DecisionOption.fromOrdinal(buffer.readInt()));
    }

    private void encode(class_9129 buffer) {
        buffer.method_10797(this.sessionId);
        // ordinal() ties the wire value to DecisionOption's declaration order, and a null decision
        // would throw here before anything is written.
        buffer.method_53002(this.decision.ordinal());
    }

    @Override
    public class_8710.class_9154<SubmitDecisionC2SPacket> method_56479() {
        return TYPE;
    }
}
