// Stand-in for Minecraft's PacketCodecs: the basic value codecs.
package net.minecraft;

public class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of(class_9129::writeBoolean, class_9129::readBoolean);
    public static final class_9139<class_9129, Integer> field_48550 = class_9139.of(class_9129::writeInt, class_9129::readInt);
    public static final class_9139<class_9129, Float> field_48552 = class_9139.of(class_9129::writeFloat, class_9129::readFloat);
    /**
     * Unlike Minecraft's, no 32767-character limit is checked.
     */
    public static final class_9139<class_9129, String> field_48554 = class_9139.of(class_9129::writeString, class_9129::readString);
}
