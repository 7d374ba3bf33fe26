/*
 * Maps each sneak/hold combination to one of four voice abilities, and every call runs exactly one
 * of them. The three instant abilities check their own cooldown key before spending energy, then
 * add strain, broadcast a server-wide message with the caster's name, and set the cooldown only
 * after their effects have run. `paralyze` disables AI on `class_1308` targets and records each
 * one's UUID in `CursedEnergyData` with an expiry 60 ticks after the caster's current
 * `field_6012`. `stopBreathing` has no cooldown and is driven by repeated calls while held, with
 * its periodic damage, particles and sound keyed to the caster's `field_6012`. Two reflective
 * field handles are resolved once at class load.
 */
package aldarix.technique.impl;

import aldarix.util.CursedEnergyData;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CursedSpeechTechnique {
    /**
     * Both handles are set in the static block and stay null if lookup fails, so any reader must
     * null-check them.
     */
    private static Field goalSelectorField = null;
    private static Field targetSelectorField = null;
    
    static {
        // A failure on the second lookup leaves `goalSelectorField` set but `targetSelectorField`
        // null, so the two are not guaranteed to be both present or both absent.
        try {
            goalSelectorField = class_1308.class.getDeclaredField("field_6331");
            goalSelectorField.setAccessible(true);
            targetSelectorField = class_1308.class.getDeclaredField("field_6328");
            targetSelectorField.setAccessible(true);
        } catch (Exception e) {
            // Fields stay null when the lookup fails
        }
    }
    
    /**
     * The four branches cover every boolean pair, so the final condition is always true when it is
     * reached.
     */
    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        // Cursed Speech has multiple abilities:
        // Normal right-click: Bleed (instant effect)
        // Sneak + Right-click: Paralyze (make target stand still)
        // Sneak + Hold: Sonic Boom (explosion)
        // Hold: Stop Breathing (continuous pressure)
        
        if (!sneaking && !holding) {
            // BLEED - Instant right-click effect
            bleed(player, data);
        } else if (sneaking && !holding) {
            // PARALYZE - Sneak + right-click
            paralyze(player, data);
        } else if (sneaking && holding) {
            // SONIC BOOM - Sneak + hold
            sonicBoom(player, data);
        } else if (!sneaking && holding) {
            // STOP BREATHING - Normal hold (continuous)
            stopBreathing(player, data);
        }
    }
    
    /**
     * Checks run in the order cooldown, then energy, then strain. Either early return leaves
     * energy, strain and cooldown untouched.
     */
    private static void bleed(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("cursed_speech_bleed")) {
            player.method_7353(class_2561.method_43470("Bleed on cooldown!"), true);
            return;
        }
        
        if (!data.consumeCursedEnergy(15)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        // Strain (30) is double the energy cost (15), so repeated casts reach `isOverStrain` well
        // before energy runs out.
        data.addStrain(30);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2.0f);
        }
        
        class_3218 world = player.method_51469();
        
        // Send chat message with player name
        world.method_8503().method_3760().method_43514(
            class_2561.method_43470("<" + player.method_5477().getString() + "> Bleed!"), 
            false
        );
        
        // Affect entities in 15-block cube
        class_238 range = new class_238(
            player.method_23317() - 15, player.method_23318() - 15, player.method_23321() - 15,
            player.method_23317() + 15, player.method_23318() + 15, player.method_23321() + 15
        );
        // The box is 30 blocks on each side, centred on the caster. The `instanceof` check below
        // leaves other `class_3222` entities out.
        var entities = world.method_8335(player, range);
        int affected = 0;
        
        for (var entity : entities) {
            if (entity instanceof class_1309 living && !(entity instanceof class_3222)) {
                // Apply bleeding effect
                living.method_6092(new class_1293(
                    class_1294.field_5920,
                    60,  // 3 seconds
                    0    // Level I
                ));
                
                // Small damage to simulate bleeding
                living.method_64397(world, world.method_48963().method_48831(), 3.0f);
                
                // Spawn particles on the target
                world.method_65096(class_2398.field_22248,
                    living.method_23317(), living.method_23318() + 1.0, living.method_23321(),
                    20, 0.3, 0.5, 0.3, 0.05);
                
                affected++;
            }
        }
        
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14858, class_3419.field_15248, 1.0f, 0.6f);
        
        // Visual effect on player
        world.method_65096(class_2398.field_11216,
            player.method_23317(), player.method_23318() + 1.5, player.method_23321(),
            30, 0.3, 0.3, 0.3, 0.05);
        
        // `affected` counts only entities that passed the living, non-`class_3222` filter.
        player.method_7353(class_2561.method_43470("Affected " + affected + " entities"), true);
        data.setCooldown("cursed_speech_bleed", 20); // 1 second cooldown
    }
    
    /**
     * Unlike `bleed`, this does not exclude `class_3222`, so players in range are also stopped and
     * slowed, but only `class_1308` targets have AI disabled and tracked.
     */
    private static void paralyze(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("cursed_speech_paralyze")) {
            player.method_7353(class_2561.method_43470("Paralyze on cooldown!"), true);
            return;
        }
        
        if (!data.consumeCursedEnergy(30)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        data.addStrain(28);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 3.0f);
        }
        
        class_3218 world = player.method_51469();
        
        // Send chat message with player name
        world.method_8503().method_3760().method_43514(
            class_2561.method_43470("<" + player.method_5477().getString() + "> Don't Move!"), 
            false
        );
        
        // Paralyze entities by disabling AI in 20-block cube
        class_238 range = new class_238(
            player.method_23317() - 20, player.method_23318() - 20, player.method_23321() - 20,
            player.method_23317() + 20, player.method_23318() + 20, player.method_23321() + 20
        );
        // The cube here is 40 blocks on each side, larger than `bleed`'s 30.
        var entities = world.method_8335(player, range);
        int affected = 0;
        
        for (var entity : entities) {
            if (entity instanceof class_1309 living) {
                // Freeze velocity - stops movement
                living.method_18799(class_243.field_1353);
                living.field_6037 = true;
                
                // Apply heavy slowness
                living.method_6092(new class_1293(
                    class_1294.field_5909,
                    200,  // 10 seconds
                    10,   // Level XI - essentially immobile
                    false,
                    false
                ));
                
                // Disable AI if it's a mob
                if (entity instanceof class_1308 mob) {
                    // The expiry is stored in the caster's `field_6012` units, so whatever reads
                    // `addParalyzedEntity` entries must compare against that same clock.
                    mob.method_5977(true);
                    
                    // Track for re-enabling later
                    data.addParalyzedEntity(mob.method_5667(), player.field_6012 + 60);
                }
                
                // Visual effect on the target
                world.method_65096(class_2398.field_11207,
                    living.method_23317(), living.method_23318() + 1.0, living.method_23321(),
                    15, 0.3, 0.5, 0.3, 0.05);
                
                affected++;
            }
        }
        
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14908, class_3419.field_15248, 1.0f, 0.5f);
        
        // Burst of particles on the player
        world.method_65096(class_2398.field_11216,
            player.method_23317(), player.method_23318() + 1.5, player.method_23321(),
            40, 0.4, 0.4, 0.4, 0.05);
        
        player.method_7353(class_2561.method_43470("Paralyzed " + affected + " entities"), true);
        // Set only after every target has been processed, so a failed energy check never starts
        // the cooldown.
        data.setCooldown("cursed_speech_paralyze", 100); // 5 second cooldown
    }
    
    /**
     * Costs 50 energy and 35 strain, the most of the four abilities, and is gated by its own
     * `cursed_speech_sonic` cooldown key.
     */
    private static void sonicBoom(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("cursed_speech_sonic")) {
            player.method_7353(class_2561.method_43470("Sonic Boom on cooldown!"), true);
            return;
        }
        
        if (!data.consumeCursedEnergy(50)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        data.addStrain(35);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 4.0f);
        }
        
        class_3218 world = player.method_51469();
        class_243 lookVec = player.method_5720();
        
        // Send chat message with player name
        world.method_8503().method_3760().method_43514(
            class_2561.method_43470("<" + player.method_5477().getString() + "> Explode!"), 
            false
        );
        
        // SONIC BOOM MOVEMENT - Knockback player backwards
        class_243 knockback = lookVec.method_1021(-2.5);
        // Pushes the caster opposite the look direction horizontally with a fixed upward 0.7. For
        // example, look (0, 0, 1) gives a push of (0, 0.7, -2.5).
        player.method_5762(knockback.field_1352, 0.7, knockback.field_1350);
        player.field_6037 = true;
        
        // Create damaging sonic beam in looked direction
        class_243 start = player.method_33571();
        // Created per cast, so the next cast can hit the same entities again.
        Set<class_1309> hitEntities = new HashSet<>();
        
        // Takes 40 samples 0.6 apart, covering 0.6 to 24.0 blocks from the `method_33571`
        // position.
        for (int i = 1; i <= 40; i++) {
            class_243 pos = start.method_1019(lookVec.method_1021(i * 0.6));
            
            // Particle cloud
            world.method_65096(class_2398.field_38908, pos.field_1352, pos.field_1351, pos.field_1350, 5, 0.2, 0.2, 0.2, 0.0);
            world.method_65096(class_2398.field_11236, pos.field_1352, pos.field_1351, pos.field_1350, 2, 0.1, 0.1, 0.1, 0.0);
            world.method_65096(class_2398.field_11216, pos.field_1352, pos.field_1351, pos.field_1350, 8, 0.3, 0.3, 0.3, 0.02);
            
            // Damage blocks in path (like explosion), skipping unbreakable ones
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        // Checks a 3x3x3 block cube around each sample. Since samples overlap,
                        // blocks already removed at an earlier sample read as air later and are
                        // skipped.
                        class_2338 blockPos = class_2338.method_49638(pos).method_10069(dx, dy, dz);
                        var state = world.method_8320(blockPos);
                        float hardness = state.method_26204().method_9520();
                        // Negative hardness is excluded, and so is anything at 12 or above, so
                        // only blocks with hardness in [0, 12) are passed to `method_22352`.
                        if (!state.method_26215() && hardness >= 0.0f && hardness < 12.0f) {
                            world.method_22352(blockPos, true);
                        }
                    }
                }
            }
            
            // Damage entities along beam
            var nearby = world.method_8335(player, class_238.method_30048(pos, 4.0, 4.0, 4.0));
            
            // Boxes from steps 0.6 apart overlap, so one entity can match several steps. It is
            // hit and pushed only at the first of them.
            for (var entity : nearby) {
                if (entity instanceof class_1309 living && hitEntities.add(living)) {
                    // Heavy sonic blast damage
                    living.method_64397(world, world.method_48963().method_48821(player), 15.0f);
                    
                    // Knock back in beam direction
                    class_243 entityKnockback = lookVec.method_1021(3.5);
                    // Targets are thrown along the look direction at 3.5 horizontally with a fixed
                    // vertical 1.0, regardless of where they sit relative to the beam.
                    living.method_5762(entityKnockback.field_1352, 1.0, entityKnockback.field_1350);
                    living.field_6037 = true;
                }
            }
        }
        
        // Sound at player
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_38830, class_3419.field_15248, 2.5f, 1.0f);
        
        // Additional explosion effect
        world.method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_15152, class_3419.field_15248, 1.5f, 0.8f);
        
        data.setCooldown("cursed_speech_sonic", 200); // 10 second cooldown
    }
    
    /**
     * Each call costs 3 energy and 3 strain, so calling it every tick for 20 ticks costs 60 of
     * each.
     */
    private static void stopBreathing(class_3222 player, CursedEnergyData data) {
        // Continuous drain - uses cursed energy while held
        if (!data.consumeCursedEnergy(3)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        data.addStrain(3);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 1.5f);
        }
        
        // Mark that player is holding this ability
        data.markHolding(3);
        
        // Uses the same 30-block cube and `class_3222` exclusion as `bleed`.
        class_3218 world = player.method_51469();
        
        // Constant effect on nearby entities
        class_238 range = new class_238(
            player.method_23317() - 15, player.method_23318() - 15, player.method_23321() - 15,
            player.method_23317() + 15, player.method_23318() + 15, player.method_23321() + 15
        );
        var entities = world.method_8335(player, range);
        
        for (var entity : entities) {
            if (entity instanceof class_1309 living && !(entity instanceof class_3222)) {
                // Freeze in place
                living.method_18799(class_243.field_1353);
                living.field_6037 = true;
                
                // Keep the target slowed while held
                living.method_6092(new class_1293(
                    class_1294.field_5909,
                    25,  // Short duration, reapplied each tick
                    10,  // Level XI
                    false,
                    false
                ));
                
                // Choking effect
                if (player.field_6012 % 20 == 0) {
                    living.method_64397(world, world.method_48963().method_48824(), 4.0f);
                }
                
                // Particles on the target
                if (player.field_6012 % 5 == 0) {
                    // Target particles fire on multiples of 5, so they appear every fifth tick
                    // while held.
                    world.method_65096(class_2398.field_11247,
                        living.method_23317(), living.method_23318() + 1.0, living.method_23321(),
                        5, 0.3, 0.3, 0.3, 0.02);
                }
            }
        }
        
        // Visual effect from player
        if (player.field_6012 % 10 == 0) {
            // Caster particles use a 10-tick period, separate from the 5-tick target particles.
            world.method_65096(class_2398.field_11216,
                player.method_23317(), player.method_23318() + 1.5, player.method_23321(),
                10, 0.3, 0.3, 0.3, 0.02);
        }
        
        // Sound effect
        if (player.field_6012 % 20 == 0) {
            // Shares the 20-tick period with the choking damage, so the sound plays on the same
            // calls that deal damage.
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14726, class_3419.field_15248, 0.5f, 0.5f);
        }
    }
}
