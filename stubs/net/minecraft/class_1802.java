// Stand-in for Minecraft 1.21.1's Items (class_1802): the items the mod drops.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8054 = new class_1792("minecraft:gunpowder");
    public static final class_1792 field_8137 = new class_1792("minecraft:nether_star");
    public static final class_1792 field_8477 = new class_1792("minecraft:diamond");
    public static final class_1792 field_8626 = new class_1792("minecraft:tnt");
}
