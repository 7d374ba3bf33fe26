/*
 * Holds per-player ability state, kept in a static cache keyed by the player's UUID: get creates
 * an entry on demand, pruneCache drops entries for ids missing from an online set, and clearAll
 * empties the cache. Current energy is clamped to an effective max, which is the base max plus a
 * binding-vow delta, limited to the range zero to cap. Vow changes and base changes both re-clamp
 * the current energy. Cooldowns, the hold timer, nullification, strain decay and the bind and
 * target timers move only when their tick methods are called from outside. The class also records
 * blocks temporarily replaced for cryo techniques, each with its original state and melt tick, in
 * two size-bounded maps.
 */
package aldarix.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class CursedEnergyData {
    /**
     * Shared by every instance; it picks the technique count and the domain, while the shuffle
     * itself uses Collections' own source.
     */
    private static final Random RANDOM = new Random();

    /**
     * Entries stay until pruneCache removes ids that are no longer online or clearAll empties the
     * map.
     */
    private static final Map<UUID, CursedEnergyData> CACHE = new HashMap<>();

    private int cursedEnergy = 0;
    private int maxCursedEnergy = 0;
    /**
     * Bounds both the base and the effective max; setMaxCursedEnergyCap rewrites neither the
     * stored base nor current energy, so getMaxCursedEnergy clamps on each read and current energy
     * follows at the next setCursedEnergy.
     */
    private int maxCursedEnergyCap = 3000;
    /**
     * Ordered slots; after assignTechniqueToSlot it holds three entries, with "none" standing for
     * an empty slot.
     */
    private final List<String> techniques = new ArrayList<>();
    private String domainExpansion = "infinite_void";
    private boolean initialized = false;

    /**
     * Key to remaining ticks; entries that reach 0 stay in the map, and getActiveCooldowns filters
     * them out.
     */
    private final Map<String, Integer> cooldowns = new HashMap<>();

    private boolean passiveInfinityActive = false;
    private boolean bloodLeachActive = false;
    private boolean bloodSlashActive = false;
    private boolean flyingActive = false;
    private boolean transfigurationHealActive = false;
    private boolean fistsActive = false;
    private boolean cleaveAreaActive = false;
    private boolean cryoSkateActive = false;

    private boolean cryoOrbCharging = false;
    private int cryoOrbChargeTicks = 0;
    private int cryoOrbLastChargeAge = 0;
    public int getCryoOrbLastChargeAge() { return cryoOrbLastChargeAge; }
    public void setCryoOrbLastChargeAge(int age) { this.cryoOrbLastChargeAge = age; }

    private boolean flameCircleCharging = false;
    private int flameCircleChargeTicks = 0;
    private int flameCircleLastChargeAge = 0;
    public boolean isFlameCircleCharging() { return flameCircleCharging; }
    public void setFlameCircleCharging(boolean c) { this.flameCircleCharging = c; }
    public int getFlameCircleChargeTicks() { return flameCircleChargeTicks; }
    public void setFlameCircleChargeTicks(int t) { this.flameCircleChargeTicks = t; }
    public int getFlameCircleLastChargeAge() { return flameCircleLastChargeAge; }
    public void setFlameCircleLastChargeAge(int age) { this.flameCircleLastChargeAge = age; }
    /**
     * Shares its keys with cryoMeltAtTick; registerTempBlock, clearTempBlock and both trims always
     * write or remove the same key in both maps.
     */
    private final Map<class_2338, class_2680> cryoOriginalBlocks = new HashMap<>();
    private final Map<class_2338, Integer> cryoMeltAtTick = new HashMap<>();

    private int holdTicks = 0;

    private boolean transfigTouchReady = false;
    private int nullifiedTicks = 0;

    private float strain = 0.0f;
    private int regenPauseTicks = 0;

    private int lastFistsBoostTick = -1;

    /**
     * Vow id to stack count, from 1 to 3, with at most 3 distinct ids; a count never stays stored
     * at 0.
     */
    private final Map<String, Integer> bindingVows = new HashMap<>();
    private int vowMaxCEDelta = 0; // applied to effective max CE
    private int vowHpDelta = 0;
    private int vowRegenBonus = 0;
    private float vowSpeedPenalty = 0.0f;
    private float vowSpeedBonus = 0.0f;

    /**
     * Returns a copy, so callers cannot change stacks without going through addBindingVow and
     * removeBindingVow.
     */
    public Map<String, Integer> getBindingVows() { return new HashMap<>(bindingVows); }
    public int getBindingVowStack(String id) { return bindingVows.getOrDefault(id, 0); }
    /**
     * Rejects a fourth distinct id and any stack past 3; on success it recomputes every delta and
     * re-clamps current energy, since the effective max may have dropped.
     */
    public boolean addBindingVow(String id) {
        if (!bindingVows.containsKey(id) && bindingVows.size() >= 3) return false;
        int cur = bindingVows.getOrDefault(id, 0);
        if (cur >= 3) return false;
        bindingVows.put(id, cur + 1);
        recalcBindingVowDeltas();
        setCursedEnergy(this.cursedEnergy);
        return true;
    }
    /**
     * Removing the last stack deletes the key, which frees a slot for a new distinct vow; unknown
     * ids return false without changes.
     */
    public boolean removeBindingVow(String id) {
        int cur = bindingVows.getOrDefault(id, 0);
        if (cur <= 0) return false;
        if (cur == 1) {
            bindingVows.remove(id);
        } else {
            bindingVows.put(id, cur - 1);
        }
        recalcBindingVowDeltas();
        setCursedEnergy(this.cursedEnergy);
        return true;
    }
    public int getBindingVowRegenBonus() { return vowRegenBonus; }
    public float getBindingVowSpeedPenaltyPercent() { return vowSpeedPenalty; }
    public float getBindingVowSpeedBonusPercent() { return vowSpeedBonus; }
    public int getBindingVowHpDelta() { return vowHpDelta; }
    /**
     * Worked example: two stacks of vow_plus_ce_minus_hp and one of vow_plus_speed_minus_ce50 give
     * a max delta of 200 - 50 = 150, an HP delta of -10 and a speed bonus of 0.05; ids not read
     * here contribute nothing.
     */
    private void recalcBindingVowDeltas() {
        int plusCeMinusHp = bindingVows.getOrDefault("vow_plus_ce_minus_hp", 0);
        int plusRegenMinusSpeed = bindingVows.getOrDefault("vow_plus_regen_minus_speed", 0);
        int plusHpMinusCe = bindingVows.getOrDefault("vow_plus_hp_minus_ce", 0);
        int plusSpeedMinusCe50 = bindingVows.getOrDefault("vow_plus_speed_minus_ce50", 0);
        int plusHpMinusRegen = bindingVows.getOrDefault("vow_plus_hp_minus_regen", 0);
        int plusCeMinusSpeed = bindingVows.getOrDefault("vow_plus_ce_minus_speed", 0);

        vowMaxCEDelta = (plusCeMinusHp * 100)
                + (plusHpMinusCe * -100)
                + (plusSpeedMinusCe50 * -50)
                + (plusCeMinusSpeed * 100);

        vowHpDelta = (plusCeMinusHp * -5)
                + (plusHpMinusCe * 5)
                + (plusHpMinusRegen * 5);

        vowRegenBonus = (plusRegenMinusSpeed * 5) + (plusHpMinusRegen * -5);

        vowSpeedPenalty = (plusRegenMinusSpeed * 0.03f)
                        + (plusCeMinusSpeed * 0.02f);

        vowSpeedBonus = (plusSpeedMinusCe50 * 0.05f);
    }

    private CursedEnergyData() {}

    /**
     * Creates an empty, uninitialized instance the first time a UUID is seen; later calls return
     * that same object.
     */
    public static CursedEnergyData get(class_1657 player) {
        return CACHE.computeIfAbsent(player.method_5667(), id -> new CursedEnergyData());
    }

    /**
     * Runs once per instance: a repeat call keeps the same techniques and domain, while
     * rerollTechniques changes techniques only.
     */
    public void initializeTechniques() {
        if (!initialized) {
            rerollTechniquesInternal();
            String[] domains = {"infinite_void", "malevolent_shrine"};
            domainExpansion = domains[RANDOM.nextInt(domains.length)];
            initialized = true;
        }
    }

    public void rerollTechniques() {
        rerollTechniquesInternal();
    }

    private void rerollTechniquesInternal() {
        // Clearing first also drops any "none" placeholders that slot assignment left behind.
        techniques.clear();
        // Drawing from the shuffled list gives 1 to 3 distinct techniques.
        List<String> availableTechniques = new ArrayList<>(getAllTechniqueNames());
        Collections.shuffle(availableTechniques);
        int numTechniques = RANDOM.nextInt(3) + 1;
        for (int i = 0; i < numTechniques; i++) {
            techniques.add(availableTechniques.get(i));
        }
    }

    public boolean hasBeenInitialized() {
        return initialized;
    }

    public int getCursedEnergy() {
        return cursedEnergy;
    }

    /**
     * Example: with an effective max of 500, setting 700 stores 500 and setting -10 stores 0.
     */
    public void setCursedEnergy(int amount) {
        this.cursedEnergy = Math.max(0, Math.min(amount, getMaxCursedEnergy()));
    }

    /**
     * All-or-nothing: 30 energy cannot pay a cost of 40 and stays at 30, while a cost of 0 always
     * succeeds.
     */
    public boolean consumeCursedEnergy(int amount) {
        if (this.cursedEnergy >= amount) {
            this.cursedEnergy -= amount;
            return true;
        }
        return false;
    }

    /**
     * Example: a base of 2950 with a +100 vow gives 3000 under the default cap, not 3050; a base
     * of 50 with -100 gives 0.
     */
    public int getMaxCursedEnergy() {
        int effective = this.maxCursedEnergy + this.vowMaxCEDelta;
        effective = Math.max(0, Math.min(effective, maxCursedEnergyCap));
        return effective;
    }

    public void setMaxCursedEnergy(int max) {
        // Only the base is stored here. The vow delta and cap clamp are applied again on every
        // read, and current energy is re-clamped to that effective max, as the vow changes do.
        this.maxCursedEnergy = Math.max(0, Math.min(max, maxCursedEnergyCap));
        setCursedEnergy(this.cursedEnergy);
    }

    public List<String> getTechniques() {
        return new ArrayList<>(techniques);
    }

    /**
     * Joins the raw list, so "none" placeholders appear in the result.
     */
    public String getTechniquesString() {
        return String.join(",", techniques);
    }

    /**
     * Falls back to "infinite_void" when the stored name is null or empty.
     */
    public String getDomainExpansion() {
        return domainExpansion != null && !domainExpansion.isEmpty() ? domainExpansion : "infinite_void";
    }

    public int getMaxCursedEnergyCap() {
        return maxCursedEnergyCap;
    }

    public void setMaxCursedEnergyCap(int cap) {
        this.maxCursedEnergyCap = cap;
    }

    public boolean hasTechnique(String technique) {
        return techniques.contains(technique);
    }

    /**
     * Returns null for a slot out of range or one holding an empty string or "none", so callers
     * need only a null check.
     */
    public String getTechniqueAtSlot(int slot) {
        if (slot < 0 || slot >= techniques.size()) return null;
        String val = techniques.get(slot);
        return (val == null || val.isEmpty() || "none".equals(val)) ? null : val;
    }

    public void setCooldown(String key, int ticks) {
        cooldowns.put(key, ticks);
    }

    public int getCooldown(String key) {
        return cooldowns.getOrDefault(key, 0);
    }

    /**
     * A key never set counts as ready, because getCooldown defaults to 0.
     */
    public boolean isOnCooldown(String key) {
        return getCooldown(key) > 0;
    }

    /**
     * Each call takes one tick off every cooldown, floored at 0, and also counts down the
     * nullification timer.
     */
    public void tickCooldowns() {
        cooldowns.replaceAll((k, v) -> Math.max(0, v - 1));
        if (nullifiedTicks > 0) {
            nullifiedTicks = Math.max(0, nullifiedTicks - 1);
        }
    }

    public void tickHold() {
        if (holdTicks > 0) holdTicks--;
    }

    public void tickRandomRegenPause(class_1657 player) {
        regenPauseTicks = 0;
    }

    public boolean isRegenPaused() { return false; }
    public void addRegenPause(int ticks) { regenPauseTicks = Math.max(regenPauseTicks, ticks); }

    /**
     * True while the hold timer runs or either charge flag is set, whichever feature set it.
     */
    public boolean isHolding() { return holdTicks > 0 || cryoOrbCharging || flameCircleCharging; }

    /**
     * Keeps the longer timer, so a shorter request never cuts an existing nullification short.
     */
    public void setNullifiedTicks(int ticks) {
        nullifiedTicks = Math.max(nullifiedTicks, ticks);
    }

    public boolean isNullified() { return nullifiedTicks > 0; }

    /**
     * Same max rule as setNullifiedTicks: repeated short marks extend the hold without shortening
     * a longer one.
     */
    public void markHolding(int ticks) { holdTicks = Math.max(holdTicks, ticks); }

    public int getLastFistsBoostTick() { return lastFistsBoostTick; }

    public void setLastFistsBoostTick(int tick) { this.lastFistsBoostTick = tick; }

    public Map<String, Integer> getActiveCooldowns() {
        Map<String, Integer> active = new HashMap<>();
        cooldowns.forEach((k, v) -> { if (v > 0) active.put(k, v); });
        return active;
    }

    public boolean isPassiveInfinityActive() {
        return passiveInfinityActive;
    }

    public void setPassiveInfinityActive(boolean active) {
        this.passiveInfinityActive = active;
    }

    public boolean isBloodLeachActive() {
        return bloodLeachActive;
    }

    public void setBloodLeachActive(boolean active) {
        this.bloodLeachActive = active;
    }

    public boolean isBloodSlashActive() {
        return bloodSlashActive;
    }

    public void setBloodSlashActive(boolean active) {
        this.bloodSlashActive = active;
    }

    public boolean isFlyingActive() {
        return flyingActive;
    }

    public void setFlyingActive(boolean active) {
        this.flyingActive = active;
    }

    public boolean isTransfigurationHealActive() {
        return transfigurationHealActive;
    }

    public void setTransfigurationHealActive(boolean active) {
        this.transfigurationHealActive = active;
    }

    public boolean isFistsActive() {
        return fistsActive;
    }

    public void setFistsActive(boolean active) {
        this.fistsActive = active;
    }

    public boolean isCleaveAreaActive() {
        return cleaveAreaActive;
    }

    public void setCleaveAreaActive(boolean active) {
        this.cleaveAreaActive = active;
    }

    public boolean isTransfigTouchReady() { return transfigTouchReady; }
    public void setTransfigTouchReady(boolean ready) { this.transfigTouchReady = ready; }

    public boolean isCryoSkateActive() { return cryoSkateActive; }
    public void setCryoSkateActive(boolean active) { this.cryoSkateActive = active; }

    public boolean isCryoOrbCharging() { return cryoOrbCharging; }
    public void setCryoOrbCharging(boolean charging) { this.cryoOrbCharging = charging; }

    public int getCryoOrbChargeTicks() { return cryoOrbChargeTicks; }
    public void setCryoOrbChargeTicks(int ticks) { this.cryoOrbChargeTicks = ticks; }

    /**
     * putIfAbsent keeps the first original state, so re-freezing a position does not record the
     * temporary block as its original, while the melt tick is always overwritten.
     */
    public void registerTempBlock(class_2338 pos, class_2680 original, int meltTick) {
        class_2338 key = pos.method_10062();
        cryoOriginalBlocks.putIfAbsent(key, original);
        cryoMeltAtTick.put(key, meltTick);

        // Keep the maps bounded: once past 2048 entries, drop entries until 1536 remain
        if (cryoOriginalBlocks.size() > 2048) {
            List<class_2338> keys = new ArrayList<>(cryoMeltAtTick.keySet());
            for (class_2338 p : keys) {
                if (cryoOriginalBlocks.size() <= 1536) break;
                cryoMeltAtTick.remove(p);
                cryoOriginalBlocks.remove(p);
            }
        }
    }

    /**
     * Returns the live map, not a copy, so edits through it change this state directly.
     */
    public Map<class_2338, Integer> getCryoMeltMap() {
        return cryoMeltAtTick;
    }

    public class_2680 getOriginalBlock(class_2338 pos) {
        return cryoOriginalBlocks.get(pos);
    }

    public void clearTempBlock(class_2338 pos) {
        cryoMeltAtTick.remove(pos);
        cryoOriginalBlocks.remove(pos);
    }

    /**
     * Example: [cleave, infinity] with cleave assigned to slot 1 pads to [cleave, infinity, none],
     * clears slot 0, and ends as [none, cleave, none].
     */
    public void assignTechniqueToSlot(int slot, String technique) {
        if (slot < 0 || slot > 2) return;

        while (techniques.size() < 3) {
            techniques.add("none");
        }

        for (int i = 0; i < techniques.size(); i++) {
            if (techniques.get(i).equals(technique) && i != slot) {
                techniques.set(i, "none");
            }
        }

        techniques.set(slot, technique);
    }

    /**
     * Arrays.asList gives a fixed-size list, which is why rerollTechniquesInternal copies it
     * before shuffling.
     */
    public static List<String> getAllTechniqueNames() {
        return Arrays.asList(
                "infinity", "cleave", "idle_transfiguration", "ten_shadows",
                "blood_manipulation", "cryokinesis", "disaster_flames",
                "cursed_speech", "boogie_woogie", "blood_red_eyes"
        );
    }

    public float getStrain() {
        return strain;
    }

    public void setStrain(float value) {
        this.strain = Math.max(0.0f, value);
    }

    /**
     * Resetting the counter restarts the 40-tick wait before strain starts to decay.
     */
    public void addStrain(float amount) {
        strain += amount;
        ticksSinceLastStrainUse = 0;
    }

    /**
     * Example: a max of 1500 gives 100 + 300 × 0.5 = 250; 3000 or more gives 400; 0 gives 100.
     */
    public float getEffectiveMaxStrain() {
        int max = getMaxCursedEnergy();
        if (max <= 0) return 100.0f;
        float scale = Math.min(1.0f, max / 3000.0f);
        return 100.0f + (300.0f * scale);
    }

    public boolean isOverStrain() {
        return strain > getEffectiveMaxStrain();
    }

    /**
     * Once 40 ticks pass without addStrain, strain falls 0.5 per tick; ultra instinct adds 0.5
     * without resetting the counter, so after the wait the two cancel out.
     */
    public void tickStrain() {
        ticksSinceLastStrainUse++;
        if (ticksSinceLastStrainUse >= 40 && strain > 0.0f) {
            strain = Math.max(0.0f, strain - 0.5f);
        }
        if (ultraInstinctActive) {
            strain += 0.5f;
        }
    }

    private UUID boogieWoogieBoundEntityUUID = null;
    private int boogieWoogieBindTime = 0;
    private final Map<UUID, Integer> paralyzedEntities = new HashMap<>();

    private boolean ultraInstinctActive = false;

    private UUID bloodRedEyesTarget = null;
    private int bloodRedEyesTargetTime = 0;

    private int ticksSinceLastStrainUse = 0;

    public UUID getBoogieWoogieBoundEntity() {
        return boogieWoogieBoundEntityUUID;
    }

    /**
     * Only a non-null id restarts the bind timer; clearing keeps the old count, but
     * tickBoogieWoogieBindTime then stops adding to it.
     */
    public void setBoogieWoogieBoundEntity(UUID uuid) {
        this.boogieWoogieBoundEntityUUID = uuid;
        if (uuid != null) {
            boogieWoogieBindTime = 0;
        }
    }

    public int getBoogieWoogieBindTime() {
        return boogieWoogieBindTime;
    }

    public void tickBoogieWoogieBindTime() {
        if (boogieWoogieBoundEntityUUID != null) {
            boogieWoogieBindTime++;
        }
    }

    /**
     * Stores the tick at which each entity is re-enabled; a second call for the same id replaces
     * its tick.
     */
    public void addParalyzedEntity(UUID uuid, int reEnableTick) {
        paralyzedEntities.put(uuid, reEnableTick);
    }

    public Map<UUID, Integer> getParalyzedEntities() {
        return paralyzedEntities;
    }

    public void removeParalyzedEntity(UUID uuid) {
        paralyzedEntities.remove(uuid);
    }

    public boolean isUltraInstinctActive() {
        return ultraInstinctActive;
    }

    public void setUltraInstinctActive(boolean active) {
        this.ultraInstinctActive = active;
    }

    public UUID getBloodRedEyesTarget() {
        return bloodRedEyesTarget;
    }

    /**
     * Same rule as the bound entity: a new target restarts the timer, and null freezes it.
     */
    public void setBloodRedEyesTarget(UUID target) {
        this.bloodRedEyesTarget = target;
        if (target != null) {
            bloodRedEyesTargetTime = 0;
        }
    }

    public int getBloodRedEyesTargetTime() {
        return bloodRedEyesTargetTime;
    }

    public void tickBloodRedEyesTargetTime() {
        if (bloodRedEyesTarget != null) {
            bloodRedEyesTargetTime++;
        }
    }

    /**
     * Also trims the cryo maps of every remaining player, so the temporary-block records stay
     * bounded between calls.
     */
    public static void pruneCache(Set<UUID> online) {
        CACHE.keySet().removeIf(id -> !online.contains(id));
        for (CursedEnergyData d : CACHE.values()) d.trimCryoMaps();
    }

    public static void clearAll() {
        CACHE.clear();
    }

    /**
     * Uses the same thresholds as registerTempBlock but walks cryoOriginalBlocks' keys rather than
     * cryoMeltAtTick's.
     */
    private void trimCryoMaps() {
        if (cryoOriginalBlocks.size() > 2048) {
            List<class_2338> keys = new ArrayList<>(cryoOriginalBlocks.keySet());
            for (class_2338 p : keys) {
                if (cryoOriginalBlocks.size() <= 1536) break;
                cryoOriginalBlocks.remove(p);
                cryoMeltAtTick.remove(p);
            }
        }
    }
}
