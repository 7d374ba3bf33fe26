/*
 * Sets up the whole mod: static fields register two sounds and three entity types as soon as the
 * class loads, and onInitialize registers items, the ore block, the creative tab, overworld ore
 * generation, entity attributes, network payloads and their receivers, a per-tick handler and the
 * /technique command. Every payload receiver hands its work to the server thread, reads or changes
 * the player's CursedEnergyData, and answers with an action-bar message. The tick handler advances
 * domains, trims the CursedEnergyData cache and sends each player a CeaSyncPayload snapshot every
 * 20 ticks. Payload types must be registered before their receivers, and the entity types before
 * their attributes.
 */
package aldarix;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import aldarix.domain.DomainExpansionHandler;
import aldarix.entity.CleaveSlashEntity;
import aldarix.entity.ShadowDogEntity;
import aldarix.entity.ShadowGhastEntity;
import aldarix.item.CursedEnergyAppleItem;
import aldarix.item.CursedHammerItem;
import aldarix.item.InvertedSpearItem;
import aldarix.item.SickleItem;
import aldarix.network.BindingVowPayload;
import aldarix.network.CeaSyncPayload;
import aldarix.network.DomainPayload;
import aldarix.network.FistsTogglePayload;
import aldarix.network.RerollPayload;
import aldarix.network.ReverseHealPayload;
import aldarix.network.SickleAirSlashPayload;
import aldarix.network.TechniquePayload;
import aldarix.technique.TechniqueHandler;
import aldarix.util.CursedEnergyData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4048;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point run once by the mod loader; its static initializers run first, when the class loads,
 * so sound and entity registration happens before onInitialize.
 */
public class CursedEnergyApple implements ModInitializer {
    /**
     * Namespace for every identifier built here and the logger name, so it must stay identical to
     * the namespace of the mod's resources, or lookups by id will not find them.
     */
    public static final String MOD_ID = "cursed-energy-apple-xqopzwgp";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * These holders stay null until onInitialize assigns them, so code that reads them earlier,
     * such as at static init of another class, sees null.
     */
    public static class_1792 CURSED_ENERGY_APPLE_ITEM;
    public static class_1792 SICKLE_ITEM;
    public static class_1792 CURSED_INGOT_ITEM;
    public static class_2248 CURSED_ORE_BLOCK;
    public static class_1792 CURSED_ORE_ITEM;
    public static class_1792 INVERTED_SPEAR_ITEM;
    public static class_1792 CURSED_HAMMER_ITEM;
    public static class_1792 CURSED_KATANA_ITEM;
    public static class_1761 JUJUTSU_GROUP;
    /**
     * Holds only a key; the ore feature itself is looked up by this key when the biome
     * modification below is applied.
     */
    public static final class_5321<class_6796> CURSED_ORE_PLACED_KEY = class_5321.method_29179(class_7924.field_41245, class_2960.method_60655(MOD_ID, "cursed_ore_placed"));

    /**
     * Registered at class load with the sound's id used both as registry key and as the event id,
     * so both names must match.
     */
    public static final class_3414 CLEAVE_FREEZE_SLASH = class_2378.method_10230(
            class_7923.field_41172,
            class_2960.method_60655(MOD_ID, "cleave_freeze_slash"),
            class_3414.method_47908(class_2960.method_60655(MOD_ID, "cleave_freeze_slash"))
    );

    public static final class_3414 BOOGIE_WOOGIE = class_2378.method_10230(
            class_7923.field_41172,
            class_2960.method_60655(MOD_ID, "boogie_woogie"),
            class_3414.method_47908(class_2960.method_60655(MOD_ID, "boogie_woogie"))
    );

