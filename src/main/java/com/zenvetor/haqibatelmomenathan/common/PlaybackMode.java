/*
 * Two playback modes; allValues returns them in declaration order, freshly allocated.
 */
package com.zenvetor.haqibatelmomenathan.common;

public enum PlaybackMode {
    Progressive,
    Normal;

    public final static PlaybackMode[] allValues() {
        return new PlaybackMode[]{Progressive, Normal};
    }
}
