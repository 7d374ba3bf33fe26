/*
 * Routes a technique key press to the technique bound in the pressed slot. It reads the player's
 * CursedEnergyData and looks up the technique name stored for that slot. It stops early when the
 * slot is empty or the energy is nullified. Otherwise it passes the player, that same data object
 * and the sneak and hold flags to the matching technique's static execute method. Each technique
 * then chooses its own tap, hold and sneak behaviour, and works on the shared data passed to it.
 */
package aldarix.technique;

import aldarix.technique.impl.BloodManipulationTechnique;
import aldarix.technique.impl.BloodRedEyesTechnique;
import aldarix.technique.impl.BoogieWoogieTechnique;
import aldarix.technique.impl.CleaveTechnique;
import aldarix.technique.impl.CryokinesisTechnique;
import aldarix.technique.impl.CursedSpeechTechnique;
import aldarix.technique.impl.DisasterFlamesTechnique;
import aldarix.technique.impl.IdleTransfigurationTechnique;
import aldarix.technique.impl.InfinityTechnique;
import aldarix.technique.impl.TenShadowsTechnique;
import aldarix.util.CursedEnergyData;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class TechniqueHandler {

    /**
     * Execute the technique bound to the given slot, respecting sneak/hold state.
     */
    public static void executeTechnique(class_3222 player, int slot, boolean sneaking, boolean holding) {
        CursedEnergyData data = CursedEnergyData.get(player);
        String technique = data.getTechniqueAtSlot(slot);

        // A null name means nothing is bound to this slot. The press is dropped before the nullify
        // check, so an empty slot never shows the nullified message.
        if (technique == null) return;

        // Check Nullify status
        if (data.isNullified()) {
            player.method_7353(class_2561.method_43470("Your cursed energy is nullified!"), true);
            return;
        }

        // Dispatch to technique implementations
        switch (technique) {
            case "infinity":
                InfinityTechnique.execute(player, data, sneaking, holding);
                break;

            case "cleave":
                CleaveTechnique.execute(player, data, sneaking, holding);
                break;

            case "idle_transfiguration":
                IdleTransfigurationTechnique.execute(player, data, sneaking, holding);
                break;

            case "ten_shadows":
                TenShadowsTechnique.execute(player, data, sneaking, holding);
                break;

            case "blood_manipulation":
                BloodManipulationTechnique.execute(player, data, sneaking, holding);
                break;

            case "cryokinesis":
                CryokinesisTechnique.execute(player, data, sneaking, holding);
                // Stop charging once the key is no longer held
                if (!holding) {
                    CryokinesisTechnique.stopCharging(player, data);
                }
                break;

            case "disaster_flames":
                DisasterFlamesTechnique.execute(player, data, sneaking, holding);
                // Stop charging once the key is no longer held
                if (!holding) {
                    DisasterFlamesTechnique.stopCharging(player, data);
                }
                break;

            case "cursed_speech":
                CursedSpeechTechnique.execute(player, data, sneaking, holding);
                break;

            case "boogie_woogie":
                BoogieWoogieTechnique.execute(player, data, sneaking, holding);
                break;

            case "blood_red_eyes":
                BloodRedEyesTechnique.execute(player, data, sneaking, holding);
                break;
        }
    }
}
