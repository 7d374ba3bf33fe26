// Stand-in for Minecraft's Entity: position, velocity, rotation, age and a box from its type's size.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean removed, sneaking, noGravity;
    private int fireTicks;
    protected final class_5819 random = new class_5819(uuid.getLeastSignificantBits());
    public boolean field_6007;
    public boolean field_6037;
    public int field_6012;

    protected class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }

    /** The base tick: age and burning. Moving is done by the kinds of entity that move. */
    public void method_5773() {
        // Only ages the entity and counts fire down. Minecraft's base tick also deals fire damage
        // and handles water, lava and portals.
        field_6012++;
        if (fireTicks > 0) fireTicks--;
    }

    /** Moves by the velocity, then slows it down as air drag does. */
    protected void moveByVelocity(double drag) {
        x += velocity.field_1352; y += velocity.field_1351; z += velocity.field_1350;
        velocity = velocity.method_1021(drag);
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    /**
     * Gives the type's registry id as literal text, where Minecraft gives the type's translatable
     * name.
     */
    public class_2561 method_5477() { return class_2561.method_43470(String.valueOf(class_7923.field_41177.method_10221(type))); }
    public class_5819 method_59922() { return random; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public double method_23320() { return y + getEyeHeight(); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    protected double getEyeHeight() { return type.method_18386().field_18068 * 0.85; }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    /**
     * Derived from the block below and a near-whole y, where Minecraft returns a flag that
     * movement sets on collision.
     */
    public boolean method_24828() { return world.method_8320(method_24515().method_10074()).method_26225() && y - Math.floor(y) < 1.0E-3; }

    public void method_23327(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_33574(class_243 pos) { method_23327(pos.field_1352, pos.field_1351, pos.field_1350); }
    public void method_5814(double x, double y, double z) { method_23327(x, y, z); }

    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch, boolean resetCamera) {
        // The world, flags and camera reset are ignored, so unlike Minecraft's teleport the entity
        // never changes world here.
        method_23327(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        return true;
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }
    public void method_5762(double dx, double dy, double dz) { velocity = velocity.method_1031(dx, dy, dz); field_6037 = true; }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = Math.max(-90, Math.min(90, pitch)); }

    /** The unit vector the entity looks along, from its pitch and yaw. */
    public class_243 method_5720() { return method_5828(1.0f); }
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored, while Minecraft interpolates between the last and current
        // rotation.
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** Raycast through the world's blocks from the eyes along the look, up to maxDistance. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eye = method_33571();
        // includeFluids is not passed on.
        return world.raycastBlocks(eye, eye.method_1019(method_5828(tickDelta).method_1021(maxDistance)));
    }

    public class_238 method_5829() {
        class_4048 d = type.method_18386();
        return new class_238(x - d.field_18067 / 2, y, z - d.field_18067 / 2, x + d.field_18067 / 2, y + d.field_18068, z + d.field_18067 / 2);
    }

    public double method_5858(class_1297 other) { return method_19538().method_1025(other.method_19538()); }
    public double method_5707(class_243 pos) { return method_19538().method_1025(pos); }

    public void method_31472() { removed = true; }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }

    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean method_5740() { return noGravity; }
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }
    public int method_20802() { return fireTicks; }

    /** A player right-clicks this entity. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override public String toString() { return method_5477().getString() + method_19538(); }
}
