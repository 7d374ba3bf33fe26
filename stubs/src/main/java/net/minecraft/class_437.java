// Stand-in for Minecraft's Screen: a title, a size, its buttons, clicks and scrolling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }

    /** Lays the screen out for a client and size: its widgets are built again. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_4185> T method_37063(T button) { children.add(button); return button; }
    protected void method_37067() { children.clear(); }
    public List<class_4185> method_25396() { return new ArrayList<>(children); }

    public void method_25419() { field_22787.method_1507(null); }

    /** Presses the button under the pointer, if any. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any mouse button presses here; Minecraft's buttons take only the left one and play a
        // click sound.
        for (class_4185 b : method_25396()) {
            if (b.method_25405(mouseX, mouseY)) { b.method_25306(); return true; }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Only labels are drawn, no button bodies.
        for (class_4185 b : children)
            context.method_27534(field_22793, b.method_25369(), b.method_46426() + b.method_25368() / 2, b.method_46427() + 6, 0xFFFFFF);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }
}
