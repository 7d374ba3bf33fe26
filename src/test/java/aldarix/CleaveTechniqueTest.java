/*
 * Tests cleave: a tap slash at close range that gives back energy on a hit, a sneak-tap slash
 * entity that travels and hits a far dog, and a sneak-hold freeze area that stops a dog and wounds
 * both sides. A final test covers the refusals for low energy and cooldown.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.entity.CleaveSlashEntity;
import net.minecraft.class_1294;
import net.minecraft.class_243;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class CleaveTechniqueTest {
    Play p = new Play();
    Game g = p.game;
    class_304 z = Game.key("key.cursed_energy_apple.technique_1");

    @Test
    void tapSlashesCloseAndSneakTapFiresSlashThatHits() {
        p.with("cleave", 1000, 1000);
        var near = p.dog(0.5, 64, 2.5);
        // The dog 2 blocks ahead is in reach of the close slash, which takes it to 22.
        g.tap(z);
        assertEquals(998, p.data().getCursedEnergy(), "10 spent, 8 back from the hit");
        assertEquals(22, near.method_6032(), 1e-4);
        var far = p.dog(0.5, 65, 12);
        g.sneak(true);
        // The flying slash costs 30 (998 to 968) and spawns a separate entity instead of hitting
        // at once.
        g.tap(z);
        assertEquals(968, p.data().getCursedEnergy());
        // orElseThrow fails the test if the sneak tap spawned no slash entity.
        var slash = (CleaveSlashEntity) g.world.entities().stream().filter(e -> e instanceof CleaveSlashEntity).findFirst().orElseThrow();
        assertSame(p.player, slash.method_24921());
        // Ten ticks are enough for the slash to reach the dog at z 12 and take it to 18, and the
        // slash is then removed.
        g.tick(10);
        assertEquals(18, far.method_6032(), 1e-4);
        assertTrue(slash.method_31481());
    }

    @Test
    void sneakHoldFreezesAreaAndHurtsEachSecondUntilReleased() {
        p.with("cleave", 1000, 1000);
        var dog = p.dog(5.5, 64, 0.5);
        dog.method_18799(new class_243(1, 0, 0));
        g.sneak(true);
        // The dog was given velocity along x before the 40-tick sneak hold, and the hold costs
        // 100.
        g.hold(z, 40);
        assertEquals("Cleave: Frozen Slashes activated!", p.lastMessage());
        assertEquals(900, p.data().getCursedEnergy());
        assertEquals(10, dog.method_6112(class_1294.field_5909).method_5578());
        // The dog's velocity is zeroed.
        assertEquals(class_243.field_1353, dog.method_18798());
        assertEquals(22, dog.method_6032(), 1e-4);
        // The area also hurts the player, here down to 16.
        assertEquals(16, p.player.method_6032(), 1e-4);
        assertTrue(p.data().isCleaveAreaActive());
        // Three ticks after the hold ends the area is no longer active.
        g.tick(3);
        assertFalse(p.data().isCleaveAreaActive());
    }

    @Test
    void refusals() {
        // The player starts with 9 CE, one short of the tap's 10.
        p.with("cleave", 1000, 9);
        g.tap(z);
        assertEquals("Not enough cursed energy!", p.lastMessage());
        p.data().setCursedEnergy(1000);
        g.sneak(true);
        g.tap(z);
        // The second flying slash falls inside its cooldown, so only one 30 is charged.
        g.tap(z);
        assertEquals("Flying Cleave on cooldown!", p.lastMessage());
        assertEquals(970, p.data().getCursedEnergy());
    }
}
