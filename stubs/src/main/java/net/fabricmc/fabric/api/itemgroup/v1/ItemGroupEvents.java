// Stand-in for Fabric API's ItemGroupEvents: per-group additions to a group's entries.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> key) {
        return EVENTS.computeIfAbsent(key, k -> new Event<>(list -> entries -> list.forEach(l -> l.modifyEntries(entries))));
    }

    /** What a group shows: its own entries (if registered), then every addition made for it. */
    public static List<class_1792> displayedEntries(class_5321<class_1761> key) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        class_1761 group = class_7923.field_44687.method_63535(key.value());
        if (group != null) group.entries().forEach(entries::method_45421);
        modifyEntriesEvent(key).invoker().modifyEntries(entries);
        return entries.items();
    }

    public interface ModifyEntries { void modifyEntries(FabricItemGroupEntries entries); }
}
