package aldarix.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1571;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5132;

/**
 * The owner is kept only as a UUID and looked up again on each call. An unset or missing owner
 * gives null, and then the ghast neither turns nor follows.
 */
public class ShadowGhastEntity extends class_1571 {

    private int lifeTicks = 600;
    private UUID ownerUuid = null;
    private int fireCooldown = 0;

    public ShadowGhastEntity(class_1299<? extends class_1571> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
        this.field_6194 = 0;
    }

    public static class_5132.class_5133 createShadowGhastAttributes() {
        return class_1571.method_26913();
    }

    public void setSummonOwner(class_1657 player) {
        this.ownerUuid = player.method_5667();
    }

    private class_1657 getOwner() {
        if (ownerUuid == null) return null;
        // There is no server lookup on this side, so it always returns null here.
        if (this.method_37908().field_9236) return null;
        return ((class_3218) this.method_37908())
                .method_8503().method_3760().method_14602(ownerUuid);
    }

    // Add a goal that follows the owner
    @Override
    protected void method_5959() {
        super.method_5959();
        // Added at priority 1, after the goals from the superclass.
        this.field_6201.method_6277(1, new FollowOwnerGoal());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            lifeTicks--;
            if (lifeTicks <= 0) {
                this.method_31472();
                return;
            }

            class_1657 owner = getOwner();
            if (owner != null) {
                // Turn yaw based on the direction to the owner
                class_243 dir = owner.method_19538().method_1020(this.method_19538());
                // The yaw only changes when the owner is more than 1 block away, measured as
                // squared length. atan2(z, x) is in radians and 57.295776 turns it into degrees,
                // less 90 because a yaw of 0 faces +z. Example: an owner straight along +z gives
                // π/2, which is 90, so the yaw is 0.
                if (dir.method_1027() > 1.0) {
                    this.method_36456((float)(Math.atan2(dir.field_1350, dir.field_1352) * 57.295776) - 90.0f);
                }

                fireCooldown = 0;
            }
        }
    }

    /**
     * Picks the living entity nearest the owner, not the ghast, inside this entity's box grown by
     * radius. It leaves out the owner and this entity, and returns null if nothing qualifies.
     */
    private class_1309 findTargetNear(class_1657 owner, double radius) {
        List<class_1309> list = this.method_37908().method_8390(
                class_1309.class,
                this.method_5829().method_1014(radius),
                e -> e != owner && e.method_5805() && e != this
        );
        class_1309 closest = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1309 e : list) {
            double d = e.method_5858(owner);
            if (d < bestDist) { bestDist = d; closest = e; }
        }
        return closest;
    }

    private void shootFireballAt(class_1309 target) {
        class_243 dir = target.method_33571().method_1020(this.method_33571()).method_1029();
        class_1674 fireball =
                new class_1674(
                        this.method_37908(), this, dir, 1);
        // The fireball starts 1.5 blocks along the unit direction from where the aim was taken.
        class_243 spawn = this.method_33571().method_1019(dir.method_1021(1.5));
        fireball.method_23327(spawn.field_1352, spawn.field_1351, spawn.field_1350);
        this.method_37908().method_8649(fireball);
    }

    // Custom goal: flies toward a point above the owner
    class FollowOwnerGoal extends class_1352 {
        public FollowOwnerGoal() {
            // With one control flag declared, goals that need the same flag do not run at the same
            // time as this one.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            class_1657 owner = getOwner();
            // Runs only while the owner is more than 3 blocks away, which is a squared distance
            // over 9.
            return owner != null && method_5858(owner) > 9;
        }

        @Override
        public void method_6269() {}

        @Override
        public void method_6268() {
            class_1657 owner = getOwner();
            if (owner == null) return;

            class_243 target = owner.method_19538().method_1031(0, 6, 0); // fly 6 blocks above owner
            class_243 toTarget = target.method_1020(ShadowGhastEntity.this.method_19538());
            // Each tick sets the velocity to 0.3 toward a point 6 blocks above the owner, or to the
            // rest of the way when that is shorter, so it never builds up or overshoots.
            class_243 velocity = toTarget.method_1029().method_1021(Math.min(0.3, toTarget.method_1033()));

            ShadowGhastEntity.this.method_18799(velocity);
            ShadowGhastEntity.this.field_6037 = true;
        }
    }
}
