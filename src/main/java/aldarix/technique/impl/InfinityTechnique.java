/*
 * Four spatial abilities chosen by the sneaking and holding flags, all drawing energy and strain
 * from CursedEnergyData. A plain press toggles a passive flag kept in the data object. Holding
 * pulls living entities toward the aimed point and sneak-holding pushes them away; both repeat on
 * every call for a small cost and call markHolding(3). A sneaking press fires a one-shot beam that
 * damages entities and breaks blocks along 20 blocks of the look line, with a large fixed cost and
 * no cooldown.
 */
package aldarix.technique.impl;

import aldarix.util.CursedEnergyData;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class InfinityTechnique {

    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        if (!sneaking && !holding) {
            togglePassiveInfinity(player, data);
        } else if (!sneaking && holding) {
            blueOrbPull(player, data);
        } else if (sneaking && !holding) {
            redBeam(player, data);
        } else if (sneaking && holding) {
            redOrbPush(player, data);
        }
    }

    /**
     * Free in energy and without a cooldown, but switching either way adds 5 strain, so rapid
     * toggling can reach over-strain.
     */
    private static void togglePassiveInfinity(class_3222 player, CursedEnergyData data) {
        if (data.isPassiveInfinityActive()) {
            data.setPassiveInfinityActive(false);
            player.method_7353(class_2561.method_43470("Passive Infinity: OFF"), true);
        } else {
            data.setPassiveInfinityActive(true);
            player.method_7353(class_2561.method_43470("Passive Infinity: ON"), true);
        }
        data.addStrain(5);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2.0f);
        }

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14703, class_3419.field_15248, 0.5f, 1.5f);
    }

    /**
     * Blue pull technique.
     * Targets a location and pulls living entities near it toward it.
     */
    private static void blueOrbPull(class_3222 player, CursedEnergyData data) {
        // Lack of energy ends the call silently, like the other held abilities.
        if (!data.consumeCursedEnergy(2)) return;
        data.markHolding(3);
        data.addStrain(1.5f);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 1.0f);
        }

        class_3218 world = player.method_51469();
        // Aims within 20 blocks; targetPos is the exact hit point and the centre of the 6-block
        // box below.
        class_239 hitResult = player.method_5745(20.0, 0.0f, false);
        class_243 targetPos = hitResult.method_17784();

        world.method_65096(class_2398.field_11214,
                targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                35, 0.7, 0.7, 0.7, 0.08);
        world.method_65096(class_2398.field_11215,
                targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                18, 0.4, 0.4, 0.4, 0.01);

        class_238 box = class_238.method_30048(targetPos, 6.0, 6.0, 6.0);

        // Pull entities
        List<class_1297> entities = world.method_8335(player, box);
        for (class_1297 entity : entities) {
            if (entity instanceof class_1309 living) {
                // The direction from entity to target, normalized and scaled to 0.5, is added to
                // the current velocity, so the pull builds up across held calls: an entity 4
                // blocks east of the target gains 0.5 westward per call.
                class_243 pull = targetPos.method_1020(entity.method_19538()).method_1029().method_1021(0.5);
                entity.method_18799(entity.method_18798().method_1019(pull));
                entity.field_6037 = true;
                // Each pulled living entity also takes 2 damage per call.
                living.method_64397(world, world.method_48963().method_48831(), 2.0f);
            }
        }

        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                class_3417.field_14879, class_3419.field_15248, 0.6f, 0.9f);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                class_3417.field_15045, class_3419.field_15248, 0.4f, 1.6f);
    }

    /**
     * Red push technique.
     * Targets a location and pushes living entities near it away.
     */
    private static void redOrbPush(class_3222 player, CursedEnergyData data) {
        if (!data.consumeCursedEnergy(2)) return;
        data.markHolding(3);
        // Slightly more strain per call than the pull: 2.0 against 1.5.
        data.addStrain(2.0f);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 1.0f);
        }

        class_3218 world = player.method_51469();
        class_239 hitResult = player.method_5745(20.0, 0.0f, false);
        class_243 targetPos = hitResult.method_17784();

        world.method_65096(class_2398.field_11240,
                targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                35, 0.7, 0.7, 0.7, 0.08);
        world.method_65096(class_2398.field_11251,
                targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                16, 0.5, 0.5, 0.5, 0.02);

        class_238 box = class_238.method_30048(targetPos, 6.0, 6.0, 6.0);

        // Push entities away
        List<class_1297> entities = world.method_8335(player, box);
        for (class_1297 entity : entities) {
            if (entity instanceof class_1309 living) {
                // Mirrors the pull with the vector reversed (target to entity) and scaled to 0.8,
                // with 4 damage instead of 2.
                class_243 push = entity.method_19538().method_1020(targetPos).method_1029().method_1021(0.8);
                entity.method_18799(entity.method_18798().method_1019(push));
                entity.field_6037 = true;
                living.method_64397(world, world.method_48963().method_48831(), 4.0f);
            }
        }

        world.method_60511(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                class_3417.field_15152, class_3419.field_15248, 0.6f, 1.2f);

        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                class_3417.field_14588, class_3419.field_15248, 0.4f, 1.4f);
    }

    /**
     * Red beam.
     * Fires a beam that damages living entities along its path and breaks blocks it passes through.
     */
    private static void redBeam(class_3222 player, CursedEnergyData data) {
        // There is no cooldown check, so only the 50-energy cost and 30 strain limit how often the
        // beam fires.
        if (!data.consumeCursedEnergy(50)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        data.addStrain(30);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 4.0f);
        }

        class_3218 world = player.method_51469();
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();

        // 40 samples at 0.5 spacing, from 0 to 19.5 blocks along the look direction.
        for (double d = 0; d < 20; d += 0.5) {
            class_243 pos = start.method_1019(direction.method_1021(d));
            world.method_65096(class_2398.field_11240,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    3, 0.1, 0.1, 0.1, 0.01);

            // Boxes of size 2 at 0.5 spacing overlap, so an entity near the line is found at
            // several samples and takes 10 damage at each within one call.
            class_238 box = class_238.method_30048(pos, 2.0, 2.0, 2.0);
            List<class_1297> entities = world.method_8335(player, box);
            for (class_1297 entity : entities) {
                if (entity instanceof class_1309 living) {
                    living.method_64397(world, world.method_48963().method_48831(), 10.0f);
                }
            }

            // Break breakable blocks along the beam
            int bx = (int) Math.floor(pos.field_1352), by = (int) Math.floor(pos.field_1351), bz = (int) Math.floor(pos.field_1350);
            // Only a negative method_26214 value keeps a block; otherwise method_22352 is called
            // with true. The beam never stops at a block, so it passes through everything it
            // breaks.
            if (world.method_8320(new class_2338(bx, by, bz)).method_26214(world, new class_2338(bx, by, bz)) >= 0) {
                world.method_22352(new class_2338(bx, by, bz), true);
            }
        }

        // Both sounds play at the player, not along the beam.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14803, class_3419.field_15248, 1.0f, 0.9f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_19344, class_3419.field_15248, 0.5f, 1.5f);
    }
}
