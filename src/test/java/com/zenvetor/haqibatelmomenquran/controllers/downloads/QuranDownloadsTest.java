package com.zenvetor.haqibatelmomenquran.controllers.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.StandInBackend;
import com.zenvetor.hqcore.downloader.CoreDownloadeService;
import com.zenvetor.hqcore.zipextractor.ZipExtractorService;

import net.ixnolio.mcb.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class QuranDownloadsTest {
    private Process server;

    /** Serves DIR/<host>/<path> through stubs/backend/server.py --files and points the app at it. */
    private File startFileServer() throws Exception {
        File dir = Files.createTempDirectory("files").toFile();
        int port;
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        server = new ProcessBuilder("python3", "stubs/backend/server.py", "--port", String.valueOf(port),
                "--data", new File(dir, "data.json").getPath(), "--files", dir.getPath()).inheritIO().start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) { break; } catch (Exception e) { Thread.sleep(50); }
        }
        AppUtils.backendBase = "http://127.0.0.1:" + port;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("backend_url", AppUtils.backendBase).commit();
        return dir;
    }

    @After
    public void stop() {
        if (server != null) server.destroy();
        AppUtils.backendBase = "";
    }

    /** Runs the next started service of the given class as Android would. */
    private static boolean runStartedService(Application app, Class<? extends Service> type) throws Exception {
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

    /** J14: "download" fetches the page-image zip through CoreDownloadeService, ZipExtractorService
     *  unpacks it into quran_pages_hd and the screen returns result 15 to the reader. */
    @Test
    public void pageImagesDownloadAndExtract() throws Exception {
        File dir = startFileServer();
        File zip = new File(dir, "downloads.example/static/app-res/quran/quran_pages_images.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("page001.png"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
        }
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<QuranScriptsDownloadController> c = Robolectric.buildActivity(QuranScriptsDownloadController.class).setup();
        QuranScriptsDownloadController a = c.get();

        a.findViewById(R.id.start_download).performClick();
        assertTrue(runStartedService(app, CoreDownloadeService.class));
        assertTrue(runStartedService(app, ZipExtractorService.class));
        assertTrue(StandInBackend.await(a::isFinishing));
        assertEquals(15, shadowOf(a).getResultCode());
        assertTrue(new File(a.getFilesDir(), "quran_pages_hd/page001.png").exists());
    }

    /** The reciter downloads screen lists every reciter. */
    @Test
    public void reciterListShowsAllReciters() throws Exception {
        QuranDownloadsController a = Robolectric.buildActivity(QuranDownloadsController.class).setup().get();
        RecyclerView list = a.findViewById(R.id.downloads_list);
        assertTrue(StandInBackend.await(() -> list.getAdapter() != null));
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
