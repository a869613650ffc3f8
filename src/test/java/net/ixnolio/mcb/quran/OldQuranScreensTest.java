/*
 * Covers the older Quran screens under Robolectric: tafseer download, the surah index, search, the
 * per-verse tools sheet with playback, and bookmarks. findText searches a view tree for the first
 * TextView containing a string, and tests climb from that match to the list's direct child so it
 * can be clicked as a row. openSora binds a freshly created QuranPlayerService before
 * ShowSoraActivity starts, so a bind from the screen receives that service's binder. A test that
 * creates StandInBackend stores it in the backend field so stop shuts it after the test.
 */
package net.ixnolio.mcb.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.Placed;
import app.core.Seen;
import app.core.StandInBackend;

import net.ixnolio.mcb.QuranBookmarks;
import net.ixnolio.mcb.QuranListActivity;
import net.ixnolio.mcb.QuranSearch;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.ShowSoraActivity;
import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.service.QuranPlayerService;
import net.ixnolio.mcb.util.TafsserManager;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OldQuranScreensTest {
    private StandInBackend backend;

    @After
    public void stop() {
        // The field stays null in tests that never create a backend, hence the check.
        if (backend != null) backend.stop();
    }

    /** The tafseer file is downloaded after the user agrees, imported, and found for its ayah. */
    @Test
    public void tafseerDownloadsAndImports() throws Exception {
        // One tafseer row with aid 262 is written as JSON under the backend's files directory at
        // this relative path before the download starts.
        File json = new File((backend = new StandInBackend(null)).files, "app.example/static/quran/tafseer.json");
        json.getParentFile().mkdirs();
        Files.write(json.toPath(), "[{\"id\":1,\"aid\":262,\"title\":\"T\",\"text\":\"Tafseer of 2:255\"}]".getBytes("UTF-8"));
        QuranSearch a = Robolectric.buildActivity(QuranSearch.class).setup().get();
        TafsserManager manager = new TafsserManager(a);
        // needDownloadAlert shows a dialog; its positive button starts the download, and the test
        // then waits until the tafseer_installed flag turns true.
        manager.needDownloadAlert();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StandInBackend.await(() -> PreferenceManager.getDefaultSharedPreferences(a).getBoolean("tafseer_installed", false)));
        Ayah ayah = new Ayah();
        // An ayah with id 262 matches the row's aid, so getAyahTafseer returns that row's text.
        ayah.setId(262);
        assertEquals("Tafseer of 2:255", manager.getAyahTafseer(ayah).getText());
    }
    static View findText(View v, String text) {
        // Searches in pre-order: the view itself first, then the children in index order. It
        // returns the first match, or null when none is found.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The old index lists the surahs; tapping the first opens ShowSoraActivity with its ayahs. */
    @Test
    public void surahListOpensShowSoraWithAyahs() throws Exception {
        QuranListActivity list = Robolectric.buildActivity(QuranListActivity.class).setup().get();
        // The list and its adapter appear only after loading finishes, so the test waits for both
        // before using them.
        assertTrue(StandInBackend.await(() -> list.findViewById(R.id.suras_list) != null
                && ((ListView) list.findViewById(R.id.suras_list)).getAdapter() != null));
        ListView suras = list.findViewById(R.id.suras_list);
        assertEquals(114, suras.getAdapter().getCount());
        // The row is clicked at position 0 with no view; the test expects sora_id 2 for that first
        // row, one more than the surah number of the sample texts, as in the search and bookmark
        // tests.
        suras.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowSoraActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("sora_id", 0));

        Application app = RuntimeEnvironment.getApplication();
        // A bindService from the activity is answered with the binder that a freshly created
        // QuranPlayerService returns from onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, QuranPlayerService.class),
                Robolectric.buildService(QuranPlayerService.class).create().get().onBind(open));
        ShowSoraActivity sora = Robolectric.buildActivity(ShowSoraActivity.class, open).setup().get();
        assertTrue(StandInBackend.await(() -> findText(sora.findViewById(R.id.soracontent_list), "Sample text 1:1") != null));
    }

    /** The old search finds an ayah by its text and opens its surah at that ayah. */
    @Test
    public void searchFindsAyahAndOpensIt() throws Exception {
        QuranSearch search = Robolectric.buildActivity(QuranSearch.class).setup().get();
        TextView query = search.findViewById(R.id.quran_search_query);
        query.setText("Sample text 2:255");
        // The search is triggered by sending the DONE editor action to the query field.
        query.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ExpandableListView results = search.findViewById(R.id.quran_bookmarks_list);
        assertTrue(StandInBackend.await(() -> results.getExpandableListAdapter() != null
                && results.getExpandableListAdapter().getGroupCount() == 1
                && results.getExpandableListAdapter().getChildrenCount(0) == 1));
        // Expanding the only group adds its result row, so the group row is child 0 and the result
        // row child 1 of the list.
        results.expandGroup(0);
        StandInBackend.await(() -> results.getChildCount() > 1);
        // the group's title counts the one result
        assertTrue(((TextView) results.getChildAt(0).findViewById(android.R.id.text1)).getText().toString().contains("1"));
        results.performItemClick(results.getChildAt(1), 1, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertNotNull(open);
        // The match for text 2:255 opens sora_id 3 with ayah 255.
        assertEquals(3, open.getIntExtra("sora_id", 0));
        assertEquals(255, open.getIntExtra("ayah", 0));
    }

    /** Opens ShowSoraActivity with the given intent, its player service bound as the system would. */
    static ShowSoraActivity openSora(Intent open) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, QuranPlayerService.class),
                Robolectric.buildService(QuranPlayerService.class).create().get().onBind(open));
        return Robolectric.buildActivity(ShowSoraActivity.class, open).setup().get();
    }

    /** Taps the verse's row in the surah and then the action of that name in the verse's tools. */
    static void tapVerseAction(ShowSoraActivity sora, String verse, String action) throws Exception {
        ListView list = sora.findViewById(R.id.soracontent_list);
        assertTrue(StandInBackend.await(() -> findText(list, verse) != null));
        // findText finds the TextView, and climbing parents until the parent is the ListView
        // yields the row, which getPositionForView needs.
        View row = findText(list, verse);
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(Seen.seen(row), list.getPositionForView(row), 0);
        // Each tap is followed by 100 ms of looper time so the tools sheet opens and the chosen
        // action runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Seen.seen(findText(sora.findViewById(R.id.bottomsheet), action)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** "play" in a verse's tools shows the player below the surah's verses, and its notification once the user leaves. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void playingVerseShowsPlayer() throws Exception {
        ShowSoraActivity sora = openSora(new Intent(RuntimeEnvironment.getApplication(), ShowSoraActivity.class)
                .putExtra("sora_id", 37));
        // Every data source gets a 3000 ms duration and no preparation delay, so the player can
        // prepare and play without real audio.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        tapVerseAction(sora, "Sample text 36:3", "Play");
        Seen.seen(sora.findViewById(R.id.audioPlayBtn));
        Seen.seen(findText(sora.findViewById(R.id.soracontent_list), "Sample text 36:1"));
        // leaving the screen while it plays shows the player's notification, its pause and stop inside 64 dp
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(sora);
        Application app = RuntimeEnvironment.getApplication();
        // The notification with id 1 is read, and its contentView is inflated without a parent and
        // placed at 360 by 64 with the pause and stop ids.
        android.app.Notification playing = shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(1);
        Placed.at(playing.contentView.apply(app, null), 360, 64, R.id.mp_pause_notifaction, R.id.mp_stop_notifaction);
    }

    /** A verse marked in the surah is listed in the bookmarks, and tapping it opens the surah at
     *  that verse (the "ayah" extra is the verse's number, as the search and notifications send it). */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void bookmarkOpensSurahAtItsVerse() throws Exception {
        ShowSoraActivity sora = openSora(new Intent(RuntimeEnvironment.getApplication(), ShowSoraActivity.class)
                .putExtra("sora_id", 37));
        tapVerseAction(sora, "Sample text 36:3", "Mark");
        QuranBookmarks marks = Robolectric.buildActivity(QuranBookmarks.class).setup().get();
        ExpandableListView list = marks.findViewById(R.id.quran_bookmarks_list);
        list.expandGroup(0);
        assertTrue(StandInBackend.await(() -> findText(list, "Sample text 36:3") != null));
        View row = findText(list, "Sample text 36:3");
        while (row.getParent() != list) row = (View) row.getParent();
        // The bookmark row is clicked at its list position, as the surah's verse row was.
        list.performItemClick(Seen.seen(row), list.getPositionForView(row), 0);
        Intent open = shadowOf(marks).getNextStartedActivity();
        // The bookmark opens sora_id 37, the surah the mark was made in, at ayah 3.
        assertEquals(37, open.getIntExtra("sora_id", 0));
        assertEquals(3, open.getIntExtra("ayah", 0));
    }
}
