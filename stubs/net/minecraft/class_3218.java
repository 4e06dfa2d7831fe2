// Stand-in for Minecraft 1.21.1's ServerWorld (class_3218): a server world whose random is seeded by the host.
package net.minecraft;

import java.util.List;

public class class_3218 extends class_1937 {
    public class_3218(long seed) {
        super(seed);
    }

    public List<class_3222> method_18456() {
        return entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        effects.add(count + " particles " + particle + " at " + class_2338.method_49637(x, y, z));
        return count;
    }
}
