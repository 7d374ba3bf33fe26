// Stand-in for Minecraft's Item, with its Settings.
package net.minecraft;

public class class_1792 {
    private final int maxCount;
    private final class_5321<class_1792> key;

    public class_1792(class_1793 settings) { this.maxCount = settings.maxCount; this.key = settings.key; }

    /** Right-click with the item. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }

    /** Runs when a use that lasts method_7881 ticks has finished; its result replaces the hand. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }

    /** How long a use lasts, in ticks; 0 means the item is not used over time. */
    public int method_7881(class_1799 stack, class_1309 user) { return 0; }


    public int method_7882() { return maxCount; }

    @Override public String toString() { return key != null ? key.value().toString() : String.valueOf(class_7923.field_41178.method_10221(this)); }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;
        class_5321<class_1792> key;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }
    }
}
