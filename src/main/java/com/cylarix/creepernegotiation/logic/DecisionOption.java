/*
 * Lists four choices and turns an int ordinal back into one, giving LET_IT_EXPLODE for any value
 * outside 0 to 3, such as -1 or 4.
 */
package com.cylarix.creepernegotiation.logic;

public enum DecisionOption {
    DEFUSE,
    TELEPORT,
    CONVERT,
    LET_IT_EXPLODE;

    public static DecisionOption fromOrdinal(int ordinal) {
        DecisionOption[] options = values();
        return ordinal >= 0 && ordinal < options.length ? options[ordinal] : LET_IT_EXPLODE;
    }
}
