/*
 * Checks the ten_shadows technique placed in slot Z. A tap summons a dog tamed to the player for
 * 40 CE. A sneak tap summons a ghast for 80 CE, which starts at y 68 and then follows the moving
 * owner until it sits 6 above them. Holding past the tap window sets both method_31549 flags until
 * release. Short CE and a repeat tap are refused with messages.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.entity.ShadowDogEntity;
import aldarix.entity.ShadowGhastEntity;
import net.minecraft.class_243;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class TenShadowsTechniqueTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own game and player.
     */
    Play p = new Play();
    Game g = p.game;
    class_304 z = Game.key("key.cursed_energy_apple.technique_1");

    <T> T spawned(Class<T> type) {
        // Returns the first entity of that type in the world, or throws NoSuchElementException
        // when none exists.
        return type.cast(g.world.entities().stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    @Test
    void tapSummonsTamedDogSneakTapGhastThatFollowsOwner() {
        p.with("ten_shadows", 1000, 1000);
        g.tap(z);
        assertEquals("Shadow dog summoned!", p.lastMessage());
        // The dog costs 40, taking CE from 1000 to 960. The ghast below costs 80, taking it from
        // 960 to 880.
        assertEquals(960, p.data().getCursedEnergy());
        var dog = spawned(ShadowDogEntity.class);
        assertTrue(dog.method_6181());
        assertEquals(p.player.method_5667(), dog.method_6139());
        g.sneak(true);
        g.tap(z);
        assertEquals("Shadow ghast summoned!", p.lastMessage());
        assertEquals(880, p.data().getCursedEnergy());
        var ghast = spawned(ShadowGhastEntity.class);
        // After the player moves to x 20.5, the ghast must first drift toward that x and upward,
        // then settle within 0.01 of (20.5, 70, 0.5).
        assertEquals(68, ghast.method_23318(), 1e-9);
        p.player.method_23327(20.5, 64, 0.5);
        g.tick(10);
        assertTrue(ghast.method_23317() > 2, "toward the owner's x");
        assertTrue(ghast.method_23318() > 68, "toward 6 above the owner");
        g.tick(100);
        assertTrue(ghast.method_19538().method_1022(new class_243(20.5, 70, 0.5)) < 0.01, "settles 6 above the owner");
    }

    @Test
    void holdFliesAlongTheLookUntilReleased() {
        p.with("ten_shadows", 1000, 1000);
        // Pressing without release for 22 ticks counts as a hold, so both method_31549 flags must
        // be set.
        g.press(z);
        g.tick(22);
        assertTrue(p.player.method_31549().field_7479);
        assertTrue(p.player.method_31549().field_7478);
        assertEquals("Shadow bird flight activated!", p.lastMessage());
        assertTrue(p.player.method_23321() > 1, "moved along +z");
        // Four ticks after release, field_7479 is clear and flying is no longer active.
        g.release(z);
        g.tick(4);
        assertFalse(p.player.method_31549().field_7479);
        assertFalse(p.data().isFlyingActive());
    }

    @Test
    void refusals() {
        // 79 CE is one short of the ghast's 80. Later, two quick taps spend only one 40, because
        // the second is on cooldown.
        p.with("ten_shadows", 1000, 79);
        g.sneak(true);
        g.tap(z);
        assertEquals("Not enough cursed energy!", p.lastMessage());
        p.data().setCursedEnergy(1000);
        g.sneak(false);
        g.tap(z);
        g.tap(z);
        assertEquals("Shadow dog on cooldown!", p.lastMessage());
        assertEquals(960, p.data().getCursedEnergy());
    }
}
