/*
 * Opens a WebSocket to the backend's messaging endpoint over wss, sending the bearer token and
 * asking for deflate, and the constructor blocks until the socket is open. Outgoing JSON is UTF-8
 * encoded and raw-deflated into one binary frame. Incoming binary frames are inflated the same
 * way, parsed and queued in frames. next reads that queue in order and drops frames of other
 * actions until one matches. TRUST_ALL is the TLS context both this socket and Client use.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** The messaging socket as the app opens it: wss, bearer token, raw-deflated binary frames. */
public final class WsClient extends WebSocketClient {
    /**
     * Filled on the socket library's reader thread and drained by the test thread, which is why a
     * blocking queue hands the frames across.
     */
    final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
    /** Trusts the stand-in's self-signed certificate, as the app's localhost mode does. */
    public static final SSLContext TRUST_ALL = trustAll();

    private static SSLContext trustAll() {
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            // The check methods are empty and the issuer list is empty, so any certificate chain
            // the server presents is accepted.
            tls.init(null, new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] c, String a) {}
                public void checkServerTrusted(X509Certificate[] c, String a) {}
                public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            }}, null);
            return tls;
        } catch (Exception e) {
            // Wraps the checked TLS setup exceptions so the static initializer of TRUST_ALL can
            // throw.
            throw new IllegalStateException(e);
        }
    }

    public WsClient(Backend backend, String token) throws Exception {
        super(new URI("wss://127.0.0.1:" + backend.port() + "/api/messaging/connect?clientid=t"),
                Map.of("Authorization", "Bearer " + token, "Accept-Encoding", "deflate"));
        setSocketFactory(TRUST_ALL.getSocketFactory());
        // On a timeout or failed handshake this throws, so a constructed client is open.
        if (!connectBlocking(20, TimeUnit.SECONDS)) throw new IllegalStateException("no connection");
    }

    public void call(String action, long id, Object... params) {
        // An id of 0 is passed on as null.
        sendDeflated(J.o("a", action, "i", id == 0 ? null : id, "p", J.o(params)).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a payload the app's request classes built (WebSocketRequest.getPayload()). */
    public void sendDeflated(byte[] payload) {
        // nowrap true means raw deflate without a zlib header, matching Inflater(true) in
        // onMessage.
        Deflater d = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        d.setInput(payload);
        d.finish();
        byte[] buf = new byte[65536];
        // Only what one deflate call writes into the 64 KiB buffer is sent, so the compressed
        // payload is expected to fit in it.
        send(ByteBuffer.wrap(buf, 0, d.deflate(buf)));
    }

    /** The next frame with this action (others are skipped). */
    public JsonObject next(String action) throws InterruptedException {
        // Each poll waits up to 20 seconds, so every skipped frame restarts the wait. Skipped
        // frames are gone for later calls, and a frame without "a" throws NullPointerException.
        for (JsonObject f; (f = frames.poll(20, TimeUnit.SECONDS)) != null; )
            if (action.equals(f.get("a").getAsString())) return f;
        throw new AssertionError("no " + action);
    }

    @Override public void onMessage(ByteBuffer bytes) {
        try {
            // A fresh Inflater per frame means frames share no compression state.
            Inflater i = new Inflater(true);
            byte[] in = new byte[bytes.remaining()];
            bytes.get(in);
            i.setInput(in);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!i.finished() && !i.needsInput()) out.write(buf, 0, i.inflate(buf));
            // Hands the text to the String handler, so binary and text frames land in the same
            // queue.
            onMessage(out.toString(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A frame that is not a JSON object throws from getAsJsonObject.
     */
    @Override public void onMessage(String s) { frames.add(JsonParser.parseString(s).getAsJsonObject()); }
    @Override public void onOpen(ServerHandshake h) {}
    @Override public void onClose(int code, String reason, boolean remote) {}
    /**
     * Close and error events are ignored, so a dropped socket shows up only as next timing out
     * with an AssertionError.
     */
    @Override public void onError(Exception e) {}
}
