/*
 * Three sources; allValues returns a new array in declaration order.
 */
package com.zenvetor.haqibatelmomenathan.common;

public enum PlayerSource {
    Local,
    Remote,
    Silent;

    public final static PlayerSource[] allValues() {
        return new PlayerSource[]{Local, Remote, Silent};
    }
}
