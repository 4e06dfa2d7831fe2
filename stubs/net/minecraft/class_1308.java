// Stand-in for Minecraft 1.21.1's MobEntity (class_1308): target, AI switch and persistence, with no AI behind them.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1309 target;
    public boolean aiDisabled;
    public boolean persistent;

    public class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5977(boolean disabled) {
        aiDisabled = disabled;
    }

    public void method_5971() {
        persistent = true;
    }
}
