// Stand-in for Minecraft's BlockEntity. The stand-in world holds none.
package net.minecraft;

public abstract class class_2586 {
}
