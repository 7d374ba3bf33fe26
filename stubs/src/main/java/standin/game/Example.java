// The example: starts the stand-in game with the mod loaded, joins a player, gives and eats the
// Cursed Energy Apple, taps the first technique key, ticks until a sync arrives, and prints what
// the player was told and the text the HUD drew.
package standin.game;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import standin.loader.FabricLoaderStandIn;

public final class Example {
    public static void main(String[] args) {
        Game game = Game.start();
        class_3222 player = game.join("Steve");
        String modId = FabricLoaderStandIn.mods().get(0).get("id").getAsString();

        game.give(player, class_7923.field_41178.method_63535(new class_2960(modId, "aldarix")), 1);
        game.use(player);
        game.tick(10);
        System.out.println("Apple eaten; stack left: " + player.method_6047());

        game.tap(Game.key("key.cursed_energy_apple.technique_1"));
        game.tick(20);

        System.out.println("Messages to " + player.method_5477().getString() + ":");
        player.messages.forEach(m -> System.out.println("  " + (m.overlay() ? "[action bar] " : "[chat] ") + m.text()));
        System.out.println("HUD:");
        for (class_332.Text t : game.drawHud().texts) System.out.println("  " + t.text());
    }
}
