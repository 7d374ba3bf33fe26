/*
 * Packs seven values under the identifier sync: two ints, three strings and two floats. CODEC
 * writes them in declaration order and reads them back into the canonical constructor. The tech,
 * cds and vows values travel as plain strings, so their inner layout is set by whoever builds and
 * parses them.
 */
package aldarix.network;

import aldarix.CursedEnergyApple;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Syncs cursed energy data. */
public record CeaSyncPayload(
        int ce,
        int max,
        String tech,
        String cds,
        float strain,
        float maxStrain,
        String vows
) implements class_8710 {

    public static final class_8710.class_9154<CeaSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CursedEnergyApple.MOD_ID, "sync"));

    /**
     * Each getter is encoded in the listed order, and decoding passes the values to the
     * constructor in that same order. The list must therefore match the parameter order, or values
     * land in the wrong fields.
     */
    public static final class_9139<class_9129, CeaSyncPayload> CODEC =
            class_9139.method_64265(
                    class_9135.field_48550, CeaSyncPayload::ce,
                    class_9135.field_48550, CeaSyncPayload::max,
                    class_9135.field_48554, CeaSyncPayload::tech,
                    class_9135.field_48554, CeaSyncPayload::cds,
                    class_9135.field_48552, CeaSyncPayload::strain,
                    class_9135.field_48552, CeaSyncPayload::maxStrain,
                    class_9135.field_48554, CeaSyncPayload::vows,
                    CeaSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
