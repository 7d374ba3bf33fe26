// Stand-in for Minecraft's Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819(long seed) { random = new Random(seed); }

    public double method_43058() { return random.nextDouble(); }
    public float method_43057() { return random.nextFloat(); }
    /** A whole number from min to max, both included. */
    public int method_39332(int min, int max) { return min + random.nextInt(max - min + 1); }
}
