// Stand-in for Minecraft 1.21.1's ParticleTypes (class_2398): the particles the mod spawns, by id.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11211 = particle("minecraft:happy_villager");
    public static final class_2394 field_11214 = particle("minecraft:portal");
    public static final class_2394 field_11249 = particle("minecraft:witch");

    private static class_2394 particle(String id) {
        return new class_2394() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
