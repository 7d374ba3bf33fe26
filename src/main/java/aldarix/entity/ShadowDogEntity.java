/*
 * A class_1493 variant with its own attribute set that discards itself on the server after a fixed
 * number of ticks.
 */
package aldarix.entity;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class ShadowDogEntity extends class_1493 {

    /**
     * Lowered once per server tick and removed at zero, which gives 600 ticks of life.
     */
    private int lifeTicks = 600;

    public ShadowDogEntity(class_1299<? extends class_1493> entityType, class_1937 world) {
        super(entityType, world);
        this.method_6173(true, false);
    }

    /**
     * Starts from method_26897 and overrides three attributes with 30.0, 8.0 and 0.4.
     */
    public static class_5132.class_5133 createShadowDogAttributes() {
        return class_1493.method_26897()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23719, 0.4);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            lifeTicks--;
            if (lifeTicks <= 0) this.method_31472();
        }
    }

    public void setSummonOwner(class_1657 player) {
        super.method_6174(player);
        // method_6173(true, false) is called again after the owner is set, repeating the call made
        // in the constructor.
        this.method_6173(true, false);
    }

    @Nullable
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        // Hands the work straight to super.method_6717.
        return super.method_6717(world, mate);
    }
}
