/*
 * Lists the player's techniques as buttons, each opening a TechniqueMovesScreen for that
 * technique, plus buttons that open the binding vows screen and close this one. Each build picks
 * the technique list, preferring the synced list and otherwise using the local player's data. The
 * render pass reuses that list with the same 40-pixel start and 24-pixel row spacing. It uses them
 * to find which row the mouse is over and to draw a one-line description tooltip.
 */
package aldarix.client.screen;

import aldarix.CursedEnergyAppleClient;
import aldarix.client.TechniqueUiData;
import aldarix.util.CursedEnergyData;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class TechniqueMenuScreen extends class_437 {
    /**
     * Set on each build and null before the first one, which the render pass guards against.
     */
    private List<String> techniques;
    /**
     * Recomputed every frame; -1 means no row is hovered.
     */
    private int hoverIndex = -1;

    public TechniqueMenuScreen() {
        super(class_2561.method_43470("Your Techniques"));
    }

    @Override
    protected void method_25426() {
        // Prefer server-synced techniques, falling back to local player data
        class_310 client = class_310.method_1551();
        List<String> synced = CursedEnergyAppleClient.syncedTechniques;
        if (synced != null && !synced.isEmpty()) {
            // The synced list is stored by reference, not copied.
            this.techniques = synced;
        } else {
            this.techniques = CursedEnergyData.get(client.field_1724).getTechniques();
        }
        // Clear widgets so re-init does not duplicate them
        this.method_37067();
        int centerX = this.field_22789 / 2;
        int y = 40;

        for (int i = 0; i < techniques.size(); i++) {
            String tech = techniques.get(i);
            String label = TechniqueUiData.displayName(tech);
            // tech is captured per iteration, so each button opens its own technique.
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(label), b -> client.method_1507(new TechniqueMovesScreen(tech)))
                .method_46434(centerX - 80, y, 160, 20).method_46431();
            this.method_37063(btn);
            y += 24;
        }

        // The vows button sits 70 pixels above the bottom, 30 pixels above Close.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Binding Vows"), b -> class_310.method_1551().method_1507(new BindingVowsScreen()))
                .method_46434(centerX - 80, this.field_22790 - 70, 160, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> this.method_25419())
            .method_46434(centerX - 40, this.field_22790 - 40, 80, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        int centerX = this.field_22789 / 2;
        context.method_27534(this.field_22793, class_2561.method_43470("Techniques"), centerX, 16, 0xFFFFFF);

        // Determine hovered button and show tooltip
        int startY = 40;
        // Integer division truncates toward zero, so positions slightly above the first row also
        // give 0, and the top check below rejects them. Example: mouseY 90 gives idx 2 and btnTop
        // 88; 90 lies in 88..108, so row 2 is hovered.
        int idx = (mouseY - startY) / 24;
        hoverIndex = -1;
        // These x bounds match the 160-wide buttons centered on centerX.
        if (mouseX >= centerX - 80 && mouseX <= centerX + 80 && idx >= 0 && idx < (techniques == null ? 0 : techniques.size())) {
            int btnTop = startY + idx * 24;
            if (mouseY >= btnTop && mouseY <= btnTop + 20) hoverIndex = idx;
        }
        if (hoverIndex >= 0 && techniques != null && hoverIndex < techniques.size()) {
            String tech = techniques.get(hoverIndex);
            String basic = TechniqueUiData.getBasicText(tech);
            drawTooltipBox(context, mouseX, mouseY, basic);
        }
    }

    private void drawTooltipBox(class_332 context, int mouseX, int mouseY, String text) {
        int padding = 6;
        int maxWidth = Math.min(240, this.field_22789 - 20);
        int w = Math.min(maxWidth, this.field_22793.method_1727(text) + padding * 2);
        int h = 20;
        // Places the box 12 pixels right of and below the cursor, but pulls it back to keep a
        // 10-pixel right margin. Example: width 320, w 100 and mouseX 300 give min(312, 210) =
        // 210.
        int x = Math.min(mouseX + 12, this.field_22789 - w - 10);
        int y = Math.min(mouseY + 12, this.field_22790 - h - 10);
        context.method_25294(x, y, x + w, y + h, 0xAA000000);
        // Text is drawn on one line with no wrapping; only the box width is capped.
        context.method_51433(this.field_22793, text, x + padding, y + 6, 0xFFFFFF, false);
    }
}
