// Stand-in for Minecraft's ThrownItemEntity: a projectile with an owner that flies by its
// velocity and reports the living entity or solid block it meets.
package net.minecraft;

public abstract class class_3857 extends class_1297 {
    private class_1297 owner;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }

    protected abstract class_1792 method_16942();

    public void method_7432(class_1297 owner) { this.owner = owner; }
    public class_1297 method_24921() { return owner; }

    /** Aims along pitch and yaw at the given speed, adding the shooter's horizontal motion. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        // Divergence is ignored, so there is no random spread, and the shooter's vertical motion
        // is never added; Minecraft adds both, the latter when the shooter is airborne.
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        class_243 dir = new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(Math.toRadians(pitch + roll)), Math.cos(w) * Math.cos(p));
        class_243 v = dir.method_1029().method_1021(speed);
        class_243 s = shooter.method_18798();
        method_18800(v.field_1352 + s.field_1352, v.field_1351, v.field_1350 + s.field_1350);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 start = method_19538();
        class_243 end = start.method_1019(method_18798());
        class_3965 blockHit = method_37908().raycastBlocks(start, end);
        if (blockHit.method_17783() != class_239.class_240.field_1333) end = blockHit.method_17784();
        class_1297 hit = null;
        double best = Double.MAX_VALUE;
        class_238 sweep = method_5829().method_1014(0.3);
        for (class_1297 e : method_37908().method_8335(this, new class_238(start, end).method_1014(2.0))) {
            if (!(e instanceof class_1309) || e == owner || !e.method_5805()) continue;
            class_238 box = e.method_5829().method_1014(0.3);
            var at = box.method_994(sweep) ? java.util.Optional.of(start) : box.method_992(start, end);
            if (at.isPresent() && at.get().method_1025(start) < best) { best = at.get().method_1025(start); hit = e; }
        }
        if (hit != null) method_7454(new class_3966(hit));
        else if (blockHit.method_17783() == class_239.class_240.field_1332) method_24920(blockHit);
        // Drag is always 0.99; Minecraft uses 0.8 in water.
        if (!method_31481()) moveByVelocity(0.99);
        if (!method_31481() && !method_5740()) method_18799(method_18798().method_1031(0, -0.03, 0));
    }

    protected void method_7454(class_3966 hit) {}
    protected void method_24920(class_3965 hit) {}
}
