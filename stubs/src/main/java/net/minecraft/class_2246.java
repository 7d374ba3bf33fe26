// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, each with its hardness.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().method_9629(0f, 0f).notSolid());
    public static final class_2248 field_10340 = register("stone", class_4970.class_2251.method_9637().method_9629(1.5f, 6f));
    public static final class_2248 field_9987 = register("bedrock", class_4970.class_2251.method_9637().method_9629(-1f, 3600000f));
    public static final class_2248 field_10382 = register("water", class_4970.class_2251.method_9637().method_9629(100f, 100f).notSolid());
    public static final class_2248 field_10164 = register("lava", class_4970.class_2251.method_9637().method_9629(100f, 100f).notSolid());
    public static final class_2248 field_10295 = register("ice", class_4970.class_2251.method_9637().method_9629(0.5f, 0.5f));
    public static final class_2248 field_10110 = register("frosted_ice", class_4970.class_2251.method_9637().method_9629(0.5f, 0.5f));
    public static final class_2248 field_10225 = register("packed_ice", class_4970.class_2251.method_9637().method_9629(0.5f, 0.5f));
    public static final class_2248 field_10540 = register("obsidian", class_4970.class_2251.method_9637().method_9629(50f, 1200f));
    public static final class_2248 field_10036 = register("fire", class_4970.class_2251.method_9637().method_9629(0f, 0f).notSolid());
    public static final class_2248 field_10477 = register("snow", class_4970.class_2251.method_9637().method_9629(0.1f, 0.1f).notSolid());
    public static final class_2248 field_10543 = register("dirt_path", class_4970.class_2251.method_9637().method_9629(0.65f, 0.65f));
    public static final class_2248 field_10027 = register("end_portal", class_4970.class_2251.method_9637().method_9629(-1f, 3600000f).notSolid());
    public static final class_2248 field_10316 = register("nether_portal", class_4970.class_2251.method_9637().method_9629(-1f, 0f).notSolid());
    public static final class_2248 field_10058 = register("cobweb", class_4970.class_2251.method_9637().method_9629(4f, 4f).notSolid());
    public static final class_2248 field_10458 = register("black_stained_glass", class_4970.class_2251.method_9637().method_9629(0.3f, 0.3f));
    /**
     * Minecraft gives the barrier a blast resistance of 3600000.8, not 3600001.
     */
    public static final class_2248 field_10499 = register("barrier", class_4970.class_2251.method_9637().method_9629(-1f, 3600001f));

    /**
     * Every block here is a plain class_2248, where Minecraft uses subclasses such as its fluid,
     * fire and portal blocks with their own behaviour.
     */
    private static class_2248 register(String path, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60656(path));
        return class_2378.method_39197(class_7923.field_41175, key, new class_2248(settings.method_63500(key)));
    }
}
