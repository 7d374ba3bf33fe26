// Stand-in for Fabric API's BiomeModifications: the placed features added to biomes, which the
// server must find in the data pack at start.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
    private static final List<class_5321<class_6796>> FEATURES = new ArrayList<>();

    public static void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> placedFeatureKey) {
        FEATURES.add(placedFeatureKey);
    }

    public static List<class_5321<class_6796>> addedFeatures() { return FEATURES; }
}
