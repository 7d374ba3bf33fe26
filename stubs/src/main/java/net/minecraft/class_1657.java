// Stand-in for Minecraft's PlayerEntity. It declares its own tick, damage and interact, the
// methods the mod's mixins hook, and keeps the messages it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1657 extends class_1309 {
    static {
        class_5135.put(class_1299.field_6097, method_26956().method_26866());
    }

    /** A message the player was sent, and whether it went to the action bar. */
    public record Message(String text, boolean overlay) {}

    private final String name;
    private final class_1656 abilities = new class_1656();
    private boolean creative;
    public final List<Message> messages = new ArrayList<>();

    public class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        method_5826(uuid);
        this.name = name;
    }

    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23719, 0.1).method_26868(class_5134.field_23721, 1.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return super.method_64397(world, source, amount);
    }

    /** Right-clicks an entity. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        return entity.method_5688(this, hand);
    }

    @Override protected double getEyeHeight() { return 1.62; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(new Message(message.getString(), overlay)); }

    public boolean method_68878() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
    /** The stand-in game has no spectator mode. */
    public boolean method_7325() { return false; }

    public class_1656 method_31549() { return abilities; }
    /** Sends the abilities to the client; in one JVM the client reads the same object. */
    public void method_7355() {}
}
