// Stand-in for Minecraft's Items: the one vanilla item the mod names (the slash's render item).
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8371 = class_2378.method_39197(class_7923.field_41178,
            class_5321.method_29179(class_7924.field_41197, class_2960.method_60656("iron_sword")), new class_1792(new class_1792.class_1793().method_7889(1)));
}
