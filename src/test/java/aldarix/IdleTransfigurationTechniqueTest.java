/*
 * Tests idle_transfiguration. The tap arms a single touch used by the next right-click, the sneak
 * tap boosts the player with several effects, and the hold starts a defensive mode that ends when
 * the energy runs out. The amp helper reads an effect's amplifier and throws if the entity lacks
 * that effect. The last test covers the refusals.
 */
package aldarix;

import static net.minecraft.class_1294.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class IdleTransfigurationTechniqueTest {
    Play p = new Play();
    Game g = p.game;
    class_304 z = Game.key("key.cursed_energy_apple.technique_1");

    static int amp(class_1309 e, class_1291 effect) {
        // method_6112 gives the effect instance, and method_5578 gives its amplifier.
        return e.method_6112(effect).method_5578();
    }

    @Test
    void tapArmsOneTouchThatHurtsAndCursesTheRightClickedEntity() {
        p.with("idle_transfiguration", 1000, 1000);
        // Arming the touch costs 20 before any entity is touched.
        g.tap(z);
        assertEquals("Touch attack ready! Right-click an entity.", p.lastMessage());
        assertEquals(980, p.data().getCursedEnergy());
        var dog = p.dog(0.5, 64, 2);
        // The touch takes the dog to 24 and applies four effects at the amplifiers checked below.
        g.interact(p.player, dog);
        assertEquals(24, dog.method_6032(), 1e-4);
        assertEquals(2, amp(dog, field_5909));
        assertEquals(0, amp(dog, field_5919));
        assertEquals(1, amp(dog, field_5911));
        assertEquals(1, amp(dog, field_5899));
        g.tick(20);
        // A second right-click a second later does nothing more, so the touch is spent after one
        // use.
        g.interact(p.player, dog);
        assertEquals(24, dog.method_6032(), 1e-4);
    }

    @Test
    void sneakTapBoostsSelfAndHoldGivesDefensiveMode() {
        p.with("idle_transfiguration", 1000, 1000);
        g.sneak(true);
        g.tap(z);
        // The boost costs 50 and puts five effects on the player.
        assertEquals(950, p.data().getCursedEnergy());
        var me = p.player;
        assertEquals(1, amp(me, field_5910));
        assertEquals(1, amp(me, field_5904));
        assertEquals(1, amp(me, field_5913));
        assertEquals(0, amp(me, field_5907));
        assertEquals(1, amp(me, field_5920));
        me.method_6012();
        g.sneak(false);
        p.data().setCursedEnergy(1000);
        // The 22-tick hold starts defensive mode for 20 CE.
        g.hold(z, 22);
        assertEquals("Defensive mode activated!", p.lastMessage());
        assertEquals(980, p.data().getCursedEnergy());
        assertTrue(p.data().isTransfigurationHealActive());
        assertEquals(2, amp(me, field_5907));
        assertEquals(1, amp(me, field_5909));
        assertEquals(0, amp(me, field_5911));
        assertEquals(1, amp(me, field_5924));
        // An unrelated effect is added so the test can show that ending the mode removes only its
        // own effects.
        me.method_6092(new class_1293(field_5904, 1000, 0));
        g.press(z);
        g.tick(20);
        // With the key still held, CE drops to 5 and one more tick runs before the release.
        p.data().setCursedEnergy(5);
        g.tick();
        g.release(z);
        assertFalse(p.data().isTransfigurationHealActive());
        assertFalse(me.method_6059(field_5907));
        assertTrue(me.method_6059(field_5904), "an unrelated effect stays");
    }

    @Test
    void refusals() {
        // The player starts with 19 CE, one short of the touch's 20.
        p.with("idle_transfiguration", 1000, 19);
        g.tap(z);
        assertEquals("Not enough cursed energy!", p.lastMessage());
        p.data().setCursedEnergy(1000);
        g.sneak(true);
        g.tap(z);
        // The second boost falls inside its cooldown, so only one 50 is charged.
        g.tap(z);
        assertEquals("Boost on cooldown!", p.lastMessage());
        assertEquals(950, p.data().getCursedEnergy());
    }
}
