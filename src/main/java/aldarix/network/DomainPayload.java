/*
 * Sends a single boolean, activate, under the identifier domain. CODEC writes and reads only that
 * flag and rebuilds the record from it.
 */
package aldarix.network;

import aldarix.CursedEnergyApple;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Turning on and turning off share this one payload type, so a receiver can tell them apart only
 * by the value of activate.
 */
public record DomainPayload(boolean activate) implements class_8710 {

    public static final class_8710.class_9154<DomainPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CursedEnergyApple.MOD_ID, "domain"));

    public static final class_9139<class_9129, DomainPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48547, DomainPayload::activate,
                    DomainPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
