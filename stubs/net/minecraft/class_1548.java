// Stand-in for Minecraft 1.21.1's CreeperEntity (class_1548): fuse speed (-1 idle, 1 swelling) and ignition; it never explodes.
package net.minecraft;

public class class_1548 extends class_1308 {
    public int fuseSpeed = -1;
    public boolean ignited;

    public class_1548(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public void method_7004() {
        ignited = true;
    }

    public void method_7005(int speed) {
        fuseSpeed = speed;
    }
}
