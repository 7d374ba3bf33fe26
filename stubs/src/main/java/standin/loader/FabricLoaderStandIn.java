// Stand-in for Fabric Loader's mod discovery and entrypoint calls: reads every fabric.mod.json on
// the class path.
package standin.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FabricLoaderStandIn {
    private static final Set<String> RAN = new HashSet<>();

    private FabricLoaderStandIn() {
    }

    /** Every fabric.mod.json on the class path, parsed. */
    public static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    /** The mixin config names every mod lists under "mixins". */
    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            addStrings(mod.get("mixins"), configs);
        }
        return configs;
    }

    /**
     * Creates and calls every entrypoint of the given key ("main" or "client") that the mods list.
     * Each key runs at most once per JVM; later calls do nothing.
     */
    public static synchronized void runEntrypoints(String key) {
        if (!RAN.add(key)) return;
        List<String> classes = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null) addStrings(entrypoints.get(key), classes);
        }
        for (String name : classes) {
            Object entrypoint;
            try {
                entrypoint = Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
            if (key.equals("main")) {
                ((ModInitializer) entrypoint).onInitialize();
            } else if (key.equals("client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    private static void addStrings(JsonElement array, List<String> out) {
        if (array == null) return;
        for (JsonElement e : array.getAsJsonArray()) {
            out.add(e.getAsString());
        }
    }
}
