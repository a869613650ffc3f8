/*
 * Starts server.py on a free local port with a temp JSON data file and a temp files folder, then
 * waits for it to listen. It then points the app at the server's URL through the backend_url
 * preference, AppUtils.backendBase and the URLs derived from it. Tests read the stored data back
 * with state, poll with await, and call stop to end the process.
 */
package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Runs stubs/backend/server.py for a test and points the app at it ("backend_url"). */
public class StandInBackend {
    public final File data;
    /** Files served as DIR/<host>/<path> (--files); files not there are made by the server. */
    public final File files;
    public final String url;
    private final Process process;

    public StandInBackend(String seedJson) throws Exception {
        data = File.createTempFile("backend", ".json");
        files = java.nio.file.Files.createTempDirectory("files").toFile();
        // A null seed starts the server with an empty JSON object.
        try (FileWriter w = new FileWriter(data)) { w.write(seedJson == null ? "{}" : seedJson); }
        int port = freePort();
        process = new ProcessBuilder("python3", "stubs/backend/server.py", "--port", String.valueOf(port),
                "--data", data.getPath(), "--files", files.getPath()).inheritIO().start();
        awaitPort(port, 100);
        url = "http://127.0.0.1:" + port;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("backend_url", url).commit();
        // The old base is compared without its trailing slash, so it also matches inside longer
        // URLs built from it.
        String before = AppUtils.backendBase == null ? "" : AppUtils.backendBase.replaceAll("/$", "");
        AppUtils.backendBase = url;
        // String.replace with an empty target would insert url between every character, so when
        // there was no prior base the derived URLs are left alone.
        if (!before.isEmpty()) {
            // the app's start pointed these at the backend it was set to then (MyApplication)
            AppUtils.staticBaseUrl = AppUtils.staticBaseUrl.replace(before, url);
            net.ixnolio.mcb.tools.CConfig.NewApi = net.ixnolio.mcb.tools.CConfig.NewApi.replace(before, url);
        }
    }

    static int freePort() throws Exception {
        // Binding port 0 lets the OS pick a port, which is free again once the socket closes.
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    /** Waits until a server listens on the port (at most the given number of 50 ms tries). */
    static void awaitPort(int port, int tries) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            // Each failed connect sleeps 50 ms, so 100 tries wait about 5 s; after the last try it
            // returns without throwing.
            try (Socket ignored = new Socket("127.0.0.1", port)) { return; } catch (Exception e) { Thread.sleep(50); }
        }
    }

    /** The server's stored state. */
    public org.json.JSONObject state() throws Exception {
        return new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(data.toPath()), "UTF-8"));
    }

    public void stop() {
        process.destroy();
        AppUtils.backendBase = "";
        data.delete();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Idling runs posted main-thread work, such as response callbacks, before each check of
        // the condition.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
