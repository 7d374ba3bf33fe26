// Stand-in for Minecraft's WolfEntity: it can be tamed and owned by a player.
package net.minecraft;

import java.util.UUID;

public class class_1493 extends class_1296 {
    private boolean tamed;
    private UUID ownerUuid;

    public class_1493(class_1299<? extends class_1493> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26897() {
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23716, 8.0).method_26868(class_5134.field_23721, 4.0);
    }

    public void method_6173(boolean tamed, boolean updateAttributes) {
        this.tamed = tamed;
        class_1324 maxHealth = method_5996(class_5134.field_23716);
        // Unlike Minecraft's wolf, the health is not raised to 40, and untaming keeps the 40 cap
        // instead of restoring 8.
        if (updateAttributes && tamed && maxHealth != null) maxHealth.method_6192(40.0);
    }
    public boolean method_6181() { return tamed; }

    public void method_6174(class_1657 owner) { ownerUuid = owner == null ? null : owner.method_5667(); }
    public UUID method_6139() { return ownerUuid; }

    /** A pup of the same type, tamed by the same owner. */
    public class_1493 method_6717(class_3218 world, class_1296 mate) {
        class_1493 child = (class_1493) method_5864().method_5883(world);
        if (tamed) { child.ownerUuid = ownerUuid; child.method_6173(true, true); }
        return child;
    }
}
