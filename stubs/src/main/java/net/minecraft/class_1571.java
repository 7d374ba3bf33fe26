// Stand-in for Minecraft's GhastEntity.
package net.minecraft;

public class class_1571 extends class_1308 {
    /**
     * Adds no goals; Minecraft's ghast flies and shoots fireballs.
     */
    public class_1571(class_1299<? extends class_1571> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26913() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23717, 100.0);
    }
}
