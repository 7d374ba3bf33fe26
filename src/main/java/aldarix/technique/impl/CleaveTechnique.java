/*
 * Runs one of three spatial-slash moves, chosen by the sneaking and holding flags; holding without
 * sneaking matches no branch and does nothing. The close and flying slashes follow the order
 * cooldown, energy, strain, effect, then set the cooldown. The held area slash checks no cooldown
 * and instead relies on the area-active flag and hold window in CursedEnergyData. It is meant to
 * be called repeatedly while held: it charges its large cost only on the call that turns the flag
 * on, adds a little strain on every call, and deals damage on calls where the player's age counter
 * is a multiple of 20.
 */
package aldarix.technique.impl;

import aldarix.CursedEnergyApple;
import aldarix.entity.CleaveSlashEntity;
import aldarix.util.CursedEnergyData;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Cleave: Spatial slash attacks.
 * - Not sneaking, not holding: Close-range slash
 * - Sneaking, not holding: Flying slash projectile
 * - Sneaking and holding: Area slash that freezes nearby entities
 */
public class CleaveTechnique {
    
    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        if (!sneaking && !holding) {
            // Close-range slash
            closeRangeSlash(player, data);
        } else if (sneaking && !holding) {
            // Flying slash projectile
            flyingSlash(player, data);
        } else if (sneaking && holding) {
            // Area slash with particle animation
            areaSlashHold(player, data);
        }
    }
    
    private static void closeRangeSlash(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("cleave_close")) {
            player.method_7353(class_2561.method_43470("Cleave on cooldown!"), true);
            return;
        }
        
        // Check cursed energy
        if (!data.consumeCursedEnergy(10)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        // Add strain
        data.addStrain(10f);
        
        // Check over-strain
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2f);
        }
        
        // Create slash effect
        class_3218 world = player.method_51469();
        class_243 playerPos = player.method_33571();
        class_243 lookVec = player.method_5720();
        // The slash centre lies 2 blocks along the look vector from the eyes. For example, eyes at
        // (0, 65, 0) looking along +X give a centre of (2, 65, 0).
        class_243 slashPos = playerPos.method_1019(lookVec.method_1021(2));
        
        // Spawn particles at the slash position
        world.method_65096(
            class_2398.field_11227,
            slashPos.field_1352, slashPos.field_1351, slashPos.field_1350,
            5, 0.5, 0.5, 0.5, 0.1
        );
        
        // Damage entities around the slash position
        class_238 box = class_238.method_30048(
            slashPos, 3, 3, 3
        );
        
        // The player is excluded from the query, so the slash never hits its user. Each living
        // entity in the box built from the centre with sizes 3, 3, 3 takes 8 damage, using a
        // damage source built from the player; non-living entities are skipped.
        List<class_1297> entities = world.method_8335(player, box);
        for (class_1297 entity : entities) {
            if (entity instanceof class_1309 living) {
                living.method_64397(
                    world,
                    world.method_48963().method_48802(player),
                    8f
                );
            }
        }
        
        world.method_43128(
            null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14706, class_3419.field_15248, 1f, 1f
        );
        
        data.setCooldown("cleave_close", 20);
    }
    
    private static void flyingSlash(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("cleave_flying")) {
            player.method_7353(class_2561.method_43470("Flying Cleave on cooldown!"), true);
            return;
        }
        
        // Check cursed energy
        if (!data.consumeCursedEnergy(30)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        // Add strain
        data.addStrain(15f);
        
        // Check over-strain
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2f);
        }
        
        // Spawn slash projectile
        class_3218 world = player.method_51469();
        CleaveSlashEntity slash = new CleaveSlashEntity(
            CursedEnergyApple.CLEAVE_SLASH_ENTITY_TYPE,
            world,
            player,
            12f
        );
        
        // Position and velocity are set before the entity is added to the world, so it appears at
        // the eyes already moving at 1.5 times the look vector.
        slash.method_33574(player.method_33571());
        class_243 velocity = player.method_5720().method_1021(1.5);
        slash.method_18799(velocity);
        
        world.method_8649(slash);
        
        world.method_43128(
            null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14840, class_3419.field_15248, 1f, 0.8f
        );
        
        data.setCooldown("cleave_flying", 60);
    }
    
    private static void areaSlashHold(class_3222 player, CursedEnergyData data) {
        class_3218 world = player.method_51469();
        // Only a call that finds the flag off pays 100 energy and 40 strain. A failed charge
        // leaves the flag off, so the next call tries again.
        if (!data.isCleaveAreaActive()) {
            if (!data.consumeCursedEnergy(100)) {
                player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
                return;
            }
            data.setCleaveAreaActive(true);
            player.method_7353(class_2561.method_43470("Cleave: Frozen Slashes activated!"), true);
            data.addStrain(40f);
            if (data.isOverStrain()) {
                player.method_64397(world, world.method_48963().method_48831(), 5f);
            }
        }
        // refresh hold window & add strain
        data.markHolding(3);
        // These 3 strain are added on every call, including the first one, so activation adds 43
        // strain in total.
        data.addStrain(3f);
        if (data.isOverStrain()) {
            player.method_64397(world, world.method_48963().method_48831(), 1.5f);
        }

        // Passive particles/sound
        world.method_65096(
            class_2398.field_11227,
            player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
            16, 0.8, 0.6, 0.8, 0.06
        );
        world.method_43128(
            null, player.method_23317(), player.method_23318(), player.method_23321(),
            CursedEnergyApple.CLEAVE_FREEZE_SLASH, class_3419.field_15248, 0.7f, 1.0f
        );

        // Freeze strike around player in radius
        double radius = 20.0;
        // The box is 40 blocks across horizontally but only 12 tall, so entities more than 6
        // blocks above or below the player are not caught.
        class_238 box = new class_238(
            player.method_23317() - radius, player.method_23318() - 6.0, player.method_23321() - radius,
            player.method_23317() + radius, player.method_23318() + 6.0, player.method_23321() + radius
        );
        List<class_1297> targets = world.method_8335(player, box);
        for (class_1297 e : targets) {
            if (e instanceof class_1309 living && e != player) {
                world.method_65096(
                    class_2398.field_11227,
                    e.method_23317(), e.method_23318() + 1.0, e.method_23321(),
                    12, 0.6, 0.6, 0.6, 0.05
                );
                // Freeze in place
                living.method_18799(class_243.field_1353);
                living.field_6037 = true;
                // Reapplied on every call with duration 25 and amplifier 10, so the effect keeps
                // being renewed while the hold continues.
                living.method_6092(new class_1293(class_1294.field_5909, 25, 10, false, false));

                // Damage over time (weaker vs players)
                if (player.field_6012 % 20 == 0) { // every second
                    // The timer is the player's age counter, not the target's. A call at age 40
                    // strikes and one at age 41 does not, so each striking call deals 6 to
                    // instances of class_1657 and 8 to any other living entity.
                    float dmg = living instanceof class_1657 ? 6.0f : 8.0f;
                    living.method_64397(
                        world,
                        world.method_48963().method_48831(),
                        dmg
                    );
                }
            }
        }

        // Self-damage every second while active
        if (player.field_6012 % 20 == 0) {
            // Uses the same age test as the target damage, so the player takes 4 on exactly the
            // calls where targets are struck, even when no target is in range.
            player.method_64397(
                world,
                world.method_48963().method_48831(),
                4f
            );
        }
    }
}
