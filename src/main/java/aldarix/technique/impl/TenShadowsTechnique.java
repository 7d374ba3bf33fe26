/*
 * Turns one ability input into one of three actions, chosen by the sneaking and holding flags:
 * spawning a dog entity at the player, spawning a ghast entity above the player, or a sustained
 * flight mode. Each action draws on the shared CursedEnergyData. The two summons check a named
 * cooldown, pay energy, add strain and then start that cooldown. Flight charges energy once per 20
 * values of the player's field_6012, adds strain on every call and refreshes the hold timer, so
 * the data reports the player as holding while flight continues.
 */
package aldarix.technique.impl;

import aldarix.CursedEnergyApple;
import aldarix.entity.ShadowDogEntity;
import aldarix.entity.ShadowGhastEntity;
import aldarix.util.CursedEnergyData;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TenShadowsTechnique {

    /**
     * Holding wins over sneaking: holding, with or without sneaking, selects flight; otherwise
     * sneaking picks the ghast and plain use picks the dog.
     */
    public static void execute(class_3222 player, CursedEnergyData data, boolean sneaking, boolean holding) {
        if (!holding && !sneaking) {
            summonDog(player, data);
        } else if (!holding && sneaking) {
            summonGhast(player, data);
        } else {
            flightMode(player, data);
        }
    }

    /**
     * Checks run cheapest first: a cooldown rejection costs no energy, and an energy rejection
     * adds no strain and starts no cooldown.
     */
    private static void summonDog(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("ten_shadows_dog")) {
            player.method_7353(class_2561.method_43470("Shadow dog on cooldown!"), true);
            return;
        }
        if (!data.consumeCursedEnergy(40)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        // Strain is added only after the energy is paid, so a rejected summon never raises it;
        // once strain exceeds the effective max, each further summon costs the player 2.0 through
        // method_64397, and the ghast costs twice that.
        data.addStrain(15f);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 2.0f);
        }

        class_3218 world = player.method_51469();
        ShadowDogEntity dog = new ShadowDogEntity(CursedEnergyApple.SHADOW_DOG_ENTITY_TYPE, world);
        dog.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        dog.setSummonOwner(player);

        world.method_8649(dog);

        world.method_65096(class_2398.field_11251,
                player.method_23317(), player.method_23318(), player.method_23321(),
                20, 0.5, 0.5, 0.5, 0.1);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14858, class_3419.field_15248, 1.0f, 0.8f);

        player.method_7353(class_2561.method_43470("Shadow dog summoned!"), true);

        // The cooldown is set last, after the spawn; each CursedEnergyData.tickCooldowns call
        // takes one off the 200, so the dog is available again after 200 such calls.
        data.setCooldown("ten_shadows_dog", 200);
    }

    private static void summonGhast(class_3222 player, CursedEnergyData data) {
        if (data.isOnCooldown("ten_shadows_ghast")) {
            player.method_7353(class_2561.method_43470("Shadow ghast on cooldown!"), true);
            return;
        }
        if (!data.consumeCursedEnergy(80)) {
            player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
            return;
        }
        data.addStrain(30f);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 4.0f);
        }

        class_3218 world = player.method_51469();
        ShadowGhastEntity ghast = new ShadowGhastEntity(CursedEnergyApple.SHADOW_GHAST_ENTITY_TYPE, world);
        // The ghast is placed 4 blocks above the player's Y rather than at the player's feet,
        // unlike the dog.
        ghast.method_5814(player.method_23317(), player.method_23318() + 4, player.method_23321());
        ghast.setSummonOwner(player);

        world.method_8649(ghast);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14958, class_3419.field_15248, 0.6f, 1.0f);

        player.method_7353(class_2561.method_43470("Shadow ghast summoned!"), true);

        // At 600, this cooldown is three times the dog's, alongside the doubled 80 energy and 30
        // strain.
        data.setCooldown("ten_shadows_ghast", 600);
    }

    private static void flightMode(class_3222 player, CursedEnergyData data) {
        // Energy is charged only when field_6012 is a multiple of 20, so 5 energy covers a span of
        // 20 values, while the strain below grows on every call.
        if (player.field_6012 % 20 == 0) {
            if (!data.consumeCursedEnergy(5)) {
                // On failure the flight state is reset and the method returns before markHolding,
                // so the hold timer runs down; field_7478 falls back to method_68878() or
                // method_7325() rather than plain false.
                data.setFlyingActive(false);
                player.method_31549().field_7479 = false;
                player.method_31549().field_7478 = player.method_68878() || player.method_7325();
                player.method_7355();
                return;
            }
        }
        // Keeps holdTicks at 3 or more; once these calls stop, three tickHold calls bring
        // isHolding back to false, unless a charge flag is set.
        data.markHolding(3);
        // Worked number: at a max energy of 3000 the effective max strain is 400, so 2.5 per call
        // passes it on the 161st call, and decay never starts because addStrain keeps resetting
        // its 40-tick timer.
        data.addStrain(2.5f);
        if (data.isOverStrain()) {
            player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 1.0f);
        }

        // The activation message is shown only on the change from inactive to active, not on every
        // call.
        if (!data.isFlyingActive()) {
            data.setFlyingActive(true);
            player.method_7353(class_2561.method_43470("Shadow bird flight activated!"), true);
        }
        player.method_31549().field_7478 = true;
        player.method_31549().field_7479 = true;
        player.method_7355();

        class_3218 world = player.method_51469();
        world.method_65096(class_2398.field_11251,
                player.method_23317(), player.method_23318() - 1, player.method_23321(),
                5, 0.3, 0.1, 0.3, 0.01);

        // The look vector scaled by 0.5 is passed to method_18799 on each call, so the motion
        // follows where the player faces.
        class_243 lookVec = player.method_5720();
        player.method_18799(lookVec.method_1021(0.5));
        player.field_6037 = true;
    }
}
