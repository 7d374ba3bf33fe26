/*
 * Drives the blood_manipulation technique through the technique_1 key and checks the chat message,
 * cursed-energy balance and entity state each move leaves behind. One test covers the tap toggle
 * and its right-click effect. One covers the held slashes and the sneak-tap puddle. The last
 * covers the refusals for low energy and cooldown.
 */
package aldarix;

import static net.minecraft.class_1294.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_243;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class BloodManipulationTechniqueTest {
    Play p = new Play();
    Game g = p.game;
    class_304 z = Game.key("key.cursed_energy_apple.technique_1");

    @Test
    void tapTogglesLeechThatBuffsAndHealsOnRightClick() {
        p.with("blood_manipulation", 1000, 1000);
        var me = p.player;
        // The first tap turns the leech on, and the single tick that follows is what makes the two
        // effects show up on the player.
        g.tap(z);
        assertEquals("Blood Leach: ON", p.lastMessage());
        g.tick();
        assertTrue(me.method_6059(field_5910));
        assertTrue(me.method_6059(field_5904));
        me.method_6033(10);
        // With the leech on, one right-click on a dog raises the value set to 10 just above to 11.
        g.interact(me, p.dog(0.5, 64, 2));
        assertEquals(11, me.method_6032(), 1e-4);
        g.tap(z);
        assertEquals("Blood Leach: OFF", p.lastMessage());
        assertFalse(me.method_6059(field_5910));
        // The second tap turned the leech off, so this right-click leaves the value at 11.
        g.interact(me, p.dog(0.5, 64, 2));
        assertEquals(11, me.method_6032(), 1e-4);
    }

    @Test
    void holdSlashesAllAroundAndSneakTapPoolsBlood() {
        p.with("blood_manipulation", 1000, 1000);
        var dog = p.dog(8.5, 64, 0.5);
        g.press(z);
        // The key is held for 20 ticks, the dog is then given velocity along x, and the release
        // one tick later fires the slashes.
        g.tick(20);
        dog.method_18799(new class_243(1, 0, 0));
        g.tick();
        g.release(z);
        g.tick();
        assertEquals("Blood Slashes activated!", p.lastMessage());
        assertEquals(998, p.data().getCursedEnergy());
        // The slashes cost only 2 (1000 to 998) and take the dog to 28, and the dog's x stays at
        // 8.5 even though velocity was set before the release.
        assertEquals(28, dog.method_6032(), 1e-4);
        assertEquals(8.5, dog.method_23317(), 1e-9);
        var near = p.dog(4.5, 64, 0.5);
        // The balance is reset so that the puddle's cost reads cleanly as 1000 - 30 = 970.
        p.data().setCursedEnergy(1000);
        g.sneak(true);
        g.tap(z);
        assertEquals(970, p.data().getCursedEnergy());
        assertEquals(1, near.method_6112(field_5911).method_5578());
        assertEquals(2, near.method_6112(field_5909).method_5578());
        assertEquals(1, near.method_6112(field_5920).method_5578());
        // The player stands at x 0.5, so near is 4 blocks away and dog is 8.
        assertFalse(dog.method_6059(field_5920), "out of the 5-block puddle");
    }

    @Test
    void refusals() {
        // The player starts with 29 CE, one short of the puddle's 30, so the first sneak tap is
        // refused.
        p.with("blood_manipulation", 1000, 29);
        g.sneak(true);
        g.tap(z);
        assertEquals("Not enough cursed energy!", p.lastMessage());
        p.data().setCursedEnergy(1000);
        g.tap(z);
        // The second tap falls inside the cooldown and is refused without charging, so only one 30
        // is spent.
        g.tap(z);
        assertEquals("Blood puddle on cooldown!", p.lastMessage());
        assertEquals(970, p.data().getCursedEnergy());
    }
}
