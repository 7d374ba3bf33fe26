/*
 * Asks the player to confirm a reroll. On Yes it runs the callback given by the caller and then
 * closes; No just closes. The screen applies no cost itself: the cost line is only text, and the
 * reroll's effect lives entirely in the callback.
 */
package aldarix.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class RerollConfirmScreen extends class_437 {
    /**
     * May be null; Yes then only closes the screen.
     */
    private final Runnable onYes;

    public RerollConfirmScreen(Runnable onYes) {
        super(class_2561.method_43470("Reroll Techniques?"));
        this.onYes = onYes;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Yes"), btn -> {
            // Runs before this screen's close call.
            if (this.onYes != null) this.onYes.run();
            this.method_25419();
        }).method_46434(centerX - 60, centerY, 50, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("No"), btn -> this.method_25419())
                .method_46434(centerX + 10, centerY, 50, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        int centerX = this.field_22789 / 2;
        // The two message lines sit 30 and 16 pixels above the vertical center, above the buttons
        // placed at the center.
        context.method_27534(this.field_22793, class_2561.method_43470("Do you really want to reroll?"), centerX, this.field_22790 / 2 - 30, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Cost: -1000 Max Cursed Energy"), centerX, this.field_22790 / 2 - 16, 0xFF5555);
    }
}
