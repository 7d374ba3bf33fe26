/*
 * A thrown projectile that leaves a particle trail every tick. On the server it discards itself
 * once field_6012 passes 100, after a living entity hit, or after a block hit. A living target
 * takes the stored damage from a source that names this entity and its owner, and a sound plays.
 */
package aldarix.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class CleaveSlashEntity extends class_3857 {

    /**
     * Stays 8 when the entity is built with the type-only constructor.
     */
    private float damage = 8f;

    public CleaveSlashEntity(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
    }

    public CleaveSlashEntity(class_1299<? extends class_3857> entityType,
                             class_1937 world, class_1309 owner, float damage) {
        super(entityType, world);
        this.method_7432(owner);
        // Starts at the owner's method_33571 position. The owner set here is later cast to
        // class_1309 for the damage source.
        this.method_33574(owner.method_33571());
        this.damage = damage;
    }

    @Override
    protected class_1792 method_16942() {
        // A simple item to render – can be any item, but particles do the visual work
        return class_1802.field_8371;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Leave a trail of particles
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_65096(class_2398.field_11227,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    2, 0.2, 0.2, 0.2, 0.01);
        }
        // Lifetime limit
        if (!this.method_37908().field_9236 && this.field_6012 > 100) this.method_31472();
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        // Hits on non-living entities fall through, so the slash is not discarded and keeps
        // flying.
        if (!this.method_37908().field_9236 && entityHitResult.method_17782() instanceof class_1309 target) {
            if (this.method_37908() instanceof class_3218 serverWorld) {
                target.method_64397(serverWorld,
                        serverWorld.method_48963().method_48800(this, (class_1309) this.method_24921()), damage);
            }
            this.method_37908().method_43128(null,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14706, class_3419.field_15248, 1.0f, 1.0f);
            this.method_31472();
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        if (!this.method_37908().field_9236) this.method_31472();
    }
}
