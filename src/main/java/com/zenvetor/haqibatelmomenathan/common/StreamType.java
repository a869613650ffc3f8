/*
 * Three stream types; allValues returns a new array in declaration order.
 */
package com.zenvetor.haqibatelmomenathan.common;

public enum StreamType {
    Alarm,
    Media,
    Ringtone;

    public final static StreamType[] allValues() {
        return new StreamType[]{Alarm, Media, Ringtone};
    }
}
