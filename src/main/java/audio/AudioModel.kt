/*
 * Defines the value types the audio player passes around: what a track is, where its audio comes
 * from, and the states and controls of playback. A PlaylistItem pairs a TrackInfo for display with
 * an AudioSource for the data. In TrackInfo, artRes defaults to iconRes, so a track without its
 * own art shows its icon.
 */
package audio

import android.media.MediaPlayer
import java.io.File

/** What a track belongs to; AudioPlayerController compares it to tell one player client from another. */
enum class Category {
    Quran,
    Scripts,
    Unknown
}

/** Where the audio of a track lives: a file (downloaded first when missing) or a raw resource. */
enum class SourceType {
    File,
    Assets
}

enum class PlayerState {
    notInitialized,
    Preparing,
    Playing,
    Paused,
    Downloading
}

/** Ordinal order is used by AudioPlayerController.cycleSpeed (0 = ExtraSlow ... 4 = ExtraFast). */
enum class PlaybackSpeed {
    ExtraSlow,
    Slow,
    Normal,
    Fast,
    ExtraFast
}

/** The media controls of the playback notification (see AudioIntentAction). */
enum class ControlAction {
    PLAY,
    NEXT,
    PREV,
    PAUSE,
    STOP
}

/** The audio data of a track; remoteUrl is where a missing file is downloaded from. */
data class AudioSource(
    val type: SourceType,
    val file: File,
    val resId: Int = 0,
    val remoteUrl: String? = null
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun fromFile(file: File, remoteUrl: String? = null): AudioSource = AudioSource(SourceType.File, file, 0, remoteUrl)

        /**
         * Resource sources keep remoteUrl null, so DownloadTask has no URL to fetch for them and
         * reports "error" if asked.
         */
        @JvmStatic
        fun fromResource(resId: Int): AudioSource = AudioSource(SourceType.Assets, File(""), resId)
    }
}

/** What the notification and the media session show for a track. */
data class TrackInfo(
    val id: Any?,
    val title: String,
    val artist: String,
    val subtitle: String?,
    val category: Category,
    val iconRes: Int,
    val artRes: Int? = iconRes
)

/** One entry of the AppAudioService playlist. */
data class PlaylistItem(
    val track: TrackInfo,
    val source: AudioSource
)

/** Player events AppAudioService reports to its client (AudioPlayerController's callback). */
interface NeedAccountSheet {
    fun onPrepared(track: TrackInfo, player: MediaPlayer)
    fun onItemChanged(item: PlaylistItem)
    fun onItemStarted(item: PlaylistItem)
    fun onStateChanged(state: PlayerState)
    fun onStopped()
    fun onDownloadFailed()
    fun onProgress(position: Int)
}
