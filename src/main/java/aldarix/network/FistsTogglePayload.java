/*
 * Empty marker payload under the identifier fists_toggle. The record has no fields, so its arrival
 * alone is the signal.
 */
package aldarix.network;

import aldarix.CursedEnergyApple;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload for toggling fists.
 */
public record FistsTogglePayload() implements class_8710 {

    public static final class_8710.class_9154<FistsTogglePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CursedEnergyApple.MOD_ID, "fists_toggle"));

    /**
     * The unit codec writes no bytes and decodes every packet to this one shared instance. That
     * works because an empty record holds no state.
     */
    public static final class_9139<class_9129, FistsTogglePayload> CODEC =
            class_9139.method_56431(new FistsTogglePayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
