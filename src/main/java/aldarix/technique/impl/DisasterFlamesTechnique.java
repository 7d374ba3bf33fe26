/*
 * Turns one input event into one of four fire abilities, chosen by the sneaking and holding flags,
 * with all energy, strain, cooldown and charge state kept in the shared CursedEnergyData. The
 * single-press abilities check a named cooldown, pay energy and add strain, then start the
 * cooldown only after their effects have run. The held abilities pay a small amount per call and
 * call markHolding(3) instead. The flame circle spans many calls: chargeFlameCircle builds up a
 * tick count in the data object, and releaseMeteor turns that count into a blast and resets it.
 * releaseMeteor is reached either from stopCharging or when energy runs out mid-charge.
 */
package aldarix.technique.impl;

import aldarix.util.CursedEnergyData;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

public class DisasterFlamesTechnique {

    /**
     * The four sneaking/holding combinations each map to one ability, so every call runs exactly
     * one branch: no flags is the fireball, holding only the flamethrower, sneaking only the
     * tornado, both the charge.
     */
    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        if (!sneaking && !holding) {
            fireballImpact(player, data);
        } else if (!sneaking && holding) {
            flamethrower(player, data);
        } else if (sneaking && !holding) {
            flameTornado(player, data);
        } else if (sneaking && holding) {
            chargeFlameCircle(player, data);
        }
    }

    private static void fireballImpact(class_3222 player, CursedEnergyData data) {
        // The cooldown is checked before paying, so a press during cooldown costs no energy or
        // strain.
        if (data.isOnCooldown("disaster_fireball")) {
            player.method_7353(class_2561.method_43470("Disaster Fireball on cooldown!"), true);
            return;
        }
        // A false result means nothing was paid and the ability stops here without starting its
        // cooldown.
        if (!data.consumeCursedEnergy(35)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        data.addStrain(18.0f);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2.0f);
        }

        class_3218 world = player.method_51469();

        // Find hit location up to 40 blocks
        class_239 hit = player.method_5745(40.0, 0.0f, false);
        // pos keeps the exact hit point for particles and the blast, while impact is that point as
        // a block position for the sounds and terrain edits.
        class_243 pos = hit.method_17784();
        class_2338 impact = class_2338.method_49638(pos);

        world.method_43128(null, impact.method_10263(), impact.method_10264(), impact.method_10260(),
                class_3417.field_14970, class_3419.field_15248, 0.8f, 1.2f);
        world.method_43128(null, impact.method_10263(), impact.method_10264(), impact.method_10260(),
                class_3417.field_14576, class_3419.field_15248, 0.8f, 0.9f);

        world.method_65096(class_2398.field_11240, pos.field_1352, pos.field_1351, pos.field_1350, 40, 0.6, 0.6, 0.6, 0.02);
        world.method_65096(class_2398.field_11251, pos.field_1352, pos.field_1351, pos.field_1350, 30, 0.6, 0.6, 0.6, 0.02);

        // Edit terrain in small area around the impact
        int radius = 1;
        // Covers a 3 by 3 square (radius 1) on the impact block's level, and each column may
        // change two blocks: the position itself and the one beneath it.
        for (class_2338 bp : class_2338.method_10097(
                impact.method_10069(-radius, 0, -radius),
                impact.method_10069(radius, 0, radius))) {
            class_2680 st = world.method_8320(bp);
            // A non-null method_8321 result skips the whole iteration, so the block below that
            // position is left alone too.
            if (world.method_8321(bp) != null) continue;
            // Only an empty state or one of the three listed block types is replaced; anything
            // else at this level stays.
            if (st.method_26215() || st.method_27852(class_2246.field_10382) || st.method_27852(class_2246.field_10477) || st.method_27852(class_2246.field_10543)) {
                world.method_8652(bp, class_2246.field_10164.method_9564(), 3);
            }
            class_2338 below = bp.method_10074();
            class_2680 sb = world.method_8320(below);
            // The block beneath gets its own method_8321 check and a shorter list (empty or
            // field_10382 only), so a solid floor under the impact is kept.
            if (world.method_8321(below) == null && (sb.method_26215() || sb.method_27852(class_2246.field_10382))) {
                world.method_8652(below, class_2246.field_10164.method_9564(), 3);
            }
        }

        // The blast of power 1.8 comes after the terrain edits; igniteNearby then applies 6 damage
        // and 40 fire ticks to living entities within 4 blocks horizontally of the exact hit
        // point.
        world.method_8537(null, pos.field_1352, pos.field_1351, pos.field_1350, 1.8f, true, class_1937.class_7867.field_40890);
        igniteNearby(world, pos, player, 4.0, 6.0f, 40);

        data.setCooldown("disaster_fireball", 40);
    }

    /**
     * Meant to run once per held tick: each call pays 2 energy and 1.5 strain, and a short balance
     * ends the call silently, unlike the single-press abilities.
     */
    private static void flamethrower(class_3222 player, CursedEnergyData data) {
        if (!data.consumeCursedEnergy(2)) return;
        data.markHolding(3);
        data.addStrain(1.5f);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 0.5f);
        }

        class_3218 world = player.method_51469();
        class_243 start = player.method_33571();
        class_243 dir = player.method_5720();

        double maxDist = 8.0;
        // Samples the look line every 0.8 blocks out to 8 blocks from the start point, spawning
        // particles and hitting entities at each sample.
        for (double d = 0; d <= maxDist; d += 0.8) {
            class_243 p = start.method_1019(dir.method_1021(d));
            world.method_65096(class_2398.field_11240, p.field_1352, p.field_1351, p.field_1350, 6, 0.2, 0.2, 0.2, 0.01);
            world.method_65096(class_2398.field_11251, p.field_1352, p.field_1351, p.field_1350, 4, 0.2, 0.2, 0.2, 0.01);

            // The 0.8 spacing is smaller than the 2.5 box size, so neighbouring boxes overlap and
            // one entity near the line can be set alight and damaged at several samples in a
            // single call.
            class_238 box = class_238.method_30048(p, 2.5, 2.5, 2.5);
            for (class_1297 e : world.method_8335(player, box)) {
                // The player is both passed as the excluded entity and skipped by identity, so the
                // caster is never hit.
                if (e instanceof class_1309 living && e != player) {
                    living.method_5639(40.0f);
                    living.method_64397(world, world.method_48963().method_48794(), 2.0f);
                }
            }

            // Occasionally turn air above ground into fire
            if (player.method_59922().method_43057() < 0.08f) {
                class_2338 bp = class_2338.method_49638(p);
                class_2680 st = world.method_8320(bp);
                // Fire is placed only in an empty position with a null method_8321 result whose
                // block below passes method_26225.
                if (st.method_26215() && world.method_8321(bp) == null 
                        && world.method_8320(bp.method_10074()).method_26225()) {
                    world.method_8652(bp, class_2246.field_10036.method_9564(), 3);
                }
            }
        }
        // One sound per call, played at the player rather than along the line.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15013, class_3419.field_15248, 0.6f, 1.0f);
    }

    /**
     * Costs 60 energy and 30 strain with a 200 cooldown; like the fireball, the cooldown is
     * checked before paying and set only after the effects.
     */
    private static void flameTornado(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("disaster_tornado")) {
            player.method_7353(class_2561.method_43470("Flame Tornado on cooldown!"), true);
            return;
        }
        if (!data.consumeCursedEnergy(60)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        data.addStrain(30.0f);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 4.0f);
        }

        class_3218 world = player.method_51469();
        double radius = 6.0;

        // Vortex particle rings
        for (int i = 0; i < 120; i++) {
            // 120 points, 3 degrees apart, on a circle of radius 6 around the player.
            double angle = (i / 120.0) * Math.PI * 2.0;
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            // The height cycles through 20 steps of 0.05, from 0.5 to 1.45 above the feet, six
            // times around the ring.
            double y = player.method_23318() + 0.5 + (i % 20) * 0.05;
            world.method_65096(class_2398.field_11240, x, y, z, 1, 0.1, 0.1, 0.1, 0.01);
            world.method_65096(class_2398.field_11251, x, y, z, 1, 0.1, 0.1, 0.1, 0.01);
        }

        // Ignite, lift and damage entities around player
        class_238 box = new class_238(
                player.method_23317() - radius, player.method_23318() - 1.0, player.method_23321() - radius,
                player.method_23317() + radius, player.method_23318() + 2.0, player.method_23321() + radius
        );
        // The box spans 6 blocks each way horizontally but only from 1 below to 2 above the
        // player's y, so entities well above or below are missed.
        for (class_1297 e : world.method_8335(player, box)) {
            if (e instanceof class_1309 living && e != player) {
                living.method_5639(80.0f);
                // Adds 0.2 upward to the existing motion rather than replacing it, then deals 6
                // damage from method_48817 after the 80 fire ticks.
                living.method_5762(0.0, 0.2, 0.0);
                living.method_64397(world, world.method_48963().method_48817(), 6.0f);
            }
        }

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14991, class_3419.field_15248, 0.8f, 1.0f);

        data.setCooldown("disaster_tornado", 200);
    }

    /**
     * Called on each held tick; the charging flag, the tick count and the last-charge age persist
     * in the data object between calls.
     */
    private static void chargeFlameCircle(class_3222 player, CursedEnergyData data) {
        class_3218 world = player.method_51469();

        // Only the first call of a charge pays the 5-energy entry fee and resets the counter; if
        // that fee can't be paid, no charge starts.
        if (!data.isFlameCircleCharging()) {
            if (!data.consumeCursedEnergy(5)) {
                player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
                return;
            }
            data.setFlameCircleCharging(true);
            data.setFlameCircleChargeTicks(0);
            player.method_7353(class_2561.method_43470("Charging Flame Circle..."), true);
        }

        data.markHolding(3);
        data.setFlameCircleLastChargeAge(player.field_6012);

        data.addStrain(2.0f);
        if (data.isOverStrain()) {
            player.method_64397(world, world.method_48963().method_48831(), 1.0f);
        }

        // Continue draining cursed energy while charging
        if (player.field_6012 % 2 == 0) {
            if (!data.consumeCursedEnergy(2)) {
                releaseMeteor(player, data);
                return;
            }
        }

        // ticks is read before the increment, so the ring uses the old value and the first call
        // draws radius 3.0.
        int ticks = data.getFlameCircleChargeTicks();
        data.setFlameCircleChargeTicks(ticks + 1);

        // Radius grows 0.06 per tick from 3 and caps at 12 from tick 150; for example, tick 50
        // gives 3 + 3.0 = 6.0.
        double radius = Math.min(3.0 + ticks * 0.06, 12.0);
        for (int i = 0; i < 36; i++) {
            double angle = (i / 36.0) * Math.PI * 2.0;
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            // Each of the 36 points, 10 degrees apart, gets a random height up to 0.6 above a base
            // 0.2 above the feet.
            double y = player.method_23318() + 0.2 + player.method_59922().method_43058() * 0.6;
            world.method_65096(class_2398.field_11240, x, y, z, 1, 0.1, 0.1, 0.1, 0.01);
        }
    }

    /**
     * When no charge is active this does nothing, so a release without a charge fires no meteor.
     */
    public static void stopCharging(class_3222 player, CursedEnergyData data) {
        if (!data.isFlameCircleCharging()) return;
        releaseMeteor(player, data);
    }

    private static void releaseMeteor(class_3222 player, CursedEnergyData data) {
        class_3218 world = player.method_51469();
        // Clamps charge to 1..240, so a release at 0 ticks still acts as 1 and charging past 240
        // gains nothing.
        int charge = Math.max(1, Math.min(240, data.getFlameCircleChargeTicks()));
        // Power grows 0.02 per tick from 2.5; at the 240 clamp it is 7.3, so the 10.0 cap is never
        // reached.
        double power = Math.min(2.5 + charge * 0.02, 10.0);
        // Release strain runs from about 15 up to 60 at charge 240; charge 120 gives 15 + 0.5 × 45
        // = 37.5.
        float releaseStrain = 15.0f + (charge / 240.0f) * 45.0f;
        data.addStrain(releaseStrain);
        if (data.isOverStrain()) {
            // Over-strain damage scales too: 3 + 240/80 = 6 at full charge.
            player.method_64397(world, world.method_48963().method_48831(), 3.0f + (charge / 80.0f));
        }

        // Target point in front of player
        class_243 look = player.method_5720();
        // The target is a fixed 12 blocks along the look direction, with no hit test, so it can
        // lie inside blocks or in midair.
        class_243 target = player.method_33571().method_1019(look.method_1021(12.0));

        // Upward particle pillar
        for (int i = 0; i < 40; i++) {
            // 40 steps of 0.4 place the pillar from 8 to 23.6 blocks above the target.
            world.method_65096(class_2398.field_11240, target.field_1352, target.field_1351 + 8.0 + i * 0.4, target.field_1350, 2, 0.3, 0.3, 0.3, 0.02);
            world.method_65096(class_2398.field_11251, target.field_1352, target.field_1351 + 8.0 + i * 0.4, target.field_1350, 2, 0.3, 0.3, 0.3, 0.02);
        }

        // Explosion damage and fire
        world.method_8537(null, target.field_1352, target.field_1351, target.field_1350, (float) power, true, class_1937.class_7867.field_40890);
        // Radius is 3 + 0.03 per tick, capped at 6 from charge 100; damage is 6 + 0.02 per tick
        // (10.8 at 240), with 100 fire ticks.
        igniteNearby(world, target, player, Math.min(6.0, 3.0 + charge * 0.03), (float) (6.0 + charge * 0.02), 100);

        // Scorch patches
        class_5819 rand = player.method_59922();
        // Patch count is 4 + charge/30 in integer division, capped at 12: charge 60 gives 6 and
        // charge 240 gives 12. Offsets are random, so several patches can hit the same position.
        for (int i = 0; i < Math.min(12, 4 + charge / 30); i++) {
            int dx = rand.method_39332(-2, 2);
            int dz = rand.method_39332(-2, 2);
            class_2338 bp = class_2338.method_49638(target).method_10069(dx, -1, dz);
            if (world.method_8321(bp) != null) continue;
            class_2680 st = world.method_8320(bp);
            // Unlike the fireball, any block is also replaced when the position above it passes
            // method_26215.
            if (st.method_26215() || st.method_27852(class_2246.field_10382) || world.method_8320(bp.method_10084()).method_26215()) {
                world.method_8652(bp, class_2246.field_10164.method_9564(), 3);
            }
        }

        world.method_60511(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_15152, class_3419.field_15248, 1.0f, 1.0f);

        // Clearing both fields makes stopCharging a no-op until chargeFlameCircle starts a new
        // charge.
        data.setFlameCircleCharging(false);
        data.setFlameCircleChargeTicks(0);
    }

    /**
     * The box reaches radius each way horizontally and from 1 below to 2 above center; every
     * living entity in it other than the player gets fireTicks and damage from method_48794, once
     * per call.
     */
    private static void igniteNearby(class_3218 world, class_243 center, class_3222 player, double radius, float damage, int fireTicks) {
        class_238 box = new class_238(
                center.field_1352 - radius, center.field_1351 - 1.0, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + 2.0, center.field_1350 + radius
        );
        for (class_1297 e : world.method_8335(player, box)) {
            if (e instanceof class_1309 living && e != player) {
                living.method_5639(fireTicks);
                living.method_64397(world, world.method_48963().method_48794(), damage);
            }
        }
    }
}
