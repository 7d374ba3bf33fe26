/*
 * Checks the per-second upkeep and limits of cursed energy data. Regen runs only on the tick whose
 * age is a multiple of 20 and grows with max CE and vows. The vows also change method_6063 and the
 * field_23719 attribute. Hits add CE. CE is clamped to max, and max is clamped to the cap minus
 * the vow's 100. Cooldowns refuse repeat taps, and strain past 200 costs the player 2 and decays
 * after 40 ticks.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.util.CursedEnergyData;
import net.minecraft.class_304;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class UpkeepTest {
    static void toSecond(Play p) { // regen runs on the tick that starts at an age multiple of 20
        // For example, at age 37, (20 - 17) % 20 + 1 = 4 ticks includes the tick starting at age
        // 40. At age 40 the outer % 20 gives 0, so one tick is run.
        p.game.tick((20 - p.player.field_6012 % 20) % 20 + 1);
    }

    static void hit(Play p, double damage) {
        // Sets the player's field_23721 base to the given value, then attacks a fresh dog placed
        // at x 10.
        p.player.method_5996(class_5134.field_23721).method_6192(damage);
        p.game.attack(p.player, p.dog(10, 64, 0));
    }

    @Test
    void upkeep() {
        Play p = new Play().with("cleave", 1000, 0);
        CursedEnergyData d = p.data();
        d.addBindingVow("vow_plus_regen_minus_speed");
        d.addBindingVow("vow_plus_ce_minus_hp");
        toSecond(p);
        assertEquals(21, d.getCursedEnergy()); // 5 + 1100/100 + 5
        // The next regen comes only 20 ticks after the first: 19 ticks add nothing and the 20th
        // adds another 21.
        p.game.tick(19);
        assertEquals(21, d.getCursedEnergy());
        p.game.tick();
        assertEquals(42, d.getCursedEnergy());
        assertEquals(37, p.player.method_6063()); // 20 + 2*11 - 5
        // With vow_plus_regen_minus_speed, field_23719 must read 0.097.
        assertEquals(0.097, p.player.method_5996(class_5134.field_23719).method_6194(), 1e-6);

        // A hit of 7 adds all 7, taking CE from 42 to 49, while the hit of 25 in clamping adds
        // only 20.
        hit(p, 7);
        assertEquals(49, d.getCursedEnergy());
    }

    @Test
    void clamping() {
        Play p = new Play().eat();
        CursedEnergyData d = p.data();
        d.setMaxCursedEnergyCap(5000);
        d.setMaxCursedEnergy(1000);
        // The setter clamps 5000 down to the max of 1000. The hp vow lowers max by 100 and CE
        // follows it, and a max of 9000 becomes the 5000 cap minus 100.
        d.setCursedEnergy(5000);
        assertEquals(1000, d.getCursedEnergy());
        d.addBindingVow("vow_plus_hp_minus_ce");
        assertEquals(900, d.getMaxCursedEnergy());
        assertEquals(900, d.getCursedEnergy());
        d.setMaxCursedEnergy(9000);
        assertEquals(4900, d.getMaxCursedEnergy());

        // A regen tick from 4890 stops at the 4900 max.
        d.setCursedEnergy(4890);
        toSecond(p);
        assertEquals(4900, d.getCursedEnergy());
        d.setCursedEnergy(0);
        hit(p, 25);
        assertEquals(20, d.getCursedEnergy());
    }

    @Test
    void cooldownAndStrain() {
        Play p = new Play().with("cleave", 1000, 500);
        CursedEnergyData d = p.data();
        class_304 z = Game.key("key.cursed_energy_apple.technique_1");
        // A tap adds 10 strain, and the repeat tap is refused. After 15 ticks a tap still adds
        // nothing, the next adds 10, and the player stays at 20 while strain is low.
        p.game.tap(z);
        assertEquals(10f, d.getStrain());
        p.game.tap(z);
        assertEquals("Cleave on cooldown!", p.lastMessage());
        p.game.tick(15);
        p.game.tap(z);
        assertEquals(10f, d.getStrain());
        p.game.tap(z);
        assertEquals(20f, d.getStrain());
        assertEquals(20f, p.player.method_6032());

        // From 195, a tap lifts strain past 200 to 205 and costs the player 2, from 20 to 18.
        p.game.tick(18);
        d.setStrain(195);
        p.game.tap(z);
        assertEquals(205f, d.getStrain());
        assertEquals(18f, p.player.method_6032());
        // Strain holds for 38 ticks, then drops by 1 within the next 2.
        p.game.tick(38);
        assertEquals(205f, d.getStrain());
        p.game.tick(2);
        assertEquals(204f, d.getStrain());
    }
}
