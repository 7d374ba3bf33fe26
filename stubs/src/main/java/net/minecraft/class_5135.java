// Stand-in for Minecraft's DefaultAttributeRegistry: the attributes each living entity type starts with.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    public static void put(class_1299<?> type, class_5132 container) { DEFAULTS.put(type, container); }

    public static class_5132 method_26873(class_1299<?> type) {
        class_5132 container = DEFAULTS.get(type);
        // Minecraft gives null for a type without defaults; this stub throws instead.
        if (container == null) throw new IllegalStateException("No default attributes for entity type " + class_7923.field_41177.method_10221(type));
        return container;
    }

    public static boolean method_26875(class_1299<?> type) { return DEFAULTS.containsKey(type); }
}
