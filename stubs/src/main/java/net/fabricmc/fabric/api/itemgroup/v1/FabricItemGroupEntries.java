// Stand-in for Fabric API's FabricItemGroupEntries: the entries a group shows.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1761;
import net.minecraft.class_1792;

public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1792> items = new ArrayList<>();

    @Override public void method_45421(class_1792 item) { items.add(item); }
    public List<class_1792> items() { return items; }
}
