/*
 * Turns three input combinations into ice abilities. Each one spends cursed energy and adds
 * strain, and it damages the caster when `isOverStrain` reports true. Skating is a flag kept in
 * `CursedEnergyData` that `tick` reads on every call: it drains energy every 20 ticks and freezes
 * blocks under and ahead of the player. Charging the orb builds up charge ticks in the same data,
 * and the orb is released either by `stopCharging` or when energy runs out mid-charge. Every block
 * change goes through `freezeBlock`, which records the original state and a melt tick 400 ticks
 * ahead via `registerTempBlock`.
 */
package aldarix.technique.impl;

import aldarix.util.CursedEnergyData;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CryokinesisTechnique {

    /**
     * Holding without sneaking matches none of the branches, so that combination does nothing
     * here.
     */
    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        if (!sneaking && !holding) {
            toggleSkating(player, data);
        } else if (sneaking && !holding) {
            iceSurge(player, data);
        } else if (sneaking && holding) {
            chargeIceOrb(player, data);
        }
    }

    private static void toggleSkating(class_3222 player, CursedEnergyData data) {
        class_3218 world = player.method_51469();

        if (!data.isCryoSkateActive()) {
            // Energy is charged only when turning skating on. Turning it off is free and skips the
            // strain step.
            if (!data.consumeCursedEnergy(10)) {
                player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
                return;
            }

            data.setCryoSkateActive(true);
            player.method_7353(class_2561.method_43470("Cryo Skating: ON"), true);

            data.addStrain(5);
            if (data.isOverStrain()) {
                player.method_64397(world, world.method_48963().method_48831(), 1.0f);
            }
        } else {
            data.setCryoSkateActive(false);
            player.method_7353(class_2561.method_43470("Cryo Skating: OFF"), true);
        }

        // The sound plays on both the ON and OFF paths, but not when the energy check fails,
        // because that path returns first.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14843, class_3419.field_15248, 0.6f, 1.2f);
    }

    /**
     * Does nothing unless skating is active, so callers can invoke it unconditionally every tick.
     */
    public static void tick(class_3222 player, CursedEnergyData data) {
        if (!data.isCryoSkateActive()) return;

        class_3218 world = player.method_51469();

        // The energy check runs only when `field_6012` is a multiple of 20. If it fails, skating
        // switches off and this call freezes nothing.
        if (player.field_6012 % 20 == 0) {
            if (!data.consumeCursedEnergy(5)) {
                data.setCryoSkateActive(false);
                player.method_7353(class_2561.method_43470("Cryo Skating: OFF"), true);
                return;
            }
        }

        // Speed + Jump Boost when skating
        player.method_6092(new class_1293(class_1294.field_5904, 5, 1, false, false));
        // Both effects last only 5 ticks, so they lapse shortly after `tick` stops reapplying
        // them.
        player.method_6092(new class_1293(class_1294.field_5913, 5, 1, false, false));

        // With radius 2 the disk covers a 5x5 single layer, 25 blocks, centred on this position.
        class_2338 feetPos = player.method_24515().method_10074();

        freezeDisk(player, data, world, feetPos, 2, true, true);

        class_243 look = player.method_5720();
        // The look vector is scaled by 2 and 4 and added to the player position. For example, a
        // player at (10.5, 64, 0.5) looking along +X samples (12.5, 64, 0.5) and (14.5, 64, 0.5)
        // before conversion to block positions.
        class_2338 front1 = class_2338.method_49638(player.method_19538().method_1019(look.method_1021(2.0))).method_10074();
        class_2338 front2 = class_2338.method_49638(player.method_19538().method_1019(look.method_1021(4.0))).method_10074();
        freezeDisk(player, data, world, front1, 1, true, true);
        freezeDisk(player, data, world, front2, 1, true, true);

        if (!player.method_24828()) {
            class_2338 below = player.method_24515().method_10074();
            freezeBlock(player, data, world, below, true, true);
        }
    }

    /**
     * The cooldown is checked before energy, so a cast on cooldown costs nothing.
     */
    private static void iceSurge(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("cryo_surge")) {
            player.method_7353(class_2561.method_43470("Cryo Surge on cooldown!"), true);
            return;
        }

        if (!data.consumeCursedEnergy(60)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        data.addStrain(35);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 4.0f);
        }

        class_3218 world = player.method_51469();

        int range = 6;
        class_2338 centerPos = player.method_24515();
        // Iterates a 13x3x13 box, 507 positions. Because `allowAir` is false, air is left alone,
        // and because `packed` is true every eligible block gets the same target state.
        for (class_2338 pos : class_2338.method_10097(centerPos.method_10069(-range, -1, -range), centerPos.method_10069(range, 1, range))) {
            freezeBlock(player, data, world, pos, true, false);
        }

        class_238 area = new class_238(player.method_23317() - range, player.method_23318() - 1.0, player.method_23321() - range,
                player.method_23317() + range, player.method_23318() + 2.0, player.method_23321() + range);

        var entities = world.method_8335(player, area);
        for (var entity : entities) {
            if (entity instanceof class_1309 living) {
                // Each living entity in the box gets a 160-tick `field_5909` effect at amplifier 6
                // and 12 damage.
                living.method_6092(new class_1293(class_1294.field_5909, 160, 6, false, false));
                living.method_64397(world, world.method_48963().method_48836(), 12.0f);
            }
        }

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15081, class_3419.field_15248, 1.0f, 0.8f);

        // The cooldown is set only on the success path, after all effects have been applied.
        data.setCooldown("cryo_surge", 200);
    }

    /**
     * Only the first call of a charge spends 5 energy and resets the charge ticks. Later calls
     * skip straight to the per-call bookkeeping, and every call adds 1 strain.
     */
    private static void chargeIceOrb(class_3222 player, CursedEnergyData data) {
        class_3218 world = player.method_51469();

        if (!data.isCryoOrbCharging()) {
            if (!data.consumeCursedEnergy(5)) {
                player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
                return;
            }
            data.setCryoOrbCharging(true);
            data.setCryoOrbChargeTicks(0);
            player.method_7353(class_2561.method_43470("Charging Ice Orb..."), true);
        }

        data.setCryoOrbLastChargeAge(player.field_6012);
        data.addStrain(1);
        if (data.isOverStrain()) {
            player.method_64397(world, world.method_48963().method_48831(), 0.5f);
        }

        // On even `field_6012` values one more energy is taken. If that fails, the orb is released
        // immediately with whatever charge has built up.
        if (player.field_6012 % 2 == 0) {
            if (!data.consumeCursedEnergy(1)) {
                releaseIceOrb(player, data);
                return;
            }
        }

        // The pre-increment value feeds the particle count, so the first charging call uses 0.
        int ticks = data.getCryoOrbChargeTicks();
        data.setCryoOrbChargeTicks(ticks + 1);
        class_243 look = player.method_5720();
        class_243 frontPos = new class_243(
                player.method_23317() + (look.field_1352 * 2),
                player.method_23320() + (look.field_1351 * 2),
                player.method_23321() + (look.field_1350 * 2));

        // Particle count is 10 plus half the charge ticks, capped at 60. For example, ticks 0
        // gives 10, ticks 40 gives 30, and ticks of 100 or more give 60.
        int count = Math.min(10 + (ticks / 2), 60);
        player.method_51469().method_65096(class_2398.field_28013,
                frontPos.field_1352, frontPos.field_1351, frontPos.field_1350, count, 0.5, 0.5, 0.5, 0.01);
    }

    /**
     * `releaseIceOrb` clears the charging flag, so repeated calls after a release are no-ops.
     */
    public static void stopCharging(class_3222 player, CursedEnergyData data) {
        if (data.isCryoOrbCharging()) {
            releaseIceOrb(player, data);
        }
    }

    private static void releaseIceOrb(class_3222 player, CursedEnergyData data) {
        class_3218 world = player.method_51469();
        // Charge is clamped to 1..200. Tracing charge 100: range is min(7.0, 12) = 7.0, strain is
        // 10 + 0.5*40 = 30, over-strain damage is 3.0, and the beam length is 21, giving steps d =
        // 0..20.5, or 42 iterations. Entity damage is min(17, 24) = 17 and the end radius is
        // min(8, 8) = 8.
        int charge = Math.max(1, Math.min(200, data.getCryoOrbChargeTicks()));
        double range = Math.min(2.0 + (charge * 0.05), 12.0);
        float releaseStrain = 10.0f + (charge / 200.0f) * 40.0f;
        data.addStrain(releaseStrain);
        if (data.isOverStrain()) {
            player.method_64397(world, world.method_48963().method_48831(), 2.0f + (charge / 100.0f));
        }

        class_243 look = player.method_5720();
        class_243 start = player.method_33571().method_1019(look.method_1021(2.0));

        // The beam starts 2 blocks ahead of the `method_33571` position and advances in 0.5 steps
        // along the same look vector.
        for (double d = 0; d < range * 3; d += 0.5) {
            class_243 pos = start.method_1019(look.method_1021(d));
            class_2338 bp = class_2338.method_49638(pos);

            freezeBlock(player, data, world, bp, true, false);
            world.method_65096(class_2398.field_28013, pos.field_1352, pos.field_1351, pos.field_1350, 8, 0.2, 0.2, 0.2, 0.01);

            class_238 box = new class_238(pos.field_1352 - 1.5, pos.field_1351 - 1.5, pos.field_1350 - 1.5,
                    pos.field_1352 + 1.5, pos.field_1351 + 1.5, pos.field_1350 + 1.5);
            // No set tracks hits here, so an entity inside several of these overlapping 3-wide
            // boxes gets the effect and damage call once per box.
            for (var entity : world.method_8335(player, box)) {
                if (entity instanceof class_1309 living) {
                    living.method_6092(new class_1293(class_1294.field_5909, 160, 4, false, false));
                    living.method_64397(world, world.method_48963().method_48836(), (float) Math.min(12.0 + (charge * 0.05), 24.0));
                }
            }
        }

        class_243 end = start.method_1019(look.method_1021(range * 3));
        // Tracing the end radius: 3 + charge/20 with integer division, capped at 8. Charge 19
        // gives 3, and charge 100 or more gives 8.
        freezeArea(player, data, world, class_2338.method_49638(end), Math.min(3 + (charge / 20), 8), true, false);

        world.method_43128(null, end.field_1352, end.field_1351, end.field_1350,
                class_3417.field_15081, class_3419.field_15248, 1.2f, 0.9f);

        // Charge state is reset last, so a new charge starts clean and `stopCharging` will not
        // release again.
        data.setCryoOrbCharging(false);
        data.setCryoOrbChargeTicks(0);
    }

    /**
     * Covers a (2r+1) x 3 x (2r+1) box, one layer above and below the centre.
     */
    private static void freezeArea(class_3222 player, CursedEnergyData data, class_3218 world, class_2338 center,
            int radius, boolean packed, boolean allowAir) {
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -1, -radius), center.method_10069(radius, 1, radius))) {
            freezeBlock(player, data, world, pos, packed, allowAir);
        }
    }

    /**
     * Reuses one mutable position for all (2r+1)^2 cells of a single layer instead of allocating
     * one per cell.
     */
    private static void freezeDisk(class_3222 player, CursedEnergyData data, class_3218 world, class_2338 center,
            int radius, boolean packed, boolean allowAir) {
        int y = center.method_10264();
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                mutable.method_10103(center.method_10263() + dx, y, center.method_10260() + dz);
                freezeBlock(player, data, world, mutable, packed, allowAir);
            }
        }
    }

    /**
     * Once the melt map holds more than 2048 entries, nothing more is frozen until it shrinks. Air
     * is skipped unless `allowAir` is set, and so are positions with a `method_8321` value and the
     * three listed block types.
     */
    private static void freezeBlock(class_3222 player, CursedEnergyData data, class_3218 world, class_2338 pos,
            boolean packed, boolean allowAir) {
        if (data.getCryoMeltMap().size() > 2048) return;

        class_2680 original = world.method_8320(pos);

        if (original.method_26215() && !allowAir) return;
        if (world.method_8321(pos) != null) return;
        if (original.method_27852(class_2246.field_9987) || original.method_27852(class_2246.field_10027)
                || original.method_27852(class_2246.field_10316)) {
            return;
        }

        class_2680 target;
        // With `packed` set the target is always `field_10225`. Otherwise `field_10382` maps to
        // `field_10110`, `field_10164` to `field_10540`, and anything else to `field_10295`.
        if (packed) {
            target = class_2246.field_10225.method_9564();
        } else if (original.method_27852(class_2246.field_10382)) {
            target = class_2246.field_10110.method_9564();
        } else if (original.method_26204() == class_2246.field_10164) {
            target = class_2246.field_10540.method_9564();
        } else {
            target = class_2246.field_10295.method_9564();
        }

        // Both branches register the block with a melt tick 400 ahead, so refreezing an
        // already-frozen position still pushes its melt tick later. Only a real change writes to
        // the world.
        if (!original.equals(target)) {
            int meltTick = player.field_6012 + 400;
            data.registerTempBlock(pos, original, meltTick);
            world.method_8652(pos, target, 3);
        } else {
            int meltTick = player.field_6012 + 400;
            data.registerTempBlock(pos, original, meltTick);
        }
    }
}
