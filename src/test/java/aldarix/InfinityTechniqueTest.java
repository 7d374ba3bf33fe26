/*
 * Tests infinity: the tap toggles a passive that cuts incoming hits, the hold pulls a dog, the
 * sneak hold pushes one, and the sneak tap fires a beam that breaks blocks and damages what lies
 * behind them. The last test checks that the beam is refused below 50 CE.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class InfinityTechniqueTest {
    Play p = new Play();
    Game g = p.game;
    class_304 z = Game.key("key.cursed_energy_apple.technique_1");

    @Test
    void tapTogglesPassiveThatCutsHitsToSeventyPercentForOneCe() {
        p.with("infinity", 1000, 1000);
        g.tap(z);
        assertEquals("Passive Infinity: ON", p.lastMessage());
        var alex = g.join("Alex");
        // Alex's attribute is set to 10, so his hit on Steve deals 10 before any reduction.
        alex.method_5996(class_5134.field_23721).method_6192(10);
        float hp = p.player.method_6032();
        g.attack(alex, p.player);
        // With the passive on, the hit lands as 7, which is 70% of 10, and costs 1 CE.
        assertEquals(hp - 7, p.player.method_6032(), 1e-4);
        assertEquals(999, p.data().getCursedEnergy());
        g.tap(z);
        assertEquals("Passive Infinity: OFF", p.lastMessage());
        assertFalse(p.data().isPassiveInfinityActive());
    }

    @Test
    void holdPullsSneakHoldPushesSneakTapBeamBreaksBlocks() {
        p.with("infinity", 1000, 1000);
        var dog = p.dog(0.5, 64, 23);
        // The 21-tick hold spends 2, pulls the dog at z 23 back below 22.7 and takes it to 28.
        g.hold(z, 21);
        assertEquals(998, p.data().getCursedEnergy());
        assertTrue(dog.method_23321() < 22.7, "pulled toward the ray's end");
        assertEquals(28, dog.method_6032(), 1e-4);
        var d2 = p.dog(0.5, 64, 22);
        p.data().setCursedEnergy(1000);
        g.sneak(true);
        // The sneak hold spends 2, pushes the dog at z 22 beyond 22.5 and takes it to 26.
        g.hold(z, 21);
        assertEquals(998, p.data().getCursedEnergy());
        assertTrue(d2.method_23321() > 22.5, "pushed away");
        assertEquals(26, d2.method_6032(), 1e-4);
        var far = p.dog(0.5, 64.5, 10);
        // A stone block and a bedrock block sit in the beam's line, 5 and 6 blocks out.
        g.world.method_8652(new class_2338(0, 65, 5), class_2246.field_10340.method_9564(), 3);
        g.world.method_8652(new class_2338(0, 65, 6), class_2246.field_9987.method_9564(), 3);
        p.data().setCursedEnergy(1000);
        // Sneak is still on, so this tap fires the beam for 50.
        g.tap(z);
        assertEquals(950, p.data().getCursedEnergy());
        // The dog at z 10 is hit and drops to 20, even though the bedrock in front of it stays in
        // place.
        assertEquals(20, far.method_6032(), 1e-4);
        assertTrue(g.world.method_8320(new class_2338(0, 65, 5)).method_26215());
        assertFalse(g.world.method_8320(new class_2338(0, 65, 6)).method_26215());
    }

    @Test
    void beamRefusedWithoutFiftyCe() {
        // The player starts with 49 CE, one short of the beam's 50, so the beam is refused and
        // nothing is taken.
        p.with("infinity", 1000, 49);
        g.sneak(true);
        g.tap(z);
        assertEquals("Not enough cursed energy!", p.lastMessage());
        assertEquals(49, p.data().getCursedEnergy());
    }
}
