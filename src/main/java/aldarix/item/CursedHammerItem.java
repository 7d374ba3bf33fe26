/*
 * Runs the hammer's right-click ability on the server. It checks the cooldown and charges 39
 * cursed energy from the user's CursedEnergyData, then plays a sound and pushes every other living
 * entity in a box around the user outward and upward. It then launches the user toward the aimed
 * point, draws a smoke ring, and starts a 160-tick cooldown under the "hammer_shockwave" key. The
 * cooldown is only set after a successful charge, so a use without enough energy leaves the
 * ability ready. Hits landed while holding the hammer are handled separately by the damage mixin.
 */
package aldarix.item;

import aldarix.util.CursedEnergyData;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

public class CursedHammerItem extends class_1792 {
    public CursedHammerItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            CursedEnergyData data = CursedEnergyData.get(user);
            // The cooldown is checked before energy is charged, so a use blocked by cooldown costs
            // nothing.
            if (data.isOnCooldown("hammer_shockwave")) return class_1269.field_5814;

            int cost = 39;
            if (!data.consumeCursedEnergy(cost)) {
                user.method_7353(class_2561.method_43470("Not enough Cursed Energy (" + cost + ")"), true);
                return class_1269.field_5814;
            }

            class_3218 sw = (class_3218) world;
            sw.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14833, class_3419.field_15248, 1.0f, 0.8f);

            // Shockwave effect: knockback nearby with vertical lift
            double radius = 6.0;
            // The box reaches 6 blocks each way horizontally but only from 1 below to 2 above the
            // user's position, so entities much higher or lower are not pushed.
            class_238 box = new class_238(user.method_23317() - radius, user.method_23318() - 1.0, user.method_23321() - radius, user.method_23317() + radius, user.method_23318() + 2.0, user.method_23321() + radius);
            List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != user);
            for (class_1309 e : targets) {
                // The offset from user to target is normalized, so the push does not depend on
                // distance. A target 2 blocks away and one 6 blocks away both get 1.25 along the
                // direction plus 0.6 upward.
                class_243 dir = e.method_19538().method_1020(user.method_19538()).method_1029();
                class_243 kb = dir.method_1021(1.25).method_1031(0.0, 0.6, 0.0); // vertical lift
                e.method_5762(kb.field_1352, kb.field_1351, kb.field_1350);
                if (e instanceof class_3222 sp) sp.field_6007 = true;
            }

            // Leap like sickle: aim to cursor
            double range = 30.0;
            class_239 hr = user.method_5745(range, 1.0F, false);
            class_243 eye = user.method_33571();
            class_243 look = user.method_5828(1.0F).method_1029();
            // When the hit result has the compared type, the target becomes the point 30 blocks
            // along the look direction from the eye. Otherwise the hit position is used, so the
            // leap always has a destination.
            class_243 target = (hr.method_17783() == class_239.class_240.field_1333) ? eye.method_1019(look.method_1021(range)) : hr.method_17784();

            class_243 dir = target.method_1020(user.method_19538()).method_1029();
            double dist = user.method_19538().method_1022(target);
            // Speed grows with distance but stays between 2.2 and 5.0. At 5 blocks it is 1.6 + 2.0
            // = 3.6. At 1 block it is 2.0, which is raised to 2.2. At 30 blocks it is 13.6, which
            // is held at 5.0.
            double speed = class_3532.method_15350(1.6 + dist * 0.4, 2.2, 5.0);
            // The 0.9 upward boost is added after scaling, so it is the same at every distance.
            class_243 boost = dir.method_1021(speed).method_1031(0.0, 0.9, 0.0); // vertical boost
            user.method_5762(boost.field_1352, boost.field_1351, boost.field_1350);
            user.field_6007 = true;

            // Smoke ring around the user
            for (int i = 0; i < 40; i++) {
                // Forty steps of 2π/40 place one burst every 9 degrees on a circle of radius 2.5,
                // at 0.1 above the user's feet.
                double angle = (i / 40.0) * Math.PI * 2.0;
                double px = user.method_23317() + Math.cos(angle) * 2.5;
                double pz = user.method_23321() + Math.sin(angle) * 2.5;
                sw.method_65096(class_2398.field_11204, px, user.method_23318() + 0.1, pz, 2, 0.1, 0.0, 0.1, 0.01);
            }
            // The cooldown is 4 * 40 = 160 ticks.
            data.setCooldown("hammer_shockwave", 4 * 40);
        }
        return class_1269.field_5812;
    }
}
