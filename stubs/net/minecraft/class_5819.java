// Stand-in for Minecraft 1.21.1's Random (class_5819): a seeded random, over java.util.Random.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    int method_43048(int bound);

    double method_43058();

    static class_5819 create(long seed) {
        Random random = new Random(seed);
        return new class_5819() {
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            public double method_43058() {
                return random.nextDouble();
            }
        };
    }
}
