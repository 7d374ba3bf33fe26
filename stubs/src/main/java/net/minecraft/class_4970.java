// Stand-in for Minecraft's AbstractBlock, with its Settings.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
        float hardness;
        float resistance;
        boolean requiresTool;
        boolean solid = true;
        class_5321<class_2248> key;

        public static class_2251 method_9637() { return new class_2251(); }

        /** Copies the hardness, resistance, tool rule and solidity of a block. */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 s = new class_2251();
            s.hardness = block.settings.hardness;
            s.resistance = block.settings.resistance;
            s.requiresTool = block.settings.requiresTool;
            s.solid = block.settings.solid;
            return s;
        }

        /**
         * Negative resistance is kept; Minecraft clamps it to zero.
         */
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        public class_2251 method_29292() { requiresTool = true; return this; }
        public class_2251 method_63500(class_5321<class_2248> key) { this.key = key; return this; }
        class_2251 notSolid() { solid = false; return this; }
    }
}
