/*
 * Holds the fixed menu text for each technique: a one-line summary and a list of moves, keyed by
 * technique id. Each move carries a name, activation, cost and description. A static initializer
 * fills both maps once when the class loads, and the lookups return fallbacks rather than null for
 * unknown ids. getBasicTechniqueOrder lists the same ten ids found in both maps, so a menu walking
 * that order finds text for each. Costs and descriptions are display strings only: nothing here
 * checks or applies them.
 */
package aldarix.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Centralized UI copy for techniques shown in the menu. Keeps all names, costs, and descriptions in one place. */
@Environment(EnvType.CLIENT)
public class TechniqueUiData {
    /**
     * Four display strings for one move, fixed at construction. activation holds labels such as
     * Tap, Hold, Sneak Tap or Sneak Hold, which name in words the tap, hold and sneaking
     * combinations the client sends for a technique slot.
     */
    @Environment(EnvType.CLIENT)
    public static class MoveInfo {
        public final String name; public final String activation; public final String cost; public final String description;
        public MoveInfo(String name, String activation, String cost, String description){
            this.name = name; this.activation = activation; this.cost = cost; this.description = description;
        }
    }

    /**
     * Move lists are built with List.of, so the lists getMoves hands out cannot be modified.
     */
    private static final Map<String, List<MoveInfo>> MOVES = new HashMap<>();
    /**
     * One-line summaries returned by getBasicText, keyed by the same ids as MOVES.
     */
    private static final Map<String, String> BASIC = new HashMap<>();

