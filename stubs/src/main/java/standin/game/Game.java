// Stand-in for the game itself, as single player runs it: the mod loaded as Fabric Loader would,
// an integrated server with one world, and a client in the same JVM. Tests and the example drive
// it the way a player does.
package standin.game;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;
import standin.loader.FabricLoaderStandIn;

public final class Game {
    private static Game current;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = server.method_30002();
    public final class_310 client = new class_310(server);
    private class_3222 clientPlayer;

    private Game() {}

    /**
     * Loads the mod's main and client entrypoints (once per JVM), then starts a new server and a
     * client on it. A game started before is stopped: its players leave.
     */
    public static Game start() {
        if (current != null) current.server.method_3760().method_14571().forEach(class_1297::method_31472);
        FabricLoaderStandIn.runEntrypoints("main");
        FabricLoaderStandIn.runEntrypoints("client");
        current = new Game();
        current.server.start();
        return current;
    }

    /** A player joins at (0.5, 64, 0.5). The first to join is the one this client plays. */
    public class_3222 join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(server, world, id, name);
        player.method_23327(0.5, 64, 0.5);
        world.method_8649(player);
        server.method_3760().method_14571().add(player);
        if (clientPlayer == null) {
            clientPlayer = player;
            client.field_1724 = new class_1657(client.field_1687, id, name);
            client.field_1687.method_8649(client.field_1724);
            syncClient();
        }
        return player;
    }

    /** One game tick: the client's tick, the server's tick, then the client's queued tasks. */
    public void tick() {
        client.tick();
        server.tick();
        syncClient();
        client.runTasks();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** The client's copy of its player follows the server's: hands, position and look. */
    private void syncClient() {
        if (clientPlayer == null) return;
        class_1657 copy = client.field_1724;
        copy.method_6122(class_1268.field_5808, clientPlayer.method_6047());
        copy.method_6122(class_1268.field_5810, clientPlayer.method_6079());
        copy.method_33574(clientPlayer.method_19538());
        copy.method_36456(clientPlayer.method_36454());
        copy.method_36457(clientPlayer.method_36455());
    }

    /** Puts a stack in the player's main hand, at most the item's stack size. */
    public void give(class_3222 player, class_1792 item, int count) {
        player.method_6122(class_1268.field_5808, new class_1799(item, Math.min(count, item.method_7882())));
        syncClient();
    }

    /** Right-click with the item in the main hand. */
    public class_1269 use(class_3222 player) {
        class_1799 stack = player.method_6047();
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7836(world, player, class_1268.field_5808);
    }

    /** Left-click on an entity: it takes the player's attack damage from the player. */
    public boolean attack(class_3222 player, class_1309 target) {
        float damage = (float) player.method_5996(class_5134.field_23721).method_6194();
        return target.method_64397(world, world.method_48963().method_48802(player), damage);
    }

    /** Right-click on an entity. */
    public class_1269 interact(class_3222 player, class_1297 target) {
        return player.method_7287(target, class_1268.field_5808);
    }

    /** The player breaks a block: it becomes air and the after-break event fires. */
    public boolean breakBlock(class_3222 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
        return true;
    }

    /** Sneaking on the client, and so on the server. */
    public void sneak(boolean sneaking) {
        client.field_1724.method_5660(sneaking);
        clientPlayer.method_5660(sneaking);
    }

    /** Types a command as the player; the source keeps its feedback and errors. */
    public class_2168 command(class_3222 player, String line) {
        class_2168 source = new class_2168(player, player.permissionLevel);
        server.method_3734().method_44252(source, line);
        return source;
    }

    /** What the client suggests for a partly typed command. */
    public List<String> suggest(class_3222 player, String partial) {
        List<String> texts = new ArrayList<>();
        server.method_3734().method_9235().getCompletionSuggestions(partial, new class_2168(player, player.permissionLevel))
                .join().getList().forEach(s -> texts.add(s.getText()));
        return texts;
    }

    /** The registered key binding with this translation key. */
    public static class_304 key(String translationKey) {
        class_304 key = KeyBindingHelper.find(translationKey);
        if (key == null) throw new IllegalArgumentException("No key binding " + translationKey);
        return key;
    }

    public void press(class_304 key) { key.method_23481(true); }
    public void release(class_304 key) { key.method_23481(false); }

    /** Presses a key for one tick, then lets it go for one tick. */
    public void tap(class_304 key) { hold(key, 1); }

    /** Holds a key down for some ticks, then lets it go for one tick. */
    public void hold(class_304 key, int ticks) {
        press(key);
        tick(ticks);
        release(key);
        tick();
    }

    public class_437 screen() { return client.field_1755; }

    /** The labels of the open screen's buttons. */
    public List<String> buttons() {
        List<String> labels = new ArrayList<>();
        for (class_4185 b : screen().method_25396()) labels.add(b.method_25369().getString());
        return labels;
    }

    /** Clicks the open screen's first button with this label. */
    public void click(String label) {
        for (class_4185 b : screen().method_25396()) {
            if (b.method_25369().getString().equals(label)) {
                screen().method_25402(b.method_46426() + b.method_25368() / 2.0, b.method_46427() + b.method_25364() / 2.0, 0);
                return;
            }
        }
        throw new IllegalArgumentException("No button " + label + " in " + buttons());
    }

    /** Scrolls the mouse wheel over the middle of the open screen. */
    public boolean scroll(double amount) {
        return screen().method_25401(screen().field_22789 / 2.0, screen().field_22790 / 2.0, 0, amount);
    }

    /** Draws the open screen with the pointer at a place. */
    public class_332 drawScreen(int mouseX, int mouseY) {
        class_332 context = new class_332();
        screen().method_25394(context, mouseX, mouseY, 0);
        return context;
    }

    /** Draws one frame of the HUD. */
    public class_332 drawHud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new net.minecraft.class_9779() {});
        return context;
    }
}
