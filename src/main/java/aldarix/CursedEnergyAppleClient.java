/*
 * Wires up the client side of the mod: it registers key bindings, three entity renderers and the
 * HUD, then on every client tick turns key state into network payloads. The tick handler reads
 * keys in a fixed order: the three technique slots through handleKey, then the single-action keys,
 * then the left-click edge for the sickle. Per-slot press history is kept in instance arrays
 * between ticks. A receiver parses each server sync packet's comma- and semicolon-separated
 * strings into the static synced fields. CursedEnergyHud reads those fields every frame and falls
 * back to its own data while they still hold their -1 or null starting values.
 */
package aldarix;

import aldarix.client.CursedEnergyHud;
import aldarix.client.KeyBindings;
import aldarix.client.screen.RerollConfirmScreen;
import aldarix.client.screen.TechniqueMenuScreen;
import aldarix.network.CeaSyncPayload;
import aldarix.network.DomainPayload;
import aldarix.network.FistsTogglePayload;
import aldarix.network.RerollPayload;
import aldarix.network.ReverseHealPayload;
import aldarix.network.SickleAirSlashPayload;
import aldarix.network.TechniquePayload;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_304;
import net.minecraft.class_905;
import net.minecraft.class_953;
import net.minecraft.class_969;

@Environment(EnvType.CLIENT)
public class CursedEnergyAppleClient implements ClientModInitializer{

    // Client-side mirror of server state (populated by CeaSyncPayload)
    public static int syncedCurCE = -1;
    /**
     * Like syncedCurCE, starts at -1 so the HUD can tell that no sync packet has arrived and use
     * local data instead.
     */
    public static int syncedMaxCE = -1;
    /**
     * Null until the first sync; after that it is a list, empty when the server sends no
     * techniques, so the HUD stops falling back.
     */
    public static List<String> syncedTechniques = null;
    /**
     * Cleared and refilled whole on each sync, so a technique missing from the latest packet drops
     * out; values are raw ticks.
     */
    public static Map<String, Integer> syncedCooldowns = new HashMap<>();
    /**
     * Float counterpart of the -1 sentinel; the HUD treats any value below zero as not yet synced.
     */
    public static float syncedStrain = -1;
    public static float syncedMaxStrain = -1;
    /**
     * Holds the parsed vow id to stack count pairs, replaced in full on every sync.
     */
    public static Map<String, Integer> syncedVows = new HashMap<>();
    
    // Key handling state
    private boolean[] keyWasPressed = new boolean[4];
    /**
     * Indexed by the slot number passed to handleKey; counts pressed ticks after the first one, so
     * it reads 0 on the tick a press starts.
     */
    private int[] keyPressTicks = new int[4];
    /**
     * Set once a slot's hold has begun sending, so the release that follows does not also send a
     * tap.
     */
    private boolean[] holdActive = new boolean[4];
    /**
     * Wall-clock time of the last reroll request sent; 0 means none has been sent since this
     * object was created.
     */
    private long lastRerollMs = 0;
    /**
     * The game's own input handling uses up the attack key's presses before the end of the tick,
     * so a new left click is told from whether the key was down on the tick before.
     */
    private boolean attackWasPressed = false;

