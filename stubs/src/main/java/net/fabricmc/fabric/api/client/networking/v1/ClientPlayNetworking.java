// Stand-in for Fabric API's ClientPlayNetworking: client receivers, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Sends a payload to the integrated server, as the client's player. */
    public static void send(class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playC2S().transmit(payload, new class_9129());
        class_310 client = class_310.method_1551();
        MinecraftServer server = client.method_1576();
        // The server receiver runs at once on this thread instead of a packet going over a
        // connection, so this needs an integrated server and a client player.
        ServerPlayNetworking.receive(received, server.method_3760().method_14602(client.field_1724.method_5667()), server);
    }

    /** A payload from the server arrives at the client. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload, class_310 client) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, () -> client);
    }

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    /**
     * Gives only client(), while Fabric's context also gives the player and a response sender.
     */
    public interface Context { class_310 client(); }
}
