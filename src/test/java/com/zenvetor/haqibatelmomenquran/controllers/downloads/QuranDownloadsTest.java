/*
 * Drives the Quran download screens under Robolectric against a StandInBackend whose files folder
 * holds the archives, covering the page-image flow and two reciter downloads running at once.
 * Robolectric does not run started services by itself, so runStartedService takes started-service
 * intents from the application shadow and runs the first one of the wanted class. Each test must
 * therefore click first, then run the download service, then the extractor, in the order the app
 * starts them. The backend field exists so that stop() can shut it down after each test.
 */
package com.zenvetor.haqibatelmomenquran.controllers.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Seen;
import app.core.StandInBackend;
import com.zenvetor.hqcore.downloader.CoreDownloadeService;
import com.zenvetor.hqcore.zipextractor.ZipExtractorService;
import com.zenvetor.haqibatelmomenquran.ui.sheets.QuranDownloadInfoSheet;

import net.ixnolio.mcb.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class QuranDownloadsTest {
    private StandInBackend backend;

    @After
    public void stop() {
        // JUnit makes a new instance for every test, so this is null in a test that built no
        // backend, such as the reciter list one.
        if (backend != null) backend.stop();
    }

    /** Runs the next started service of the given class as Android would. */
    private static boolean runStartedService(Application app, Class<? extends Service> type) throws Exception {
        // Polls through StandInBackend.await. Each pass drains the queue of started intents and
        // answers true once an intent of the wanted class has been created and given
        // onStartCommand with start id 1. Intents of other classes are taken off the queue and
        // dropped, so callers must ask for services in the order they start.
        return StandInBackend.await(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    Robolectric.buildService(type, next).create().startCommand(0, 1);
                    return true;
                }
            }
            return false;
        });
    }

    /** "download" fetches the page-image zip through CoreDownloadeService, ZipExtractorService
     *  unpacks it into quran_pages_hd and the screen returns result 15 to the reader. */
    @Test
    public void pageImagesDownloadAndExtract() throws Exception {
        File dir = (backend = new StandInBackend(null)).files;
        // The one-entry archive is written under the backend's files folder; the last assertion
        // looks for its single entry, page001.png, inside quran_pages_hd.
        File zip = new File(dir, "downloads.example/static/app-res/quran/quran_pages_images.zip");
        zip.getParentFile().mkdirs();
        // Three bytes are enough, because the test checks only that the file exists after
        // extraction and not what it contains.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("page001.png"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
        }
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<QuranScriptsDownloadController> c = Robolectric.buildActivity(QuranScriptsDownloadController.class).setup();
        QuranScriptsDownloadController a = c.get();

        Seen.seen(a.findViewById(R.id.start_download)).performClick();
        // Order matters: runStartedService drops the intents of other classes it passes over, so
        // the extractor is looked for only after the downloader has run.
        assertTrue(runStartedService(app, CoreDownloadeService.class));
        assertTrue(runStartedService(app, ZipExtractorService.class));
        assertTrue(StandInBackend.await(a::isFinishing));
        // 15 is the result code that the screen hands back to the reader once the download and
        // extraction finish.
        assertEquals(15, shadowOf(a).getResultCode());
        assertTrue(new File(a.getFilesDir(), "quran_pages_hd/page001.png").exists());
    }

    /** The reciter downloads screen lists every reciter. */
    @Test
    public void reciterListShowsAllReciters() throws Exception {
        // No backend is built here; the test only counts the adapter's rows, and 11 is the number
        // of reciters listed.
        QuranDownloadsController a = Robolectric.buildActivity(QuranDownloadsController.class).setup().get();
        RecyclerView list = a.findViewById(R.id.downloads_list);
        assertTrue(StandInBackend.await(() -> list.getAdapter() != null));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** Two reciters' "download all" run at once in the one download service; each reciter's
     *  files land in its own folder, so both rows then read "fully downloaded". */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void twoReciterDownloadsEachFillTheirOwnFolder() throws Exception {
        backend = new StandInBackend(null);
        Application app = RuntimeEnvironment.getApplication();
        QuranDownloadsController a = Robolectric.buildActivity(QuranDownloadsController.class).setup().get();
        RecyclerView list = a.findViewById(R.id.downloads_list);
        // Each pass taps row r (0, then 1), waits for the QuranDownloadInfoSheet to attach and
        // inflate, taps download all, and waits for the sheet to go away before the next row.
        for (int row = 0; row < 2; row++) {
            // Copied into a final local so the await lambdas can capture it.
            final int r = row;
            assertTrue(StandInBackend.await(() -> list.getAdapter() != null && list.getChildCount() > r));
            Seen.seen(list.getChildAt(r)).performClick();
            assertTrue(StandInBackend.await(() -> sheet(a) != null && sheet(a).getView() != null));
            Seen.seen(sheet(a).getView().findViewById(R.id.download_all_files_button)).performClick();
            StandInBackend.await(() -> sheet(a) == null);
        }
        // The services are not run as they are found: every started intent is drained, and exactly
        // two of them must be for CoreDownloadeService.
        List<Intent> starts = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null)
            if (next.getComponent().getClassName().equals(CoreDownloadeService.class.getName())) starts.add(next);
        assertEquals(2, starts.size());
        // One ServiceController is fed both intents with start ids 1 and 2, so the two downloads
        // share one service instance.
        ServiceController<CoreDownloadeService> service = Robolectric.buildService(CoreDownloadeService.class, starts.get(0)).create();
        service.withIntent(starts.get(0)).startCommand(0, 1);
        service.withIntent(starts.get(1)).startCommand(0, 2);
        // Each finished download starts its own extractor, so the extractor is run twice.
        for (int i = 0; i < 2; i++) assertTrue(runStartedService(app, ZipExtractorService.class));
        // The extractor deletes each archive once it is unpacked; then the screen, opened again,
        // reads both reciters' folders.
        boolean extracted = false;
        // Retries await up to 12 times and stops at the first empty cache listing.
        for (int i = 0; i < 12 && !extracted; i++) extracted = StandInBackend.await(() -> app.getCacheDir().list().length == 0);
        assertTrue(extracted);
        // A new activity is built so its rows are bound after both folders exist; the first one's
        // rows were bound before the downloads ran.
        QuranDownloadsController again = Robolectric.buildActivity(QuranDownloadsController.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.downloads_list);
        String full = a.getString(R.string.quran_downloads_fully_downloaded);
        assertTrue(StandInBackend.await(() -> rows.getChildCount() > 1));
        assertEquals(full, Seen.seen((TextView) rows.getChildAt(0).findViewById(R.id.download_status)).getText().toString());
        assertEquals(full, Seen.seen((TextView) rows.getChildAt(1).findViewById(R.id.download_status)).getText().toString());
    }

    /**
     * Returns the first attached QuranDownloadInfoSheet, or null when none is attached; the row
     * loop uses null to know the sheet has closed.
     */
    static QuranDownloadInfoSheet sheet(QuranDownloadsController a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof QuranDownloadInfoSheet) return (QuranDownloadInfoSheet) f;
        return null;
    }
}
