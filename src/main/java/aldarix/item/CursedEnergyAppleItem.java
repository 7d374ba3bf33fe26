/*
 * Turns eating this item into cursed energy growth for the player, on the server only. The first
 * time a player finishes eating it, CursedEnergyData is initialized, a starting maximum is rolled
 * from four options, current energy is filled to that maximum, and an upper cap tied to the roll
 * is set. Every later use only raises the maximum by 50. The use override starts the eating, and
 * the last override supplies a fixed value of 10.
 */
package aldarix.item;

import aldarix.util.CursedEnergyData;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class CursedEnergyAppleItem extends class_1792 {

    public CursedEnergyAppleItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (user instanceof class_1657 player) {
            if (!world.field_9236) {
                CursedEnergyData data = CursedEnergyData.get(player);

                // The initialized flag picks the branch, so the random roll happens once per
                // player and later uses never reroll the maximum or the cap.
                if (!data.hasBeenInitialized()) {
                    // First use: Randomize everything
                    data.initializeTechniques();
                    // Randomize max CE: 50, 100, 200, 300
                    int[] options = {50, 100, 200, 300};
                    int choice = options[new Random().nextInt(options.length)];
                    data.setMaxCursedEnergy(choice);
                    data.setCursedEnergy(choice);

                    // Set CE Cap based on choice
                    int cap = 3000;
                    // Each roll maps to its own cap. For example, rolling 200 gives maximum 200,
                    // current 200 and cap 4000. The 3000 default is only kept if the options array
                    // holds a value with no case.
                    switch (choice) {
                        case 50: cap = 2000; break;
                        case 100: cap = 3000; break;
                        case 200: cap = 4000; break;
                        case 300: cap = 5000; break;
                    }
                    data.setMaxCursedEnergyCap(cap);
                } else {
                    // Second use onwards: Increase Max CE by 50
                    int newMax = data.getMaxCursedEnergy() + 50;
                    data.setMaxCursedEnergy(newMax);
                }

                // One item is taken from the stack unless this check holds, and the same stack
                // object is returned either way.
                if (!player.method_68878()) {
                    stack.method_7934(1);
                }
            }
        }
        return stack;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 10;
    }
}
