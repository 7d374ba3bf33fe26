/*
 * Rewrites the incoming damage amount at the start of a player's damage call, on the server only.
 * The rules are checked in order, and the first one that applies decides the result. First, a 10%
 * dodge while Ultra Instinct is active returns 0. Next, one matched damage type returns 0 when the
 * Cursed Hammer is in either hand. Last, passive Infinity cuts 30% of the damage at a cost of 1
 * cursed energy per hit, and turns itself off once energy runs out. Anything else passes through
 * unchanged.
 */
package aldarix.mixin;

import aldarix.CursedEnergyApple;
import aldarix.util.CursedEnergyData;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1657.class)
public class PlayerDamageMixin {

    @ModifyVariable(method = "damage", at = @At("HEAD"), argsOnly = true)
    private float modifyDamage(float amount, class_3218 world, class_1282 source) {
        class_1657 player = (class_1657) (Object) this;
        
        // The returned value replaces the damage argument. On the client the amount is returned
        // untouched.
        if (!world.field_9236) {
            CursedEnergyData data = CursedEnergyData.get(player);

            // Ultra Instinct: 10% Dodge
            if (data.isUltraInstinctActive() && player.method_59922().method_43057() < 0.10f) {
                 if (player instanceof class_3222 sp) {
                     sp.method_7353(class_2561.method_43470("Ultra Instinct: Dodged!"), true);
                     class_3218 sw = sp.method_51469();
                     sw.method_65096(class_2398.field_11207, sp.method_23317(), sp.method_23318() + 1.0, sp.method_23321(), 20, 0.3, 0.5, 0.3, 0.1);
                     sw.method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(), class_3417.field_14706, class_3419.field_15248, 0.8f, 2.0f);
                 }
                 return 0.0f;
            }

            // Cancel this damage type while holding Cursed Hammer
            if (source.method_49708(class_8111.field_42345)) {
                class_1799 main = player.method_6047();
                class_1799 off = player.method_6079();
                // Both the main and off hand stacks are checked, while the damage mixin's hammer
                // bonus checks only one stack.
                boolean hasHammer = main.method_31574(CursedEnergyApple.CURSED_HAMMER_ITEM)
                        || off.method_31574(CursedEnergyApple.CURSED_HAMMER_ITEM);
                if (hasHammer) {
                    return 0.0f;
                }
            }

            // Passive Damage Reduction from Infinity
            if (data.isPassiveInfinityActive()) {
                // Each reduced hit costs 1 energy, so 10 damage becomes 7. If the charge fails,
                // the flag is cleared and this hit takes full damage. Later hits are not reduced
                // until the flag is set again.
                if (data.consumeCursedEnergy(1)) {
                    return amount * 0.7f; // 30% reduction
                } else {
                    data.setPassiveInfinityActive(false);
                }
            }
        }
        return amount;
    }
}
