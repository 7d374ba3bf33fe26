/*
 * Field-less payload registered under the identifier sickle_air_slash. Its receipt alone carries
 * the meaning.
 */
package aldarix.network;

import aldarix.CursedEnergyApple;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload for Sickle Air Slash.
 */
public record SickleAirSlashPayload() implements class_8710 {

    public static final class_8710.class_9154<SickleAirSlashPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CursedEnergyApple.MOD_ID, "sickle_air_slash"));

    /**
     * The unit codec encodes nothing and always decodes to this same instance. That is enough
     * because the record holds no state.
     */
    public static final class_9139<class_9129, SickleAirSlashPayload> CODEC =
            class_9139.method_56431(new SickleAirSlashPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
