// Stand-in for Minecraft's DamageSources: one damage source per kind, with its attacker.
package net.minecraft;

public class class_8109 {
    /**
     * A new source per call; Minecraft reuses one per attacker-free kind.
     */
    public class_1282 method_48831() { return new class_1282(class_8111.MAGIC, null, null); }
    public class_1282 method_48802(class_1657 attacker) { return new class_1282(class_8111.PLAYER_ATTACK, attacker, attacker); }
    public class_1282 method_48800(class_1297 projectile, class_1309 attacker) { return new class_1282(class_8111.THROWN, projectile, attacker); }
    public class_1282 method_48836() { return new class_1282(class_8111.FREEZE, null, null); }
    public class_1282 method_48821(class_1297 attacker) { return new class_1282(class_8111.SONIC_BOOM, attacker, attacker); }
    public class_1282 method_48824() { return new class_1282(class_8111.DROWN, null, null); }
    public class_1282 method_48794() { return new class_1282(class_8111.ON_FIRE, null, null); }
    public class_1282 method_48817() { return new class_1282(class_8111.IN_FIRE, null, null); }
}
