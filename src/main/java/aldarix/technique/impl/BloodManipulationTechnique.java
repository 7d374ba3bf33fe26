/*
 * Implements three blood abilities, chosen from the sneak and hold flags. A tap toggles a leach
 * flag. A hold spends energy on each call to damage and halt every living entity nearby. A sneak
 * press applies debuffs in a radius and then starts a cooldown. Each ability adds strain to the
 * shared CursedEnergyData and damages the caster when isOverStrain is true after that addition.
 * The flags and cooldowns set here live in that data object.
 */
package aldarix.technique.impl;

import aldarix.util.CursedEnergyData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BloodManipulationTechnique {

    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        // The last branch tests only sneaking, so a sneak press gives Blood Puddle whether or not
        // the key is held.
        if (!sneaking && !holding) {
            // Tap: Blood Leach
            toggleBloodLeach(player, data);
        } else if (!sneaking && holding) {
            // Hold: Blood Slashes
            bloodSlashes(player, data);
        } else if (sneaking) {
            // Sneak Tap: Blood Puddle
            bloodPuddle(player, data);
        }
    }

    private static void toggleBloodLeach(class_3222 player, CursedEnergyData data) {
        if (data.isBloodLeachActive()) {
            data.setBloodLeachActive(false);
            player.method_6012();
            player.method_7353(class_2561.method_43470("Blood Leach: OFF"), true);
        } else {
            data.setBloodLeachActive(true);
            player.method_7353(class_2561.method_43470("Blood Leach: ON"), true);
        }
        // Strain is added both when turning on and when turning off, and no energy is spent. Each
        // toggle therefore costs 8 strain, and it deals 2.0 to the caster once over strain.
        data.addStrain(8);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2.0f);
        }
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15115, class_3419.field_15248, 0.5f, 0.8f);
    }

    private static void bloodSlashes(class_3222 player, CursedEnergyData data) {
        // Each held call costs 2 energy. When a payment fails, the active flag is cleared, so the
        // slash state ends as soon as energy runs out.
        if (!data.consumeCursedEnergy(2)) {
            data.setBloodSlashActive(false);
            return;
        }
        data.markHolding(3); // Extend hold timeout

        data.addStrain(2);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 1.0f);
        }

        // The activation message shows only on the first paid call of a hold, because the flag
        // stays true while the later payments succeed.
        if (!data.isBloodSlashActive()) {
            data.setBloodSlashActive(true);
            player.method_7353(class_2561.method_43470("Blood Slashes activated!"), true);
        }

        // Damage nearby entities in a 20-block box around the player
        class_3218 world = player.method_51469();
        // method_30048 builds the box centred on the player, with 20 as its full width, so it
        // reaches about 10 blocks each way on each axis.
        class_238 box = class_238.method_30048(player.method_19538(), 20, 20, 20);
        // The player is passed as the excluded entity, so the caster is never hit by its own
        // slashes.
        List<class_1297> entities = world.method_8335(player, box);

        for (class_1297 entity : entities) {
            if (entity instanceof class_1309 living) {
                // Deal AOE damage and stop horizontal movement
                living.method_64397(world, world.method_48963().method_48831(), 2.0f);
                // Velocity is rebuilt with x and z set to zero and the vertical part kept, so
                // targets still fall or rise.
                living.method_18800(0, living.method_18798().field_1351, 0);
                living.field_6037 = true;

                // Blood particles
                world.method_65096(class_2398.field_11209,
                        entity.method_23317(), entity.method_23318() + 1, entity.method_23321(),
                        10, 0.5, 0.5, 0.5, 0.1);
            }
        }

        // Visual effect - blood aura
        world.method_65096(class_2398.field_11209,
                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                30, 5.0, 2.0, 5.0, 0.1);
    }

    private static void bloodPuddle(class_3222 player, CursedEnergyData data) {
        // The cooldown check comes before the cost, so a press during cooldown spends no energy
        // and adds no strain.
        if (data.isOnCooldown("blood_puddle")) {
            player.method_7353(class_2561.method_43470("Blood puddle on cooldown!"), true);
            return;
        }
        if (!data.consumeCursedEnergy(30)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        data.addStrain(15);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2.0f);
        }

        class_3218 world = player.method_51469();

        // Create blood puddle AOE
        class_238 box = class_238.method_30048(player.method_19538(), 10, 10, 10);
        List<class_1297> entities = world.method_8335(player, box);

        for (class_1297 entity : entities) {
            if (entity instanceof class_1309 living) {
                // Apply negative effects
                living.method_6092(new class_1293(class_1294.field_5911, 100, 1, false, false)); // Weakness
                // Effect amplifiers count from zero, so 1 and 2 give levels II and III. Durations
                // are in ticks: 100 ticks is 5 seconds at 20 ticks per second.
                living.method_6092(new class_1293(class_1294.field_5909, 100, 2, false, false)); // Slowness
                living.method_6092(new class_1293(class_1294.field_5920, 60, 1, false, false)); // Wither
            }
        }

        // Visual blood puddle on ground
        for (int i = 0; i < 50; i++) {
            // Each of the 50 particles gets a random angle and a distance up to 5, at foot height.
            // The distance is uniform rather than area-weighted, so the points crowd toward the
            // centre.
            double angle = Math.random() * Math.PI * 2;
            double radius = Math.random() * 5;
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            world.method_65096(class_2398.field_11209,
                    x, player.method_23318(), z,
                    1, 0, 0, 0, 0);
        }

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_21074, class_3419.field_15248, 1.0f, 0.6f);

        // The cooldown starts only after a cast succeeds, so presses that fail on cooldown or
        // energy never restart it.
        data.setCooldown("blood_puddle", 100);
    }
}
