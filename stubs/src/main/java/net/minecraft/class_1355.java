// Stand-in for Minecraft's GoalSelector: starts, ticks and stops goals by priority; goals that
// share a control do not run together.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Collections;
import java.util.List;

public class class_1355 {
    private static final class Entry {
        final int priority; final class_1352 goal; boolean running;
        Entry(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) { e.running = false; e.goal.method_6270(); }
        }
        for (Entry e : goals) {
            if (!e.running && !controlTaken(e) && e.goal.method_6264()) { e.running = true; e.goal.method_6269(); }
        }
        for (Entry e : goals) if (e.running) e.goal.method_6268();
    }

    /**
     * Any running goal sharing a control blocks the candidate; Minecraft's GoalSelector instead
     * lets a higher-priority goal take over from a stoppable one.
     */
    private boolean controlTaken(Entry candidate) {
        for (Entry e : goals)
            if (e.running && !Collections.disjoint(e.goal.method_6271(), candidate.goal.method_6271())) return true;
        return false;
    }

    public boolean isRunning(class_1352 goal) {
        return goals.stream().anyMatch(e -> e.goal == goal && e.running);
    }
}
