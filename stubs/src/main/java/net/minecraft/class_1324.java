// Stand-in for Minecraft's EntityAttributeInstance: a base value (no modifiers are used).
package net.minecraft;

public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;

    public class_1324(class_1320 attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    public void method_6192(double value) { baseValue = value; }
    public double method_6194() { return baseValue; }
}
