/*
 * Draws the mod's HUD each frame: cursed-energy text, a bar and the technique list at the top
 * right, and cooldowns and a strain bar at the left. Values come from the static fields
 * CursedEnergyAppleClient fills from server sync packets. Each group falls back to the player's
 * CursedEnergyData when its synced values are unset, meaning below zero, null or empty. Nothing is
 * drawn without a player or while field_1842 in the options is true.
 */
package aldarix.client;

import aldarix.CursedEnergyAppleClient;
import aldarix.util.CursedEnergyData;

import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class CursedEnergyHud implements HudRenderCallback {
    
    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        // Don't render if the HUD is hidden
        if (client.field_1690.field_1842) return;
        
    // Fetched every frame even when synced values exist, since each section may fall back to it on
    // its own.
    CursedEnergyData data = CursedEnergyData.get(client.field_1724);
        
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

    class_327 textRenderer = client.field_1772;
    // Prefer synced values from server if available
    int curCE = CursedEnergyAppleClient.syncedCurCE;
    int maxCE = CursedEnergyAppleClient.syncedMaxCE;
    List<String> parsedTechniques = CursedEnergyAppleClient.syncedTechniques;
    // Either value below zero means no sync yet, so both come from local data together rather than
    // mixing sources.
    if (curCE < 0 || maxCE < 0) {
            curCE = data.getCursedEnergy();
            maxCE = data.getMaxCursedEnergy();
        }
        
    // Cursed Energy Bar (top-right)
		String energyText = "Cursed Energy: " + curCE + " / " + maxCE;
    // Right-aligned: the text's own width is subtracted so its end sits 10 px from the screen
    // edge.
    int textX = screenWidth - textRenderer.method_1727(energyText) - 10;
    int textY = 10;
    drawContext.method_51433(textRenderer, energyText, textX, textY, 0xFFFFFF, true);
        
        // Draw energy bar
        int barWidth = 120;
        int barHeight = 6;
        int barX = screenWidth - barWidth - 10;
        int barY = textY + 10;
        
        // Bar background
        drawContext.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xAA000000);
        
        // Energy bar fill
    int fillWidth = maxCE > 0 ? Math.max(0, Math.min(barWidth, (int)(barWidth * ((float)curCE / maxCE)))) : 0;
        int fillColor = 0xFF4444FF; // Blue
        // fillWidth above scales curCE/maxCE to the 120 px bar and clamps it to 0..120: 30/120
        // gives 30 px, 150/120 gives 120, and maxCE 0 gives 0 instead of dividing by zero.
        drawContext.method_25294(barX, barY, barX + fillWidth, barY + barHeight, fillColor);
        
    // Draw techniques list (top-right, under the bar)
    List<String> techniques = (parsedTechniques != null) ? parsedTechniques : data.getTechniques();
        // Rows start 4 px under the bar, 10 px apart, at a fixed 160 px from the right edge rather
        // than right-aligned. A synced empty list shows no rows and does not fall back.
        int techY = barY + barHeight + 4;
        for (int i = 0; i < techniques.size(); i++) {
            String tech = techniques.get(i);
            // Row index maps to the Z, X and C slot labels, so a fourth or later technique is
            // labelled "?".
            String keyLabel = getKeyLabel(i);
            String techName = formatTechniqueName(tech);
            String display = keyLabel + ": " + techName;

            int techX = screenWidth - 160;
            drawContext.method_51433(textRenderer, display, techX, techY, 0xFFAAAAFF, true);
            techY += 10;
        }
        
        // Draw active cooldowns (left side)
    Map<String,Integer> cooldowns = CursedEnergyAppleClient.syncedCooldowns;
    // An empty synced map also falls back, so local cooldowns show whenever the server reported
    // none.
    if (cooldowns == null || cooldowns.isEmpty()) cooldowns = data.getActiveCooldowns();
        int cdY = 10;
        for (Map.Entry<String, Integer> entry : cooldowns.entrySet()) {
            String techName = formatTechniqueName(entry.getKey());
            // Integer division truncates: 39 ticks shows 1s and 19 ticks shows 0s.
            int seconds = entry.getValue() / 20;
            String cdText = techName + ": " + seconds + "s";
            drawContext.method_51433(textRenderer, cdText, 10, cdY, 0xFFFF5555, true);
            cdY += 10;
        }

        // Draw strain bar (left side, below cooldowns)
        float strain = CursedEnergyAppleClient.syncedStrain;
        float maxStrain = CursedEnergyAppleClient.syncedMaxStrain;
        // Same rule as the energy values: both strain numbers switch to local data together.
        if (strain < 0 || maxStrain < 0) {
            strain = data.getStrain();
            maxStrain = data.getEffectiveMaxStrain();
        }

        // maxCE is whichever source won above. The block starts 5 px below the last cooldown row,
        // so it moves down as cooldowns are listed.
        if (maxCE > 0) { // Only show if the player has cursed energy
            int strainY = cdY + 5;
            String strainText = "Strain: " + (int)strain + " / " + (int)maxStrain;
            drawContext.method_51433(textRenderer, strainText, 10, strainY, 0xFFFFFFFF, true);

            // Strain bar
            int strainBarWidth = 120;
            int strainBarHeight = 6;
            int strainBarX = 10;
            int strainBarY = strainY + 10;

            // Bar background
            drawContext.method_25294(strainBarX, strainBarY, strainBarX + strainBarWidth, strainBarY + strainBarHeight, 0xAA000000);

            // Strain bar fill (color changes based on amount)
            int strainFillWidth = maxStrain > 0 ? Math.max(0, Math.min(strainBarWidth, (int)(strainBarWidth * (strain / maxStrain)))) : 0;
            // The fill is clamped like the energy bar, so strain past its maximum fills the full
            // 120 px while the colour turns red.
            int strainColor = getStrainColor(strain, maxStrain);
            drawContext.method_25294(strainBarX, strainBarY, strainBarX + strainFillWidth, strainBarY + strainBarHeight, strainColor);
        }
    }
    
    /**
     * Compares current/max against strict thresholds, so exactly 0.8 is orange and 0.5
     * yellow-orange. With max 0, float division gives Infinity and red for a positive current; for
     * a zero current it gives NaN, which fails every test and returns green.
     */
    private int getStrainColor(float current, float max) {
        float percent = current / max;
        if (percent > 1.0f) {
            return 0xFFFF0000; // Red - over max
        } else if (percent > 0.8f) {
            return 0xFFFF4444; // Light red
        } else if (percent > 0.6f) {
            return 0xFFFF8844; // Orange
        } else if (percent > 0.4f) {
            return 0xFFFFAA44; // Yellow-orange
        } else if (percent > 0.2f) {
            return 0xFFFFFF44; // Yellow
        } else {
            return 0xFF44FF44; // Green
        }
    }
    
    private String getKeyLabel(int slot) {
        switch (slot) {
            case 0: return "Z";
            case 1: return "X";
            case 2: return "C";
            default: return "?";
        }
    }
    
    /**
     * Upper-cases only the first character after underscores become spaces; tech must be
     * non-empty, since substring(0, 1) throws on an empty string.
     */
    private String formatTechniqueName(String tech) {
        // Convert "cleave" to "Cleave", "ten_shadows" to "Ten shadows"
        return tech.replace("_", " ")
                   .substring(0, 1).toUpperCase() + 
               tech.replace("_", " ").substring(1);
    }
}
