package app.core;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs stubs/socket/server.js (live tasbih socket; needs `npm ci --prefix stubs/socket`) for a test,
 * reading sums from the given backend, and points the app's socket at it ("socket_url").
 */
public class StandInSocket {
    private final Process process;

    public StandInSocket(String backendUrl) throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        process = new ProcessBuilder("node", "stubs/socket/server.js", "--port", String.valueOf(port),
                "--backend", backendUrl).inheritIO().start();
        for (int i = 0; i < 200; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) { break; } catch (Exception e) { Thread.sleep(50); }
        }
        AppUtils.socketBase = "http://127.0.0.1:" + port;
    }

    public void stop() {
        process.destroy();
        AppUtils.socketBase = "";
    }
}
