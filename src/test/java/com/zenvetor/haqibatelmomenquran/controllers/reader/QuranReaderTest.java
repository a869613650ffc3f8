/*
 * Exercises the Quran reader activity through the intents QuranApi builds for a surah or a verse.
 * Helpers search the view tree for text and find attached fragments by class. openSurah2 blocks
 * until the pager shows a known verse, and verseAction then long-presses a verse card and returns
 * the clickable row of an action in the ActionsBottomSheet, so tests call them in that order.
 * Database reads go through onWorker and stored preferences through storedMode; both block the
 * test thread until a value comes back.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Seen;
import app.core.StandInBackend;
import com.zenvetor.haqibatelmomenquran.common.QuranApi;
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences;
import com.zenvetor.haqibatelmomenquran.data.BookmarkDatabase;
import com.zenvetor.haqibatelmomenquran.data.QuranDatabase;
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah;
import com.zenvetor.haqibatelmomenquran.data.models.DisplayMode;
import com.zenvetor.haqibatelmomenquran.ui.sheets.ActionsBottomSheet;
import com.zenvetor.haqibatelmomenquran.ui.sheets.QuranDisplayModeSheet;

import net.ixnolio.mcb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import quran.model.Bookmark;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class QuranReaderTest {
    /**
     * Depth-first search that returns the first TextView, the view itself included, whose text
     * contains the string; children are visited in order, so the earliest match wins, and null
     * means nothing matched.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the given class in the activity's fragment manager, or null.
     */
    static <T> T fragment(QuranReaderController a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Runs the callable on a new thread and joins it, so a main-thread caller can query the
     * database. An exception is rethrown on that worker thread and leaves the result null here.
     */
    static <T> T onWorker(java.util.concurrent.Callable<T> c) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        Thread t = new Thread(() -> { try { r.set(c.call()); } catch (Exception e) { throw new RuntimeException(e); } });
        t.start();
        t.join();
        return r.get();
    }

    /** Opens the reader for surah 2 as the Quran home does, once its first page shows. */
    static QuranReaderController openSurah2() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = QuranApi.Companion.intentForSurah(ctx,
                QuranDatabase.Companion.getDatabase(ctx).surahDao().getSurahByIndex(2));
        QuranReaderController a = Robolectric.buildActivity(QuranReaderController.class, intent).setup().get();
        View pager = a.findViewById(R.id.reader_pager);
        // The reader counts as ready once some view under the pager shows verse 2:2, so later
        // steps can find the first page's verses without scrolling.
        assertTrue(StandInBackend.await(() -> findText(pager, "Sample text 2:2") != null));
        return a;
    }

    /** Long-presses the verse's card and returns the clickable row of the named verse action. */
    static View verseAction(QuranReaderController a, String verse, String action) throws Exception {
        // Starts from the matching TextView and climbs to its ancestor with id card, which takes
        // the long press; the verse text must lie inside such a card.
        View card = findText(a.findViewById(R.id.reader_pager), verse);
        while (card.getId() != R.id.card) card = (View) card.getParent();
        Seen.seen(card).performLongClick();
        assertTrue(StandInBackend.await(() -> fragment(a, ActionsBottomSheet.class) != null
                && findText(fragment(a, ActionsBottomSheet.class).getView(), action) != null));
        // Climbs from the action's label to the nearest view, itself included, that has a click
        // listener, which is what the caller clicks.
        View row = findText(fragment(a, ActionsBottomSheet.class).getView(), action);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        return row;
    }

    static Object storedMode(Context ctx) {
        try {
            // Runs the suspend getOnce for the reading-mode key inside runBlocking and returns the
            // raw stored value, or null if the thread is interrupted.
            return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> new QuranPreferences(ctx).getOnce(QuranPreferences.Companion.getReadingMode(), cont));
        } catch (InterruptedException e) { return null; }
    }

    /** Opened for a verse as other modules do, the reader's mode sheet switches to TEXT and the
     *  mode is stored. */
    @Test
    public void readerOpensAtVerseAndSwitchesDisplayMode() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Verse 2:5 is read straight from the database so the intent is built exactly as other
        // modules build it.
        AyahWithSurah verse = QuranDatabase.Companion.getDatabase(ctx).ayahDao().getAyahByPosition(2, 5);
        Intent intent = QuranApi.Companion.intentForVerse(ctx, verse);
        QuranReaderController a = Robolectric.buildActivity(QuranReaderController.class, intent).setup().get();
        // Waits until the reader has handled the opening intent, then idles the main looper so
        // pending UI work runs before the options bar is checked.
        assertTrue(StandInBackend.await(a::getIntentHandled));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // once the reader's tour has been shown (another test here), it opens with its bars hidden: a tap on the page shows them
        if (!a.findViewById(R.id.quran_reader_options_mode).isShown()) a.onPageTapped();
        Seen.seen(a.findViewById(R.id.quran_reader_options_mode)).performClick();
        assertTrue(StandInBackend.await(() -> fragment(a, QuranDisplayModeSheet.class) != null
                && fragment(a, QuranDisplayModeSheet.class).getView() != null));
        // The list-pages action is the one expected to set the mode to TEXT and to show the page
        // selector.
        fragment(a, QuranDisplayModeSheet.class).getView().findViewById(R.id.quran_display_mode_action_list_pages).performClick();
        assertEquals(DisplayMode.TEXT, a.getReadingMode());
        assertEquals(View.VISIBLE, a.findViewById(R.id.quran_page_selector).getVisibility());
        // The preference is written in the background, so it is polled; here the stored value for
        // TEXT is 0.
        assertTrue(StandInBackend.await(() -> Integer.valueOf(0).equals(storedMode(ctx))));
    }

    /** Opened for a surah, the page lists the surah's ayahs; a long press on an ayah opens the
     *  verse actions, and "add bookmark" stores the verse in the bookmarks. */
    @Test
    public void surahPageShowsAyahsAndBookmarksVerse() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        QuranReaderController a = openSurah2();
        // Verse 2:1 is on the first page shown, so verseAction finds it without scrolling.
        verseAction(a, "Sample text 2:1", "add bookmark").performClick();
        BookmarkDatabase db = BookmarkDatabase.Companion.getDatabase(ctx);
        assertTrue(StandInBackend.await(() -> {
            // Each poll reads the bookmark on a worker thread, and any failure counts as not
            // stored yet; the saved bookmark must record page 2 for verse 2:1.
            try { Bookmark b = onWorker(() -> db.bookmarkDao().getBookmark(2, 1)); return b != null && b.getPageNumber() == 2; }
            catch (Exception e) { return false; }
        }));
    }

    /** On an English device, switching translation on in the reader's settings panel shows the
     *  verse's translation under it in the open reader. */
    @Test
    @Config(qualifiers = "en-w360dp-h740dp")
    public void translationSwitchedOnInSettingsShowsUnderVerse() throws Exception {
        QuranReaderController a = openSurah2();
        View pager = a.findViewById(R.id.reader_pager);
        // Opens the settings panel and flips the translation toggle with plain clicks on the
        // activity's views.
        a.findViewById(R.id.quran_reader_options_settings).performClick();
        a.findViewById(R.id.quran_settings_translation_toggle).performClick();
        // The translation must be both present and shown, since a view can exist and still be
        // hidden.
        assertTrue(StandInBackend.await(() -> {
            View t = findText(pager, "Sample translation 2:1");
            return t != null && t.isShown();
        }));
    }

    /** "share verse" in a verse's actions draws the verse on the share frame and saves the
     *  image to share it. */
    @Test
    public void sharingVerseSavesItsImage() throws Exception {
        QuranReaderController a = openSurah2();
        verseAction(a, "Sample text 2:1", "share verse").performClick();
        // The drawn image goes to the gallery's store, whose file the JVM here can't open.
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                org.robolectric.Shadows.shadowOf(a.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
