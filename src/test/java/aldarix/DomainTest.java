/*
 * Tests the domain key: the upkeep charged once per second, collapse when that upkeep can't be
 * paid or the owner leaves, and how a second player interacts with someone else's domain. The wall
 * helper treats any non-air block in the z 0 plane as part of the dome, with x 15 as a side and y
 * 79 as the roof. Player Alex drives his own domain through the payload receiver.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.entity.ShadowDogEntity;
import aldarix.network.DomainPayload;
import aldarix.util.CursedEnergyData;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class DomainTest {
    /**
     * A regex that matches either domain name.
     */
    static final String OPENED = "Domain Expansion: (Infinite void|Malevolent shrine)!";

    static Play steve(int max, int ce) {
        // The apple is eaten first, then the cap is set before the max and the current CE.
        Play p = new Play().eat();
        p.data().setMaxCursedEnergyCap(5000);
        p.data().setMaxCursedEnergy(max);
        p.data().setCursedEnergy(ce);
        return p;
    }

    static boolean wall(Play p, int x, int y) {
        return !p.game.world.method_8320(new class_2338(x, y, 0)).method_26215();
    }

    static String last(class_1657 player) {
        return player.messages.get(player.messages.size() - 1).text();
    }

    static void toSecond(Play p) { // upkeep is paid before that second's regen
        // For example, with the tick count at 47 this ticks 13 more, to 60.
        p.game.tick(20 - p.player.field_6012 % 20);
    }

    @Test
    void domain() {
        Play p = steve(1000, 500);
        CursedEnergyData d = p.data();
        ShadowDogEntity dog = p.dog(3.5, 64, 0.5);
        class_304 v = Game.key("key.cursed_energy_apple.domain");
        p.game.tap(v);
        assertTrue(p.lastMessage().matches(OPENED));
        // Opening costs 20 and adds 60 strain.
        assertEquals(480, d.getCursedEnergy());
        assertEquals(60f, d.getStrain());
        // The dome has a side at x 15 and a roof at y 79, while the centre stays open.
        assertTrue(wall(p, 15, 64) && wall(p, 0, 79) && !wall(p, 0, 64));

        toSecond(p);
        // One second's upkeep is 5 (480 to 475), and the dog inside is affected.
        assertEquals(475, d.getCursedEnergy());
        assertTrue(dog.method_6059(class_1294.field_5912));
        assertTrue(dog.method_6032() < 30);

        p.game.tap(v);
        assertEquals("Domain collapsed!", p.lastMessage());
        assertFalse(wall(p, 15, 64) || wall(p, 0, 79));
    }

    @Test
    void minimumAndUpkeepFailure() {
        Play p = steve(299, 200);
        class_304 v = Game.key("key.cursed_energy_apple.domain");
        p.game.tap(v);
        // A max of 299 is refused, and no energy is taken.
        assertEquals("You need at least 300 Max Cursed Energy to use a Domain.", p.lastMessage());
        assertEquals(200, p.data().getCursedEnergy());
        assertFalse(wall(p, 15, 64));

        p.data().setMaxCursedEnergy(300);
        // Twenty-four CE covers the 20 to open but leaves 4, less than the 5 upkeep, so the domain
        // collapses at the next second.
        p.data().setCursedEnergy(24);
        p.game.tap(v);
        assertTrue(p.lastMessage().matches(OPENED));
        toSecond(p);
        assertEquals("Domain collapsed!", p.lastMessage());
        assertFalse(wall(p, 15, 64) || wall(p, 0, 79));

        p.data().setCursedEnergy(200);
        p.game.tap(v);
        assertTrue(wall(p, 15, 64));
        p.player.method_31472(); // the owner leaves
        // One tick after the owner is gone, the dome is gone.
        p.game.tick();
        assertFalse(wall(p, 15, 64) || wall(p, 0, 79));
    }

    // Alex is not the client's player, so his V press runs the mod's DomainPayload receiver directly.
    @Test
    void takeoverAndFistsBreak() {
        Play p = steve(1000, 500);
        class_3222 alex = p.game.join("Alex");
        p.game.give(alex, CursedEnergyApple.CURSED_ENERGY_APPLE_ITEM, 1);
        p.game.use(alex);
        // Ten ticks after using the apple, Alex has data whose values can then be set.
        p.game.tick(10);
        CursedEnergyData a = CursedEnergyData.get(alex);
        a.setMaxCursedEnergyCap(5000);
        a.setMaxCursedEnergy(1000);
        a.setCursedEnergy(500);
        Runnable alexV = () -> {
            ServerPlayNetworking.receive(new DomainPayload(true), alex, p.game.server);
            p.game.tick();
        };
        alexV.run();
        assertTrue(last(alex).matches(OPENED));

        p.game.tap(Game.key("key.cursed_energy_apple.fists_toggle"));
        assertEquals("Cursed Energy Fists: ON", p.lastMessage());
        // With Steve's max equal to Alex's 1000, breaking a side block leaves the dome standing.
        p.game.breakBlock(p.player, new class_2338(15, 64, 0));
        assertTrue(wall(p, 0, 79));
        p.data().setMaxCursedEnergy(2000);
        // At a max of 2000, the same kind of break collapses Alex's domain.
        p.game.breakBlock(p.player, new class_2338(-15, 64, 0));
        assertEquals("Domain collapsed!", last(alex));
        assertFalse(wall(p, 0, 79));

        alexV.run();
        // Steve's domain key inside Alex's domain takes it over.
        p.game.tap(Game.key("key.cursed_energy_apple.domain"));
        assertEquals("You overtook the domain!", p.lastMessage());
        assertEquals("Your domain was overtaken!", last(alex));
        // A second press collapses the domain Steve took over.
        p.game.tap(Game.key("key.cursed_energy_apple.domain"));
        assertEquals("Domain collapsed!", p.lastMessage());
        assertFalse(wall(p, 0, 79));
    }
}
