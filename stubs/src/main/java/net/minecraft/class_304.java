// Stand-in for Minecraft's KeyBinding: whether it is held, and the presses not yet consumed.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey; this.type = type; this.code = code; this.category = category;
    }

    public boolean method_1434() { return pressed; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** The key goes down (one more press) or up. */
    public void method_23481(boolean down) {
        if (down && !pressed) timesPressed++;
        pressed = down;
    }

    public String method_1431() { return translationKey; }
    public int code() { return code; }
}
