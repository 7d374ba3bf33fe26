// Stand-in for Minecraft's LivingEntity: health from attributes, damage with the invulnerability
// window, status effects, hands and item use.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health;
    /** Ticks left of the invulnerability window after a hit. */
    public int field_6008;
    /** The amount of the hit that opened the window. */
    protected float field_6253;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    private class_1268 activeHand;
    private int itemUseTimeLeft;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5135.method_26873(type).values().forEach((a, v) -> attributes.put(a, new class_1324(a, v)));
        health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23719);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        moveByVelocity(0.91);
        if (field_6008 > 0) field_6008--;
        effects.values().removeIf(e -> !e.tick());
        if (activeHand != null && --itemUseTimeLeft <= 0) {
            class_1799 stack = method_5998(activeHand);
            class_1268 hand = activeHand;
            activeHand = null;
            method_6122(hand, stack.method_7909().method_7861(stack, method_37908(), this));
        }
        if (health <= 0 && !(this instanceof class_1657)) method_31472();
    }

    /**
     * Deals damage. Within the 10 ticks after a hit only the part above that hit's amount lands,
     * and a hit no larger than it lands nothing.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        boolean landed = false;
        if (method_5805() && amount > 0) {
            if (field_6008 > 10) {
                if (amount > field_6253) {
                    method_6033(health - (amount - field_6253));
                    field_6253 = amount;
                    landed = true;
                }
            } else {
                field_6253 = amount;
                field_6008 = 20;
                method_6033(health - amount);
                landed = true;
            }
        }
        return landed;
    }

    @Override public boolean method_5805() { return super.method_5805() && health > 0; }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    public float method_6063() { class_1324 max = method_5996(class_5134.field_23716); return max == null ? 20 : (float) max.method_6194(); }
    public void method_6025(float amount) { if (method_5805()) method_6033(health + amount); }

    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }

    /** Adds an effect, or replaces one of the same kind that is weaker or shorter. */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && old.method_5578() > effect.method_5578()) return false;
        if (old != null && old.method_5578() == effect.method_5578() && old.method_5584() >= effect.method_5584()) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }
    public boolean method_6016(class_1291 type) { return effects.remove(type) != null; }
    public boolean method_6012() { boolean any = !effects.isEmpty(); effects.clear(); return any; }
    public boolean method_6059(class_1291 type) { return effects.containsKey(type); }
    public class_1293 method_6112(class_1291 type) { return effects.get(type); }

    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (stack.method_7960()) stack = class_1799.field_8037;
        if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack;
    }

    /** Starts using the item in the hand; it finishes after the item's use time. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || activeHand != null) return;
        activeHand = hand;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
    }
}
