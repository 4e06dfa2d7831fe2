// Stand-in for Minecraft 1.21.1's EntityType (class_1299): an id and a factory, for the types the mod names.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1548> field_6046 = new class_1299<>("minecraft:creeper", class_1548::new);
    /**
     * Cows, pigs, sheep, chickens and rabbits all get the same class_1429 here, not their own
     * Minecraft entity classes.
     */
    public static final class_1299<class_1429> field_6085 = new class_1299<>("minecraft:cow", class_1429::new);
    public static final class_1299<class_1429> field_6093 = new class_1299<>("minecraft:pig", class_1429::new);
    public static final class_1299<class_1429> field_6115 = new class_1299<>("minecraft:sheep", class_1429::new);
    public static final class_1299<class_1429> field_6132 = new class_1299<>("minecraft:chicken", class_1429::new);
    public static final class_1299<class_1429> field_6140 = new class_1299<>("minecraft:rabbit", class_1429::new);

    private final String id;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(String id, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public T method_5883(class_1937 world) {
        return factory.apply(this, world);
    }

    @Override
    public String toString() {
        return id;
    }
}
