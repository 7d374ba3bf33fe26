/*
 * Carries out one of four swap or teleport moves, chosen by the sneaking and holding flags. Each
 * move is guarded in the same order: a named cooldown, then a target check, then a cursed-energy
 * charge plus strain, with self-damage when strain is over the limit. Cooldown and target failures
 * send a short message and return before any energy is charged, and a cooldown is set only when a
 * move completes. The swap and bind modes share the bound-entity UUID in CursedEnergyData: binding
 * stores it, and swapping prefers it over whatever is in sight. raycastEntity finds the nearest
 * entity along a segment, and createSwapEffects draws particles at each moved position.
 */
package aldarix.technique.impl;

import aldarix.CursedEnergyApple;
import aldarix.util.CursedEnergyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

/**
 * Boogie Woogie: Swap positions with entities.
 * - Not sneaking, not holding: Swap with target
 * - Sneaking, not holding: Mark entity (bind)
 * - Sneaking and holding: Random area swap
 * - Holding, not sneaking: Teleport forward
 */
public class BoogieWoogieTechnique {
    
    /**
     * Each of the four flag combinations reaches exactly one branch, so every call runs one mode.
     * For example, sneaking=true with holding=false binds rather than swaps.
     */
    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        if (!sneaking && !holding) {
            // Swap with target
            swapWithTarget(player, data);
        } else if (sneaking && !holding) {
            // Bind entity
            bindTarget(player, data);
        } else if (sneaking && holding) {
            // Random area swap
            randomAreaSwap(player, data);
        } else if (!sneaking && holding) {
            // Teleport forward
            teleportForward(player, data);
        }
    }
    
    private static void swapWithTarget(class_3222 player, CursedEnergyData data) {
        // Checked first, so a swap that is on cooldown costs nothing and casts no ray.
        if (data.isOnCooldown("boogie_swap")) {
            player.method_7353(class_2561.method_43470("Swap on cooldown!"), true);
            return;
        }
        
        class_3218 world = player.method_51469();
        class_1297 targetEntity = null;
        
        // Check for bound entity first
        UUID boundUUID = data.getBoogieWoogieBoundEntity();
        // A stored binding overrides aiming: while one is set, the swap goes to that entity
        // wherever the player looks. If the lookup no longer finds the entity, or it is no longer
        // alive, the binding is cleared and the call ends with no energy spent and no cooldown
        // set.
        if (boundUUID != null) {
            targetEntity = world.method_66347(boundUUID);
            if (targetEntity == null || !targetEntity.method_5805()) {
                data.setBoogieWoogieBoundEntity(null);
                player.method_7353(class_2561.method_43470("Bound entity no longer exists!"), true);
                return;
            }
        } else {
            // Find entity in sight
            class_239 blockHit = player.method_5745(100, 0, false);
            class_243 start = player.method_33571();
            // Ray segment from the eyes along the look direction, up to 100 blocks or the first
            // solid block. For example, eyes at (0, 65, 0) looking along +X with nothing in the way
            // give an end of (100, 65, 0).
            class_243 end = blockHit.method_17784();
            // The segment stops at the block hit, so an entity standing behind a wall is not
            // picked.
            class_3966 entityHit = raycastEntity(world, player, start, end);
            
            if (entityHit != null) {
                targetEntity = entityHit.method_17782();
            }
        }
        
        if (targetEntity == null) {
            player.method_7353(class_2561.method_43470("No target found!"), true);
            return;
        }
        
        // Check cursed energy
        if (!data.consumeCursedEnergy(40)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        // Add strain
        data.addStrain(15f);
        
        // Check over-strain
        if (data.isOverStrain()) {
            player.method_64397(world, world.method_48963().method_48831(), 2f);
        }
        
        // Perform swap
        class_243 playerPos = player.method_19538();
        class_243 targetPos = targetEntity.method_19538();
        
        // Teleport player to target position
        player.method_48105(world, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 
            Set.of(), player.method_36454(), player.method_36455(), true);
        
        // Teleport target to player position
        if (targetEntity instanceof class_3222 sp) {
            // Each side passes its own rotation values, so each keeps its facing through the swap.
            sp.method_48105(world, playerPos.field_1352, playerPos.field_1351, playerPos.field_1350,
                Set.of(), sp.method_36454(), sp.method_36455(), true);
        } else {
            targetEntity.method_48105(world, playerPos.field_1352, playerPos.field_1351, playerPos.field_1350,
                Set.of(), targetEntity.method_36454(), targetEntity.method_36455(), true);
        }
        
        // Effects
        createSwapEffects(world, playerPos);
        createSwapEffects(world, targetPos);
        
        // This sound plays at the player's old spot, where the target now stands.
        world.method_43128(null, playerPos.field_1352, playerPos.field_1351, playerPos.field_1350,
            CursedEnergyApple.BOOGIE_WOOGIE, class_3419.field_15248, 1.2f, 1f);
        
        player.method_7353(class_2561.method_43470("Swapped!"), true);
        data.setCooldown("boogie_swap", 40);
    }
    
    private static void bindTarget(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("boogie_bind")) {
            player.method_7353(class_2561.method_43470("Bind on cooldown!"), true);
            return;
        }
        
        class_3218 world = player.method_51469();
        
        // Check if already bound
        UUID boundUUID = data.getBoogieWoogieBoundEntity();
        // When a binding exists, this first ray only decides between unbinding and rebinding.
        // Aiming at nothing releases the old target with no cost and no cooldown. Aiming at any
        // entity falls through and rebinds to that entity at full cost.
        if (boundUUID != null) {
            // Unbind current target
            class_243 start = player.method_33571();
            class_243 end = start.method_1019(player.method_5720().method_1021(100));
            class_3966 entityHit = raycastEntity(world, player, start, end);
            
            if (entityHit == null) {
                // Not pointing at anything - unbind
                class_1297 boundEntity = world.method_66347(boundUUID);
                // Only a living entity has its marking effect removed, but the binding is cleared
                // even when the old entity cannot be found.
                if (boundEntity instanceof class_1309 living) {
                    living.method_6016(class_1294.field_5912);
                }
                data.setBoogieWoogieBoundEntity(null);
                player.method_7353(class_2561.method_43470("Target unbound!"), true);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_19344, class_3419.field_15248, 1f, 1.5f);
                return;
            }
        }
        
        // Find entity in sight
        class_243 start = player.method_33571();
        // This segment is a fixed 100 blocks along the look vector and is not shortened at blocks.
        // It is cast again even when the check above just cast the same ray.
        class_243 end = start.method_1019(player.method_5720().method_1021(100));
        class_3966 entityHit = raycastEntity(world, player, start, end);
        
        if (entityHit == null) {
            player.method_7353(class_2561.method_43470("No target found!"), true);
            return;
        }
        
        // Check cursed energy
        if (!data.consumeCursedEnergy(20)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        // Add strain
        data.addStrain(12f);
        
        if (data.isOverStrain()) {
            player.method_64397(world, world.method_48963().method_48831(), 2f);
        }
        
        // Bind target
        class_1297 target = entityHit.method_17782();
        
        // Unbind old target if exists
        if (boundUUID != null) {
            // The old mark is removed before the new one is applied at the next step. Rebinding
            // the same entity therefore removes its effect and then reapplies it, so it stays
            // marked.
            class_1297 oldTarget = world.method_66347(boundUUID);
            if (oldTarget instanceof class_1309 living) {
                living.method_6016(class_1294.field_5912);
            }
        }
        
        // Any entity can be bound, but only living ones receive the marking effect below.
        data.setBoogieWoogieBoundEntity(target.method_5667());
        
        // Apply status effect to mark the binding
        if (target instanceof class_1309 living) {
            // The marking effect is applied with duration 200 and amplifier 0.
            living.method_6092(new class_1293(class_1294.field_5912, 200, 0));
        }
        
        // Effects
        world.method_65096(
            class_2398.field_11207,
            target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
            30, 0.3, 0.5, 0.3, 0.1
        );
        
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
            class_3417.field_14703, class_3419.field_15248, 1f, 1.5f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
            CursedEnergyApple.BOOGIE_WOOGIE, class_3419.field_15248, 0.8f, 1.2f);
        
        player.method_7353(class_2561.method_43470("Target bound!"), true);
        // An unbind sets no cooldown, but an unbind is itself blocked while this bind cooldown is
        // running, because the check at the top covers both paths.
        data.setCooldown("boogie_bind", 100);
    }
    
    private static void randomAreaSwap(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("boogie_area")) {
            player.method_7353(class_2561.method_43470("Area Swap on cooldown!"), true);
            return;
        }
        
        class_3218 world = player.method_51469();
        
        // Get entities in 30 block radius
        class_238 box = new class_238(
            player.method_23317() - 30, player.method_23318() - 30, player.method_23321() - 30,
            player.method_23317() + 30, player.method_23318() + 30, player.method_23321() + 30
        );
        
        // The box reaches 30 blocks each way on every axis, a 60-block cube. The player is passed
        // as the excluded entity in the query, so it is added by hand to take part in the shuffle.
        List<class_1297> entities = new ArrayList<>(world.method_8335(player, box));
        entities.add(player); // Include player
        
        // The player alone leaves nothing to swap with, and that costs nothing.
        if (entities.size() < 2) {
            player.method_7353(class_2561.method_43470("Not enough entities to swap!"), true);
            return;
        }
        
        // Check cursed energy (high cost)
        if (!data.consumeCursedEnergy(80)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        // Add strain (very high)
        data.addStrain(40f);
        
        if (data.isOverStrain()) {
            // Over-strain costs 5 self-damage here, the highest of the four modes.
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 5f);
        }
        
        // Collect positions
        List<class_243> positions = new ArrayList<>();
        // Every position is captured before any entity moves, so the teleports below cannot change
        // the pool of spots.
        for (class_1297 e : entities) {
            positions.add(e.method_19538());
        }
        
        // Shuffle positions
        Collections.shuffle(positions);
        
        // Assign new positions
        for (int i = 0; i < entities.size(); i++) {
            // Entity i takes position i after the shuffle, so each old spot receives exactly one
            // entity. A shuffle can leave entities where they stand. With only the player and one
            // other entity, there are 2 orderings and one of them moves nobody, yet the full 80
            // energy has already been paid.
            class_1297 e = entities.get(i);
            class_243 newPos = positions.get(i);
            
            if (e instanceof class_3222 sp) {
                sp.method_48105(world, newPos.field_1352, newPos.field_1351, newPos.field_1350,
                    Set.of(), sp.method_36454(), sp.method_36455(), true);
            } else {
                e.method_48105(world, newPos.field_1352, newPos.field_1351, newPos.field_1350,
                    Set.of(), e.method_36454(), e.method_36455(), true);
            }
            
            createSwapEffects(world, newPos);
        }
        
        // Big effects
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14879, class_3419.field_15248, 2f, 0.5f);
        // Both sounds read the player's position after the shuffle, so they play where the player
        // landed.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            CursedEnergyApple.BOOGIE_WOOGIE, class_3419.field_15248, 1.5f, 0.8f);
        
        // The count includes the player, so three nearby mobs are reported as 4.
        player.method_7353(class_2561.method_43470("Area Swap! " + entities.size() + " entities shuffled"), true);
        data.setCooldown("boogie_area", 200);
    }
    
    private static void teleportForward(class_3222 player, CursedEnergyData data) {
        // This mode needs no target, so after the cooldown check only a lack of energy can stop
        // it.
        if (data.isOnCooldown("boogie_dash")) {
            player.method_7353(class_2561.method_43470("Dash on cooldown!"), true);
            return;
        }
        
        // Check cursed energy
        if (!data.consumeCursedEnergy(50)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        
        // Add strain
        data.addStrain(20f);
        
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 3f);
        }
        
        class_3218 world = player.method_51469();
        class_243 lookVec = player.method_5720();
        // The destination is 10 blocks along the look vector from the feet position, not the eyes.
        // Standing at (0, 64, 0) and looking level along +X gives (10, 64, 0); looking 45 degrees
        // down gives about (7.07, 56.93, 0).
        class_243 newPos = player.method_19538().method_1019(lookVec.method_1021(10));
        
        // Effects at old position
        createSwapEffects(world, player.method_19538());
        
        // Teleport
        player.method_48105(world, newPos.field_1352, newPos.field_1351, newPos.field_1350,
            Set.of(), player.method_36454(), player.method_36455(), true);
        
        // Effects at new position
        createSwapEffects(world, newPos);
        
        // Sounds play at the destination, and unlike the other modes no success message is sent.
        world.method_43128(null, newPos.field_1352, newPos.field_1351, newPos.field_1350,
            class_3417.field_14879, class_3419.field_15248, 1f, 1.2f);
        world.method_43128(null, newPos.field_1352, newPos.field_1351, newPos.field_1350,
            CursedEnergyApple.BOOGIE_WOOGIE, class_3419.field_15248, 1f, 1f);
        
        data.setCooldown("boogie_dash", 60);
    }
    
    /**
     * Returns the entity whose box the start-to-end segment hits closest to start, or null when no
     * candidate is hit. The world query leaves out the given entity, so the caster never hits
     * itself.
     */
    private static class_3966 raycastEntity(class_3218 world, class_1297 exclude, class_243 start, class_243 end) {
        double distance = start.method_1022(end);
        
        // Candidates come from the segment's bounding box grown by 2 on every side, and each
        // entity's own box is grown by 0.3. Small or thin entities are therefore easier to hit.
        class_238 searchBox = new class_238(start, end).method_1014(2.0);
        List<class_1297> entities = world.method_8335(exclude, searchBox);
        
        class_3966 closest = null;
        // The best distance starts at the segment length and must be beaten strictly, so a hit
        // exactly at the end is ignored. For example, hits at 5 and 12 blocks return the entity at
        // 5.
        double closestDist = distance;
        
        for (class_1297 entity : entities) {
            class_238 entityBox = entity.method_5829().method_1014(0.3);
            Optional<class_243> hit = entityBox.method_992(start, end);
            
            if (hit.isPresent()) {
                double dist = start.method_1022(hit.get());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = new class_3966(entity, hit.get());
                }
            }
        }
        
        return closest;
    }
    
    private static void createSwapEffects(class_3218 world, class_243 pos) {
        // Draws two particle bursts of 50 and 30 particles, both centred one block above pos.
        world.method_65096(
            class_2398.field_11214,
            pos.field_1352, pos.field_1351 + 1.0, pos.field_1350,
            50, 0.3, 0.5, 0.3, 0.5
        );
        world.method_65096(
            class_2398.field_23190,
            pos.field_1352, pos.field_1351 + 1.0, pos.field_1350,
            30, 0.3, 0.5, 0.3, 0.3
        );
    }
}