    static {
        // Infinity
        BASIC.put("infinity", "Manipulate attraction/repulsion and destructive beams.");
        // Each technique adds its summary and move list under one matching id; an id present in
        // only one map gets the other getter's fallback.
        MOVES.put("infinity", List.of(
            new MoveInfo("Passive Infinity", "Tap", "No CE (toggle)", "Toggle a passive barrier that lightly mitigates damage."),
            new MoveInfo("Blue Orb (Pull)", "Hold", "~2 CE/tick", "Pulls nearby entities towards a point while dealing minor magic damage."),
            new MoveInfo("Red Beam", "Sneak Tap", "50 CE", "A straight destructive beam that breaks soft blocks and harms entities."),
            new MoveInfo("Red Orb (Push)", "Sneak Hold", "~2 CE/tick", "Repels entities away from a point while dealing damage.")
        ));

        // Cleave
        BASIC.put("cleave", "Close and ranged slashes; powerful area freeze at a cost.");
        MOVES.put("cleave", List.of(
            new MoveInfo("Close Slash", "Tap", "10 CE (+1s cd)", "Quick sweep in front that damages enemies."),
            new MoveInfo("Flying Slash", "Sneak Tap", "30 CE (+3s cd)", "Launch a fast slash projectile."),
            new MoveInfo("Frozen Slashes", "Sneak Hold", "100 CE to start", "Freeze and slash all mobs around you. Deals 8 dmg/s to mobs, 6 dmg/s to players, and 4 dmg/s to yourself.")
        ));

        // Idle Transfiguration
        BASIC.put("idle_transfiguration", "Alter biology: touch attack, self buffs, and a defensive stance.");
        MOVES.put("idle_transfiguration", List.of(
            new MoveInfo("Touch Attack Prep", "Tap", "20 CE (+3s cd)", "Prepare a transfiguring touch on right-click."),
            new MoveInfo("Self Boost", "Sneak Tap", "50 CE (+30s cd)", "Short burst of strength/speed/resistance followed by brief wither."),
            new MoveInfo("Defensive Mode", "Hold", "~10 CE/tick", "High resistance and regen while slowed.")
        ));

        // Ten Shadows
        BASIC.put("ten_shadows", "Summon shadow beasts and fly as a shadow bird.");
        MOVES.put("ten_shadows", List.of(
            new MoveInfo("Summon Shadow Dog", "Tap", "40 CE (+10s cd)", "Summons a friendly shadow dog to fight for you."),
            new MoveInfo("Summon Shadow Ghast", "Sneak Tap", "80 CE (+30s cd)", "Summons a friendly ghast."),
            new MoveInfo("Shadow Bird Flight", "Hold", "~5 CE/s", "Allows flight with forward thrust while held.")
        ));

        // Blood Manipulation
        BASIC.put("blood_manipulation", "Leach power, slash in blood, and weaken foes.");
        MOVES.put("blood_manipulation", List.of(
            new MoveInfo("Blood Leach", "Tap", "No CE (toggle)", "Toggle passive blood leach effects."),
            new MoveInfo("Blood Slashes", "Hold", "~2 CE/tick", "Damages and briefly pins nearby entities each tick."),
            new MoveInfo("Blood Puddle", "Sneak Tap", "30 CE (+5s cd)", "Applies weakness/slowness/wither in a small area.")
        ));

        // Cryokinesis
        BASIC.put("cryokinesis", "Skate on ice, surge freezing winds, and launch an ice orb.");
        MOVES.put("cryokinesis", List.of(
            new MoveInfo("Ice Skating", "Tap", "10 CE to start; ~5 CE/s", "Toggle fast skating that lays packed ice and grants speed."),
            new MoveInfo("Ice Surge", "Sneak Tap", "60 CE (+10s cd)", "Freeze a wide area and heavily slow/damage nearby mobs."),
            new MoveInfo("Ice Orb (Charge)", "Sneak Hold", "5 CE to start; ~1 CE/2 ticks", "Charge a growing orb and release to freeze/damage along its path.")
        ));

        // Disaster Flames
        BASIC.put("disaster_flames", "Devastating fire: fireball, flamethrower, tornado, and a charged meteor.");
        MOVES.put("disaster_flames", List.of(
            new MoveInfo("Fireball", "Tap", "35 CE (+2s cd)", "Launch a fireball that creates lava and explodes lightly."),
            new MoveInfo("Flamethrower", "Hold", "~2 CE/tick", "Sustained cone of fire that ignites and damages."),
            new MoveInfo("Flame Tornado", "Sneak Tap", "60 CE (+10s cd)", "Encircle yourself with flames that lift/ignite enemies."),
            new MoveInfo("Meteor (Charge)", "Sneak Hold", "5 CE to start; ~2 CE/2 ticks", "Grow a circle of flames; on release, call a meteor that scales with charge.")
        ));

        // Cursed Speech
        BASIC.put("cursed_speech", "Powerful verbal commands with high strain costs but low cooldowns.");
        // From here on, the cost text also carries a strain amount beside the CE and cooldown
        // figures.
        MOVES.put("cursed_speech", List.of(
            new MoveInfo("Bleed", "Tap", "15 CE (+1s cd, 30 strain)", "Inflict wither and direct damage on nearby enemies."),
            new MoveInfo("Paralyze", "Sneak Tap", "30 CE (+5s cd, 28 strain)", "Disable AI and freeze nearby entities for 3 seconds."),
            new MoveInfo("Sonic Boom", "Sneak Hold", "50 CE (+10s cd, 35 strain)", "Launch yourself back while firing a destructive sonic beam forward."),
            new MoveInfo("Stop Breathing", "Hold", "~3 CE/tick, 3 strain/tick", "Freeze and suffocate nearby entities while held.")
        ));

        // Boogie Woogie
        BASIC.put("boogie_woogie", "Spatial manipulation: swap positions with targets or teleport.");
        MOVES.put("boogie_woogie", List.of(
            new MoveInfo("Swap", "Tap", "40 CE (+2s cd, 20 strain)", "Swap places with target entity (100 block range, through walls)."),
            new MoveInfo("Bind Target", "Sneak Tap", "20 CE (+5s cd, 15 strain)", "Bind target entity; swap will target bound entity instead."),
            new MoveInfo("Area Swap", "Sneak Hold", "80 CE (+10s cd, 50 strain)", "Randomly shuffle all entities in 30 block radius."),
            new MoveInfo("Dash", "Hold", "50 CE (+3s cd, 25 strain)", "Teleport 10 blocks forward in the direction you're facing.")
        ));

        // Blood Red Eyes
        BASIC.put("blood_red_eyes", "Enhanced sight and reflexes: blind enemies, mark targets, and dodge with Ultra Instinct.");
        MOVES.put("blood_red_eyes", List.of(
            new MoveInfo("Blind Strike", "Tap", "20 CE (+2s cd, 15 strain)", "Blind and damage target; if over-strained, blinds yourself instead."),
            new MoveInfo("Area Blind", "Sneak Tap", "35 CE (+5s cd, 20 strain)", "Blind and make nearby entities glow for 3 seconds."),
            new MoveInfo("Mark Target", "Hold", "25 CE (+1s cd, 18 strain)", "Toggle mark on target to glow for 30 seconds (only you see it)."),
            new MoveInfo("Ultra Instinct", "Sneak Hold", "50 CE to activate (+1s cd, 25 strain)", "Toggle 10% dodge chance, speed, and jump boost. Causes constant strain.")
        ));
    }

    /** Provide a preferred ordering of basic techniques for the menu. */
    public static List<String> getBasicTechniqueOrder() {
        // Builds a new immutable list on each call; the menu order comes from here and not from
        // the HashMap, whose iteration order is unspecified.
        return List.of(
            "infinity","cleave","idle_transfiguration","ten_shadows","blood_manipulation",
            "cryokinesis","disaster_flames","cursed_speech","boogie_woogie","blood_red_eyes"
        );
    }

    public static String getBasicText(String techId) {
        // Ids without an entry, including null, get "No description." rather than null.
        return BASIC.getOrDefault(techId, "No description.");
    }

    public static List<MoveInfo> getMoves(String techId) {
        // Unknown ids get an empty immutable list, so callers can loop without a null check.
        return MOVES.getOrDefault(techId, List.of());
    }

    public static String displayName(String techId) {
        // Same rule as the HUD's name formatting: "blood_red_eyes" gives "Blood red eyes". An
        // empty id throws at substring(0, 1).
        String s = techId.replace("_", " ");
        return s.substring(0,1).toUpperCase() + s.substring(1);
    }
}
