// Stand-in for Minecraft's DamageTypes: the keys of the damage types used here.
package net.minecraft;

public class class_8111 {
    public static final class_5321<class_8110> field_42345 = key("fall");
    /**
     * Unlike Minecraft's public keys, these are package-private, so only this package's stubs
     * reach them.
     */
    static final class_5321<class_8110> MAGIC = key("magic");
    static final class_5321<class_8110> PLAYER_ATTACK = key("player_attack");
    static final class_5321<class_8110> THROWN = key("thrown");
    static final class_5321<class_8110> FREEZE = key("freeze");
    static final class_5321<class_8110> SONIC_BOOM = key("sonic_boom");
    static final class_5321<class_8110> DROWN = key("drown");
    static final class_5321<class_8110> ON_FIRE = key("on_fire");
    static final class_5321<class_8110> IN_FIRE = key("in_fire");

    private static class_5321<class_8110> key(String path) {
        return new class_5321<>(class_2960.method_60656("damage_type"), class_2960.method_60656(path));
    }
}
