/*
 * Runs the sickle's dash on the server. After the "sickle_dash" cooldown check and a 39 cursed
 * energy charge, it launches the user toward the aimed point with a very small lift. It then plays
 * a sound, scatters 20 particles, and sets a 10-tick cooldown. Its melee slash is a separate
 * effect in the damage mixin, tracked under its own "sickle_slash" cooldown key.
 */
package aldarix.item;

import aldarix.util.CursedEnergyData;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

public class SickleItem extends class_1792 {
    public SickleItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            CursedEnergyData data = CursedEnergyData.get(user);
            // The cooldown check comes before the energy charge, so a blocked use costs nothing.
            if (data.isOnCooldown("sickle_dash")) return class_1269.field_5814;

            int cost = 39;
            if (!data.consumeCursedEnergy(cost)) {
                user.method_7353(class_2561.method_43470("Not enough Cursed Energy (" + cost + ")"), true);
                return class_1269.field_5814;
            }

            double range = 30.0;
            class_239 hr = user.method_5745(range, 1.0F, false);
            class_243 eye = user.method_33571();
            class_243 look = user.method_5828(1.0F).method_1029();
            // When the hit result has the compared type, the target is 30 blocks ahead of the eye
            // along the look direction. Otherwise it is the hit position.
            class_243 target = (hr.method_17783() == class_239.class_240.field_1333) ? eye.method_1019(look.method_1021(range)) : hr.method_17784();
            class_243 dir = target.method_1020(user.method_19538()).method_1029();
            double dist = user.method_19538().method_1022(target);
            // Speed is 1.8 plus 0.45 per block, kept between 2.4 and 5.5. At 4 blocks it is 3.6.
            // At 1 block it is 2.25, which is raised to 2.4. At 9 blocks it is 5.85, which is held
            // at 5.5.
            double speed = class_3532.method_15350(1.8 + dist * 0.45, 2.4, 5.5);
            class_243 vel = dir.method_1021(speed).method_1031(0.0, 0.05, 0.0);
            user.method_5762(vel.field_1352, vel.field_1351, vel.field_1350);
            user.field_6007 = true;

            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14879, class_3419.field_15248, 0.6f, 1.6f);
            for (int i = 0; i < 20; i++) {
                // Particles are spread up to ±0.3 horizontally and 0 to 1 upward, starting 0.9
                // above the user's feet.
                double dx = (user.method_59922().method_43058() - 0.5) * 0.6;
                double dy = user.method_59922().method_43058() * 1.0;
                double dz = (user.method_59922().method_43058() - 0.5) * 0.6;
                ((class_3218) world).method_65096(class_2398.field_11227, user.method_23317() + dx, user.method_23318() + 0.9 + dy, user.method_23321() + dz, 1, 0.0, 0.0, 0.0, 0.0);
            }

            // This key is separate from "sickle_slash", so dashing does not hold back the melee
            // slash.
            data.setCooldown("sickle_dash", 10);
        }
        return class_1269.field_5812;
    }
}
