/*
 * Implements four eye-based abilities, one for each mix of the sneak and hold flags. A tap blinds
 * and damages the entity in view. A sneak tap makes every living entity in a box glow and go
 * blind. A hold marks one looked-at entity with 600 ticks of glowing and stores its id in
 * CursedEnergyData. A sneak hold toggles an ultra-instinct flag. Each ability checks its own named
 * cooldown in the shared data first. The two single-target abilities share raycastEntity, which
 * picks the nearest living entity whose slightly enlarged hitbox the view line crosses.
 */
package aldarix.technique.impl;

import aldarix.util.CursedEnergyData;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

public class BloodRedEyesTechnique {

    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        // The four branches cover every combination of the two flags, so exactly one ability runs
        // on each call.
        if (!sneaking && !holding) {
            tapBlind(player, data);
        } else if (sneaking && !holding) {
            sneakTapAreaBlind(player, data);
        } else if (!sneaking && holding) {
            holdMarkTarget(player, data);
        } else if (sneaking && holding) {
            sneakHoldUltraInstinct(player, data);
        }
    }

    private static void tapBlind(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("blood_red_eyes_tap")) {
            player.method_7353(class_2561.method_43470("Blood Red Eyes on cooldown!"), true);
            return;
        }
        // Energy is spent and strain added before the raycast. A miss therefore still costs 20
        // energy, adds 15 strain and starts the cooldown.
        if (!data.consumeCursedEnergy(20)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        data.addStrain(15);
        class_3218 world = player.method_51469();

        // Raycast to find target
        class_243 start = player.method_33571();
        class_243 look = player.method_5720();
        // The view line runs 30 blocks from the eye position along the look direction.
        class_243 end = start.method_1019(look.method_1021(30));
        class_3966 hitResult = raycastEntity(player, start, end);

        if (hitResult != null && hitResult.method_17782() instanceof class_1309 target) {
            // Here over-strain does not damage the caster. It turns the blindness onto the caster,
            // and the target is left untouched. The check reads the strain total after this cast's
            // 15 was added.
            if (data.isOverStrain()) {
                player.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                player.method_7353(class_2561.method_43470("Over-strained! Blinded yourself!"), true);
                world.method_65096(class_2398.field_22248,
                        player.method_23317(), player.method_23318() + 1, player.method_23321(),
                        30, 0.5, 0.5, 0.5, 0.1);
            } else {
                // A target that is not shielded by over-strain gets 60 ticks of blindness and 6.0
                // damage.
                target.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                target.method_64397(world, world.method_48963().method_48831(), 6.0f);
                world.method_65096(class_2398.field_22248,
                        target.method_23317(), target.method_23318() + 1, target.method_23321(),
                        20, 0.3, 0.5, 0.3, 0.1);
                player.method_7353(class_2561.method_43470("Blinded target!"), true);
            }
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15203, class_3419.field_15248, 1.0f, 1.2f);
        } else {
            player.method_7353(class_2561.method_43470("No target found!"), true);
        }

        // Reached on every path past the energy check, hit or miss, so each paid use waits out the
        // 40 cooldown.
        data.setCooldown("blood_red_eyes_tap", 40);
    }

    private static void sneakTapAreaBlind(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("blood_red_eyes_area")) {
            player.method_7353(class_2561.method_43470("Blood Red Eyes on cooldown!"), true);
            return;
        }
        if (!data.consumeCursedEnergy(35)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        // Strain is added before the scan, and over-strain damage of 2.0 falls on the caster
        // without cancelling the area effect.
        data.addStrain(20);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2.0f);
        }

        class_3218 world = player.method_51469();

        // Area effect around player
        class_238 box = new class_238(
                player.method_23317() - 20, player.method_23318() - 20, player.method_23321() - 20,
                player.method_23317() + 20, player.method_23318() + 20, player.method_23321() + 20
        );

        // The caster is excluded. affected counts only living entities, and it is reported to the
        // player even when it is zero.
        List<class_1297> entities = world.method_8335(player, box);
        int affected = 0;
        for (class_1297 entity : entities) {
            if (entity instanceof class_1309 living) {
                living.method_6092(new class_1293(class_1294.field_5912, 60, 0)); // Glowing
                living.method_6092(new class_1293(class_1294.field_5919, 60, 0)); // Blindness
                world.method_65096(class_2398.field_22248,
                        living.method_23317(), living.method_23318() + 1, living.method_23321(),
                        15, 0.3, 0.5, 0.3, 0.05);
                affected++;
            }
        }

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15203, class_3419.field_15248, 1.5f, 0.8f);
        world.method_65096(class_2398.field_22248,
                player.method_23317(), player.method_23318() + 1.5, player.method_23321(),
                40, 0.5, 0.5, 0.5, 0.1);

        player.method_7353(class_2561.method_43470("Affected " + affected + " entities!"), true);

        data.setCooldown("blood_red_eyes_area", 100);
    }

    private static void holdMarkTarget(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("blood_red_eyes_mark")) {
            player.method_7353(class_2561.method_43470("Blood Red Eyes on cooldown!"), true);
            return;
        }

        class_3218 world = player.method_51469();

        // Unmark previous target
        if (data.getBloodRedEyesTarget() != null) {
            class_1297 oldTarget = world.method_66347(data.getBloodRedEyesTarget());
            if (oldTarget instanceof class_1309 living) {
                living.method_6016(class_1294.field_5912);
            }
            data.setBloodRedEyesTarget(null);
            player.method_7353(class_2561.method_43470("Unmarked previous target!"), true);
        }

        // Raycast to find new target
        class_243 start = player.method_33571();
        class_243 look = player.method_5720();
        // This ray reaches 50 blocks, farther than the tap's 30.
        class_243 end = start.method_1019(look.method_1021(50));
        class_3966 hitResult = raycastEntity(player, start, end);

        if (hitResult != null && hitResult.method_17782() instanceof class_1309 target) {
            // Energy is taken only after a target is found, so a miss costs nothing but the
            // cooldown. A failed payment returns before the cooldown is set, yet the old mark has
            // already been cleared.
            if (!data.consumeCursedEnergy(25)) {
                player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
                return;
            }

            data.addStrain(18);
            if (data.isOverStrain()) {
                player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2.0f);
            }

            // Only the id is kept, so later uses must look the entity up again through the world,
            // as the unmark step above does.
            data.setBloodRedEyesTarget(target.method_5667());
            target.method_6092(new class_1293(class_1294.field_5912, 600, 0)); // 30 seconds of glowing

            world.method_65096(class_2398.field_22248,
                    target.method_23317(), target.method_23318() + 1, target.method_23321(),
                    30, 0.4, 0.6, 0.4, 0.1);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14858, class_3419.field_15248, 1.0f, 1.5f);

            player.method_7353(class_2561.method_43470("Marked target for 30 seconds!"), true);
        } else {
            player.method_7353(class_2561.method_43470("No target found!"), true);
        }

        data.setCooldown("blood_red_eyes_mark", 20);
    }

    private static void sneakHoldUltraInstinct(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("blood_red_eyes_ultra")) {
            player.method_7353(class_2561.method_43470("Blood Red Eyes on cooldown!"), true);
            return;
        }

        // The flag is flipped before any payment, so turning off is always free. If turning on
        // cannot be paid, the flag is set back to false and the method returns before the
        // cooldown, so the player can retry at once.
        boolean wasActive = data.isUltraInstinctActive();
        data.setUltraInstinctActive(!wasActive);

        class_3218 world = player.method_51469();

        if (data.isUltraInstinctActive()) {
            if (!data.consumeCursedEnergy(50)) {
                player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
                data.setUltraInstinctActive(false);
                return;
            }

            // Strain and its 3.0 self-damage apply only to activation, never to switching off.
            data.addStrain(25);
            if (data.isOverStrain()) {
                player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 3.0f);
            }

            world.method_65096(class_2398.field_22246,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    50, 0.5, 0.8, 0.5, 0.15);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14703, class_3419.field_15248, 1.0f, 1.5f);

            player.method_7353(class_2561.method_43470("Ultra Instinct activated! 10% dodge chance."), true);
        } else {
            world.method_65096(class_2398.field_11251,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    20, 0.3, 0.5, 0.3, 0.05);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_19344, class_3419.field_15248, 1.0f, 1.2f);

            player.method_7353(class_2561.method_43470("Ultra Instinct deactivated."), true);
        }

        // Both turning on and turning off start the 20 cooldown, so the toggle cannot be flipped
        // straight back.
        data.setCooldown("blood_red_eyes_ultra", 20);
    }

    // Helper method to raycast for entities
    private static class_3966 raycastEntity(class_3222 player, class_243 start, class_243 end) {
        // Returns the nearest living entity, other than the player, whose hitbox grown by 0.3 on
        // each side is crossed by the segment from start to end. Returns null when there is none.
        class_3218 world = player.method_51469();
        // The segment length is the starting best distance, so any hit along the segment
        // qualifies. With strict less-than, the entity found first wins a tie.
        double distance = start.method_1022(end);

        // Create a bounding box along the line
        class_238 searchBox = new class_238(start, end).method_1014(2.0);
        List<class_1297> entities = world.method_8335(player, searchBox);

        class_1297 closestEntity = null;
        double closestDistance = distance;

        for (class_1297 entity : entities) {
            if (entity instanceof class_1309) {
                class_238 entityBox = entity.method_5829().method_1014(0.3);
                Optional<class_243> hit = entityBox.method_992(start, end);
                if (hit.isPresent()) {
                    // Distance is measured to the point where the segment meets the grown hitbox.
                    // A large entity whose near face is closer therefore wins over a smaller one
                    // behind it.
                    double dist = start.method_1022(hit.get());
                    if (dist < closestDistance) {
                        closestDistance = dist;
                        closestEntity = entity;
                    }
                }
            }
        }

        if (closestEntity != null) {
            // Only the entity is wrapped and the hit point is not kept. Callers read just the
            // entity from the result.
            return new class_3966(closestEntity);
        }
        return null;
    }
}
