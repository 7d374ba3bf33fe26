// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /**
     * Fixed at operator level 4 for everyone.
     */
    public int permissionLevel = 4;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
}
