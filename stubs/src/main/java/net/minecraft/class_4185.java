// Stand-in for Minecraft's ButtonWidget: a label, a place and an action.
package net.minecraft;

public class class_4185 {
    private final class_2561 message;
    private final class_4241 onPress;
    private final int x, y, width, height;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        this.message = message; this.onPress = onPress; this.x = x; this.y = y; this.width = width; this.height = height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    public class_2561 method_25369() { return message; }
    public void method_25306() { onPress.onPress(this); }
    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    /**
     * No active or visible state, so every button is hit-tested; Minecraft skips inactive or
     * hidden ones.
     */
    public boolean method_25405(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    /** Stand-in for ButtonWidget.PressAction. */
    public interface class_4241 { void onPress(class_4185 button); }

    /** Stand-in for ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public class_7840 method_46434(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public class_4185 method_46431() { return new class_4185(message, onPress, x, y, width, height); }
    }
}
