/*
 * Opens, tracks and closes sphere-shaped domains, each filed under its owner's UUID in one static
 * map that every method reads or changes. toggleDomain ends the caller's own domain. Otherwise it
 * hands the caller a domain they stand in when their max cursed energy is strictly higher, or it
 * falls back to activateDomain, which builds a wall shell, replaces interior blocks and applies
 * effects. tickDomains has to be called repeatedly: it drains energy, reapplies effects, shows
 * wall particles and ends domains whose owner is gone or out of energy. endDomain writes saved
 * block states back, and handleBlockBreak lets a stronger breaker collapse a domain by breaking
 * its wall.
 */
package aldarix.domain;

import aldarix.util.CursedEnergyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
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

public class DomainExpansionHandler {

    /**
     * Every new DomainData copies this as its radius, and the shell, the interior, the effect cube
     * and the containment test all derive from it.
     */
    private static final int DOMAIN_RADIUS = 15;
    /**
     * Owner UUID to that owner's domain. After a takeover the same DomainData is filed under the
     * new owner's UUID.
     */
    private static final Map<UUID, DomainData> activeDomains = new HashMap<>();

    /**
     * The nullified check reads the record from CursedEnergyData.get(player), not the data
     * argument, and it blocks both ending and opening a domain.
     */
    public static void toggleDomain(class_3222 player, CursedEnergyData data) {
        UUID playerId = player.method_5667();
        if (CursedEnergyData.get(player).isNullified()) {
            player.method_7353(class_2561.method_43470("Your cursed energy is nullified!"), true);
            return;
        }

        // endDomain finds the domain through this map, so it has to run before the remove.
        // Removing first would leave every wall and interior block in place.
        if (activeDomains.containsKey(playerId)) {
            endDomain(player);
            activeDomains.remove(playerId);
        } else {
            // ---- DOMAIN OVERPOWER CHECK ----
            DomainData existing = getDomainContainingPlayer(player);
            // A takeover needs strictly higher max energy; on a tie the player opens a separate
            // domain. The taken domain keeps its wall, centre and saved blocks, and it is filed
            // under the new owner's UUID instead of the previous owner's.
            if (existing != null && existing.owner != null && !existing.owner.method_5667().equals(playerId)) {
                CursedEnergyData otherData = CursedEnergyData.get(existing.owner);
                if (data.getMaxCursedEnergy() > otherData.getMaxCursedEnergy()) {
                    existing.owner.method_7353(class_2561.method_43470("Your domain was overtaken!"), true);
                    // The old key is dropped before the new put so the DomainData is not reachable
                    // under two UUIDs, which would make tickDomains drain and apply effects twice
                    // per call.
                    activeDomains.remove(existing.owner.method_5667());
                    existing.owner = player;
                    activeDomains.put(playerId, existing);
                    // A takeover skips the 300 minimum, the energy cost and the strain that
                    // activateDomain charges.
                    existing.type = data.getDomainExpansion();
                    // Rerunning this after the type change swaps interior blocks to the new type's
                    // block. The original states saved earlier are kept because originalBlocks
                    // stores a position only once.
                    applyInteriorBlocks(existing.world, existing);
                    player.method_7353(class_2561.method_43470("You overtook the domain!"), true);
                    return;
                }
            }
            // Reached with no domain around the player, with a domain owned by no one, or when the
            // other owner's max energy is equal or higher. In the last case a second domain opens
            // over the first.
            activateDomain(player, data);
        }
    }

