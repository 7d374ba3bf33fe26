// Stand-in for Minecraft's MobEntity: goals that run unless its AI is off.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public int field_6194 = 5;
    private boolean aiDisabled;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26867(class_5134.field_23717).method_26867(class_5134.field_23721);
    }

    /** Adds the mob's goals; called once from the constructor. */
    protected void method_5959() {}

    @Override
    public void method_5773() {
        super.method_5773();
        if (!aiDisabled && !method_37908().field_9236) field_6201.tick();
    }

    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; }
    public boolean method_5987() { return aiDisabled; }
}
