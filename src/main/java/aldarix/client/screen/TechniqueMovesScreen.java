/*
 * Shows one technique's moves as a column of labels with each move's name and activation, plus a
 * Back button. While the mouse is over a row, it draws a tooltip with that move's description and
 * cost. The moves are fetched once in the constructor. The build and render passes share them,
 * along with the 48-pixel start and 26-pixel row pitch, so the hover math must stay in step with
 * the button layout.
 */
package aldarix.client.screen;

import aldarix.client.TechniqueUiData;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class TechniqueMovesScreen extends class_437 {
    private final String techniqueId;
    /**
     * Fixed for the life of the screen; rebuilding does not fetch it again.
     */
    private final List<TechniqueUiData.MoveInfo> moves;
    private int hoverIndex = -1;

    public TechniqueMovesScreen(String techniqueId) {
        super(class_2561.method_43470(TechniqueUiData.displayName(techniqueId)));
        this.techniqueId = techniqueId;
        this.moves = TechniqueUiData.getMoves(techniqueId);
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int y = 48;
        this.method_37067();
        for (int i = 0; i < moves.size(); i++) {
            TechniqueUiData.MoveInfo mv = moves.get(i);
            String label = mv.name + " (" + mv.activation + ")";
            // Row buttons have an empty action and serve only as labels and hover targets.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(label), btn -> {
            }).method_46434(centerX - 120, y, 240, 20).method_46431());
            y += 26;
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> this.method_25419())
                .method_46434(centerX - 40, this.field_22790 - 40, 80, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        int centerX = this.field_22789 / 2;
        context.method_27534(this.field_22793, class_2561.method_43470(TechniqueUiData.displayName(techniqueId)), centerX, 18, 0xFFFFFF);
        // Subheading
        context.method_27534(this.field_22793, class_2561.method_43470("Moves"), centerX, 32, 0xFFAAAAFF);

        // Determine hovered move row
        int startY = 48;
        // Example: mouseY 100 gives idx 2 and top 100, so row 2 is hovered. mouseY 125 also gives
        // idx 2, but 125 is past 120 and falls in the 6-pixel gap, so nothing is hovered.
        int idx = (mouseY - startY) / 26;
        hoverIndex = -1;
        if (mouseX >= centerX - 120 && mouseX <= centerX + 120 && idx >= 0 && idx < moves.size()) {
            int top = startY + idx * 26;
            if (mouseY >= top && mouseY <= top + 20) hoverIndex = idx;
        }

        // hoverIndex is only set when idx < moves.size(), so the get below stays in range.
        if (hoverIndex >= 0) {
            TechniqueUiData.MoveInfo mv = moves.get(hoverIndex);
            // The section-sign code before the cost bracket restyles that part of the line.
            String text = mv.description + " \u00a7b[Cost: " + mv.cost + "]";
            drawTooltipBox(context, mouseX, mouseY, text);
        }
    }

    private void drawTooltipBox(class_332 context, int mouseX, int mouseY, String text) {
        int padding = 6;
        int maxWidth = Math.min(280, this.field_22789 - 20);
        int w = Math.min(maxWidth, this.field_22793.method_1727(text) + padding * 2);
        // Uses the same placement rules as the technique menu tooltip, but allows up to 280 pixels
        // of width and 24 of height.
        int h = 24;
        int x = Math.min(mouseX + 12, this.field_22789 - w - 10);
        int y = Math.min(mouseY + 12, this.field_22790 - h - 10);
        context.method_25294(x, y, x + w, y + h, 0xAA000000);
        context.method_51433(this.field_22793, text, x + padding, y + 6, 0xFFFFFF, false);
    }
}
