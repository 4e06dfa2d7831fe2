/*
 * Picks a ConversionResult by rolling 0 to 99, from either a class_5819 or a java.util
 * RandomGenerator, and mapping the roll onto fixed percentage bands.
 */
package com.cylarix.creepernegotiation.logic;

import java.util.random.RandomGenerator;

import net.minecraft.class_5819;

public final class WeightedConversionSelector {
    private WeightedConversionSelector() {
    }

    public static ConversionResult pick(class_5819 random) {
        return pick(random.method_43048(100));
    }

    public static ConversionResult pick(RandomGenerator random) {
        return pick(random.nextInt(100));
    }

    /**
     * The bands are cumulative: 0 gives golden, 1 to 34 gives TNT, 35 to 64 gunpowder, 65 to 84
     * the mini pet, and 85 to 99 a passive mob. For example, a roll of 35 gives GUNPOWDER_DROP.
     */
    private static ConversionResult pick(int roll) {
        if (roll == 0) {
            return ConversionResult.GOLDEN_CREEPER; // 1%
        }
        if (roll < 35) {
            return ConversionResult.TNT_DROP; // 34%
        }
        if (roll < 65) {
            return ConversionResult.GUNPOWDER_DROP; // 30%
        }
        if (roll < 85) {
            return ConversionResult.MINI_CREEPER_PET; // 20%
        }
        return ConversionResult.PASSIVE_MOB; // 15%
    }
}
