// Stand-in for Minecraft's DrawContext: records the text and fills drawn, so a run can print them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each call as data and draws nothing, so colours and the shadow flag have no visible
 * effect.
 */
public class class_332 {
    public record Text(String text, int x, int y, int color) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        return x + renderer.method_1727(text);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        texts.add(new Text(s, centerX - renderer.method_1727(s) / 2, y, color));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }
}
