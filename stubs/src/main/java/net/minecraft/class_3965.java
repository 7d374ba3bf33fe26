// Stand-in for Minecraft's BlockHitResult: a block hit, or a miss at the end of the ray.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final boolean missed;

    public class_3965(class_243 pos, class_2338 blockPos, boolean missed) { super(pos); this.blockPos = blockPos; this.missed = missed; }

    @Override public class_239.class_240 method_17783() { return missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332; }
}
