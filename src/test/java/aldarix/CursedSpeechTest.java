/*
 * Tests cursed_speech. The tap, the hold and the sneak hold hit the dog 2 blocks to the side and
 * push it. The sneak tap freezes its behaviour through method_5987 for a limited time. Chat
 * broadcasts record which commands were spoken. The last test covers cooldown and low-energy
 * refusals.
 */
package aldarix;

import static org.junit.jupiter.api.Assertions.*;

import aldarix.entity.ShadowDogEntity;
import java.util.List;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import org.junit.jupiter.api.Test;
import standin.game.Game;

class CursedSpeechTest {
    final Play p = new Play().with("cursed_speech", 1000, 1000);
    final class_304 z = Game.key("key.cursed_energy_apple.technique_1");
    final ShadowDogEntity dog = p.dog(2.5, 64, 0.5);

    @Test
    void bleedStopBreathingAndSonicBoom() {
        // A stone block and a bedrock block sit side by side in the line along +z, so the beam's
        // effect on each can be compared.
        class_2338 stone = new class_2338(0, 65, 8), bedrock = new class_2338(0, 65, 9);
        p.game.world.method_8652(stone, class_2246.field_10340.method_9564(), 3);
        p.game.world.method_8652(bedrock, class_2246.field_9987.method_9564(), 3);
        // The tap affects the one dog for 15 CE and takes it to 27.
        p.game.tap(z);
        assertEquals("Affected 1 entities", p.lastMessage());
        assertEquals(985, p.data().getCursedEnergy());
        assertEquals(27f, dog.method_6032());
        assertTrue(dog.method_6059(class_1294.field_5920));
        p.data().setCursedEnergy(1000);
        // The 40-tick hold costs 60 and takes the dog to 23.
        p.game.hold(z, 40);
        assertEquals(940, p.data().getCursedEnergy());
        assertEquals(23f, dog.method_6032());
        assertEquals(10, dog.method_6112(class_1294.field_5909).method_5578());
        p.game.sneak(true);
        // The 21-tick sneak hold takes the dog down to 8.
        p.game.hold(z, 21);
        assertEquals(8f, dog.method_6032());
        // The dog is pushed along +z while the player moves back below z 0.5.
        assertTrue(dog.method_18798().field_1350 > 0 && p.player.method_23321() < 0.5);
        assertTrue(dog.method_18798().field_1350 <= 3.5, "pushed once by the beam");
        // The beam breaks the stone and leaves the bedrock.
        assertTrue(p.game.world.method_8320(stone).method_26215());
        assertTrue(p.game.world.method_8320(bedrock).method_27852(class_2246.field_9987));
        // Only two of the moves broadcast a chat line.
        assertEquals(List.of("<Steve> Bleed!", "<Steve> Explode!"), p.game.server.method_3760().broadcasts);
    }

    @Test
    void paralyzeDisablesAiUntilExpiry() {
        p.game.sneak(true);
        // The paralysis costs 30, and method_5987 turns true on the dog.
        p.game.tap(z);
        assertEquals("Paralyzed 1 entities", p.lastMessage());
        assertEquals(List.of("<Steve> Don't Move!"), p.game.server.method_3760().broadcasts);
        assertEquals(970, p.data().getCursedEnergy());
        assertTrue(dog.method_5987());
        assertEquals(10, dog.method_6112(class_1294.field_5909).method_5578());
        // At 55 ticks the dog is still held, and by 65 it is released.
        p.game.tick(55);
        assertTrue(dog.method_5987());
        p.game.tick(10);
        assertFalse(dog.method_5987());
    }

    @Test
    void refusals() {
        p.game.tap(z);
        // The second tap is inside the cooldown and is refused, so only one 15 is charged.
        p.game.tap(z);
        assertEquals("Bleed on cooldown!", p.lastMessage());
        assertEquals(985, p.data().getCursedEnergy());
        // The balance is set to 29, one short of the paralysis's 30.
        p.data().setCursedEnergy(29);
        p.game.sneak(true);
        p.game.tap(z);
        assertEquals("Not enough cursed energy!", p.lastMessage());
        assertFalse(dog.method_5987());
    }
}
