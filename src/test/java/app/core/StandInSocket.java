/*
 * Starts server.js on a free port with the backend URL and waits up to 200 tries of 50 ms for it
 * to listen, then sets AppUtils.socketBase. stop ends the process and clears socketBase.
 */
package app.core;

/**
 * Runs stubs/socket/server.js (live tasbih socket; needs `npm ci --prefix stubs/socket`) for a test,
 * reading sums from the given backend, and points the app's socket at it ("socket_url").
 */
public class StandInSocket {
    private final Process process;

    public StandInSocket(String backendUrl) throws Exception {
        int port = StandInBackend.freePort();
        process = new ProcessBuilder("node", "stubs/socket/server.js", "--port", String.valueOf(port),
                "--backend", backendUrl).inheritIO().start();
        StandInBackend.awaitPort(port, 200);
        AppUtils.socketBase = "http://127.0.0.1:" + port;
    }

    public void stop() {
        process.destroy();
        AppUtils.socketBase = "";
    }
}
