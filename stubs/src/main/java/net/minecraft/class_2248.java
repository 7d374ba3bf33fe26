// Stand-in for Minecraft's Block: one default state, hardness from its settings.
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    public class_2680 method_9564() { return defaultState; }
    public float method_9520() { return settings.hardness; }

    @Override public String toString() {
        return settings.key != null ? settings.key.value().toString() : String.valueOf(class_7923.field_41175.method_10221(this));
    }
}