    @Override
    public void onInitialize() {
        // Registration order below matters: each item is built before the item group and the
        // vanilla tab listeners refer to it.
        LOGGER.info("Initializing Cursed Energy Apple Mod!");

        // Registered as a listener, so it fires on every server start in this process, not only
        // the first.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> CursedEnergyData.clearAll()); // clear cached data on server start

        class_2960 APPLE_ID = class_2960.method_60655(MOD_ID, "aldarix");
        class_5321<class_1792> APPLE_KEY = class_5321.method_29179(class_7924.field_41197, APPLE_ID);
        // The apple is the only item here with a stack size of 16; the weapon items below are
        // capped at 1 and the ingot and ore item use the default.
        CURSED_ENERGY_APPLE_ITEM = class_2378.method_39197(class_7923.field_41178, APPLE_KEY,
                new CursedEnergyAppleItem(new class_1792.class_1793().method_63686(APPLE_KEY).method_7889(16)));

        class_2960 CURSED_INGOT_ID = class_2960.method_60655(MOD_ID, "cursed_ingot");
        class_5321<class_1792> CURSED_INGOT_KEY = class_5321.method_29179(class_7924.field_41197, CURSED_INGOT_ID);
        // A plain item with no subclass, so it has no behaviour beyond holding a registry id.
        CURSED_INGOT_ITEM = class_2378.method_39197(class_7923.field_41178, CURSED_INGOT_KEY,
                new class_1792(new class_1792.class_1793().method_63686(CURSED_INGOT_KEY)));

        class_2960 SICKLE_ID = class_2960.method_60655(MOD_ID, "sickle");
        class_5321<class_1792> SICKLE_KEY = class_5321.method_29179(class_7924.field_41197, SICKLE_ID);
        SICKLE_ITEM = class_2378.method_39197(class_7923.field_41178, SICKLE_KEY,
                new SickleItem(new class_1792.class_1793().method_63686(SICKLE_KEY).method_7889(1)));

        class_2960 SPEAR_ID = class_2960.method_60655(MOD_ID, "inverted_spear_of_heaven");
        class_5321<class_1792> SPEAR_KEY = class_5321.method_29179(class_7924.field_41197, SPEAR_ID);
        INVERTED_SPEAR_ITEM = class_2378.method_39197(class_7923.field_41178, SPEAR_KEY,
                new InvertedSpearItem(new class_1792.class_1793().method_63686(SPEAR_KEY).method_7889(1)));

        // Cursed Hammer
        class_2960 HAMMER_ID = class_2960.method_60655(MOD_ID, "cursed_hammer");
        class_5321<class_1792> HAMMER_KEY = class_5321.method_29179(class_7924.field_41197, HAMMER_ID);
        CURSED_HAMMER_ITEM = class_2378.method_39197(class_7923.field_41178, HAMMER_KEY,
                new CursedHammerItem(new class_1792.class_1793().method_63686(HAMMER_KEY).method_7889(1)));

        // Cursed Katana
        class_2960 KATANA_ID = class_2960.method_60655(MOD_ID, "cursed_katana");
        class_5321<class_1792> KATANA_KEY = class_5321.method_29179(class_7924.field_41197, KATANA_ID);
        // Like the ingot, a plain item; only its stack limit of 1 sets it apart.
        CURSED_KATANA_ITEM = class_2378.method_39197(class_7923.field_41178, KATANA_KEY,
                new class_1792(new class_1792.class_1793().method_63686(KATANA_KEY).method_7889(1)));

        // Cursed Ore block + item
        class_2960 ORE_ID = class_2960.method_60655(MOD_ID, "cursed_ore");
        // Block and item share the same id, which is allowed because the keys point into two
        // different registries.
        class_5321<class_2248> ORE_BLOCK_KEY = class_5321.method_29179(class_7924.field_41254, ORE_ID);
        // Copies the settings of an existing block, then sets both strength values to 3.0f before
        // binding the block key.
        CURSED_ORE_BLOCK = class_2378.method_39197(class_7923.field_41175, ORE_BLOCK_KEY,
                new class_2248(class_4970.class_2251.method_9630(class_2246.field_10340).method_9629(3.0f, 3.0f).method_29292().method_63500(ORE_BLOCK_KEY)));
        class_5321<class_1792> ORE_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, ORE_ID);
        // Wraps the registered block so it can be held and placed; this has to come after
        // CURSED_ORE_BLOCK is assigned, or the item would wrap null.
        CURSED_ORE_ITEM = class_2378.method_39197(class_7923.field_41178, ORE_ITEM_KEY,
                new class_1747(CURSED_ORE_BLOCK, new class_1792.class_1793().method_63686(ORE_ITEM_KEY)));

