/*
 * Carries two strings, op and id, under the identifier binding_vow in the mod's namespace. CODEC
 * writes op before id and reads them back in the same order into the constructor.
 */
package aldarix.network;

import aldarix.CursedEnergyApple;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload to change a binding vow.
 */
public record BindingVowPayload(String op, String id) implements class_8710 {

    public static final class_8710.class_9154<BindingVowPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CursedEnergyApple.MOD_ID, "binding_vow"));

    /**
     * Both strings use the same codec and carry no tags, so swapping these entries would still
     * compile but would quietly exchange op and id on the wire.
     */
    public static final class_9139<class_9129, BindingVowPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48554, BindingVowPayload::op,
                    class_9135.field_48554, BindingVowPayload::id,
                    BindingVowPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
