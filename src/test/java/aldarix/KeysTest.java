/*
 * Drives the mod's key bindings, found by name under the "key.cursed_energy_apple." prefix, and
 * checks what each one does. A technique key runs the technique in its slot and is refused while
 * the player is nullified. Holding a key through its 21st pressed tick counts as a hold rather
 * than a tap, and sneaking picks the variant. The reroll key opens a confirm screen, and a reroll
 * costs 1000 max CE. The fists toggle adds particles and boosts hits. Reverse heal unlocks at 1000
 * max CE.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.client.screen.RerollConfirmScreen;
import aldarix.network.RerollPayload;
import aldarix.util.CursedEnergyData;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class KeysTest {
    /**
     * Adds the mod's prefix so tests pass only the suffix, e.g. "technique_1" for slot Z.
     */
    static class_304 key(String name) { return Game.key("key.cursed_energy_apple." + name); }

    @Test
    void techniqueKeyRunsItsSlot() {
        Play p = new Play().with("cleave", 1000, 1000);
        // Assigning cleave to slot 3 moves it out of slot 1. That is why the slot 1 tap below
        // leaves the dog at 30.
        p.game.command(p.player, "technique cleave 3");
        var dog = p.dog(0.5, 64, 2.5);
        p.game.tap(key("technique_1"));
        assertEquals(30, dog.method_6032(), "slot Z is now empty");
        p.game.tap(key("technique_3"));
        assertEquals(22, dog.method_6032(), "the close slash deals 8");
        // The 60 nullified ticks outlast the 20-tick wait, so the next tap is refused and the dog
        // stays at 22.
        p.data().setNullifiedTicks(60);
        p.game.tick(20);
        p.game.tap(key("technique_3"));
        assertEquals("Your cursed energy is nullified!", p.lastMessage());
        assertEquals(22, dog.method_6032());
    }

    @Test
    void tapAndHoldTiming() {
        Play p = new Play().with("cleave", 1000, 1000);
        CursedEnergyData d = p.data();
        class_304 z = key("technique_1");
        // A sneaking 22-tick hold counts as a hold, not a tap. Strain is 40 for the start plus 3 ×
        // 2 for ticks 21 and 22, giving 46, and no flying cooldown is set.
        p.game.sneak(true);
        p.game.hold(z, 22);
        assertEquals("Cleave: Frozen Slashes activated!", p.lastMessage());
        assertEquals(46, d.getStrain(), "40 to start, 3 for each hold payload (pressed ticks 21 and 22)");
        assertEquals(0, d.getCooldown("cleave_flying"), "no tap after a hold");
        // A 20-tick hold ends before tick 21, so it counts as a sneak tap. The flying cooldown
        // starts and strain rises by 15, from 46 to 61.
        p.game.hold(z, 20);
        assertTrue(d.getCooldown("cleave_flying") > 0, "released before the 21st tick: a sneak tap");
        assertEquals(61, d.getStrain());
        // Without sneak, a 10-tick press is a plain tap. It sets the close cooldown and adds 10
        // strain, taking it from 61 to 71.
        p.game.sneak(false);
        p.game.hold(z, 10);
        assertTrue(d.getCooldown("cleave_close") > 0);
        assertEquals(71, d.getStrain(), "one tap");
    }

    @Test
    void reroll() {
        Play p = new Play().with("cleave", 1500, 1500);
        CursedEnergyData d = p.data();
        // The key only opens the confirm screen. Clicking Yes and ticking once closes the screen
        // and applies the reroll.
        p.game.tap(key("reroll"));
        assertInstanceOf(RerollConfirmScreen.class, p.game.screen());
        p.game.click("Yes");
        p.game.tick();
        assertNull(p.game.screen());
        assertEquals("Techniques rerolled! -1000 Max CE", p.lastMessage());
        // 1500 max minus 1000 leaves 500, and current CE is set to that same 500.
        assertEquals(500, d.getMaxCursedEnergy());
        assertEquals(500, d.getCursedEnergy());
        int n = d.getTechniques().size();
        // The new techniques number one to three, and every one is a known name.
        assertTrue(n >= 1 && n <= 3 && CursedEnergyData.getAllTechniqueNames().containsAll(d.getTechniques()));

        // Sending RerollPayload directly skips the screen. With only 500 max it is refused and max
        // stays the same.
        ClientPlayNetworking.send(new RerollPayload());
        p.game.tick();
        assertEquals("Need at least 1000 Max CE to reroll.", p.lastMessage());
        assertEquals(500, d.getMaxCursedEnergy());
        // 1050 meets the 1000 minimum, but 1050 - 1000 = 50 is raised to the floor of 100.
        d.setMaxCursedEnergy(1050);
        ClientPlayNetworking.send(new RerollPayload());
        p.game.tick();
        assertEquals(100, d.getMaxCursedEnergy(), "floor of 100");
    }

    @Test
    void fistsToggle() {
        Play p = new Play().eat();
        var particles = p.game.world.particles;
        // With fists on, four ticks add 8 particles under the field_22246 key, which is two per
        // tick.
        p.game.tap(key("fists_toggle"));
        assertEquals("Cursed Energy Fists: ON", p.lastMessage());
        int before = particles.getOrDefault("field_22246", 0);
        p.game.tick(4);
        assertEquals(before + 8, particles.get("field_22246"));
        var dog = p.dog(0.5, 64, 2);
        // CE is zeroed so the regen from the hit can be read: the dog goes from 30 to 26 and CE
        // from 0 to 1.
        p.data().setCursedEnergy(0);
        p.game.attack(p.player, dog);
        assertEquals(26, dog.method_6032(), "the 1 damage hit lands as 4");
        assertEquals(1, p.data().getCursedEnergy(), "regen for the hit, not for its boost");

        // Once toggled off, no particles appear over four ticks and a fresh dog loses just 1, from
        // 30 to 29.
        p.game.tap(key("fists_toggle"));
        assertEquals("Cursed Energy Fists: OFF", p.lastMessage());
        before = particles.get("field_22246");
        p.game.tick(4);
        assertEquals(before, particles.get("field_22246"));
        var other = p.dog(0.5, 64, 2);
        p.game.attack(p.player, other);
        assertEquals(29, other.method_6032());
    }

    @Test
    void reverseHeal() {
        Play p = new Play().with("cleave", 900, 900);
        CursedEnergyData d = p.data();
        class_304 n = key("reverse_heal");
        // A 900 max is below the unlock level. With a 1000 max, 499 CE is still short of the 500
        // cost, and the refusal adds no strain.
        p.game.tap(n);
        assertEquals("Unlock at 1000 Max CE.", p.lastMessage());
        d.setMaxCursedEnergy(1000);
        d.setCursedEnergy(499);
        p.game.tap(n);
        assertEquals("Not enough cursed energy!", p.lastMessage());
        assertEquals(0, d.getStrain());
        d.setCursedEnergy(1000);
        // From method_6033(10) the value rises to 22. CE drops by 500 and strain rises to 100.
        p.player.method_6033(10);
        p.game.tap(n);
        assertEquals(22, p.player.method_6032());
        assertEquals(500, d.getCursedEnergy());
        assertEquals(100, d.getStrain());
        // An immediate second tap is on cooldown and changes neither the value nor CE.
        p.game.tap(n);
        assertEquals("Reverse Cursed Energy is on cooldown!", p.lastMessage());
        assertEquals(22, p.player.method_6032());
        assertEquals(500, d.getCursedEnergy());
    }
}
