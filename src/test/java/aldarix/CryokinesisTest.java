/*
 * Tests cryokinesis: the tap toggles skating, which freezes blocks and records them for melting.
 * The sneak tap is a surge that freezes nearby blocks and slows a dog. The sneak hold charges an
 * orb that is released a few ticks later. The is helper reads the block at a position, and the
 * last test covers cooldown and low-energy refusals.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.entity.ShadowDogEntity;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class CryokinesisTest {
    final Play p = new Play().with("cryokinesis", 1000, 1000);
    final class_304 z = Game.key("key.cursed_energy_apple.technique_1");

    boolean is(int x, int y, int zz, class_2248 b) {
        // Reports whether the block state at (x, y, zz) is block b.
        return p.game.world.method_8320(new class_2338(x, y, zz)).method_27852(b);
    }

    @Test
    void skatingFreezesUnderAndAheadThenMeltsBack() {
        // Stone is placed under the player's starting spot so that skating has a block to freeze.
        p.game.world.method_8652(new class_2338(0, 63, 0), class_2246.field_10340.method_9564(), 3);
        p.game.tap(z);
        assertEquals("Cryo Skating: ON", p.lastMessage());
        assertEquals(990, p.data().getCursedEnergy());
        // Turning skating on costs 10, and it freezes blocks around the player, out to (2, 63, 2).
        assertTrue(is(0, 63, 0, class_2246.field_10225) && is(2, 63, 2, class_2246.field_10225));
        assertTrue(is(0, 63, 4, class_2246.field_10225));
        // A frozen block is stored in the melt map, which is what later turns it back.
        assertTrue(p.data().getCryoMeltMap().containsKey(new class_2338(0, 63, 4)));
        p.game.tap(z);
        assertEquals("Cryo Skating: OFF", p.lastMessage());
        // After skating is turned off, the ice is still there at 390 ticks.
        p.game.tick(390);
        assertTrue(is(0, 63, 0, class_2246.field_10225));
        p.game.tick(15);
        // By 405 ticks each frozen block has gone back to what it was before: stone at the origin
        // and air at z 4.
        assertTrue(is(0, 63, 0, class_2246.field_10340) && is(0, 63, 4, class_2246.field_10124));
        assertTrue(p.data().getCryoMeltMap().isEmpty());
    }

    @Test
    void iceSurgeThenIceOrbChargeAndRelease() {
        ShadowDogEntity dog = p.dog(0.5, 64, 4.5);
        // One stone is placed near the player and one 10 blocks out, so the surge's reach can be
        // seen.
        p.game.world.method_8652(new class_2338(3, 64, 3), class_2246.field_10340.method_9564(), 3);
        p.game.world.method_8652(new class_2338(1, 64, 10), class_2246.field_10340.method_9564(), 3);
        p.game.sneak(true);
        p.game.tap(z);
        assertEquals(940, p.data().getCursedEnergy());
        // The surge costs 60 and freezes only the near stone.
        assertTrue(is(3, 64, 3, class_2246.field_10225) && is(1, 64, 10, class_2246.field_10340));
        assertEquals(18f, dog.method_6032());
        assertEquals(6, dog.method_6112(class_1294.field_5909).method_5578());
        // A 25-tick sneak hold charges the orb.
        p.game.hold(z, 25);
        assertTrue(p.player.messages.stream().anyMatch(m -> m.text().equals("Charging Ice Orb...")));
        // The orb resolves 3 ticks later: the dog drops from 18 to about 5.75, and the stone at z
        // 10 now freezes too.
        p.game.tick(3);
        assertFalse(p.data().isCryoOrbCharging());
        assertEquals(5.75f, dog.method_6032(), 0.01);
        assertTrue(is(1, 64, 10, class_2246.field_10225));
    }

    @Test
    void refusals() {
        p.game.sneak(true);
        p.game.tap(z);
        // The second surge is refused inside its cooldown, so only one 60 is charged.
        p.game.tap(z);
        assertEquals("Cryo Surge on cooldown!", p.lastMessage());
        assertEquals(940, p.data().getCursedEnergy());
        p.game.sneak(false);
        // Five CE is below the 10 that skating costs, so the toggle stays off.
        p.data().setCursedEnergy(5);
        p.game.tap(z);
        assertEquals("Not enough cursed energy!", p.lastMessage());
        assertFalse(p.data().isCryoSkateActive());
    }
}
