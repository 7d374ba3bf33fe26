// Stand-in for Minecraft's BlockState: the state of a block at a position.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 b) { return block == b; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public float method_26214(class_1922 world, class_2338 pos) { return block.method_9520(); }
    /** Whether the state is a full solid block (not air, a fluid or fire). */
    public boolean method_26225() { return block.settings.solid; }
    @Override public String toString() { return block.toString(); }
}
