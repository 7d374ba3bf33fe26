/*
 * Tests boogie_woogie: the tap swap, the held dash, the sneak-hold area swap, and the sneak-tap
 * bind that lets a later tap reach a target behind the player until the bind lapses. Each test
 * builds a fresh Play with 1000 CE and one dog at (0.5, 65, 5.5) in front of the player. The
 * refusal test shows which failures are free and which are charged.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.entity.ShadowDogEntity;
import net.minecraft.class_1294;
import net.minecraft.class_243;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class BoogieWoogieTest {
    final Play p = new Play().with("boogie_woogie", 1000, 1000);
    final class_304 z = Game.key("key.cursed_energy_apple.technique_1");
    final ShadowDogEntity dog = p.dog(0.5, 65, 5.5);

    @Test
    void swapDashAndAreaSwap() {
        // The tap trades places: the player moves to the dog's spot and the dog moves to the
        // player's start, (0.5, 64, 0.5), for 40 CE.
        p.game.tap(z);
        assertEquals("Swapped!", p.lastMessage());
        assertEquals(960, p.data().getCursedEnergy());
        assertEquals(new class_243(0.5, 65, 5.5), p.player.method_19538());
        assertEquals(new class_243(0.5, 64, 0.5), dog.method_19538());
        p.data().setCursedEnergy(1000);
        // The 21-tick hold is the dash. It costs 50 and carries the player 10 blocks along z, from
        // 5.5 to 15.5.
        p.game.hold(z, 21);
        assertEquals(950, p.data().getCursedEnergy());
        assertEquals(new class_243(0.5, 65, 15.5), p.player.method_19538());
        p.data().setCursedEnergy(1000);
        p.game.sneak(true);
        // The sneak hold shuffles two entities for 80 CE.
        p.game.hold(z, 21);
        assertEquals("Area Swap! 2 entities shuffled", p.lastMessage());
        assertEquals(920, p.data().getCursedEnergy());
    }

    @Test
    void bindPullsTheBoundTargetUntilItExpires() {
        p.game.sneak(true);
        // The sneak tap binds the dog for 20 CE.
        p.game.tap(z);
        assertEquals("Target bound!", p.lastMessage());
        assertEquals(980, p.data().getCursedEnergy());
        assertTrue(dog.method_6059(class_1294.field_5912));
        p.game.sneak(false);
        // With yaw 180 the player faces away from the dog, yet the tap still swaps with the bound
        // target.
        p.player.method_36456(180);
        p.game.tap(z);
        assertEquals("Swapped!", p.lastMessage());
        assertEquals(new class_243(0.5, 64, 0.5), dog.method_19538());
        // The bind lasts 200 ticks: it still holds at 190, and its expiry message comes at 200.
        p.game.tick(190);
        assertEquals("Swapped!", p.lastMessage());
        p.game.tick(10);
        assertEquals("Target bind expired!", p.lastMessage());
        assertNull(p.data().getBoogieWoogieBoundEntity());
        assertFalse(dog.method_6059(class_1294.field_5912));
    }

    @Test
    void refusals() {
        p.player.method_36456(180);
        // Facing away with no bind, the tap finds nothing and, unlike the blood_red_eyes miss,
        // charges nothing.
        p.game.tap(z);
        assertEquals("No target found!", p.lastMessage());
        assertEquals(1000, p.data().getCursedEnergy());
        // The 22-tick hold ends on the cooldown message, but only one dash's 50 is taken from the
        // balance.
        p.game.hold(z, 22);
        assertEquals("Dash on cooldown!", p.lastMessage());
        assertEquals(950, p.data().getCursedEnergy());
        dog.method_31472();
        p.game.sneak(true);
        // With the dog gone after method_31472, the area swap has too few entities and is refused.
        p.game.hold(z, 21);
        assertEquals("Not enough entities to swap!", p.lastMessage());
        assertEquals(965, p.data().getCursedEnergy(), "nothing spent, one second of regen");
        assertTrue(p.data().getStrain() <= 20, "only the dash's strain");
    }
}
