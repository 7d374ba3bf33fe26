/*
 * Runs at the tail of an entity's damage call. When the damage took effect and a player caused it,
 * it applies weapon effects and cursed energy regen on the server. The steps run in order. First,
 * a spear hit nullifies a victim player's energy, before the attacker's initialization gate. Next
 * come the empty-hand fists bonus, the spear and hammer bonus hits, and the sickle's slash. Last,
 * regen is added unless the attacker is holding. Bonus hits call damage again and re-enter this
 * hook, where dealingBonus makes them return at once. The fists, spear and hammer bonuses share
 * the lastFistsBoostTick stamp, so at most one bonus lands per attacker tick.
 */
package aldarix.mixin;

import aldarix.CursedEnergyApple;
import aldarix.entity.CleaveSlashEntity;
import aldarix.util.CursedEnergyData;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityDamageGivenMixin {

    /**
     * True while a bonus below is being dealt to this entity. That bonus re-enters this hook, and
     * the nested call is not a hit of its own.
     */
    @Unique
    private boolean dealingBonus = false;

    @Inject(method = "damage", at = @At("TAIL"))
    private void onDamaged(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        boolean applied = cir.getReturnValue();
        // This returns early on damage that was not applied, and on the nested call from a bonus
        // below. Without the flag, each bonus would trigger further bonuses and extra regen.
        if (!applied || dealingBonus) return;
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1657 player) {
            if (world.field_9236) return; // Stop CE logic on client
            CursedEnergyData data = CursedEnergyData.get(player);
            // Inverted Spear: when player damages someone while holding it, nullify target's CE for 3s
            if (player.method_6047().method_31574(CursedEnergyApple.INVERTED_SPEAR_ITEM)) {
                // This runs before the attacker's initialization check, so it works even if the
                // attacker never ate the apple. It only affects victims who are players with their
                // own initialized data.
                class_1297 targetEntity = (class_1297) (Object) this;
                if (targetEntity instanceof class_1657 targetPlayer) {
                    CursedEnergyData tdata = CursedEnergyData.get(targetPlayer);
                    if (tdata.hasBeenInitialized()) {
                        tdata.setNullifiedTicks(60); // 3 seconds
                        // Action feedback for victim
                        world.method_60511(null, targetPlayer.method_23317(), targetPlayer.method_23318(), targetPlayer.method_23321(), class_3417.field_14896, class_3419.field_15248, 0.7f, 1.8f);
                        // There are 12 particles, each offset up to ±0.3 horizontally and 0 to 1
                        // upward from a point 1.0 above the victim's feet.
                        for (int i = 0; i < 12; i++) {
                            double dx = (targetPlayer.method_59922().method_43058() - 0.5) * 0.6;
                            double dy = targetPlayer.method_59922().method_43058() * 1.0;
                            double dz = (targetPlayer.method_59922().method_43058() - 0.5) * 0.6;
                            world.method_65096(class_2398.field_29644, targetPlayer.method_23317() + dx, targetPlayer.method_23318() + 1.0 + dy, targetPlayer.method_23321() + dz, 1, 0.0, 0.0, 0.0, 0.0);
                        }
                    }
                }
            }
            // Everything below needs the attacker's own data to be initialized.
            if (!data.hasBeenInitialized()) return;

            // Playful Cloud: reward massive boost when attacking with empty hand
            if (data.isFistsActive() && player.method_6047().method_7960()) {
                // Comparing the stamp with the player's tick counter limits the bonus to once per
                // tick, even if several hits land in that tick.
                if (data.getLastFistsBoostTick() != player.field_6012) {
                    class_1297 targetEntity = (class_1297) (Object) this;
                    if (targetEntity instanceof class_1309 target && target != player) {
                        // Extra damage
                        dealingBonus = true;
                        target.method_64397(world, world.method_48963().method_48802(player), 4.0f);
                        dealingBonus = false;
                        // The tick is stamped only after the bonus lands, so later hits in the
                        // same tick skip every bonus that shares this stamp.
                        data.setLastFistsBoostTick(player.field_6012);
                        // Playful burst particles + sound
                        for (int i = 0; i < 12; i++) {
                            double dx = (player.method_59922().method_43058() - 0.5) * 0.8;
                            double dy = player.method_59922().method_43058() * 1.0;
                            double dz = (player.method_59922().method_43058() - 0.5) * 0.8;
                            world.method_65096(class_2398.field_22246, player.method_23317() + dx, player.method_23318() + 1.0 + dy, player.method_23321() + dz, 1, 0.0, 0.0, 0.0, 0.0);
                        }
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14670, class_3419.field_15248, 0.4f, 1.8f);
                    }
                }
            }

            // Reward only on actual damage applied (not attempts)
            class_1297 targetEntityForBonus = (class_1297) (Object) this;
            if (targetEntityForBonus instanceof class_1309 target && target != player) {
                if (player.method_6047().method_31574(CursedEnergyApple.INVERTED_SPEAR_ITEM)) {
                    // This shares the fists stamp, so the spear's extra 10 damage also lands at
                    // most once per tick.
                    if (data.getLastFistsBoostTick() != player.field_6012) {
                        dealingBonus = true;
                        target.method_64397(world, world.method_48963().method_48802(player), 10.0f);
                        dealingBonus = false;
                        data.setLastFistsBoostTick(player.field_6012);
                    }
                }
                // Cursed Hammer: bonus damage once per tick
                if (player.method_6047().method_31574(CursedEnergyApple.CURSED_HAMMER_ITEM)) {
                    // The hammer adds 12 extra damage with the same once-per-tick stamp. Both
                    // hammer and spear are checked against the same stack, so only one can match.
                    if (data.getLastFistsBoostTick() != player.field_6012) {
                        dealingBonus = true;
                        target.method_64397(world, world.method_48963().method_48802(player), 12.0f);
                        dealingBonus = false;
                        data.setLastFistsBoostTick(player.field_6012);
                    }
                }
            }

            // Sickle: fire cleave slash on any melee attack (cooldown to avoid spam)
            if (player.method_6047().method_31574(CursedEnergyApple.SICKLE_ITEM)) {
                if (!data.isOnCooldown("sickle_slash")) {
                    // The slash is created with 6.0 passed in. It is placed 0.1 below the player's
                    // eye height and given the player's two rotation angles before being added to
                    // the world.
                    CleaveSlashEntity slash = new CleaveSlashEntity(CursedEnergyApple.CLEAVE_SLASH_ENTITY_TYPE, world, player, 6.0f);
                    slash.method_23327(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
                    slash.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 1.6f, 0.0f);
                    world.method_8649(slash);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 0.9f, 1.2f);
                    data.setCooldown("sickle_slash", 2 * 4); // 8 ticks cooldown
                }
            }
            // While holding is active, hits give no energy.
            if (data.isHolding()) return;

            // Regenerate CE up to the amount of damage dealt, capped at 20 per hit
            int regen = Math.max(0, Math.min(20, Math.round(amount)));
            if (regen > 0) {
                // The regen is added to current energy as it is. Whether the total is limited to
                // the maximum is left to setCursedEnergy.
                data.setCursedEnergy(data.getCursedEnergy() + regen);
            }
        }
    }
}
