package aldarix;

import aldarix.entity.ShadowDogEntity;
import aldarix.util.CursedEnergyData;

import net.minecraft.class_3222;
import standin.game.Game;

/** Starts the stand-in game and sets a player up the way a player would. */
final class Play {
    final Game game = Game.start();
    final class_3222 player = game.join("Steve");

    /** Gives the Cursed Energy Apple and eats it to the end. */
    Play eat() {
        game.give(player, CursedEnergyApple.CURSED_ENERGY_APPLE_ITEM, 1);
        game.use(player);
        game.tick(10);
        return this;
    }

    /** Eats the apple, puts one technique in slot 1 (Z) and sets max and current CE. */
    Play with(String technique, int maxCe, int ce) {
        eat();
        game.command(player, "technique " + technique + " 1");
        CursedEnergyData data = data();
        data.setMaxCursedEnergyCap(5000);
        data.setMaxCursedEnergy(maxCe);
        data.setCursedEnergy(ce);
        return this;
    }

    CursedEnergyData data() {
        return CursedEnergyData.get(player);
    }

    /** A shadow dog (a living mob) placed in the world, as a target. */
    ShadowDogEntity dog(double x, double y, double z) {
        ShadowDogEntity dog = CursedEnergyApple.SHADOW_DOG_ENTITY_TYPE.method_5883(game.world);
        dog.method_23327(x, y, z);
        game.world.method_8649(dog);
        return dog;
    }

    /** The text of the last message the player was sent. */
    String lastMessage() {
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).text();
    }
}
