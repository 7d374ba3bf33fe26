/*
 * Empty payload under the identifier reverse_heal. Receiving it is the entire trigger, since it
 * carries no data.
 */
package aldarix.network;

import aldarix.CursedEnergyApple;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload to trigger reverse heal.
 */
public record ReverseHealPayload() implements class_8710 {

    public static final class_8710.class_9154<ReverseHealPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CursedEnergyApple.MOD_ID, "reverse_heal"));

    /**
     * The unit codec sends zero bytes and decodes to this one shared instance. Adding a field
     * later would require a real codec here.
     */
    public static final class_9139<class_9129, ReverseHealPayload> CODEC =
            class_9139.method_56431(new ReverseHealPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
