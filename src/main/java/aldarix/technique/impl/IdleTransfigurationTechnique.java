/*
 * Three self-focused abilities chosen by the sneaking and holding flags, using CursedEnergyData
 * for energy, strain, cooldowns and two mode flags. A plain press arms a touch attack by setting a
 * ready flag in the data object, and a sneaking press grants a timed set of effects. Holding keeps
 * a defensive mode alive with very short effects that have to be renewed on every call.
 */
package aldarix.technique.impl;

import aldarix.util.CursedEnergyData;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class IdleTransfigurationTechnique {

    /**
     * Holding is handled the same with or without sneaking, so only three outcomes exist and the
     * last branch catches both held cases.
     */
    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        if (!sneaking && !holding) {
            prepareTouchAttack(player, data);
        } else if (sneaking && !holding) {
            selfBoost(player, data);
        } else if (holding) {
            defensiveMode(player, data);
        }
    }

    private static void prepareTouchAttack(class_3222 player, CursedEnergyData data) {
        // The cooldown is checked before energy, so a press during cooldown is free.
        if (data.isOnCooldown("transfig_touch")) {
            player.method_7353(class_2561.method_43470("Touch attack on cooldown!"), true);
            return;
        }
        if (!data.consumeCursedEnergy(20)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        data.addStrain(10);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2.0f);
        }

        // This only arms the attack: nothing here clears the flag, and the 60 cooldown starts now
        // rather than when a touch lands.
        data.setTransfigTouchReady(true);
        player.method_7353(class_2561.method_43470("Touch attack ready! Right-click an entity."), true);

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14736, class_3419.field_15248, 0.5f, 1.5f);

        data.setCooldown("transfig_touch", 60);
    }

    /**
     * Costs 50 energy and 25 strain, with a 600 cooldown checked before paying.
     */
    private static void selfBoost(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("transfig_boost")) {
            player.method_7353(class_2561.method_43470("Boost on cooldown!"), true);
            return;
        }
        if (!data.consumeCursedEnergy(50)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        data.addStrain(25);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 3.0f);
        }

        // Apply status effects to self
        player.method_6092(new class_1293(class_1294.field_5910, 100, 1, false, false));
        player.method_6092(new class_1293(class_1294.field_5904, 100, 1, false, false));
        player.method_6092(new class_1293(class_1294.field_5913, 100, 1, false, false));
        player.method_6092(new class_1293(class_1294.field_5907, 100, 0, false, false));
        // The fourth effect uses amplifier 0 and the last lasts 160 instead of 100; all the others
        // share duration 100 and amplifier 1.
        player.method_6092(new class_1293(class_1294.field_5920, 160, 1, false, false));

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14858, class_3419.field_15248, 1.0f, 1.2f);

        data.setCooldown("transfig_boost", 600);
    }

    /**
     * Runs every tick while held and costs 10 energy and 2 strain each time. When energy runs
     * short, the mode is switched off and its four effects are removed before anything else
     * happens.
     */
    private static void defensiveMode(class_3222 player, CursedEnergyData data) {
        if (!data.consumeCursedEnergy(10)) {
            data.setTransfigurationHealActive(false);
            player.method_6016(class_1294.field_5907);
            player.method_6016(class_1294.field_5909);
            player.method_6016(class_1294.field_5911);
            player.method_6016(class_1294.field_5924);
            return;
        }

        // No cooldown applies, so the cost repeats for as long as the input is held.
        data.markHolding(3);
        data.addStrain(2);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 1.0f);
        }

        // The activation message appears only on the first funded call after the flag was off.
        if (!data.isTransfigurationHealActive()) {
            data.setTransfigurationHealActive(true);
            player.method_7353(class_2561.method_43470("Defensive mode activated!"), true);
        }

        // Short effects refreshed while holding
        player.method_6092(new class_1293(class_1294.field_5907, 5, 2, false, false));
        // Durations of 5 only bridge the gap to the next call, so once the hold stops these lapse
        // on their own within a few ticks.
        player.method_6092(new class_1293(class_1294.field_5909, 5, 1, false, false));
        player.method_6092(new class_1293(class_1294.field_5911, 5, 0, false, false));
        player.method_6092(new class_1293(class_1294.field_5924, 5, 1, false, false));
    }
}
