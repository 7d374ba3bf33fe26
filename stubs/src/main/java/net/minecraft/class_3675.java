// Stand-in for Minecraft's InputUtil.
package net.minecraft;

public class class_3675 {
    /** Stand-in for InputUtil.Type. */
    public enum class_307 { field_1668, field_1672 }
}
