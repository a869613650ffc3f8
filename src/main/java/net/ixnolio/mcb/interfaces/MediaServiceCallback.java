package net.ixnolio.mcb.interfaces;

import android.media.MediaPlayer;

/**
 * Called whenever change happen on playing media.
 * Used to keep track of the current playing state.
 */

public interface MediaServiceCallback {
    void onStateChanged(int state);
    void onLengthChanged(int length);
    /**
     * Receives the player along with the index of its current playlist entry.
     */
    void onMetadataChanged(MediaPlayer player, int playlistIndex);
}
