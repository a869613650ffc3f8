/*
 * Four rules; allValues returns a fresh array in declaration order, indexed by ordinal.
 */
package com.zenvetor.haqibatelmomenathan.common;

public enum HighLatitudeRule {
    None,
    MidNight,
    OneSeventh,
    AngleBased;
    public final static HighLatitudeRule[] allValues() {
        return new HighLatitudeRule[]{None, MidNight, OneSeventh, AngleBased};
    }
}