    @Override
    public void onInitializeClient() {
        // Register key bindings
        KeyBindings.register();

        // Register entity renderers
        EntityRendererRegistry.register(CursedEnergyApple.SHADOW_DOG_ENTITY_TYPE, class_969::new);
        EntityRendererRegistry.register(CursedEnergyApple.CLEAVE_SLASH_ENTITY_TYPE, class_953::new);
        EntityRendererRegistry.register(CursedEnergyApple.SHADOW_GHAST_ENTITY_TYPE, class_905::new);

        // Register HUD renderer
        HudRenderCallback.EVENT.register(new CursedEnergyHud());

        // Handle input
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Returns before any key is read, so the edge-tracking fields keep their last values
            // until a player exists.
            if (client.field_1724 == null) return;

            // Read once per tick and passed to every slot, so all three technique keys see the
            // same sneaking state.
            boolean sneaking = client.field_1724.method_5715();

            // Check each technique key (Z, X, C - tap and hold)
            handleKey(0, KeyBindings.TECHNIQUE_1, sneaking);
            handleKey(1, KeyBindings.TECHNIQUE_2, sneaking);
            handleKey(2, KeyBindings.TECHNIQUE_3, sneaking);

            // Domain expansion key (V)
            if (KeyBindings.DOMAIN_EXPANSION.method_1436()) {
                ClientPlayNetworking.send(new DomainPayload(true));
            }

            // Reroll techniques key (R) with confirmation screen
            if (KeyBindings.REROLL_TECHNIQUES.method_1436()) {
                // The 10 000 ms cooldown sits in the confirm callback, so the screen always opens
                // and only the send is skipped: a confirm 4 s after the last sent reroll sends
                // nothing and leaves lastRerollMs unchanged, so a confirm 11 s after it goes
                // through.
                client.method_1507(new RerollConfirmScreen(() -> {
                    long now = System.currentTimeMillis();
                    if (lastRerollMs == 0 || now - lastRerollMs > 10_000) {
                        lastRerollMs = now;
                        ClientPlayNetworking.send(new RerollPayload());
                    }
                }));
            }

            // Fists toggle key (B)
            if (KeyBindings.FISTS_TOGGLE.method_1436()) {
                ClientPlayNetworking.send(new FistsTogglePayload());
            }

            // Reverse heal key (N)
            if (KeyBindings.REVERSE_HEAL.method_1436()) {
                ClientPlayNetworking.send(new ReverseHealPayload());
            }

            // Technique menu key (M)
            if (KeyBindings.TECHNIQUE_MENU.method_1436()) {
                client.method_1507(new TechniqueMenuScreen());
            }

            // Sickle air slash left-click
            boolean attackPressed = client.field_1690.field_1886.method_1434();
            // Acts only on the tick the attack key goes from up to down, so holding the button
            // sends one slash, not one per tick.
            if (attackPressed && !attackWasPressed) {
                class_1657 player = client.field_1724;
                if (player != null) {
                    class_1799 stack = player.method_6047();
                    // Needs the sickle in the stack returned by method_6047, and a crosshair
                    // result that is null or of type field_1333; any other result type sends
                    // nothing.
                    if (stack.method_31574(CursedEnergyApple.SICKLE_ITEM)) {
                        class_239 hr = client.field_1765;
                        if (hr == null || hr.method_17783() == class_239.class_240.field_1333) {
                            ClientPlayNetworking.send(new SickleAirSlashPayload());
                        }
                    }
                }
            }
            // Updated every tick whatever the player holds, so switching to the sickle while
            // attack is already down is not a new click.
            attackWasPressed = attackPressed;
        });

        // Receive authoritative state from server
        ClientPlayNetworking.registerGlobalReceiver(CeaSyncPayload.ID, (payload, context) -> {
            // Runs the parse as a task on the client's main thread through execute, where the tick
            // handler and HUD also read these fields.
            context.client().execute(() -> {
                syncedCurCE = payload.ce();
                syncedMaxCE = payload.max();
                syncedStrain = payload.strain();
                syncedMaxStrain = payload.maxStrain();
                String tech = payload.tech();
                if (tech == null || tech.isEmpty()) {
                    syncedTechniques = List.of();
                } else {
                    // Empty pieces are dropped, so "cleave,,infinity," yields [cleave, infinity];
                    // toList gives an unmodifiable list.
                    syncedTechniques = Arrays.stream(tech.split(",")).filter(s -> !s.isEmpty()).toList();
                }
                // parse cooldowns string: id=ticks;id2=ticks2;
                String cds = payload.cds();
                // Cleared before parsing, so a null or empty cds string leaves no cooldowns at
                // all.
                syncedCooldowns.clear();
                if (cds != null && !cds.isEmpty()) {
                    for (String p : cds.split(";")) {
                        int eq = p.indexOf('=');
                        // eq > 0 skips pieces with no '=' or an empty id such as "=40". A
                        // non-numeric count is skipped silently while the other pairs still parse,
                        // so "cleave=40;infinity=x;" gives {cleave=40}.
                        if (eq > 0) {
                            String key = p.substring(0, eq);
                            try {
                                int ticks = Integer.parseInt(p.substring(eq + 1));
                                syncedCooldowns.put(key, ticks);
                            } catch (NumberFormatException ignored) {}
                        }
                    }
                }
                // parse vows string: id=stack,id2=stack2
                syncedVows.clear();
                String vowsStr = payload.vows();
                if (vowsStr != null && !vowsStr.isEmpty()) {
                    // Vows separate pairs with ',' rather than the ';' used for cooldowns:
                    // "a=2,b=3" gives {a=2, b=3}, and a repeated id keeps its last value.
                    for (String v : vowsStr.split(",")) {
                        int eq = v.indexOf('=');
                        if (eq > 0) {
                            String id = v.substring(0, eq);
                            try {
                                int stack = Integer.parseInt(v.substring(eq + 1));
                                syncedVows.put(id, stack);
                            } catch (NumberFormatException ignored) {}
                        }
                    }
                }
            });
        });

        CursedEnergyApple.LOGGER.info("Cursed Energy Apple Mod Client Initialized!");
    }

    /**
     * Turns one slot's held state into payloads. A press released before the hold threshold sends
     * one TechniquePayload with false on release. Holding sends one with true on every tick from
     * the 21st pressed tick, when keyPressTicks reaches 20, and no tap follows the release. For
     * example, pressing on ticks 1 to 5 and releasing on tick 6 sends a single tap on tick 6.
     */
    private void handleKey(int slot, class_304 key, boolean sneaking) {
        boolean isPressed = key.method_1434();

        if (isPressed) {
            if (!keyWasPressed[slot]) {
                // First press - reset holdActive
                keyPressTicks[slot] = 0;
                holdActive[slot] = false;
            } else {
                // Key is being held
                keyPressTicks[slot]++;

                // After 20 ticks (1 second), send the hold action every tick
                if (keyPressTicks[slot] >= 20) {
                    holdActive[slot] = true;
                    ClientPlayNetworking.send(new TechniquePayload(slot, sneaking, true));
                }
            }
        } else {
            // Key released
            if (keyWasPressed[slot]) {
                if (!holdActive[slot]) {
                    // Quick tap - send technique use
                    ClientPlayNetworking.send(new TechniquePayload(slot, sneaking, false));
                }
                keyPressTicks[slot] = 0;
                holdActive[slot] = false;
            }
        }

        // Saved last so the next call can tell a fresh press from a continued hold and a release
        // from an idle key.
        keyWasPressed[slot] = isPressed;
    }
}
