// Stand-in for Architectury API's NetworkManager, for single player: a payload is encoded with the codec registered
// for it, decoded again and handed to the other side's receiver.
package dev.architectury.networking;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkManager {
    private static final Map<List<Object>, Receiver<?>> RECEIVERS = new HashMap<>();

    public enum Side {
        S2C,
        C2S
    }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable task);
    }

    private record Receiver<T>(class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        void deliver(class_8710 payload, class_1657 player) {
            class_9129 buffer = new class_9129(Unpooled.buffer());
            codec.encode(buffer, (T) payload);
            receiver.receive(codec.decode(buffer), new PacketContext() {
                public class_1657 getPlayer() {
                    return player;
                }

                public void queue(Runnable task) {
                    task.run();
                }
            });
        }
    }

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        RECEIVERS.put(List.of(side, type.id()), new Receiver<>(codec, receiver));
    }

    public static <T extends class_8710> void sendToPlayer(class_3222 player, T payload) {
        // The player argument is ignored in this stub, so the payload always goes to the client's
        // own player, unlike Architectury, which sends it to the given player.
        send(Side.S2C, payload, class_310.method_1551().field_1724);
    }

    public static <T extends class_8710> void sendToServer(T payload) {
        class_310 client = class_310.method_1551();
        send(Side.C2S, payload, client.method_1576().method_3760().method_14602(client.field_1724.method_5667()));
    }

    private static void send(Side side, class_8710 payload, class_1657 player) {
        Receiver<?> receiver = RECEIVERS.get(List.of(side, payload.method_56479().id()));
        if (receiver == null) {
            throw new IllegalStateException("No " + side + " receiver for " + payload.method_56479().id());
        }
        receiver.deliver(payload, player);
    }
}
