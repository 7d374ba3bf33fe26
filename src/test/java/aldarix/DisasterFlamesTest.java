/*
 * Tests disaster_flames: a fireball, a tornado, a flamethrower and a charged flame circle. Each is
 * checked by the explosions the world records, the blocks that lava reports around the impact, and
 * the damage and fire left on dogs. The final test covers cooldown and energy refusals.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.entity.ShadowDogEntity;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class DisasterFlamesTest {
    final Play p = new Play().with("disaster_flames", 1000, 1000);
    final class_304 z = Game.key("key.cursed_energy_apple.technique_1");

    boolean lava(int x, int y, int zz) {
        // Checks whether the block at (x, y, zz) is field_10164.
        return p.game.world.method_8320(new class_2338(x, y, zz)).method_27852(class_2246.field_10164);
    }

    @Test
    void fireballAndTornado() {
        ShadowDogEntity far = p.dog(0.5, 64, 38.5), near = p.dog(3.5, 64, 0.5);
        p.game.tap(z);
        // The fireball lands 2 blocks beyond the far dog and explodes with power 1.8.
        assertEquals(java.util.List.of("power 1.8 at (0.5, 65.6, 40.5)"), p.game.world.explosions);
        // It leaves blocks spread across two heights around the impact.
        assertTrue(lava(0, 65, 40) && lava(1, 65, 41) && lava(-1, 64, 39));
        assertEquals(24f, far.method_6032());
        // The far dog takes damage and method_20802 reports a value above zero.
        assertTrue(far.method_20802() > 0);
        p.game.sneak(true);
        p.game.tap(z);
        // The fireball and the tornado together take 95 of the 1000.
        assertEquals(905, p.data().getCursedEnergy());
        assertEquals(24f, near.method_6032());
        // The near dog is hurt and lifted above y 64.
        assertTrue(near.method_20802() > 0 && near.method_23318() > 64);
    }

    @Test
    void flamethrowerAndFlameCircleMeteor() {
        ShadowDogEntity near = p.dog(0.5, 64, 3.5), far = p.dog(0.5, 64, 12.5);
        // The 21-tick hold spends 2 and hits the dog 3 blocks ahead.
        p.game.hold(z, 21);
        assertEquals(998, p.data().getCursedEnergy());
        assertEquals(28f, near.method_6032());
        assertTrue(near.method_20802() > 0);
        p.game.sneak(true);
        p.game.hold(z, 25);
        assertEquals("Charging Flame Circle...", p.lastMessage());
        // Three ticks after the 25-tick sneak hold, charging has stopped and an explosion of power
        // 2.6 lands on the far dog's column.
        p.game.tick(3);
        assertFalse(p.data().isFlameCircleCharging());
        assertEquals(java.util.List.of("power 2.6 at (0.5, 65.6, 12.5)"), p.game.world.explosions);
        assertEquals(23.9f, far.method_6032(), 0.01);
        // The 25 indices cover a 5 by 5 grid, with x from -2 to 2 and z from 10 to 14, and at
        // least one cell must be field_10164.
        assertTrue(java.util.stream.IntStream.range(0, 25).anyMatch(i -> lava(i % 5 - 2, 64, 10 + i / 5)));
        assertTrue(far.method_20802() > 0);
    }

    @Test
    void refusals() {
        p.game.tap(z);
        p.game.tap(z);
        assertEquals("Disaster Fireball on cooldown!", p.lastMessage());
        // Fifty-nine CE is short of what the sneak tap needs, so it is refused and nothing is
        // taken.
        p.data().setCursedEnergy(59);
        p.game.sneak(true);
        p.game.tap(z);
        assertEquals("Not enough cursed energy!", p.lastMessage());
        assertEquals(59, p.data().getCursedEnergy());
    }
}
