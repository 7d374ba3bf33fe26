// Stand-in for Minecraft's StatusEffect.
package net.minecraft;

public record class_1291(String name) {
}
