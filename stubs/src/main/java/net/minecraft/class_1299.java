// Stand-in for Minecraft's EntityType: a factory, a spawn group and a size.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** The player type (not in the registry: players are not spawned from it). */
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6f, 1.8f), 32, 2);
    public static final class_1299<class_1674> field_6066 = new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(1f, 1f), 4, 10);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final int trackRange;
    private final int trackedUpdateRate;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, int trackRange, int trackedUpdateRate) {
        this.factory = factory; this.spawnGroup = spawnGroup; this.dimensions = dimensions;
        this.trackRange = trackRange; this.trackedUpdateRate = trackedUpdateRate;
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }
    public class_4048 method_18386() { return dimensions; }

    /** Stand-in for EntityType.EntityFactory. */
    public interface class_4049<T extends class_1297> { T create(class_1299<T> type, class_1937 world); }
}
