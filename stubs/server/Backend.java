// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had: one local program that answers the REST
 * endpoints under /api (api.Endpoints), the content URLs (pictures, media), the messaging
 * WebSocket (/api/messaging/connect) and the game hubs that ride on it, from state built by
 * earlier requests. It listens on this machine's loopback only, on one port that speaks HTTPS and
 * WSS (what the app's localhost mode uses), with a self-signed certificate made at start.
 *
 * Start: {@code Backend.start(port)} in-process, or its main (port argument or -Dbackend.port, 5050 by default).
 */
public final class Backend {
    /** Answers one request; returns a JsonElement (sent as JSON), a Raw, or null for an empty object. */
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** An error answer: status and JSON body. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(String.valueOf(body), null, false, false);
            this.status = status;
            this.body = body;
        }

        /** The shape the request classes read from a 400: "message" (and "error" where they look). */
        static Fail bad(String error, String message) {
            return new Fail(400, J.o("error", error, "message", message));
        }
    }

    /** A non-JSON answer (content files, pages). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public final State state = new State(this);
    final Map<String, Route> routes = new HashMap<>();
    final Hub hub;
    private final ServerSocket front;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private static SSLContext tls;

    private Backend(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        Account.register(this);
        Profile.register(this);
        Users.register(this);
        Content.register(this);
        Explore.register(this);
        Messaging.register(this);
        Misc.register(this);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        hub = new Hub(this, new InetSocketAddress(loopback, 0));
        hub.startAndWait();
        front = tls().getServerSocketFactory().createServerSocket(port, 50, loopback);
        pool.execute(this::accept);
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return front.getLocalPort();
    }

    /** The base address, what the app's LocalhostAddress setting names (HTTPS; its WebSocket is always wss). */
    public String url() {
        return "https://127.0.0.1:" + port();
    }

    /** The same address as url() (kept for callers written when the port also spoke plain HTTP). */
    public String httpsUrl() {
        return url();
    }

    /** The last verification code "sent" to a phone number (what its owner reads from the SMS). */
    public String lastCode(String phone) {
        return state.lastCode(phone);
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        try {
            hub.stop(500);
        } catch (InterruptedException ignored) {
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 5050));
        System.out.println("Backend stand-in listening on " + b.url());
        Thread.currentThread().join();
    }

    /** Lets a user (by username) use the admin segment. */
    public void admin(String username) {
        synchronized (state) {
            State.User u = state.byName(username);
            if (u == null) throw new IllegalArgumentException("No user " + username);
            state.admins.add(u.id);
        }
    }

    /** Serves an asset pack (a zip of game art) and lists it in /api/assetpacks/catalog. */
    public void addAssetPack(String id, int version, byte[] zip) throws Exception {
        synchronized (state) {
            Misc.addAssetPack(state, id, version, zip);
        }
    }

    void route(String path, boolean auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    // ---- the one port: TLS or plain, then HTTP or WebSocket, handed to the inner servers ----

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket s = front.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int last4 = 0;
            while (last4 != 0x0d0a0d0a) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
                last4 = (last4 << 8) | b;
            }
            boolean ws = head.toString(StandardCharsets.ISO_8859_1).toLowerCase().contains("upgrade: websocket");
            try (Socket back = new Socket(InetAddress.getLoopbackAddress(), ws ? hub.getPort() : http.getAddress().getPort())) {
                OutputStream backOut = back.getOutputStream();
                backOut.write(head.toByteArray());
                backOut.flush();
                pool.execute(() -> {
                    pump(in, backOut);
                    try {
                        back.shutdownOutput();
                    } catch (IOException ignored) {
                    }
                });
                pump(back.getInputStream(), out);
            }
        } catch (IOException ignored) {
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pump(InputStream in, OutputStream out) {
        byte[] buf = new byte[16384];
        try {
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    /** A self-signed certificate for 127.0.0.1/localhost, made once per process with the JDK's keytool. */
    private static synchronized SSLContext tls() throws IOException {
        if (tls != null) return tls;
        char[] pw = "backend".toCharArray();
        File ks = File.createTempFile("backend", ".p12");
        try {
            ks.delete();
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "3650", "-storetype", "PKCS12",
                    "-keystore", ks.getPath(), "-storepass", "backend", "-keypass", "backend").redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore k = KeyStore.getInstance("PKCS12");
            try (FileInputStream f = new FileInputStream(ks)) {
                k.load(f, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(k, pw);
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return tls = c;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            ks.delete();
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) throws IOException {
        Object r;
        int status = 200;
        Call c = null;
        try {
            c = new Call(this, x);
            Route route = routes.get(c.path);
            synchronized (state) {
                String version = c.headers.get("x-client-version");
                if (version != null && version.matches("\\d{1,9}")) state.latestVersion = Math.max(state.latestVersion, Integer.parseInt(version));
                if (route == null) r = state.content(c.path);
                else {
                    c.user = state.userOfToken(x.getRequestHeaders().getFirst("Authorization"));
                    if (route.auth && c.user == null)
                        throw new Fail(401, J.o("error", "invalid_token", "message", "Authorization has been denied for this request."));
                    r = route.handler.handle(c);
                }
            }
        } catch (Fail f) {
            status = f.status;
            r = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            r = J.o("message", String.valueOf(e));
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (r instanceof Raw) {
            status = ((Raw) r).status;
            type = ((Raw) r).type;
            body = ((Raw) r).body;
        } else body = (r == null ? "{}" : J.el(r).toString()).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        if (c != null && c.redirect != null) x.getResponseHeaders().set("Location", c.redirect);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
        x.close();
    }
}
