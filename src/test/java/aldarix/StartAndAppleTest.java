/*
 * Checks what a game start registers and how the apple and the technique command behave. The first
 * test looks up every item, the ore block, item group contents, entity types and their method_6063
 * values. It also round-trips each network payload through its registry and follows the ore's
 * placed feature JSON to its configured feature. The apple test checks the first eat's random
 * techniques, domain and max-to-cap pairing, the +50 max on each later eat, creative mode and vow
 * clamping. The command test covers slot feedback, errors, permission level and suggestions.
 */
package aldarix;

import static aldarix.CursedEnergyApple.*;
import static org.junit.jupiter.api.Assertions.*;

import aldarix.network.*;
import aldarix.util.CursedEnergyData;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class StartAndAppleTest {
    /**
     * Builds an id in the mod's namespace; every registry lookup below goes through it.
     */
    static class_2960 id(String path) { return class_2960.method_60655(MOD_ID, path); }

    /**
     * Reads a classpath resource with the platform default charset. A missing file fails with the
     * path as the message, and the stream is closed by the try block.
     */
    static String read(String path) throws Exception {
        InputStream in = StartAndAppleTest.class.getClassLoader().getResourceAsStream(path);
        assertNotNull(in, path);
        try (in) { return new String(in.readAllBytes()); }
    }

    @Test
    void modStartsWithEverythingRegistered() throws Exception {
        Play p = new Play().eat();
        // The seven items must be registered under these paths in this order; the apple's path is
        // "aldarix".
        var items = class_7923.field_41178;
        List<class_1792> mine = List.of(CURSED_ENERGY_APPLE_ITEM, CURSED_INGOT_ITEM, SICKLE_ITEM, INVERTED_SPEAR_ITEM,
                CURSED_HAMMER_ITEM, CURSED_KATANA_ITEM, CURSED_ORE_ITEM);
        assertEquals(mine, Stream.of("aldarix", "cursed_ingot", "sickle", "inverted_spear_of_heaven", "cursed_hammer",
                "cursed_katana", "cursed_ore").map(n -> items.method_63535(id(n))).toList());
        assertSame(CURSED_ORE_BLOCK, class_7923.field_41175.method_63535(id("cursed_ore")));
        // The mod's own group lists all seven items in the same order. class_7706.field_41061
        // shows only the apple, and field_40202 shows the three weapons.
        assertEquals(mine, ItemGroupEvents.displayedEntries(class_5321.method_29179(class_7924.field_44688, id("jujutsu_expansion"))));
        assertEquals("Jujutsu Expansion", JUJUTSU_GROUP.method_7737().getString());
        assertEquals(List.of(CURSED_ENERGY_APPLE_ITEM), ItemGroupEvents.displayedEntries(class_7706.field_41061));
        assertEquals(List.of(SICKLE_ITEM, CURSED_HAMMER_ITEM, CURSED_KATANA_ITEM), ItemGroupEvents.displayedEntries(class_7706.field_40202));
        assertSame(CLEAVE_FREEZE_SLASH, class_7923.field_41172.method_63535(id("cleave_freeze_slash")));
        assertSame(BOOGIE_WOOGIE, class_7923.field_41172.method_63535(id("boogie_woogie")));

        var entities = class_7923.field_41177;
        assertSame(SHADOW_DOG_ENTITY_TYPE, entities.method_63535(id("shadow_dog")));
        assertSame(SHADOW_GHAST_ENTITY_TYPE, entities.method_63535(id("shadow_ghast")));
        assertSame(CLEAVE_SLASH_ENTITY_TYPE, entities.method_63535(id("cleave_slash")));
        // Fresh instances give method_6063 values of 30 for a dog and 10 for a ghast.
        assertEquals(30, p.dog(3, 64, 3).method_6063());
        assertEquals(10, SHADOW_GHAST_ENTITY_TYPE.method_5883(p.game.world).method_6063());

        // Each client-to-server payload must come back equal after transmit through the play C2S
        // registry.
        for (class_8710 payload : List.of(new TechniquePayload(2, true, false), new DomainPayload(true), new RerollPayload(),
                new FistsTogglePayload(), new ReverseHealPayload(), new BindingVowPayload("add", "x"), new SickleAirSlashPayload()))
            assertEquals(payload, PayloadTypeRegistry.playC2S().transmit(payload, new class_9129()));
        CeaSyncPayload sync = new CeaSyncPayload(1, 2, "cleave", "a=1", 3f, 4f, "v=1");
        // The sync payload is registered only server-to-client, so sending it from the client must
        // throw IllegalArgumentException.
        assertEquals(sync, PayloadTypeRegistry.playS2C().transmit(sync, new class_9129()));
        assertThrows(IllegalArgumentException.class, () -> ClientPlayNetworking.send(sync));

        // job 26: the placed feature resolves to its data files
        assertEquals(List.of(CURSED_ORE_PLACED_KEY), BiomeModifications.addedFeatures());
        // Pulls the namespaced "feature" value out of the placed feature file and opens the
        // configured feature it names. That file must mention the mod's cursed_ore id. The regex
        // needs a namespace followed by a colon, so a bare value without one makes m.find() fail.
        class_2960 placed = CURSED_ORE_PLACED_KEY.value();
        Matcher m = Pattern.compile("\"feature\"\\s*:\\s*\"([^\":]+):([^\"]+)\"")
                .matcher(read("data/" + placed.method_12836() + "/worldgen/placed_feature/" + placed.method_12832() + ".json"));
        assertTrue(m.find());
        assertTrue(read("data/" + m.group(1) + "/worldgen/configured_feature/" + m.group(2) + ".json").contains(MOD_ID + ":cursed_ore"));

        // The bare command answers with two lines, the list and the slots, as techniqueCommand
        // spells out.
        assertEquals(2, p.game.command(p.player, "technique").feedback.size());
        assertTrue(p.data().hasBeenInitialized());
        // A second Play starts a fresh game, so its player must not be initialized.
        assertFalse(new Play().data().hasBeenInitialized(), "a new server start clears player data");
    }

    @Test
    void eatingTheApple() {
        Play p = new Play();
        CursedEnergyData d = p.data();
        // Two apples are given. Eating one for 10 ticks leaves one in hand and sets one to three
        // distinct techniques, one of the two domains, and CE equal to the max.
        p.game.give(p.player, CURSED_ENERGY_APPLE_ITEM, 2);
        p.game.use(p.player);
        p.game.tick(10);
        List<String> techs = d.getTechniques();
        assertTrue(techs.size() >= 1 && techs.size() <= 3, techs.toString());
        assertTrue(CursedEnergyData.getAllTechniqueNames().containsAll(techs));
        assertEquals(techs.size(), techs.stream().distinct().count());
        assertTrue(List.of("infinite_void", "malevolent_shrine").contains(d.getDomainExpansion()));
        int max = d.getMaxCursedEnergy();
        // Each starting max pairs with one cap, e.g. a max of 100 gives a cap of 3000. Any other
        // max makes the lookup null and fails the check.
        assertEquals(Map.of(50, 2000, 100, 3000, 200, 4000, 300, 5000).get(max), d.getMaxCursedEnergyCap());
        assertEquals(max, d.getCursedEnergy());
        assertEquals(1, p.player.method_6047().method_7947());

        // The second apple keeps the techniques, adds 50 max and empties the hand.
        p.game.use(p.player);
        p.game.tick(10);
        assertEquals(max + 50, d.getMaxCursedEnergy());
        assertEquals(techs, d.getTechniques());
        assertTrue(p.player.method_6047().method_7960());

        // In creative the apple is not used up: max gains another 50 and the count stays at 1.
        p.player.setCreative(true);
        p.game.give(p.player, CURSED_ENERGY_APPLE_ITEM, 1);
        p.game.use(p.player);
        p.game.tick(10);
        assertEquals(max + 100, d.getMaxCursedEnergy());
        assertEquals(1, p.player.method_6047().method_7947());

        // With the vow and CE set to the pre-vow max, eating again must leave CE at the
        // vow-lowered max, not above it.
        d.addBindingVow("vow_plus_hp_minus_ce");
        d.setCursedEnergy(max);
        p.game.use(p.player);
        p.game.tick(10);
        assertEquals(d.getMaxCursedEnergy(), d.getCursedEnergy(), "clamped to the max with the vow");
    }

    @Test
    void techniqueCommand() {
        Play p = new Play();
        CursedEnergyData d = p.data();
        // Slots 1 to 3 appear as Z, X and C in the feedback.
        assertEquals(List.of("Assigned cleave to slot 1 (Z)"), p.game.command(p.player, "technique cleave 1").feedback);
        p.game.command(p.player, "technique infinity 3");
        // The list joins every name with ", ", and the slots line uses an em dash.
        assertEquals(List.of("Available techniques: " + String.join(", ", CursedEnergyData.getAllTechniqueNames()),
                "Current slots \u2014 Z: cleave, X: none, C: infinity"), p.game.command(p.player, "technique").feedback);
        // An unknown name and a slot above 3 come back as errors. The slot message is the integer
        // argument's range check.
        assertEquals(List.of("Unknown technique: foo"), p.game.command(p.player, "technique foo 2").errors);
        assertEquals(List.of("Integer must not be more than 3, found 4"), p.game.command(p.player, "technique cryokinesis 4").errors);
        // At permission level 0 the command fails, suggests nothing and changes no slot.
        p.player.permissionLevel = 0;
        assertFalse(p.game.command(p.player, "technique cryokinesis 2").errors.isEmpty());
        assertEquals(List.of(), p.game.suggest(p.player, "technique c"));
        assertFalse(d.hasTechnique("cryokinesis"));
        assertNull(d.getTechniqueAtSlot(1));
        // At level 2, "c" completes to the three names starting with c, in this order.
        p.player.permissionLevel = 2;
        assertEquals(List.of("cleave", "cryokinesis", "cursed_speech"), p.game.suggest(p.player, "technique c"));
    }
}
