// Stand-in for Fabric API's BiomeSelectionContext: the biome being chosen for.
package net.fabricmc.fabric.api.biome.v1;

public interface BiomeSelectionContext {
    boolean isInOverworld();
}
