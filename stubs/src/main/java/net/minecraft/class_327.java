// Stand-in for Minecraft's TextRenderer: widths of text (6 px a character, formatting codes free).
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++;
            else width += 6;
        }
        return width;
    }
}
