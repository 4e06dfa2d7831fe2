/*
 * Wires the two negotiation payloads into Architectury networking. The server calls sendOpenHud to
 * send an OpenHudS2CPacket. The client receiver stores the packet's session, creeper id and tick
 * count in ClientNegotiationState and may open a NegotiationScreen. The client answers through
 * sendDecision with a SubmitDecisionC2SPacket. The server receiver passes that decision, with the
 * sending player, to NegotiationManager.onDecision. Each receiver only handles packets after its
 * register method has run on its side.
 */
package com.cylarix.creepernegotiation.network;

import com.cylarix.creepernegotiation.CreeperNegotiation;
import com.cylarix.creepernegotiation.client.ClientNegotiationState;
import com.cylarix.creepernegotiation.client.NegotiationScreen;
import com.cylarix.creepernegotiation.logic.DecisionOption;
import com.cylarix.creepernegotiation.logic.NegotiationManager;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/**
 * Handles registration and dispatch of all networking packets for the mod.
 */
public final class NegotiationNetworking {
    /**
     * These ids share the mod's namespace and back each packet's TYPE, so changing a path changes
     * the packet identity that both sides must agree on.
     */
    public static final class_2960 OPEN_HUD_ID = class_2960.method_60655(CreeperNegotiation.MOD_ID, "open_hud");
    public static final class_2960 SUBMIT_DECISION_ID =
            class_2960.method_60655(CreeperNegotiation.MOD_ID, "submit_decision");

    private NegotiationNetworking() {
    }

    /**
     * Registers all server receivers.
     */
    public static void registerServerReceivers() {
        NetworkManager.registerReceiver(
                NetworkManager.Side.C2S,
                SubmitDecisionC2SPacket.TYPE,
                SubmitDecisionC2SPacket.STREAM_CODEC,
                (packet, context) -> context.queue(() -> {
                    // The cast assumes the C2S context yields a class_3222, the same type
                    // sendOpenHud addresses.
                    class_3222 player = (class_3222) context.getPlayer();
                    CreeperNegotiation.LOGGER.info(
                            "Received decision {} for session {} from {}",
                            packet.decision(),
                            packet.sessionId(),
                            player.method_7334().getName()
                    );
                    // The session id is passed on unchecked; matching it to a live session and
                    // acting on the decision is left to NegotiationManager.
                    NegotiationManager.onDecision(player, packet.sessionId(), packet.decision());
                })
        );
    }

    /**
     * Registers all client receivers.
     */
    public static void registerClientReceivers() {
        NetworkManager.registerReceiver(
                NetworkManager.Side.S2C,
                OpenHudS2CPacket.TYPE,
                OpenHudS2CPacket.STREAM_CODEC,
                (packet, context) -> context.queue(() -> {
                    // State is stored before the field_1724 check, so it is updated even when that
                    // field is null and no screen is opened or logged.
                    ClientNegotiationState.open(packet.sessionId(), packet.creeperEntityId(), packet.decisionTicks());
                    class_310 client = class_310.method_1551();
                    if (client.field_1724 != null) {
                        CreeperNegotiation.LOGGER.info(
                                "Received open HUD packet for session {} (creeper {})",
                                packet.sessionId(),
                                packet.creeperEntityId()
                        );
                        client.method_1507(new NegotiationScreen());
                    }
                })
        );
    }

    /**
     * Sends the open HUD packet to the given player.
     */
    public static void sendOpenHud(class_3222 player, UUID sessionId, int creeperEntityId, int decisionTicks) {
        CreeperNegotiation.LOGGER.info(
                "Sending open HUD packet for session {} to {}",
                sessionId,
                player.method_7334().getName()
        );
        NetworkManager.sendToPlayer(player, new OpenHudS2CPacket(sessionId, creeperEntityId, decisionTicks));
    }

    /**
     * Sends a decision from the client to the server.
     */
    public static void sendDecision(UUID sessionId, DecisionOption decision) {
        // Unlike sendOpenHud, nothing is logged here; the server receiver logs the decision when
        // it arrives.
        NetworkManager.sendToServer(new SubmitDecisionC2SPacket(sessionId, decision));
    }
}
