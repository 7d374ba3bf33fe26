// Stand-in for Minecraft's Registry: values by id, in registration order.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.value());
        // Nothing freezes this registry, so late registration works; Minecraft's registries throw
        // once frozen after startup.
        registry.entries.put(id, entry);
        return entry;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return method_10230(registry, key.value(), entry);
    }

    public T method_63535(class_2960 id) { return entries.get(id); }
    public class_2960 method_10221(T value) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
    public Collection<T> values() { return entries.values(); }
}
