// Stand-in for Minecraft 1.21.1's World (class_1937): its entities, time and random; drops, particles and sounds are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1937 {
    public final class_5819 field_9229;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_1799> drops = new ArrayList<>();
    public final List<String> effects = new ArrayList<>();
    public long time;

    protected class_1937(long seed) {
        field_9229 = class_5819.create(seed);
    }

    public class_1297 method_8469(int id) {
        return entities.stream().filter(entity -> entity.method_5628() == id).findFirst().orElse(null);
    }

    public long method_8510() {
        return time;
    }

    /**
     * isClient is fixed to false in this stub, unlike Minecraft, where client worlds return true.
     */
    public boolean method_8608() {
        return false;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return entities.stream().filter(type::isInstance).filter(entity -> box.intersects(entity.method_5829()))
                .map(type::cast).toList();
    }

    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        effects.add("sound " + sound.id() + " at " + pos);
    }
}
