/*
 * Two modes; allValues returns a new two-element array in declaration order.
 */
package com.zenvetor.haqibatelmomenathan.common;

public enum NightPortionMode {
    SunsetToFajir,
    SunsetToSunrise;
    public final static NightPortionMode[] allValues() {
        return new NightPortionMode[]{SunsetToFajir, SunsetToSunrise};
    }
}
