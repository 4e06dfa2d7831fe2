/*
 * Outcomes of converting a creeper, one of which WeightedConversionSelector picks at random.
 */
package com.cylarix.creepernegotiation.logic;

public enum ConversionResult {
    GOLDEN_CREEPER,
    TNT_DROP,
    GUNPOWDER_DROP,
    MINI_CREEPER_PET,
    PASSIVE_MOB
}
