// Stand-in for Minecraft 1.21.1's LivingEntity (class_1309): alive until killed; remembers who killed it.
package net.minecraft;

public class class_1309 extends class_1297 {
    private class_1309 killer;
    private boolean dead;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1309 method_6124() {
        return killer;
    }

    /** Host side: the entity dies by the given attacker's hand. */
    public void kill(class_1309 attacker) {
        killer = attacker;
        dead = true;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !dead;
    }
}