        // Builds the mod's own creative tab with the apple as icon; the entries lambda runs
        // whenever the tab's contents are collected, by which point all seven fields are set.
        JUJUTSU_GROUP = class_2378.method_10230(
                class_7923.field_44687,
                class_2960.method_60655(MOD_ID, "jujutsu_expansion"),
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(CURSED_ENERGY_APPLE_ITEM))
                        .method_47321(class_2561.method_43470("Jujutsu Expansion"))
                        .method_47317((ctx, entries) -> {
                            entries.method_45421(CURSED_ENERGY_APPLE_ITEM);
                            entries.method_45421(CURSED_INGOT_ITEM);
                            entries.method_45421(SICKLE_ITEM);
                            entries.method_45421(INVERTED_SPEAR_ITEM);
                            entries.method_45421(CURSED_HAMMER_ITEM);
                            entries.method_45421(CURSED_KATANA_ITEM);
                            entries.method_45421(CURSED_ORE_ITEM);
                        })
                        .method_47324()
        );

        // Add ore generation to overworld
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                CURSED_ORE_PLACED_KEY
        );

        // Both types already exist from static init; attributes must be present before any of
        // these entities is spawned.
        FabricDefaultAttributeRegistry.register(SHADOW_DOG_ENTITY_TYPE, ShadowDogEntity.createShadowDogAttributes());
        FabricDefaultAttributeRegistry.register(SHADOW_GHAST_ENTITY_TYPE, ShadowGhastEntity.createShadowGhastAttributes());

        // Adds the apple and three weapons to two existing tabs as well, so they appear there in
        // addition to the mod's own tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(e -> e.method_45421(CURSED_ENERGY_APPLE_ITEM));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(e -> {
            e.method_45421(SICKLE_ITEM);
            e.method_45421(CURSED_HAMMER_ITEM);
            e.method_45421(CURSED_KATANA_ITEM);
        });

        // All six client-to-server types plus the sickle one, and the single server-to-client sync
        // type, must be registered here before any receiver below is bound to their ids.
        PayloadTypeRegistry.playC2S().register(TechniquePayload.ID, TechniquePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DomainPayload.ID, DomainPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RerollPayload.ID, RerollPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(FistsTogglePayload.ID, FistsTogglePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ReverseHealPayload.ID, ReverseHealPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BindingVowPayload.ID, BindingVowPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CeaSyncPayload.ID, CeaSyncPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SickleAirSlashPayload.ID, SickleAirSlashPayload.CODEC);


        // Handlers run on the network thread, so each one reschedules onto the server thread with
        // execute before touching the player or the world.
        ServerPlayNetworking.registerGlobalReceiver(SickleAirSlashPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                var data = CursedEnergyData.get(player);
                // A packet sent without the sickle in the main hand is dropped silently; no
                // cooldown is set and no message is sent.
                if (!player.method_6047().method_31574(SICKLE_ITEM)) return; // only with Sickle
                if (data.isOnCooldown("sickle_air")) return;

                class_3218 world = player.method_51469();
                // The slash is owned by the player, and 4.0f is passed as its damage.
                CleaveSlashEntity slash = new CleaveSlashEntity(CLEAVE_SLASH_ENTITY_TYPE, world, player, 4.0f); // modest damage
                // Spawns just below eye height so the projectile starts from the player's view
                // line.
                slash.method_23327(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
                // Aims from the player's pitch and yaw with speed 1.4 and zero spread, so the
                // slash goes exactly where the player looks.
                slash.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 1.4f, 0.0f);
                world.method_8649(slash);

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 0.8f, 1.3f);
                // Cooldown is set only after a successful spawn, so a refused request never starts
                // the timer.
                data.setCooldown("sickle_air", 12);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(BindingVowPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                var data = CursedEnergyData.get(player);

                // The op is compared ignoring case, so "ADD" also works; an op that is neither add
                // nor remove does nothing and sends no reply.
                if ("add".equalsIgnoreCase(payload.op())) {
                    // Success or refusal is decided inside addBindingVow; the handler only turns
                    // its boolean into one of two messages.
                    boolean ok = data.addBindingVow(payload.id());
                    player.method_7353(class_2561.method_43470(ok ? ("Vow added: " + payload.id())
                            : "Cannot add more vows or stack reached."), true);
                } else if ("remove".equalsIgnoreCase(payload.op())) {
                    boolean ok = data.removeBindingVow(payload.id());
                    player.method_7353(class_2561.method_43470(ok ? ("Vow removed: " + payload.id())
                            : "No stacks to remove."), true);
                }
            });
        });
        // Handle actions
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only the server side processes breaks, which is what makes the cast to the server
            // world class hold.
            if (!world.field_9236) {
                DomainExpansionHandler.handleBlockBreak((class_3218) world, pos, player);
            }
        });
        ServerPlayNetworking.registerGlobalReceiver(TechniquePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                // Passes the slot, sneaking and holding flags straight from the packet; all checks
                // on them happen in TechniqueHandler.
                TechniqueHandler.executeTechnique(player, payload.slot(), payload.sneaking(), payload.holding());
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(DomainPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                CursedEnergyData data = CursedEnergyData.get(player);
                // Toggling, not explicit on or off: each packet flips the domain state, so two
                // quick packets cancel each other.
                DomainExpansionHandler.toggleDomain(player, data);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(RerollPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                CursedEnergyData data = CursedEnergyData.get(player);
                int max = data.getMaxCursedEnergy();
                // Costs 1000 max CE but never drops the maximum below 100; for example max 1500
                // becomes 500, max 1000 becomes max(100, 0) = 100, and max 999 is refused.
                if (max >= 1000) {
                    int newMax = Math.max(100, max - 1000);
                    data.setMaxCursedEnergy(newMax);
                    // Clamps current CE to the new maximum so energy never exceeds its cap; with
                    // CE 1400 and new max 500, CE becomes 500.
                    if (data.getCursedEnergy() > newMax) data.setCursedEnergy(newMax);
                    data.rerollTechniques();
                    player.method_7353(class_2561.method_43470("Techniques rerolled! -1000 Max CE"), true);
                } else {
                    player.method_7353(class_2561.method_43470("Need at least 1000 Max CE to reroll."), true);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(FistsTogglePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                CursedEnergyData data = CursedEnergyData.get(player);
                // Pure toggle; the new state is read back from data so the message always matches
                // what was stored.
                boolean newState = !data.isFistsActive();
                data.setFistsActive(newState);
                player.method_7353(class_2561.method_43470("Cursed Energy Fists: " + (newState ? "ON" : "OFF")), true);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(ReverseHealPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                CursedEnergyData data = CursedEnergyData.get(player);

                // Checks run cheapest first and each returns before consuming anything, so a
                // locked or cooling-down request never spends CE.
                if (data.getMaxCursedEnergy() < 1000) {
                    player.method_7353(class_2561.method_43470("Unlock at 1000 Max CE."), true);
                    return;
                }
                if (data.isOnCooldown("reverse_heal")) {
                    player.method_7353(class_2561.method_43470("Reverse Cursed Energy is on cooldown!"), true);
                    return;
                }

                // consumeCursedEnergy both tests and deducts, so from here on the 500 CE is
                // already spent even if later steps hurt the player.
                if (!data.consumeCursedEnergy(500)) {
                    player.method_7353(class_2561.method_43470("Not enough cursed energy!"), true);
                    return;
                }

                // Apply some strain on use
                data.addStrain(100.0f);
                // Over-strain does not cancel the heal; the 10 damage is applied first and the
                // heal below still runs.
                if (data.isOverStrain()) {
                    // punishment if over strain: magic damage
                    player.method_64397(player.method_51469(), player.method_51469().method_48963().method_48831(), 10.0f);
                }

                // Heal (12 HP  ≈ 6 hearts)
                player.method_6025(12.0f);

                // Effects
                class_3218 world = player.method_51469();
                // Sound plays at the player's feet to all nearby listeners, since the
                // excluded-player argument is null.
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14905,
                        class_3419.field_15248, 1.0f, 0.4f);
                // Visual: soul particles around the player
                for (int i = 0; i < 40; i++) {
                    // Horizontal offsets fall in [-0.7, 0.7) and height in [0.2, 1.2), so the 40
                    // particles form a column around the body; each is spawned singly with zero
                    // spread and speed.
                    double dx = (player.method_59922().method_43058()-0.5) * 1.4;
                    double dy = player.method_59922().method_43058() * 1.0 + 0.2;
                    double dz = (player.method_59922().method_43058()-0.5) * 1.4;
                    world.method_65096(class_2398.field_22248,
                            player.method_23317()+dx, player.method_23318()+dy, player.method_23321()+dz, 1, 0,0,0, 0);
                }

                // cd
                data.setCooldown("reverse_heal", 100); // 5s cd
            });
        });


        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs every tick even with no players online, before any per-player work.
            DomainExpansionHandler.tickDomains();
            var players = server.method_3760().method_14571();

            // Prune cache occasionally (every 200 ticks ~ 10s)
            if (!players.isEmpty() && players.get(0).field_6012 % 200 == 0) { // cheap throttle
                Set<UUID> online = new HashSet<>();
                for (var p : players) online.add(p.method_5667());
                // Only UUIDs of players online at this moment are kept; data for anyone not in
                // this set is dropped from the cache.
                CursedEnergyData.pruneCache(online);
            }

            players.forEach(player -> {
                // sync every 20 ticks
                if (player.field_6012 % 20 == 0) {
                    var data = CursedEnergyData.get(player);
                    var cds = data.getActiveCooldowns();
                    // Cooldowns are encoded as key=value pairs joined by ';', for example
                    // "sickle_air=7;reverse_heal=40"; an empty map gives an empty string.
                    StringBuilder sb = new StringBuilder();
                    boolean first = true;
                    for (var e : cds.entrySet()) {
                        if (!first) sb.append(';');
                        sb.append(e.getKey()).append('=').append(e.getValue());
                        first = false;
                    }
                    var vows = data.getBindingVows();
                    // Vows use ',' as separator instead of ';', for example "a=1,b=2", so the
                    // client must split the two fields with different delimiters.
                    StringBuilder vb = new StringBuilder();
                    boolean vf = true;
                    for (var e : vows.entrySet()) {
                        if (!vf) vb.append(',');
                        vb.append(e.getKey()).append('=').append(e.getValue());
                        vf = false;
                    }

                    // Argument order must match the CeaSyncPayload constructor exactly, since
                    // several fields share a type and a swap would not fail to compile.
                    ServerPlayNetworking.send(player, new CeaSyncPayload(
                            data.getCursedEnergy(),
                            data.getMaxCursedEnergy(),
                            data.getTechniquesString(),
                            sb.toString(),
                            data.getStrain(),
                            data.getEffectiveMaxStrain(),
                            vb.toString()
                    ));
                }
            });
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // One literal "technique" node with two forms: no arguments lists techniques and
            // slots, and technique plus slot assigns; both need permission level 2.
            dispatcher.register(
                    class_2170.method_9247("technique")
                            .requires(src -> src.method_9259(2))
                            // list techniques
                            .executes(ctx -> {
                                class_2168 src = ctx.getSource();
                                // Resolves the command source to a player; run from a source that
                                // is not a player, this call fails instead of printing.
                                class_3222 player = src.method_9207();
                                CursedEnergyData data = CursedEnergyData.get(player);

                                List<String> all = CursedEnergyData.getAllTechniqueNames();
                                src.method_9226(() -> class_2561.method_43470("Available techniques: " + String.join(", ", all)), false);

                                // Internal slots are 0 to 2 and are shown with the labels Z, X and
                                // C; a null slot prints as "none".
                                String z = data.getTechniqueAtSlot(0);
                                String x = data.getTechniqueAtSlot(1);
                                String c = data.getTechniqueAtSlot(2);
                                src.method_9226(() -> class_2561.method_43470("Current slots — Z: " + (z==null?"none":z) + ", X: " + (x==null?"none":x) + ", C: " + (c==null?"none":c)), false);
                                return 1;
                            })
                            .then(
                                    class_2170.method_9244("technique", StringArgumentType.word())
                                            .suggests((context, builder) -> class_2172.method_9265(CursedEnergyData.getAllTechniqueNames(), builder))
                                            .then(
                                                    class_2170.method_9244("slot", IntegerArgumentType.integer(1,3))
                                                            .executes(ctx -> {
                                                                String tech = StringArgumentType.getString(ctx, "technique");
                                                                int slot = IntegerArgumentType.getInteger(ctx, "slot"); // 1..3

                                                                class_2168 src = ctx.getSource();
                                                                List<String> all = CursedEnergyData.getAllTechniqueNames();
                                                                // Lookup uses List.contains, an exact case-sensitive
                                                                // match, so a name in the wrong case is reported as
                                                                // unknown and nothing is assigned.
                                                                if (!all.contains(tech)) {
                                                                    src.method_9213(class_2561.method_43470("Unknown technique: " + tech));
                                                                    return 0;
                                                                }
                                                                class_3222 player = src.method_9207();
                                                                CursedEnergyData data = CursedEnergyData.get(player);
                                                                // Converts the 1-based slot typed by the user to the
                                                                // 0-based index; slot 2 stores index 1, shown as X.
                                                                data.assignTechniqueToSlot(slot - 1, tech);

                                                                // The true flag also relays the confirmation to
                                                                // other operators, unlike the listing messages
                                                                // above.
                                                                src.method_9226(() -> class_2561.method_43470("Assigned " + tech + " to slot " + slot + " (" + (slot==1?"Z":slot==2?"X":"C") + ")"), true);
                                                                return 1;
                                                            })
                                            )
                            )
            );
        });
    }




    // Entities

    public static final class_5321<class_1299<?>> SHADOW_DOG_ENTITY_TYPE_KEY = class_5321.method_29179(
            class_7924.field_41266,
            class_2960.method_60655(MOD_ID, "shadow_dog")
    );

    /**
     * Registered during static initialization, so this type already exists when onInitialize
     * registers its default attributes, for this type and the ghast type.
     */
    public static final class_1299<ShadowDogEntity> SHADOW_DOG_ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            SHADOW_DOG_ENTITY_TYPE_KEY,
            FabricEntityTypeBuilder.create(class_1311.field_6294, ShadowDogEntity::new)
                    .dimensions(class_4048.method_18385(0.9f, 0.85f))
                    .trackRangeBlocks(10)
                    .trackedUpdateRate(3)
                    .build(SHADOW_DOG_ENTITY_TYPE_KEY)
    );

    /**
     * Key and type pairs follow the same pattern as the dog; the key must be declared above its
     * type, since static fields initialize in textual order.
     */
    public static final class_5321<class_1299<?>> SHADOW_GHAST_ENTITY_TYPE_KEY = class_5321.method_29179(
            class_7924.field_41266,
            class_2960.method_60655(MOD_ID, "shadow_ghast")
    );
    /**
     * Its 4 by 4 box is far larger than the dog's and its tracking range is 12 blocks against the
     * dog's 10.
     */
    public static final class_1299<ShadowGhastEntity> SHADOW_GHAST_ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            SHADOW_GHAST_ENTITY_TYPE_KEY,
            FabricEntityTypeBuilder.create(class_1311.field_6302, ShadowGhastEntity::new)
                    .dimensions(class_4048.method_18385(4f, 4f))
                    .trackRangeBlocks(12)
                    .trackedUpdateRate(3)
                    .build(SHADOW_GHAST_ENTITY_TYPE_KEY)
    );

    /**
     * Used by the sickle receiver to build slashes, which works because static init has already
     * finished before any packet can arrive.
     */
    public static final class_5321<class_1299<?>> CLEAVE_SLASH_ENTITY_TYPE_KEY = class_5321.method_29179(
            class_7924.field_41266,
            class_2960.method_60655(MOD_ID, "cleave_slash")
    );
    /**
     * The explicit type argument on create fixes the generic type for the constructor reference;
     * updates are sent every tick cycle (rate 20) over a short 4-block tracking range.
     */
    public static final class_1299<CleaveSlashEntity> CLEAVE_SLASH_ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            CLEAVE_SLASH_ENTITY_TYPE_KEY,
            FabricEntityTypeBuilder.<CleaveSlashEntity>create(class_1311.field_17715, CleaveSlashEntity::new)
                    .dimensions(class_4048.method_18385(0.5f, 0.5f))
                    .trackRangeBlocks(4)
                    .trackedUpdateRate(20)
                    .build(CLEAVE_SLASH_ENTITY_TYPE_KEY)
    );
}
