// Stand-in for Minecraft's MinecraftServer: one world, the player manager, the command manager
// and a task queue run on each tick.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Queue;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private class_2170 commandManager;

    /** Loads the world's features, builds the commands and announces the start. */
    public void start() {
        for (var key : BiomeModifications.addedFeatures()) {
            String feature = readData("worldgen/placed_feature", key.value()).get("feature").getAsString();
            readData("worldgen/configured_feature", new class_2960(feature.substring(0, feature.indexOf(':')), feature.substring(feature.indexOf(':') + 1)));
        }
        commandManager = new class_2170(class_2170.class_5364.field_25421);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** Reads data/<namespace>/<kind>/<path>.json from the class path; a missing file stops the start. */
    private static JsonObject readData(String kind, class_2960 id) {
        String path = "data/" + id.method_12836() + "/" + kind + "/" + id.method_12832() + ".json";
        InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Failed to load world: missing " + kind + " " + id + " (" + path + ")");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Failed to read " + path, e);
        }
    }

    public void execute(Runnable task) { tasks.add(task); }

    /** One server tick: queued tasks, every entity's tick, then the end-of-tick event. */
    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        overworld.tickEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public class_3218 method_30002() { return overworld; }
    public class_3324 method_3760() { return playerManager; }
    public class_2170 method_3734() { return commandManager; }
}
