// Stand-in for Fabric API's ServerPlayNetworking: server receivers, and sending to the client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Sends a payload to the player's client (the one client of this single-player game). */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transmit(payload, new class_9129());
        class_310 client = class_310.method_1551();
        // Delivery is synchronous and happens only when the one local client's player has this
        // UUID. Any other player's payload is dropped without notice.
        if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667()))
            ClientPlayNetworking.receive(received, client);
    }

    /** A payload from the client arrives at the server. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload, class_3222 player, MinecraftServer server) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Context() {
            public class_3222 player() { return player; }
            public MinecraftServer server() { return server; }
        });
    }

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    /**
     * Gives only player() and server(), while Fabric's context also offers a response sender.
     */
    public interface Context {
        class_3222 player();
        MinecraftServer server();
    }
}
