// Stand-in for Minecraft's GhastEntityRenderer (nothing is rendered here).
package net.minecraft;

public class class_905 extends class_897<class_1571> {
    public class_905(class_5617.class_5618 context) { super(context); }
}
