// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, named by their field.
package net.minecraft;

public class class_3417 {
    /**
     * Each id is minecraft: plus the field name, not the game's sound id, so these ids name no
     * real sound.
     */
    public static final class_3414 field_14576 = class_3414.method_47908(class_2960.method_60656("field_14576"));
    public static final class_3414 field_14588 = class_3414.method_47908(class_2960.method_60656("field_14588"));
    public static final class_3414 field_14670 = class_3414.method_47908(class_2960.method_60656("field_14670"));
    public static final class_3414 field_14703 = class_3414.method_47908(class_2960.method_60656("field_14703"));
    public static final class_3414 field_14706 = class_3414.method_47908(class_2960.method_60656("field_14706"));
    public static final class_3414 field_14726 = class_3414.method_47908(class_2960.method_60656("field_14726"));
    public static final class_3414 field_14736 = class_3414.method_47908(class_2960.method_60656("field_14736"));
    public static final class_3414 field_14792 = class_3414.method_47908(class_2960.method_60656("field_14792"));
    public static final class_3414 field_14803 = class_3414.method_47908(class_2960.method_60656("field_14803"));
    public static final class_3414 field_14833 = class_3414.method_47908(class_2960.method_60656("field_14833"));
    public static final class_3414 field_14840 = class_3414.method_47908(class_2960.method_60656("field_14840"));
    public static final class_3414 field_14843 = class_3414.method_47908(class_2960.method_60656("field_14843"));
    public static final class_3414 field_14858 = class_3414.method_47908(class_2960.method_60656("field_14858"));
    public static final class_3414 field_14879 = class_3414.method_47908(class_2960.method_60656("field_14879"));
    public static final class_3414 field_14896 = class_3414.method_47908(class_2960.method_60656("field_14896"));
    public static final class_3414 field_14905 = class_3414.method_47908(class_2960.method_60656("field_14905"));
    public static final class_3414 field_14908 = class_3414.method_47908(class_2960.method_60656("field_14908"));
    public static final class_3414 field_14958 = class_3414.method_47908(class_2960.method_60656("field_14958"));
    public static final class_3414 field_14970 = class_3414.method_47908(class_2960.method_60656("field_14970"));
    public static final class_3414 field_14991 = class_3414.method_47908(class_2960.method_60656("field_14991"));
    public static final class_3414 field_15013 = class_3414.method_47908(class_2960.method_60656("field_15013"));
    public static final class_3414 field_15045 = class_3414.method_47908(class_2960.method_60656("field_15045"));
    public static final class_3414 field_15081 = class_3414.method_47908(class_2960.method_60656("field_15081"));
    public static final class_3414 field_15115 = class_3414.method_47908(class_2960.method_60656("field_15115"));
    public static final class_3414 field_15136 = class_3414.method_47908(class_2960.method_60656("field_15136"));
    public static final class_3414 field_15152 = class_3414.method_47908(class_2960.method_60656("field_15152"));
    public static final class_3414 field_15203 = class_3414.method_47908(class_2960.method_60656("field_15203"));
    public static final class_3414 field_19344 = class_3414.method_47908(class_2960.method_60656("field_19344"));
    public static final class_3414 field_21074 = class_3414.method_47908(class_2960.method_60656("field_21074"));
    public static final class_3414 field_38830 = class_3414.method_47908(class_2960.method_60656("field_38830"));
}
