// Stand-in for Minecraft 1.21.1's Entity (class_1297): keeps what the mod sets and reads; no AI, movement or physics.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    private static int lastId;

    public final class_1299<?> type;
    private final int id = ++lastId;
    protected UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    private final Set<String> commandTags = new HashSet<>();
    private double x;
    private double y;
    private double z;
    private boolean removed;
    public class_2561 customName;
    public boolean customNameVisible;
    public boolean glowing;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_5819 method_59922() {
        return world.field_9229;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public class_238 method_5829() {
        // The box here is always 0.6 wide and 1.8 tall whatever the type, while Minecraft sizes it
        // from the entity type's dimensions.
        return new class_238(x - 0.3D, y, z - 0.3D, x + 0.3D, y + 1.8D, z + 0.3D);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public void method_29495(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        // This stub has no limit on tags, while Minecraft refuses a new tag once an entity holds
        // 1024.
        return commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return commandTags.remove(tag);
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }

    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    public void method_5775(class_1799 stack) {
        // The stack is only appended to the world's drops list here, while Minecraft spawns an
        // item entity for it.
        world.drops.add(stack);
    }
}
