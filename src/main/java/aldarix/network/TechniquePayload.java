/*
 * Sends a slot number plus sneaking and holding flags under the identifier technique. CODEC writes
 * slot first, then sneaking, then holding, and reads them back in that order.
 */
package aldarix.network;

import aldarix.CursedEnergyApple;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TechniquePayload(int slot, boolean sneaking, boolean holding) implements class_8710 {

    public static final class_8710.class_9154<TechniquePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CursedEnergyApple.MOD_ID, "technique"));

    /**
     * The two booleans share one codec, so swapping their entries would compile but would silently
     * exchange sneaking and holding on the wire.
     */
    public static final class_9139<class_9129, TechniquePayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48550, TechniquePayload::slot,
                    class_9135.field_48547, TechniquePayload::sneaking,
                    class_9135.field_48547, TechniquePayload::holding,
                    TechniquePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
