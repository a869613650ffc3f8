/*
 * Enumerates an Auto setting plus fixed shifts of one or two days each way.
 */
package com.zenvetor.hqcore.hijridate;

public enum HijriAdjustment {
    Auto,
    PlusDay,
    Plus2Days,
    MinusDay,
    Minus2Days,
}
