// Stand-in for Minecraft's WolfEntityRenderer (nothing is rendered here).
package net.minecraft;

public class class_969 extends class_897<class_1493> {
    public class_969(class_5617.class_5618 context) { super(context); }
}
