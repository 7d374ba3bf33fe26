/*
 * Exercises blood_red_eyes through the technique_1 key, with costs read straight off the 1000
 * starting balance. The tests cover the tap blind and the sneak-tap area blind on a dog, the held
 * mark on a second player and when it expires, the held Ultra Instinct toggle and its dodge roll,
 * and how a tap with no target is charged.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.entity.ShadowDogEntity;
import net.minecraft.class_1294;
import net.minecraft.class_3222;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class BloodRedEyesTest {
    final Play p = new Play().with("blood_red_eyes", 1000, 1000);
    final class_304 z = Game.key("key.cursed_energy_apple.technique_1");

    @Test
    void blindAndAreaBlind() {
        // The dog stands ahead of the player at the starting spot (0.5, 64, 0.5), where the tap
        // can pick it up as a target.
        ShadowDogEntity dog = p.dog(0.5, 65, 5.5);
        p.game.tap(z);
        assertEquals("Blinded target!", p.lastMessage());
        // The single-target blind costs 20.
        assertEquals(980, p.data().getCursedEnergy());
        assertEquals(24f, dog.method_6032());
        assertTrue(dog.method_6059(class_1294.field_5919));
        p.game.sneak(true);
        p.game.tap(z);
        // The sneak tap reaches the same dog as an area effect and costs a further 35 (980 to
        // 945).
        assertEquals("Affected 1 entities!", p.lastMessage());
        assertEquals(945, p.data().getCursedEnergy());
        assertTrue(dog.method_6059(class_1294.field_5912));
    }

    @Test
    void markExpiresAfter600Ticks() {
        class_3222 alex = p.game.join("Alex");
        alex.method_23327(0.5, 64, 5.5);
        // Holding for 21 ticks marks Alex, who stands in the same line of sight as the dog does in
        // the first test, for 25 CE.
        p.game.hold(z, 21);
        assertEquals("Marked target for 30 seconds!", p.lastMessage());
        assertEquals(975, p.data().getCursedEnergy());
        assertTrue(alex.method_6059(class_1294.field_5912));
        // After 590 of the 600 ticks Alex is still the stored target.
        p.game.tick(590);
        assertEquals(alex.method_5667(), p.data().getBloodRedEyesTarget());
        p.game.tick(10);
        // At 600 ticks both the stored target and Alex's effect are gone together.
        assertNull(p.data().getBloodRedEyesTarget());
        assertFalse(alex.method_6059(class_1294.field_5912));
    }

    @Test
    void ultraInstinctDodgesSomeHitsUntilToggledOff() {
        p.game.sneak(true);
        p.game.hold(z, 21);
        assertEquals("Ultra Instinct activated! 10% dodge chance.", p.lastMessage());
        assertEquals(950, p.data().getCursedEnergy());
        assertTrue(p.player.method_6059(class_1294.field_5904));
        // Two hundred hits of 1 are dealt to the player so that the dodge roll runs many times.
        for (int i = 0; i < 200; i++) p.player.method_64397(p.game.world, p.game.world.method_48963().method_48831(), 1f);
        long dodged = p.player.messages.stream().filter(m -> m.text().equals("Ultra Instinct: Dodged!")).count();
        // At a 10% chance about 20 dodges are expected, so the test only requires that some hits
        // are dodged and some are not.
        assertTrue(dodged > 0 && dodged < 200);
        // A second 21-tick sneak hold switches the mode off instead of paying for it again.
        p.game.hold(z, 21);
        assertEquals("Ultra Instinct deactivated.", p.lastMessage());
        assertFalse(p.data().isUltraInstinctActive());
    }

    @Test
    void aMissStillCostsAndStartsTheCooldown() {
        // With nothing in view the tap still takes its 20 CE.
        p.game.tap(z);
        assertEquals("No target found!", p.lastMessage());
        assertEquals(980, p.data().getCursedEnergy());
        // The miss also started the cooldown, so the next tap is refused and the balance stays at
        // 980.
        p.game.tap(z);
        assertEquals("Blood Red Eyes on cooldown!", p.lastMessage());
        assertEquals(980, p.data().getCursedEnergy());
    }
}
