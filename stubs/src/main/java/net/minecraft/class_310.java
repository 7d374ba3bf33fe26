// Stand-in for Minecraft's MinecraftClient: the client player, options, window, text renderer,
// the open screen, a task queue, and the integrated server it plays on.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public class_1657 field_1724;
    public final class_638 field_1687 = new class_638();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_239 field_1765;
    public class_437 field_1755;
    private final class_1041 window = new class_1041(427, 240);
    private final MinecraftServer server;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public MinecraftServer method_1576() { return server; }
    public class_1041 method_22683() { return window; }

    /** Opens a screen (null closes the open one); it is laid out for the window. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public void execute(Runnable task) { tasks.add(task); }

    /** One client tick: the game's own input handling uses up the attack key's presses, then the end-of-tick event. */
    public void tick() {
        while (field_1690.field_1886.method_1436()) { }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
}
