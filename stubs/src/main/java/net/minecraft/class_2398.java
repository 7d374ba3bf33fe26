// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod spawns, named by their field.
package net.minecraft;

public class class_2398 {
    /**
     * Each effect is a plain record holding its field name, not a registered particle type with a
     * game id, so it prints as the field name.
     */
    public static final class_2394 field_11204 = new class_2394("field_11204");
    public static final class_2394 field_11205 = new class_2394("field_11205");
    public static final class_2394 field_11207 = new class_2394("field_11207");
    public static final class_2394 field_11209 = new class_2394("field_11209");
    public static final class_2394 field_11214 = new class_2394("field_11214");
    public static final class_2394 field_11215 = new class_2394("field_11215");
    public static final class_2394 field_11216 = new class_2394("field_11216");
    public static final class_2394 field_11227 = new class_2394("field_11227");
    public static final class_2394 field_11236 = new class_2394("field_11236");
    public static final class_2394 field_11240 = new class_2394("field_11240");
    public static final class_2394 field_11247 = new class_2394("field_11247");
    public static final class_2394 field_11251 = new class_2394("field_11251");
    public static final class_2394 field_22246 = new class_2394("field_22246");
    public static final class_2394 field_22248 = new class_2394("field_22248");
    public static final class_2394 field_23190 = new class_2394("field_23190");
    public static final class_2394 field_28013 = new class_2394("field_28013");
    public static final class_2394 field_29644 = new class_2394("field_29644");
    public static final class_2394 field_38908 = new class_2394("field_38908");
}
