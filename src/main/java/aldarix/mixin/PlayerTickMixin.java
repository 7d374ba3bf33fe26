package aldarix.mixin;

import aldarix.technique.impl.CryokinesisTechnique;
import aldarix.technique.impl.DisasterFlamesTechnique;
import aldarix.util.CursedEnergyData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Ticks the CursedEnergyData attached to every player.
 * Handles cursed energy regeneration, cooldowns, hold auto-cancel,
 * Boogie Woogie bind expiry, paralysis expiry, Blood Red Eyes target expiry,
 * Ultra Instinct effects, Binding Vow attribute modifiers, Blood Leach,
 * Passive Infinity, fists particles, cryo and flame charging,
 * and restoring temporary blocks.
 */
@Mixin(class_1657.class)
public class PlayerTickMixin {

    /**
     * Runs at the start of every player's tick, and returns at once on the client side, so every
     * state change below happens only on the other side.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        if (player.method_37908().field_9236) return; // client-side: skip

        CursedEnergyData data = CursedEnergyData.get(player);

        // Reset strain on death
        if (!player.method_5805()) {
            // Runs on every tick while the player is not alive, so strain stays at zero until
            // respawn.
            data.setStrain(0f);
        }

        // ── Random Regen Pause recovery ─────────────────────────────
        data.tickRandomRegenPause(player);

        // ── Natural cursed energy regeneration (every 20 ticks = 1 second) ──
        if (player.field_6012 % 20 == 0 && !data.isHolding()) {
            // Regeneration runs before the initialization check below, so it applies even to data
            // not yet initialized.
            int cur = data.getCursedEnergy();
            int max = data.getMaxCursedEnergy();
            // No regeneration when max is 0. Example: max 1000 gives 5 + 10 = 15 per second. A
            // negative vow bonus can lower this to 0 but never below, and cur + regen is passed on
            // without clamping here.
            if (max > 0 && cur < max) {
                // 5 + (max_ce / 100) plus Binding Vow cursed-energy/sec gains
                int regen = Math.max(0, 5 + max / 100 + data.getBindingVowRegenBonus());
                data.setCursedEnergy(cur + regen);
            }
        }

        // Everything below is skipped until the data is initialized.
        if (!data.hasBeenInitialized()) return;

        // Tick cooldowns
        data.tickCooldowns();

        // Hold auto-cancel counter
        data.tickHold();

        // Strain decrease
        data.tickStrain();

        // ── Boogie Woogie: bind timer (200 ticks / 10 seconds) ────
        data.tickBoogieWoogieBindTime();
        // The timer is ticked above before this check, so the bind ends on the tick the count
        // reaches 200. The bound UUID is cleared even when the entity is not found or is not
        // living.
        if (data.getBoogieWoogieBoundEntity() != null && data.getBoogieWoogieBindTime() >= 200) {
            UUID boundUUID = data.getBoogieWoogieBoundEntity();
            class_1297 boundEntity = player.method_37908().method_66347(boundUUID);
            if (boundEntity instanceof class_1309 living) {
                living.method_6016(class_1294.field_5912);
            }
            data.setBoogieWoogieBoundEntity(null);
            if (player instanceof class_3222 sp) {
                sp.method_7353(class_2561.method_43470("Target bind expired!"), true);
            }
        }

        // ── Paralyze expiry ─────────────────────────────────
        Map<UUID, Integer> paralyzed = data.getParalyzedEntities();
        // Values are absolute player tick ages at which paralysis ends, not remaining durations.
        if (!paralyzed.isEmpty()) {
            // Expired keys are removed after the loop, so the map is not changed while its entry
            // set is being iterated. Entries whose entity is missing or is not a class_1308 are
            // still dropped.
            List<UUID> toRemove = new ArrayList<>();
            for (Map.Entry<UUID, Integer> entry : paralyzed.entrySet()) {
                if (player.field_6012 >= entry.getValue()) {
                    class_1297 entity = player.method_37908().method_66347(entry.getKey());
                    if (entity instanceof class_1308 mob) {
                        mob.method_5977(false); // clear NoAI
                    }
                    toRemove.add(entry.getKey());
                }
            }
            for (UUID uuid : toRemove) {
                data.removeParalyzedEntity(uuid);
            }
        }

        // ── Blood: Red Eyes target timer (600 ticks / 30 seconds) ─────────────
        data.tickBloodRedEyesTargetTime();
        // Same expiry rule as the bind above, at 600 ticks, but with no message to the player.
        if (data.getBloodRedEyesTarget() != null && data.getBloodRedEyesTargetTime() >= 600) {
            UUID targetUUID = data.getBloodRedEyesTarget();
            class_1297 targetEntity = player.method_37908().method_66347(targetUUID);
            if (targetEntity instanceof class_1309 living) {
                living.method_6016(class_1294.field_5912);
            }
            data.setBloodRedEyesTarget(null);
        }

        // ── Ultra Instinct: refresh its status effects every tick ───────────────────
        if (data.isUltraInstinctActive()) {
            // A 25-tick duration renewed every tick never runs out while the flag stays on.
            // Amplifier is 0 and both boolean flags are off.
            player.method_6092(new class_1293(class_1294.field_5904, 25, 0, false, false));
            player.method_6092(new class_1293(class_1294.field_5913, 25, 0, false, false));
        }
        // ── Binding Vow: movement speed modifier (penalty + reward) ──────────
        class_1324 spd = player.method_5996(class_5134.field_23719);
        // The base value is rewritten every tick, replacing any other change to it. Penalty and
        // bonus are fractions. Example: penalty 0.3 and bonus 0.1 give 0.1 × 0.8 = 0.08. The 0.20
        // floor keeps the result at 0.02 or more.
        if (spd != null) {
            float penalty = data.getBindingVowSpeedPenaltyPercent();
            // Base player speed is 0.1; apply penalty then bonus relative to base.
            double baseSpeed = 0.1;
            double bonus     = data.getBindingVowSpeedBonusPercent();
            double target    = baseSpeed * Math.max(0.20, 1.0 - penalty + bonus);
            spd.method_6192(Math.max(0.01, target));
        }

        // ── Binding Vow: max HP modifier (penalty + gains) ──────────────
        // No vows/bonuses: keep vanilla by setting base HP to 20.
        class_1324 inst = player.method_5996(class_5134.field_23716);
        if (inst != null) {
            // Integer division: max 1000 gives 2 × 10 = 20 extra, so 40 HP. Max 999 gives 18
            // extra. The result never drops below 1.
            int bonusHp = (2 * (data.getMaxCursedEnergy() / 100)) + data.getBindingVowHpDelta();
            double base = 20.0;
            double target = Math.max(1.0, base + bonusHp);
            inst.method_6192(target);
            // Clamp current health if needed
            float maxHealth = (float) inst.method_6194();
            // After lowering max health, current health is cut down so it never exceeds the new
            // maximum.
            if (player.method_6032() > maxHealth) {
                player.method_6033(maxHealth);
            }
        }


        // ── Blood Leach drain ────────────────────────────────────────
        if (data.isBloodLeachActive()) {
            // Drain 1 cursed energy per second (every 20 ticks)
            if (player.field_6012 % 20 == 0) {
                // Energy drains only on every 20th tick. When that drain fails, the leach turns
                // off and the buffs are not renewed, so they lapse within 25 ticks.
                if (!data.consumeCursedEnergy(1)) {
                    // Out of energy — turn off
                    data.setBloodLeachActive(false);
                } else {
                    // Apply Strength and Speed buffs (refresh the 25-tick buff every tick)
                    player.method_6092(new class_1293(class_1294.field_5910, 25, 0, false, false)); // Strength
                    player.method_6092(new class_1293(class_1294.field_5904, 25, 0, false, false)); // Speed
                }
            } else {
                // Keep buffs active between drain ticks
                player.method_6092(new class_1293(class_1294.field_5910, 25, 0, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 25, 0, false, false));
            }
        }

        // ── Passive Infinity: 1 CE/sec (every 20 ticks) ──────────────
        if (data.isPassiveInfinityActive() && player.field_6012 % 20 == 0) {
            // Turns off on the first second it cannot pay 1 cursed energy.
            if (!data.consumeCursedEnergy(1)) {
                data.setPassiveInfinityActive(false);
            }
        }

        // ── Fists particles ───────────────────────────────────
        if (data.isFistsActive() && player.field_6012 % 2 == 0) {
            // This cast works only because client worlds returned at the top. Four particles every
            // other tick: x and z within ±0.3 of the player, y from 0.9 to 1.9 above the feet.
            class_3218 sw = (class_3218) player.method_37908();
            for (int i = 0; i < 4; i++) {
                double dx = (player.method_59922().method_43058() - 0.5) * 0.6;
                double dy = player.method_59922().method_43058() * 1.0;
                double dz = (player.method_59922().method_43058() - 0.5) * 0.6;
                sw.method_65096(class_2398.field_22246,
                        player.method_23317() + dx,
                        player.method_23318() + 0.9 + dy,
                        player.method_23321() + dz,
                        1, 0, 0, 0, 0);
            }
        }

        // ── Cryokinesis: skate tick ──────
        if (data.isCryoSkateActive()) {
            CryokinesisTechnique.tick((class_3222) player, data);
        }
        // ── Cryokinesis: auto-stop orb charging once charge updates stop ─────────
        if (data.isCryoOrbCharging() && player.field_6012 - data.getCryoOrbLastChargeAge() > 2) {
            // Charging counts as stopped on the third tick with no charge update, that is, when
            // the gap is more than 2 ticks.
            CryokinesisTechnique.stopCharging((class_3222) player, data);
        }

        // ── Disaster Flames: auto-stop fire circle charging ───────────────────
        if (data.isFlameCircleCharging() && player.field_6012 - data.getFlameCircleLastChargeAge() > 2) {
            // Same 2-tick gap rule as orb charging.
            DisasterFlamesTechnique.stopCharging((class_3222) player, data);
        }

        // Flying depends on holding. The first tick without holding stops the flight, and only a
        // creative or spectator player keeps the ability to fly.
        if (data.isFlyingActive() && !data.isHolding()) {
            // Auto-disable flying if hold stopped
            data.setFlyingActive(false);
            player.method_31549().field_7479 = false;
            player.method_31549().field_7478 = player.method_68878() || player.method_7325();
            player.method_7355();
        }

        // ── Cleave: area-mode auto-stop ───────────────────────────────────────
        if (data.isCleaveAreaActive() && !data.isHolding()) {
            // Area mode lasts only while holding.
            data.setCleaveAreaActive(false);
        }

        // ── Restore temporary blocks once their time is up ───────
        if (player.field_6012 % 5 == 0) {
            // Checked every 5 ticks, so a block can come back up to 4 ticks after its time.
            Map<class_2338, Integer> meltMap = data.getCryoMeltMap();
            if (!meltMap.isEmpty()) {
                class_3218 sw = (class_3218) player.method_37908();
                List<class_2338> toRemove = new ArrayList<>();
                for (Map.Entry<class_2338, Integer> entry : meltMap.entrySet()) {
                    if (player.field_6012 >= entry.getValue()) {
                        class_2338 pos = entry.getKey();
                        class_2680 current = sw.method_8320(pos);
                        class_2680 original = data.getOriginalBlock(pos);
                        // The original block is written back only if one of the four listed blocks
                        // still stands there. Otherwise the entry is dropped and the block is left
                        // as it is.
                        if (original != null && (
                            current.method_27852(class_2246.field_10295) ||
                            current.method_27852(class_2246.field_10110) ||
                            current.method_27852(class_2246.field_10225) ||
                            current.method_27852(class_2246.field_10540))) {
                            // Flag 3 notifies neighbours and sends the change to clients.
                            sw.method_8652(pos, original, 3);
                        }
                        toRemove.add(pos);
                    }
                }
                for (class_2338 pos : toRemove) {
                    data.clearTempBlock(pos);
                }
            }
        }

    }
}
