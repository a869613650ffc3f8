/*
 * Robolectric tests of Quran audio playback. boundService creates AppAudioService and registers
 * its binder with the shadow application, so a bind from the reader screen reaches this same
 * instance and the test can read its playlist. The first test opens a surah reader and taps the
 * player bar. The second drives AudioPlayerController's repeat and speed cycles against a service
 * instance set on it directly.
 */
package com.zenvetor.haqibatelmomenquran.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.core.StandInBackend;
import audio.PlaybackSpeed;
import audio.PlaylistItem;
import com.zenvetor.haqibatelmomenquran.common.QuranApi;
import com.zenvetor.haqibatelmomenquran.controllers.reader.QuranReaderController;
import com.zenvetor.hqcore.audioservice.AppAudioService;
import com.zenvetor.hqcore.audioservice.AudioPlayerController;

import net.ixnolio.mcb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuranAudioTest {
    private static AppAudioService boundService(Application app) {
        AppAudioService service = Robolectric.buildService(AppAudioService.class).create().get();
        // Must run before the activity is built, so the reader's bind request is answered with
        // this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppAudioService.class), service.onBind(new Intent()));
        return service;
    }

    /** In a surah opened full-screen, tapping the player bar starts AppAudioService with one item per ayah. */
    @Test
    public void playerBarPlaysSurahAyahByAyah() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppAudioService service = boundService(app);
        Intent open = QuranApi.Companion.intentForSurah(app, QuranApi.Companion.getSurahById(app, 2));
        QuranReaderController a = Robolectric.buildActivity(QuranReaderController.class, open).setup().get();
        // Waits for the preview layout to get a click listener before clicking it, since a click
        // without a listener would do nothing.
        assertTrue(StandInBackend.await(() -> a.findViewById(R.id.quran_audio_player_preview_layout).hasOnClickListeners()));

        a.findViewById(R.id.quran_audio_player_preview_layout).performClick();
        assertTrue(StandInBackend.await(() -> !service.getPlaylist().isEmpty()));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppAudioService.class.getName(), started.getComponent().getClassName());
        List<PlaylistItem> playlist = service.getPlaylist();
        // Seven items in order, the first ending in /001001.mp3 and the last in /001007.mp3.
        assertEquals(7, playlist.size());
        assertTrue(playlist.get(0).getSource().getRemoteUrl().endsWith("/001001.mp3"));
        assertTrue(playlist.get(6).getSource().getRemoteUrl().endsWith("/001007.mp3"));
    }

    /** Repeat count runs 1..5 then back to 0; speed cycles Normal->Fast->ExtraFast->ExtraSlow. */
    @Test
    public void repeatAndSpeedCycle() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayerController controller = new AudioPlayerController(app);
        controller.setService(Robolectric.buildService(AppAudioService.class).create().get());
        // cycleRepeat(5) returns 1, 2, 3, 4, 5 on the first five calls and wraps to 0 on the
        // sixth.
        for (int i = 1; i <= 5; i++) assertEquals(i, controller.cycleRepeat(5));
        assertEquals(0, controller.cycleRepeat(5));

        // Starting from Normal, one cycle gives Fast. After ExtraFast is set directly, the service
        // reports a 2.0 multiplier, and one more cycle wraps to ExtraSlow.
        assertEquals(PlaybackSpeed.Fast, controller.cycleSpeed());
        controller.setSpeed(PlaybackSpeed.ExtraFast);
        assertEquals(2.0f, controller.getService().getSpeedMultiplier(), 0f);
        assertEquals(PlaybackSpeed.ExtraSlow, controller.cycleSpeed());
    }
}