    /**
     * The 300 minimum is checked before anything is spent, so a rejected player loses no energy.
     * Once the 20 is paid, strain goes up by 60, and if that crosses the limit the player takes 8
     * damage while the domain still opens.
     */
    private static void activateDomain(class_3222 player, CursedEnergyData data) {
        if (data.getMaxCursedEnergy() < 300) {
            player.method_7353(class_2561.method_43470("You need at least 300 Max Cursed Energy to use a Domain."), true);
            return;
        }
        if (!data.consumeCursedEnergy(20)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }

        data.addStrain(60f);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 8f);
        }

        String domainType = data.getDomainExpansion();
        class_3218 world = player.method_51469();

        // Entities are gathered in a box of 20.0 on each axis around the player, and only the
        // first 64 are stored.
        class_238 box = class_238.method_30048(player.method_19538(), 20.0, 20.0, 20.0);
        List<class_1297> entities = new ArrayList<>();
        for (class_1297 e : world.method_8335(player, box)) {
            entities.add(e);
            if (entities.size() >= 64) break;
        }

        DomainData domainData = new DomainData(player, entities, domainType);
        activeDomains.put(player.method_5667(), domainData);

        // The shell covers offsets 14.5 to 15.5 from the centre block and the interior covers
        // offsets below 13.5. The two sets never overlap, and the band in between is left
        // untouched.
        buildSphere(player.method_51469(), domainData);
        applyInteriorBlocks(player.method_51469(), domainData);
        applyDomainEffects(player, domainData);

        world.method_43128(null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14792, class_3419.field_15248, 1.0f, 0.8f);

        player.method_7353(class_2561.method_43470("Domain Expansion: " +
                formatDomainName(domainType) + "!")
                .method_27692(class_124.field_1064), false);
    }

    public static void tickDomains() {
        // An explicit iterator lets ended domains be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, DomainData>> iterator = activeDomains.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, DomainData> entry = iterator.next();
            DomainData domain = entry.getValue();
            class_3222 player = domain.owner;
            // An owner that is gone or removed has its blocks restored and its entry dropped.
            if (player == null || player.method_31481()) {
                if (player != null) endDomain(player);
                iterator.remove();
                continue;
            }

            CursedEnergyData data = CursedEnergyData.get(player);
            // consumed starts as true, so the domain can only end on ticks where a charge is
            // taken. For example, at counter 40 five energy is charged, and if that fails the
            // domain ends on that tick.
            boolean consumed = true;
            if (player.field_6012 % 20 == 0) {
                consumed = data.consumeCursedEnergy(5);
            }
            if (!consumed) {
                endDomain(player);
                iterator.remove();
                continue;
            }

            applyDomainEffects(player, domain);

            // ---- WALL PARTICLES ----
            if (player.field_6012 % 10 == 0) {
                class_3218 world = domain.world;
                // Runs on every 10th owner tick and puts one particle at the centre (+0.5) of each
                // stored wall position, which is at most 4097 positions.
                for (class_2338 bp : domain.wallBlocks) {
                    world.method_65096(class_2398.field_11251,
                            bp.method_10263() + 0.5, bp.method_10264() + 0.5, bp.method_10260() + 0.5,
                            1, 0.1, 0.1, 0.1, 0.0);
                }
            }
        }
    }

    /**
     * Scans a cube from the centre block minus r to plus r, not the sphere, and stops after 128
     * entities, skipping the owner. tickDomains calls this on every tick, so the duration of 20
     * keeps being renewed while the domain lasts.
     */
    private static void applyDomainEffects(class_3222 player, DomainData domain) {
        class_3218 world = domain.world;
        int r = domain.radius;

        class_2338 centerBP = class_2338.method_49638(domain.centerPos);
        class_238 box = new class_238(
                centerBP.method_10263() - r, centerBP.method_10264() - r, centerBP.method_10260() - r,
                centerBP.method_10263() + r, centerBP.method_10264() + r, centerBP.method_10260() + r
        );

        List<class_1297> inDomain = new ArrayList<>();
        for (class_1297 e : world.method_8335(player, box)) {
            inDomain.add(e);
            if (inDomain.size() >= 128) break;
        }

        for (class_1297 entity : inDomain) {
            if (entity == null || entity.method_31481() || entity == player) continue;

            class_243 center = domain.centerPos;
            // Squared distance above 100 means farther than 10 blocks, and such an entity gets a
            // velocity of 0.3 aimed at the centre. Entities at 12 blocks (144) are pulled. So are
            // those in the cube's corners, up to about 26 blocks away and outside the wall.
            if (entity.method_5707(center) > 100) {
                class_243 pull = center.method_1020(entity.method_19538()).method_1029().method_1021(0.3);
                entity.method_18799(pull);
                entity.field_6037 = true;
            }

            if (entity instanceof class_1309 living) {
                living.method_6092(new class_1293(
                        class_1294.field_5912, 20, 0, false, false));

                // Only these two type strings add extra effects. Any other type gives living
                // entities just the first effect.
                if (domain.type.equals("infinite_void")) {
                    living.method_6092(new class_1293(
                            class_1294.field_5909, 20, 2, false, false));
                    living.method_6092(new class_1293(
                            class_1294.field_5911, 20, 1, false, false));
                    living.method_6092(new class_1293(
                            class_1294.field_5899, 20, 0, false, false));
                    living.method_64397(world, world.method_48963().method_48831(), 1f);
                    world.method_65096(class_2398.field_11214,
                            entity.method_23317(), entity.method_23318() + 1, entity.method_23321(),
                            2, 0.3, 0.5, 0.3, 0.01);
                } else if (domain.type.equals("malevolent_shrine")) {
                    living.method_64397(world, world.method_48963().method_48831(), 1f);
                    world.method_65096(class_2398.field_11209,
                            entity.method_23317(), entity.method_23318() + 1, entity.method_23321(),
                            3, 0.3, 0.5, 0.3, 0.1);
                }
            }
        }
    }

    /**
     * Restores at most 8193 saved states in hash order, into the world the domain was opened in,
     * then clears both collections. The caller must still remove the map entry.
     */
    private static void endDomain(class_3222 player) {
        DomainData domain = activeDomains.get(player.method_5667());
        if (domain != null) {
            class_3218 world = domain.world;
            int restored = 0;
            for (Map.Entry<class_2338, class_2680> e : domain.originalBlocks.entrySet()) {
                if (restored > 8192) break;
                world.method_8652(e.getKey(), e.getValue(), 3);
                restored++;
            }
            domain.originalBlocks.clear();
            domain.wallBlocks.clear();
            // The message and sound go to the player argument at their current position, which
            // after a takeover is the new owner.
            player.method_7353(class_2561.method_43470("Domain collapsed!"), true);
            player.method_37908().method_43128(null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15136, class_3419.field_15248, 0.8f, 1.2f);
        }
    }

    /**
     * Only the first character is upper-cased, so "infinite_void" becomes "Infinite void". An
     * empty string makes substring throw StringIndexOutOfBoundsException.
     */
    private static String formatDomainName(String domain) {
        return domain.replace("_", " ").substring(0, 1).toUpperCase()
                + domain.replace("_", " ").substring(1);
    }

    /**
     * Returns the first domain, in HashMap order, whose centre is within the radius by squared
     * distance (225 for radius 15). A player 14 blocks away (196) counts and one 15.2 away (231)
     * does not. With overlapping domains, which one is returned is not defined.
     */
    private static DomainData getDomainContainingPlayer(class_3222 player) {
        for (DomainData d : activeDomains.values()) {
            if (d.centerPos.method_1025(player.method_19538()) <= d.radius * d.radius) {
                return d;
            }
        }
        return null;
    }

    /**
     * Keeps integer offsets whose distance lies within 0.5 of r. For example, (15,0,0) and
     * (10,10,5), both at 15, become wall, while (10,10,0) at 14.14 does not. Positions where
     * method_8321 is non-null are skipped and never saved. Placement stops after the 4097th block,
     * which can leave part of the shell open.
     */
    private static void buildSphere(class_3218 world, DomainData domain) {
        class_2338 center = class_2338.method_49638(domain.centerPos);
        int r = domain.radius;
        int count = 0;
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    double dist = Math.sqrt(x * x + y * y + z * z);
                    if (dist >= r - 0.5 && dist <= r + 0.5) {
                        class_2338 bp = center.method_10069(x, y, z);
                        if (world.method_8321(bp) != null) continue;
                        if (!domain.originalBlocks.containsKey(bp)) {
                            domain.originalBlocks.put(bp, world.method_8320(bp));
                        }
                        world.method_8652(bp, class_2246.field_10458.method_9564(), 3);
                        domain.wallBlocks.add(bp);
                        count++;
                        if (count > 4096) return;
                    }
                }
            }
        }
    }

    private static void applyInteriorBlocks(class_3218 world, DomainData domain) {
        class_2338 center = class_2338.method_49638(domain.centerPos);
        // With r = 14 the test is dist < 13.5, so offset (13,0,0) is replaced and (14,0,0) is not.
        // The centre block itself is included.
        int r = domain.radius - 1;
        int changed = 0;
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    double dist = Math.sqrt(x * x + y * y + z * z);
                    if (dist < r - 0.5) {
                        class_2338 bp = center.method_10069(x, y, z);
                        if (world.method_8321(bp) != null) continue;
                        class_2680 st = world.method_8320(bp);
                        // Positions whose state passes method_26215 are neither saved nor
                        // replaced, so endDomain has nothing to write back for them.
                        if (st.method_26215()) continue;
                        if (!domain.originalBlocks.containsKey(bp)) {
                            domain.originalBlocks.put(bp, st);
                        }
                        if (domain.type.equals("infinite_void")) {
                            world.method_8652(bp, class_2246.field_10499.method_9564(), 3);
                        } else {
                            world.method_8652(bp, class_2246.field_10058.method_9564(), 3);
                        }
                        changed++;
                        // Like buildSphere, this stops after 4097 changes.
                        if (changed > 4096) return;
                    }
                }
            }
        }
    }

    // ---- BLOCK BREAK HANDLER ----
    public static void handleBlockBreak(class_3218 world, class_2338 pos, class_1657 breaker) {
        // Only the first domain whose wall holds pos is examined, and the method then returns
        // whether or not the breaker won. The breaker needs fists active, an empty main stack and
        // strictly higher max energy, so a tie keeps the domain standing.
        for (DomainData d : activeDomains.values()) {
            if (!d.wallBlocks.contains(pos)) continue;

            CursedEnergyData breakerData = CursedEnergyData.get(breaker);
            CursedEnergyData ownerData = CursedEnergyData.get(d.owner);

            // Check: fists active + empty hand + higher max cursed energy
            if (breakerData.isFistsActive()
                    && breaker.method_6047().method_7960()
                    && breakerData.getMaxCursedEnergy() > ownerData.getMaxCursedEnergy()) {
                endDomain(d.owner);
                activeDomains.remove(d.owner.method_5667());
                breaker.method_37908().method_60511(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                        class_3417.field_15152, class_3419.field_15248, 0.6f, 1.2f);
            }
            return;
        }
    }

    // ---- INNER CLASSES ----
    static class DomainData {
        /**
         * owner and type change on takeover, while world, centerPos and radius stay fixed for the
         * domain's life.
         */
        class_3222 owner;
        class_3218 world;
        /**
         * A snapshot taken once at activation, which none of the shown methods refresh.
         */
        List<class_1297> trappedEntities;
        String type;
        class_243 centerPos;
        /**
         * Positions placed by buildSphere. They drive the particles and the break check, and
         * endDomain clears them.
         */
        Set<class_2338> wallBlocks = new HashSet<>();
        /**
         * The first state seen at each shell or interior position, which endDomain writes back.
         */
        Map<class_2338, class_2680> originalBlocks = new HashMap<>();
        int radius = DOMAIN_RADIUS;

        DomainData(class_3222 owner, List<class_1297> entities, String type) {
            this.owner = owner;
            this.trappedEntities = entities;
            this.type = type;
            // World and centre are read from the owner once, so the domain stays where it opened
            // even if the owner moves.
            this.world = owner.method_51469();
            this.centerPos = owner.method_19538();
        }
    }
}
