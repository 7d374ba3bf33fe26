/*
 * Field-less request sent under the identifier reroll. Its arrival is the whole message.
 */
package aldarix.network;

import aldarix.CursedEnergyApple;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Payload to request a reroll. */
public record RerollPayload() implements class_8710 {

    public static final class_8710.class_9154<RerollPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CursedEnergyApple.MOD_ID, "reroll"));

    /**
     * Nothing is written to the buffer. Decoding always yields this single preallocated instance,
     * which is sound because the record has no state.
     */
    public static final class_9139<class_9129, RerollPayload> CODEC =
            class_9139.method_56431(new RerollPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
