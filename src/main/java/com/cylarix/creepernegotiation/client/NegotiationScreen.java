/*
 * Screen that offers four choices for the negotiation held in ClientNegotiationState and sends the
 * chosen DecisionOption through NegotiationNetworking. Each call to method_25393 counts the shared
 * timer down by one tick. When the timer reaches zero, the screen sends LET_IT_EXPLODE itself and
 * closes. Every way of closing goes through method_25419, which clears the shared state, so
 * nothing more can be sent for that session afterwards.
 */
package com.cylarix.creepernegotiation.client;

import com.cylarix.creepernegotiation.logic.DecisionOption;
import com.cylarix.creepernegotiation.network.NegotiationNetworking;

import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class NegotiationScreen extends class_437 {
    public NegotiationScreen() {
        super(class_2561.method_43471("screen.creeper_negotiation.title"));
    }

    @Override
    protected void method_25426() {
        int buttonWidth = 100;
        int centerX = this.field_22789 / 2;
        // Buttons form a 2x2 grid of 100-wide buttons, placed 2 px either side of centre, with
        // rows at y and y+24 (20 high plus a 4 px gap). For example, with a width of 400, centerX
        // is 200, the left column starts at x=98 and the right column at x=202.
        int y = this.field_22790 / 2 - 30;

        method_37063(makeButton(centerX - buttonWidth - 2, y, DecisionOption.DEFUSE, "screen.creeper_negotiation.defuse"));
        method_37063(makeButton(centerX + 2, y, DecisionOption.TELEPORT, "screen.creeper_negotiation.teleport"));
        method_37063(makeButton(centerX - buttonWidth - 2, y + 24, DecisionOption.CONVERT, "screen.creeper_negotiation.convert"));
        method_37063(makeButton(centerX + 2, y + 24, DecisionOption.LET_IT_EXPLODE, "screen.creeper_negotiation.explode"));
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // With no open session there is nothing to count down or answer, so the screen closes at
        // once.
        if (ClientNegotiationState.sessionId() == null) {
            method_25419();
            return;
        }

        ClientNegotiationState.tickDown();
        // Running out of time counts as choosing LET_IT_EXPLODE. Because tickDown runs first, a
        // session opened with 40 ticks fires on the 40th call.
        if (ClientNegotiationState.ticksRemaining() <= 0) {
            sendDecision(DecisionOption.LET_IT_EXPLODE);
            method_25419();
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        // clear runs after the parent close, so button presses and the timeout all drop the
        // session.
        super.method_25419();
        ClientNegotiationState.clear();
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        method_52752(guiGraphics);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2 - 68;
        guiGraphics.method_27534(this.field_22793, class_2561.method_43471("screen.creeper_negotiation.title"), centerX, y, 0xFF4444);
        guiGraphics.method_27534(this.field_22793, class_2561.method_43471("screen.creeper_negotiation.choose"), centerX, y + 12, 0xFFFFFF);

        // Converts ticks to seconds at 20 per second, so 30 ticks show as "1.5".
        float secondsLeft = ClientNegotiationState.ticksRemaining() / 20.0F;
        guiGraphics.method_27534(this.field_22793, class_2561.method_43469("screen.creeper_negotiation.time_left", String.format("%.1f", secondsLeft)), centerX, y + 56, 0xFFFF66);
    }

    private class_4185 makeButton(int x, int y, DecisionOption option, String translationKey) {
        // Each button sends its fixed option and then closes. Closing clears the session, so at
        // most one decision goes out from this screen.
        return class_4185.method_46430(class_2561.method_43471(translationKey), button -> {
            sendDecision(option);
            method_25419();
        }).method_46434(x, y, 100, 20).method_46431();
    }

    private void sendDecision(DecisionOption option) {
        // Null once the state has been cleared, in which case no packet is sent.
        UUID sessionId = ClientNegotiationState.sessionId();
        if (sessionId != null) {
            NegotiationNetworking.sendDecision(sessionId, option);
        }
    }
}
