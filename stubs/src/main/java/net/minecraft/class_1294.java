// Stand-in for Minecraft's StatusEffects: the effects the mod applies.
package net.minecraft;

/**
 * Only these eleven effects exist here. Each is a record, so it equals any other instance with the
 * same name.
 */
public class class_1294 {
    public static final class_1291 field_5904 = new class_1291("speed");
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5910 = new class_1291("strength");
    public static final class_1291 field_5911 = new class_1291("weakness");
    public static final class_1291 field_5912 = new class_1291("glowing");
    public static final class_1291 field_5913 = new class_1291("jump_boost");
    public static final class_1291 field_5919 = new class_1291("blindness");
    public static final class_1291 field_5920 = new class_1291("wither");
    public static final class_1291 field_5924 = new class_1291("regeneration");
    public static final class_1291 field_5907 = new class_1291("resistance");
    public static final class_1291 field_5899 = new class_1291("poison");
}
