// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) { this(item, 1); }
    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }

    /**
     * Gives null for the shared empty stack, where Minecraft's ItemStack gives air.
     */
    public class_1792 method_7909() { return item; }
    public int method_7947() { return count; }
    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_31574(class_1792 other) { return !method_7960() && item == other; }
    public void method_7934(int amount) { count -= amount; }
    @Override public String toString() { return method_7960() ? "empty" : count + " " + item; }
}
