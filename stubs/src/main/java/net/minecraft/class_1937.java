// Stand-in for Minecraft's World: block states in a map (air by default), no block entities, the
// entities in it, and a record of the sounds, particles and explosions that would be shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> explosions = new ArrayList<>();
    public final Map<String, Integer> particles = new LinkedHashMap<>();

    protected class_1937(boolean isClient) { field_9236 = isClient; }

    @Override public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    @Override public class_2586 method_8321(class_2338 pos) { return null; }

    /**
     * Ignores the flags and always returns true; Minecraft's World updates neighbours per the
     * flags and returns false for an unchanged state.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos.method_10062(), state);
        return true;
    }

    /**
     * Ignores drop and sends no break event, unlike Minecraft's World.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) return false;
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : entities) if (e != except && !e.method_31481() && e.method_5829().method_994(box)) found.add(e);
        return found;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : method_8335(null, box)) if (type.isInstance(e) && predicate.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public class_1297 method_66347(UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid) && !e.method_31481()) return e;
        return null;
    }

    /**
     * Accepts every entity, where Minecraft's server world refuses one whose UUID is already
     * present.
     */
    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    public List<class_1297> entities() { return new ArrayList<>(entities); }

    /** Ticks every entity, then forgets the removed ones. */
    public void tickEntities() {
        for (class_1297 e : new ArrayList<>(entities)) if (!e.method_31481()) e.method_5773();
        entities.removeIf(class_1297::method_31481);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.id().toString());
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, x, y, z, sound, category, volume, pitch);
    }

    /**
     * Only records the explosion: no block breaks and no entity is hurt, unlike Minecraft's World.
     */
    public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 source) {
        explosions.add(String.format("power %.1f at (%.1f, %.1f, %.1f)", power, x, y, z));
    }

    public class_8109 method_48963() { return damageSources; }

    /** Walks the segment in short steps and returns the first solid block met, or a miss at its end. */
    public class_3965 raycastBlocks(class_243 start, class_243 end) {
        class_243 step = end.method_1020(start);
        double length = step.method_1033();
        class_243 dir = step.method_1029();
        for (double t = 0; t <= length; t += 0.05) {
            class_243 at = start.method_1019(dir.method_1021(t));
            class_2338 pos = class_2338.method_49638(at);
            if (method_8320(pos).method_26225()) return new class_3965(at, pos, false);
        }
        return new class_3965(end, class_2338.method_49638(end), true);
    }

    /** Stand-in for World.ExplosionSourceType. */
    public enum class_7867 { field_40888, field_40889, field_40890, field_40891 }
}
