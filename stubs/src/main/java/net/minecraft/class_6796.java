// Stand-in for Minecraft's PlacedFeature; its data is read from the data pack (see MinecraftServer).
package net.minecraft;

public class class_6796 {
}
