// Stand-in for Minecraft's PlayerManager: the players online, and what is broadcast to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    public final List<String> broadcasts = new ArrayList<>();

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        // Also records the plain string, which Minecraft's class does not.
        broadcasts.add(message.getString());
        for (class_3222 p : players) p.method_7353(message, overlay);
    }
}
