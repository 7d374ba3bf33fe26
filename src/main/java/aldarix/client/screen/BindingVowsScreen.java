/*
 * Shows a scrollable list of the six binding vows, each with its current stack count from the
 * client's synced vow map, plus Add and Remove buttons that send a BindingVowPayload to the
 * server. The screen keeps no vow state of its own between builds. Each build rereads the synced
 * map. Scrolling works by changing the start offset and rebuilding the whole layout.
 */
package aldarix.client.screen;

import aldarix.CursedEnergyAppleClient;
import aldarix.network.BindingVowPayload;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class BindingVowsScreen extends class_437 {
    /**
     * This order sets both the row order on screen and the index used by stacks. Each id also
     * needs a case in getVowLabel, or it shows as an unused slot.
     */
    private static final String[] VOW_IDS = new String[] {
            "vow_plus_ce_minus_hp",
            "vow_plus_regen_minus_speed",
            "vow_plus_hp_minus_ce",
            "vow_plus_speed_minus_ce50",
            "vow_plus_hp_minus_regen",
            "vow_plus_ce_minus_speed"
    };

    /**
     * Runs parallel to VOW_IDS and is refilled from the synced map on every build, so a click does
     * not change it directly.
     */
    private int[] stacks = new int[VOW_IDS.length];
    /**
     * Pixels the list is shifted upward; the scroll handler keeps it within 0..maxScroll.
     */
    private int scrollY = 0;
    /**
     * Computed during each build from the screen height, so it is only meaningful after the first
     * build.
     */
    private int maxScroll = 0;

    public BindingVowsScreen() {
        super(class_2561.method_43470("Binding Vows"));
    }

    @Override
    protected void method_25426() {
        this.method_37067();
        Map<String, Integer> sv = CursedEnergyAppleClient.syncedVows;
        for (int i = 0; i < VOW_IDS.length; i++) {
            // Any id missing from the synced map counts as zero stacks.
            this.stacks[i] = sv.getOrDefault(VOW_IDS[i], 0);
        }
        int centerX = this.field_22789 / 2;
        // Rows start 40 pixels down and move up by scrollY, so rows scrolled past the top are
        // placed above that offset rather than removed.
        int y = 40 - this.scrollY;
        int perVowHeight = 22 + 24; // button + controls row
        int contentHeight = perVowHeight * VOW_IDS.length;
        int visibleHeight = this.field_22790 - 80; // top offset 40 plus bottom margin
        // Example: height 240 gives visibleHeight 160 and content 6 × 46 = 276, so maxScroll is
        // 116. Any height of 356 or more gives 0, and scrolling then has no effect.
        this.maxScroll = Math.max(0, contentHeight - visibleHeight);

        for (int i = 0; i < VOW_IDS.length; i++) {
            final int idx = i;
            String label = getVowLabel(VOW_IDS[i]);
            // The label button has an empty action and only shows the vow text with its count,
            // such as "+5 HP / -5 CE Regen (2/3)".
            this.method_37063(class_4185.method_46430(class_2561.method_43470(label + " (" + getStackText(this.stacks[i]) + ")"), b -> {}).method_46434(centerX - 120, y, 240, 20).method_46431());
            y += 22;
            if (i < 6) { // clickable
                this.method_37063(class_4185.method_46430(class_2561.method_43470("Add"), b -> {
                    // Sends only the request. The shown count changes once the synced map is
                    // updated and the screen is rebuilt.
                    ClientPlayNetworking.send(new BindingVowPayload("add", VOW_IDS[idx]));
                }).method_46434(centerX - 120, y, 60, 20).method_46431());
                this.method_37063(class_4185.method_46430(class_2561.method_43470("Remove"), b -> {
                    ClientPlayNetworking.send(new BindingVowPayload("remove", VOW_IDS[idx]));
                }).method_46434(centerX - 54, y, 80, 20).method_46431());
                y += 24;
            } else {
                y += 24;
            }
        }
        // Back stays 40 pixels above the bottom and does not move with scrollY.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> this.method_25419()).method_46434(centerX - 40, this.field_22790 - 40, 80, 20).method_46431());
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // One upward notch (verticalAmount 1) gives delta -24, which lowers scrollY toward 0. One
        // downward notch raises it by 24.
        int delta = (int) Math.round(-verticalAmount * 24);
        int newScroll = Math.max(0, Math.min(this.scrollY + delta, this.maxScroll));
        // Only a change in the clamped value rebuilds the layout and consumes the event. At either
        // end the event falls through to the superclass.
        if (newScroll != this.scrollY) {
            this.scrollY = newScroll;
            this.method_25426();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private String getStackText(int s) { return s + "/3"; }

    private String getVowLabel(String id) {
        switch (id) {
            case "vow_plus_ce_minus_hp": return "+100 Max CE / -5 HP";
            case "vow_plus_regen_minus_speed": return "+5 CE Regen / -3% Speed";
            case "vow_plus_hp_minus_ce": return "+5 HP / -100 Max CE";
            case "vow_plus_speed_minus_ce50": return "+5% Speed / -50 Max CE";
            case "vow_plus_hp_minus_regen": return "+5 HP / -5 CE Regen";
            case "vow_plus_ce_minus_speed": return "+100 Max CE / -2% Speed";
            default: return "(Unused Slot)";
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        int centerX = this.field_22789 / 2;
        context.method_27534(this.field_22793, class_2561.method_43470("Binding Vows"), centerX, 16, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Scroll to view all vows. Choose up to 3; each stacks up to 3."), centerX, 28, 0xFFAAAAFF);
    }
}
