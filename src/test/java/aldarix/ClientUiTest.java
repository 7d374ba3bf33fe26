/*
 * Checks the client side: the binding-vows screen reached through the technique menu, the sync
 * payload and the HUD built from the synced static fields, and the technique menu and move list.
 * Helpers read drawn text and press buttons by label. Every click and key tap is followed by
 * ticks, so that server handling and the next sync land before the assertions.
 */
package aldarix;

import static aldarix.CursedEnergyAppleClient.*;
import static org.junit.jupiter.api.Assertions.*;

import aldarix.client.screen.BindingVowsScreen;
import aldarix.client.screen.TechniqueMovesScreen;
import aldarix.network.CeaSyncPayload;
import aldarix.util.CursedEnergyData;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class ClientUiTest {
    /**
     * Returns the drawn strings in draw order.
     */
    static List<String> texts(class_332 c) { return c.texts.stream().map(class_332.Text::text).toList(); }

    /** Clicks the n-th button with this label on the open screen, then ticks. */
    static String click(Play p, String label, int n) {
        // get(n) throws if fewer than n + 1 buttons carry this label, which fails the test.
        class_4185 b = p.game.screen().method_25396().stream().filter(x -> x.method_25369().getString().equals(label)).toList().get(n);
        // The click lands one pixel inside the button's top-left corner.
        p.game.screen().method_25402(b.method_46426() + 1, b.method_46427() + 1, 0);
        p.game.tick();
        return p.lastMessage();
    }

    static void openVows(Play p) {
        // The menu is opened with its key, and then Binding Vows is chosen from it.
        p.game.tap(Game.key("key.cursed_energy_apple.technique_menu"));
        p.game.click("Binding Vows");
        assertInstanceOf(BindingVowsScreen.class, p.game.screen());
    }

    @Test
    void bindingVows() {
        Play p = new Play().with("cleave", 1000, 1000);
        CursedEnergyData d = p.data();
        openVows(p);
        assertEquals("Vow added: vow_plus_ce_minus_hp", click(p, "Add", 0));
        // These clicks add the vows behind the second and fourth Add buttons, which gives three
        // distinct vows.
        click(p, "Add", 1);
        click(p, "Add", 3);
        assertEquals(1050, d.getMaxCursedEnergy(), "+100 and -50");
        // 1050 / 100 is 10 in integer division, so the result is 20 + 20 - 5 = 35.
        assertEquals(35, p.player.method_6063(), "20 + 2 per 100 max CE - 5");
        assertEquals(0.1 * (1 - 0.03 + 0.05), p.player.method_5996(class_5134.field_23719).method_6194(), 1e-6);
        d.setCursedEnergy(0);
        // CE is set to zero and then one full second is ticked, so the whole balance is that
        // second's regen.
        p.game.tick(20);
        assertEquals(5 + 10 + 5, d.getCursedEnergy(), "one second of regen with the +5 vow");

        assertEquals("Cannot add more vows or stack reached.", click(p, "Add", 4), "a 4th distinct vow");
        // Two more Adds take the first vow to three stacks, and the next Add is refused.
        click(p, "Add", 0);
        click(p, "Add", 0);
        assertEquals("Cannot add more vows or stack reached.", click(p, "Add", 0), "a 4th stack");
        assertEquals(3, d.getBindingVowStack("vow_plus_ce_minus_hp"));
        // The sixth Remove belongs to a vow with no stacks.
        assertEquals("No stacks to remove.", click(p, "Remove", 5));
        assertEquals("Vow removed: vow_plus_ce_minus_hp", click(p, "Remove", 0));
        // Three stacks of +100 lift the max from 1050 to 1250, and removing one leaves 1150.
        assertEquals(1150, d.getMaxCursedEnergy());
        // A second passes before the screen is reopened, so the label reflects the synced stack
        // count of 2.
        p.game.tick(20);
        openVows(p);
        assertTrue(p.game.buttons().contains("+100 Max CE / -5 HP (2/3)"), p.game.buttons().toString());
    }

    @Test
    void syncAndHud() {
        Play p = new Play().with("cleave", 1000, 1000);
        CursedEnergyData d = p.data();
        p.game.tap(Game.key("key.cursed_energy_apple.reverse_heal"));
        // Eight ticks after the reverse heal are enough for the synced fields to match the
        // server's data.
        p.game.tick(8);
        assertEquals(d.getCursedEnergy(), syncedCurCE);
        assertEquals(1000, syncedMaxCE);
        assertEquals(d.getTechniques(), syncedTechniques);
        assertEquals(d.getActiveCooldowns(), syncedCooldowns);
        assertEquals(100, syncedStrain);
        assertEquals(200, syncedMaxStrain);
        assertEquals(Map.of(), syncedVows);
        List<String> hud = texts(p.game.drawHud());
        assertTrue(hud.containsAll(List.of("Cursed Energy: " + syncedCurCE + " / 1000", "Z: Cleave",
                "Reverse heal: " + syncedCooldowns.get("reverse_heal") / 20 + "s", "Strain: 100 / 200")), hud.toString());
        d.setStrain(7);
        // The strain change waits for the next 20-tick beat, so the synced value moves only on the
        // 20th tick.
        p.game.tick(19);
        assertEquals(100, syncedStrain, "no sync between the 20-tick beats");
        p.game.tick();
        assertEquals(7, syncedStrain);
        // With this client option set to true, the HUD draws nothing.
        p.game.client.field_1690.field_1842 = true;
        assertEquals(List.of(), p.game.drawHud().texts);

        // A malformed payload is sent: empty names, entries with empty keys and entries with
        // non-numeric values are dropped, which leaves [a, b], {cleave=40} and {a=2}.
        ServerPlayNetworking.send(p.player, new CeaSyncPayload(5, 10, "a,,b,", "cleave=40;infinity=x;=5;", 1, 2, "a=2,b,c=y"));
        p.game.tick();
        assertEquals(List.of("a", "b"), syncedTechniques);
        assertEquals(Map.of("cleave", 40), syncedCooldowns);
        assertEquals(Map.of("a", 2), syncedVows);
    }

    @Test
    void techniqueMenu() {
        Play p = new Play();
        // The commands put three techniques into slots 1 to 3, and one second later the sync lets
        // the menu list them in that order.
        p.game.command(p.player, "technique cleave 1");
        p.game.command(p.player, "technique infinity 2");
        p.game.command(p.player, "technique cryokinesis 3");
        p.game.tick(20);
        p.game.tap(Game.key("key.cursed_energy_apple.technique_menu"));
        assertEquals(List.of("Cleave", "Infinity", "Cryokinesis", "Binding Vows", "Close"), p.game.buttons());
        int x = p.game.screen().field_22789 / 2;
        // Drawing with the pointer at the screen's centre and y 45 brings up the Cleave summary
        // text.
        assertTrue(texts(p.game.drawScreen(x, 45)).contains("Close and ranged slashes; powerful area freeze at a cost."));
        p.game.click("Cleave");
        assertInstanceOf(TechniqueMovesScreen.class, p.game.screen());
        assertEquals(List.of("Close Slash (Tap)", "Flying Slash (Sneak Tap)", "Frozen Slashes (Sneak Hold)", "Back"), p.game.buttons());
        // At y 80 the text shows the Flying Slash description and its cost.
        assertTrue(texts(p.game.drawScreen(x, 80)).contains("Launch a fast slash projectile. \u00a7b[Cost: 30 CE (+3s cd)]"));
    }
}
