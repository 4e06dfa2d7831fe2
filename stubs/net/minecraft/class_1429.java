// Stand-in for Minecraft 1.21.1's AnimalEntity (class_1429), the base of cows, pigs, sheep, chickens and rabbits.
package net.minecraft;

public class class_1429 extends class_1308 {
    public class_1429(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
