/*
 * Declares and registers the mod's eight key bindings. Each has a translation key, the same
 * class_307 input type, a GLFW default key and one shared controls category. The static fields
 * stay null until register() runs. CursedEnergyAppleClient calls it first in onInitializeClient,
 * before its tick handler starts reading them.
 */
package aldarix.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeyBindings {
    /**
     * Read as slots 0, 1 and 2 by the client tick handler; their defaults Z, X and C match the
     * labels the HUD puts on technique rows.
     */
    public static class_304 TECHNIQUE_1;
    public static class_304 TECHNIQUE_2;
    public static class_304 TECHNIQUE_3;
    /**
     * This and the bindings below each trigger a single action per press in the client tick
     * handler.
     */
    public static class_304 DOMAIN_EXPANSION;
    public static class_304 REROLL_TECHNIQUES;
    public static class_304 FISTS_TOGGLE;
    public static class_304 REVERSE_HEAL;
    public static class_304 TECHNIQUE_MENU;
    
    /**
     * Must run before any field is read. Each call builds new bindings, passes them to
     * KeyBindingHelper.registerKeyBinding and stores the returned bindings in the fields,
     * replacing earlier ones.
     */
    public static void register() {
        TECHNIQUE_1 = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cursed_energy_apple.technique_1",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_Z,
            "category.cursed_energy_apple.controls"
        ));
        
        TECHNIQUE_2 = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cursed_energy_apple.technique_2",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_X,
            "category.cursed_energy_apple.controls"
        ));
        
        TECHNIQUE_3 = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cursed_energy_apple.technique_3",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_C,
            "category.cursed_energy_apple.controls"
        ));
        
        DOMAIN_EXPANSION = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cursed_energy_apple.domain",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_V,
            "category.cursed_energy_apple.controls"
        ));
        // Reroll techniques (default: R)
        REROLL_TECHNIQUES = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cursed_energy_apple.reroll",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_R,
            "category.cursed_energy_apple.controls"
        ));
        // Fists toggle (default: B)
        FISTS_TOGGLE = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cursed_energy_apple.fists_toggle",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_B,
            "category.cursed_energy_apple.controls"
        ));
        // Reverse Cursed Technique heal (default: N)
        REVERSE_HEAL = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cursed_energy_apple.reverse_heal",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_N,
            "category.cursed_energy_apple.controls"
        ));
        // Technique menu (default: M) - opens a screen to view techniques and info
        TECHNIQUE_MENU = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cursed_energy_apple.technique_menu",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_M,
            "category.cursed_energy_apple.controls"
        ));
    }
}
