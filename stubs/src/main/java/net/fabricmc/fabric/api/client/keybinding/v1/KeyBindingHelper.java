// Stand-in for Fabric API's KeyBindingHelper: the mod's key bindings, added to the game's.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEYS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 key) {
        for (class_304 k : KEYS)
            if (k.method_1431().equals(key.method_1431())) throw new IllegalArgumentException("Duplicate key binding " + key.method_1431());
        KEYS.add(key);
        return key;
    }

    /** The registered binding with this translation key, or null. */
    public static class_304 find(String translationKey) {
        for (class_304 k : KEYS) if (k.method_1431().equals(translationKey)) return k;
        return null;
    }
}
