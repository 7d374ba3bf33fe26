/*
 * Hooks the start of a player's interaction with an entity, on the server and only for living
 * targets, and applies two ability effects without changing the interaction's result.
 * Transfiguration Touch is one-shot: it deals 6 damage, applies four 60-tick effects, plays a
 * sound, and then clears its ready flag, so it fires only on the next interaction. Blood Leech
 * heals on every interaction while its flag is set, independently of the touch. Both read their
 * flags from the player's CursedEnergyData.
 */
package aldarix.mixin;

import aldarix.util.CursedEnergyData;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerAttackMixin {

    @Inject(method = "interact", at = @At("HEAD"))
    private void onInteract(class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (player.method_37908().field_9236) return;
        if (!(entity instanceof class_1309 target)) return;

        CursedEnergyData data = CursedEnergyData.get(player);

        // Transfiguration Touch: next interact deals 6 dmg and applies 3s of debuffs
        if (data.isTransfigTouchReady()) {
            // The damage only applies when the world is a server world. The effects, the sound and
            // the flag reset still run otherwise.
            if (player.method_37908() instanceof class_3218 serverWorld) {
                target.method_64397(serverWorld, serverWorld.method_48963().method_48831(), 6.0f);
            }
            // All four effects last 60 ticks (3 seconds), with amplifiers 2, 0, 1 and 1, and false
            // passed for both trailing flags.
            target.method_6092(new class_1293(class_1294.field_5909, 60, 2, false, false));
            target.method_6092(new class_1293(class_1294.field_5919, 60, 0, false, false));
            target.method_6092(new class_1293(class_1294.field_5911, 60, 1, false, false));
            target.method_6092(new class_1293(class_1294.field_5899, 60, 1, false, false));
            player.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14905, class_3419.field_15248, 1.0f, 0.7f);
            data.setTransfigTouchReady(false);
        }
        // Blood Leech: heal the player by half of a fixed 2 damage
        if (data.isBloodLeachActive()) {
            float damage = 2.0f;
            // This heals a fixed 1.0 on each interaction, whatever the target or any damage
            // actually dealt.
            player.method_6025(damage * 0.5f);
        }
    }
}
