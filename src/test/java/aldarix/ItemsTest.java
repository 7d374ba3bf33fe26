/*
 * Checks three weapon items. Each test builds a Play whose player has eaten the apple and has 1000
 * max CE under a 5000 cap, then gives the item and drives it with taps, uses, attacks and ticks.
 * The sickle sends slashes at mobs, the inverted spear can nullify another player, and the cursed
 * hammer pushes and hits. Each test then asserts on mob method_6032 values, CE left and player
 * messages.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.entity.CleaveSlashEntity;
import aldarix.entity.ShadowDogEntity;
import aldarix.network.TechniquePayload;
import aldarix.util.CursedEnergyData;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_8111;
import org.junit.jupiter.api.Test;

class ItemsTest {
    /**
     * Sets the cap before the max, so the 1000 max sits well inside the cap.
     */
    static Play play() {
        Play p = new Play().eat();
        p.data().setMaxCursedEnergyCap(5000);
        p.data().setMaxCursedEnergy(1000);
        return p;
    }

    /**
     * Builds a new list on every call, so sizes taken at different moments can be compared.
     */
    static List<class_1297> slashes(Play p) {
        return p.game.world.entities().stream().filter(e -> e instanceof CleaveSlashEntity).toList();
    }

    @Test
    void sickle() {
        Play p = play();
        p.game.give(p.player, CursedEnergyApple.SICKLE_ITEM, 1);
        CursedEnergyData d = p.data();
        ShadowDogEntity dog = p.dog(0.5, 65, 5.5);
        // Tapping the key in field_1886 with the sickle in hand must spawn exactly one slash.
        p.game.tap(p.game.client.field_1690.field_1886);
        List<class_1297> air = slashes(p);
        assertEquals(1, air.size());
        p.game.tick(2);
        // Two ticks are enough for the slash to reach the dog at z 5.5. The dog's method_6032
        // falls from 30 to 26, and the first slash must then report method_31481 as true.
        assertEquals(26f, dog.method_6032());
        assertTrue(air.get(0).method_31481());

        // After eight more ticks, a direct attack on a second dog at z -3 must add exactly one
        // slash.
        p.game.tick(8);
        int before = slashes(p).size();
        p.game.attack(p.player, p.dog(0.5, 64, -3));
        assertEquals(before + 1, slashes(p).size());

        // With 30 CE the use is refused, the message names the 39 cost, and nothing is spent.
        d.setCursedEnergy(30);
        p.game.use(p.player);
        assertEquals("Not enough Cursed Energy (39)", p.lastMessage());
        assertEquals(30, d.getCursedEnergy());
        // With 100 CE one use leaves 100 - 39 = 61. The player's method_18798 must have field_1350
        // above 5 and field_1352 at 0.
        d.setCursedEnergy(100);
        p.game.use(p.player);
        assertEquals(61, d.getCursedEnergy());
        assertTrue(p.player.method_18798().field_1350 > 5);
        assertEquals(0, p.player.method_18798().field_1352, 1e-9);
        // A second use straight after spends nothing, so CE stays at 61.
        p.game.use(p.player);
        assertEquals(61, d.getCursedEnergy());
    }

    @Test
    void invertedSpear() {
        Play p = play();
        // Alex eats his own apple and waits the ten ticks, as Play.eat does, before the spear is
        // used on him.
        class_3222 alex = p.game.join("Alex");
        p.game.give(alex, CursedEnergyApple.CURSED_ENERGY_APPLE_ITEM, 1);
        p.game.use(alex);
        p.game.tick(10);
        p.data().setCursedEnergy(100);
        p.game.give(p.player, CursedEnergyApple.INVERTED_SPEAR_ITEM, 1);
        p.game.use(p.player);
        // The spear's use costs the same 39 as the sickle's, taking CE from 100 to 61.
        assertEquals(61, p.data().getCursedEnergy());
        assertTrue(p.player.method_18798().field_1350 > 5.5);

        // The hit takes 10 from Alex, yet the player's CE rises by only 1, from 61 to 62.
        float hp = alex.method_6032();
        p.game.attack(p.player, alex);
        assertEquals(hp - 10, alex.method_6032());
        assertEquals(62, p.data().getCursedEnergy(), "regen for the 1 damage hit only");
        // Alex's technique payload for slot 0 goes straight to the server receiver. One tick later
        // he is told his energy is nullified, and 60 ticks after that the state is cleared.
        ServerPlayNetworking.receive(new TechniquePayload(0, false, false), alex, p.game.server);
        p.game.tick();
        assertEquals("Your cursed energy is nullified!", alex.messages.get(alex.messages.size() - 1).text());
        p.game.tick(60);
        assertFalse(CursedEnergyData.get(alex).isNullified());
    }

    @Test
    void cursedHammer() {
        Play p = play();
        p.game.give(p.player, CursedEnergyApple.CURSED_HAMMER_ITEM, 1);
        p.data().setCursedEnergy(100);
        ShadowDogEntity dog = p.dog(2.5, 64, 0.5);
        // The use spends 39 CE. It must push the dog at x 2.5 along field_1352 and upward, and
        // push the player along field_1350 and upward.
        p.game.use(p.player);
        assertEquals(61, p.data().getCursedEnergy());
        assertTrue(dog.method_18798().field_1352 > 1 && dog.method_18798().field_1351 > 0.5);
        assertTrue(p.player.method_18798().field_1351 > 0.9 && p.player.method_18798().field_1350 > 2);

        // A melee hit with the hammer takes the dog from 30 to 18.
        p.game.attack(p.player, dog);
        assertEquals(18f, dog.method_6032());

        float hp = p.player.method_6032();
        // Damage of 5 from the class_8111.field_42345 key leaves the player's value unchanged.
        // Damage of 5 from the world's method_48963().method_48831() lowers it by exactly 5.
        p.player.method_64397(p.game.world, new class_1282(class_8111.field_42345, null, null), 5);
        assertEquals(hp, p.player.method_6032());
        p.player.method_64397(p.game.world, p.game.world.method_48963().method_48831(), 5);
        assertEquals(hp - 5, p.player.method_6032());
    }
}
