// Stand-in for Minecraft's FireballEntity: flies straight and explodes where it hits.
package net.minecraft;

public class class_1674 extends class_3857 {
    private final int power;

    public class_1674(class_1937 world, class_1309 owner, class_243 velocity, int power) {
        super(class_1299.field_6066, world);
        this.power = power;
        method_7432(owner);
        method_33574(owner.method_33571());
        method_18799(velocity.method_1029().method_1021(0.1));
        method_5875(true);
    }

    @Override protected class_1792 method_16942() { return null; }

    /**
     * Only explodes; Minecraft's fireball also deals 6 damage to the entity it hits.
     */
    @Override protected void method_7454(class_3966 hit) { explode(); }
    @Override protected void method_24920(class_3965 hit) { explode(); }

    private void explode() {
        method_37908().method_8537(this, method_23317(), method_23318(), method_23321(), power, true, class_1937.class_7867.field_40889);
        method_31472();
    }
}
