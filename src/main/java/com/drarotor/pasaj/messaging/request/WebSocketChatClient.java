/*
 * Keeps a single WebSocket chat connection alive and routes traffic both ways through the local
 * database. A keep-alive loop on its own thread reconnects while the app is in the foreground or a
 * call is active, growing the connect wait each time. Outgoing requests either sit in a database
 * queue or in an in-memory transient queue, and a queue loop deflates and sends them while the
 * socket is open. Incoming frames are inflated and parsed, and each is handled on the database
 * thread by calling a model method named after its action, acknowledged, and passed to every
 * registered presenter on a separate updater thread.
 */
package com.drarotor.pasaj.messaging.request;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.websocket.entities.HandledRequest;
import com.drarotor.pasaj.data.websocket.entities.PendingAck;
import com.drarotor.pasaj.data.websocket.entities.WsMessage;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.messaging.request.model.Model;
import com.drarotor.pasaj.messaging.request.model.N;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.network.OkHttpClientSingleton;
import com.drarotor.pasaj.notification.PriorityThreadFactory;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import com.google.android.gms.security.ProviderInstaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Java-WebSocket client that also holds the connection state, the per-connection request id and
 * the cached model instances shared by the loops below.
 */
public class WebSocketChatClient extends WebSocketClient {

    /**
     * While true, acknowledgePendingOnOpen sends a connection acknowledgement on every open, even
     * when no acks are pending.
     */
    private static final boolean ARE_ACKS_ENABLED = true;
    /**
     * Caps how many in-memory requests one pass of processQueueLoop sends, so database-queued
     * messages get a turn every pass.
     */
    public static final int MAX_TRANSIENT_MESSAGES_PROCESSING_SIZE = 4;
    /**
     * Seconds between the library's lost-connection pings.
     */
    private static final int PING_INTERVAL = 15;
    private static final int CONNECTION_TIMEOUT_MILLIS = 0;
    /**
     * Upper bound, in seconds, for one sleep between failed connect attempts in keepConnectedLoop.
     */
    private static final int MAX_CONNECTING_RETRY_SLEEP_TIME = 4;
    /**
     * Lower and upper bounds, in seconds, of the growing wait passed to connectBlocking.
     */
    private static final int MIN_CONNECTING_WAIT_TIME = 3;
    private static final int MAX_CONNECTING_WAIT_TIME = 16;
    /**
     * Caps the inflate read buffer at 8 KiB, whatever the estimated output size.
     */
    public static final int MAX_INFLATING_BYTE_BUFFER = 8_192;
    /**
     * Inflated size is guessed as compressed size / 0.5, so twice the input; only the read buffer
     * is sized from it.
     */
    public static final float ESTIMATED_AVERAGE_COMPRESSION_RATIO = 0.50F;

    /**
     * Static, so registered presenters outlive any one client; it is changed mainly through
     * runOnUiUpdater, which keeps add, remove and iteration on one thread.
     */
    private static final HashSet<WebSocketBaseContract.Presenter> sPresenters = new HashSet<>();

    /**
     * Runs keepConnectedLoop; one thread with an unbounded queue, so a second submit waits until
     * the running loop ends.
     */
    private final ExecutorService mConnectionThread;
    /**
     * Core size 1 with an unbounded queue means the pool never starts a second thread, so
     * submitted presenter work and disconnects run one at a time in submit order.
     */
    public final ExecutorService mDisconnectionAndUiUpdaterThread;
    /**
     * Runs processQueueLoop; with one thread, a loop queued by a later onOpen starts only after
     * the previous loop has stopped.
     */
    private final ExecutorService mQueueProcessingThread;
    /**
     * Fresh UUID from each getUri call; onClose uses it to ignore closes meant for an older
     * connection, and it is sent back in the open acknowledgement.
     */
    private String mConnectionRequestId;
    /**
     * Seconds to wait on the next connect; it rises by one per attempt up to
     * MAX_CONNECTING_WAIT_TIME.
     */
    private int mConnectionTimer;
    /**
     * Start time of the latest connect attempt, used to work out how much of the wait is left
     * after a failure.
     */
    private long mConnectingStartMillis;
    private final ConcurrentLinkedQueue<WebSocketRequest> mTransientMessagesQueue;
    private final Map<String, Model> mModelInstances;
    /**
     * Volatile because the library's callback thread writes it while the queue and keep-alive
     * loops read it on their own threads.
     */
    private volatile boolean mHasConnected;
    /**
     * Makes the security provider install run once per client, not on every reconnect.
     */
    private boolean mHasTriedInstallingProvider;
    private boolean mIsUsingGmsProvider;

    public WebSocketChatClient() throws URISyntaxException {
        super(new URI(""), new Draft_6455(), getHeaders(), CONNECTION_TIMEOUT_MILLIS);

        this.mConnectionThread = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new PriorityThreadFactory(-1));
        this.mDisconnectionAndUiUpdaterThread = new ThreadPoolExecutor(1, 3, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new PriorityThreadFactory(-1));
        this.mQueueProcessingThread = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new PriorityThreadFactory(-1));
        // Starts one below the minimum because internalReconnect increments before connecting, so
        // the first attempt waits 3 seconds.
        this.mConnectionTimer = MIN_CONNECTING_WAIT_TIME - 1;
        this.mTransientMessagesQueue = new ConcurrentLinkedQueue<>();
        this.mModelInstances = new HashMap<>();
        this.mHasConnected = false;
        this.mHasTriedInstallingProvider = false;
        this.mIsUsingGmsProvider = false;

        // Ping interval for the library's connection-lost checker, in seconds.
        setConnectionLostTimeout(PING_INTERVAL);
    }

    /**
     * Sending needs both a valid token and an open database, since queued messages are read from
     * it and updated after sending.
     */
    private boolean canSend() {
        return Config.isTokenValid() && PatoghDB.areDatabaseOperationsAllowed();
    }

    /**
     * Throttles database regeneration: within an hour (3,600,000 ms) of the last one the original
     * exception is rethrown. Otherwise the time is committed before dropping, so a failure during
     * regeneration still counts toward the throttle.
     */
    private void checkAndRegenerateCorruptedDatabase(RuntimeException runtimeException) throws RuntimeException {
        SharedPreference.Miscellaneous sharedPreferences = SharedPreference.Miscellaneous.getInstance();
        long time = System.currentTimeMillis();
        if (sharedPreferences.getLastCorruptedDbRegenerationMillis() > time - 1000 * 60 * 60) {
            throw runtimeException; // regenerate at most once per hour
        }

        Logger.sLog(true, PatoghDB.class, "Regenerating corrupted DB.", runtimeException);
        sharedPreferences.setLastCorruptedDbRegenerationMillis(time).commit();
        DB.dropAndRegenerate(true, true);
    }

    /**
     * Built again on every reconnect, so a refreshed token or changed locale reaches the next
     * handshake. Asks for deflate unless the ignore flag was set after an outgoing deflate
     * failure.
     */
    private static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix());
        headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
        headers.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId()));
        headers.put("X-Client-Mdi", Config.getClientMDI());
        headers.put("X-Client-Version", String.valueOf(607));
        headers.put("X-Device-Memory-Class", String.valueOf(((ActivityManager) MainApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()));
        if (!SharedPreference.Miscellaneous.getInstance().shouldIgnoreDeflater()) {
            headers.put("Accept-Encoding", "deflate");
        }
        return headers;
    }

    @SuppressLint("HardwareIds")
    private String getUri() {
        // Returns null when the database is closed or was just regenerated, which
        // internalReconnect takes as "skip this attempt".
        if (PatoghDB.areDatabaseOperationsAllowed()) try {
            Uri.Builder uri = Uri.parse(Endpoints.MESSAGING.CONNECT).buildUpon()
                    .scheme("wss")
                    .appendQueryParameter("clientid", Config.getClientId())
                    .appendQueryParameter("clientmdi", Config.getClientMDI())
                    .appendQueryParameter("rid", mConnectionRequestId = UUID.randomUUID().toString());
            // Adds cs=1 only when no notifying unseen count is stored; the check runs on the
            // database thread and the permission is checked again just before it.
            if (PatoghDB.areDatabaseOperationsAllowed() && DB.getInstance().callOnDbThread(handler -> isUnseenCountClear(handler))) {
                uri.appendQueryParameter("cs", String.valueOf(1));
            }
            return uri.build().toString();
        } catch (RuntimeException ex) {
            checkAndRegenerateCorruptedDatabase(ex);
        }
        return null;
    }

    /**
     * Returns true when no further wait is needed (connected, skipped, or a token refresh started)
     * and false when the attempt failed, which makes keepConnectedLoop wait out the rest of the
     * connect time.
     */
    private boolean internalReconnect() {
        Logger.dLog("WebSocketChatClient", "internalReconnect");
        // Tries once to update the security provider before the first connection; a failure is
        // only printed and the connection goes ahead with the default provider.
        if (!mHasTriedInstallingProvider) {
            try {
                ProviderInstaller.installIfNeeded(MainApplication.getAppContext());
                mIsUsingGmsProvider = true;
            } catch (Exception e) {
                e.printStackTrace();
                mIsUsingGmsProvider = false;
            } finally {
                mHasTriedInstallingProvider = true;
            }
        }

        try {
            // Clears the previous socket first, because the library refuses to connect a client
            // that has already been used.
            reset();
            if (Config.isTokenValid()) {
                String uri = getUri();
                if (uri == null) {
                    // No URI means the database is closed or was just regenerated; true makes the
                    // keep-alive loop wait one second and try again.
                    return true;
                }
                setURI(new URI(uri));
                setHeaders(getHeaders());
                setSocket();
                Logger.log("WebSocket", "Connecting to \"" + getURI() + "\" ...");
                mConnectingStartMillis = System.currentTimeMillis();
                // Connect waits grow 3, 4, ... 16 seconds across failed attempts.
                if (mConnectionTimer < MAX_CONNECTING_WAIT_TIME) {
                    ++mConnectionTimer;
                }
                return connectBlocking(mConnectionTimer, TimeUnit.SECONDS);
            } else {
                // With an expired token no connect is tried; the refresh runs and the next pass of
                // the loop retries.
                refreshAuthorizationToken();
                return true;
            }
        } catch (Exception e) {
            Logger.logWithServer(true, Logger.Level.E, "WebSocket", "Error while reconnecting web socket", e);
        }
        return false;
    }

    /**
     * Clears the previous connection so the client can connect again; Java-WebSocket keeps its
     * reset private and only runs it inside reconnect().
     */
    private void reset() {
        // A client that never opened a socket has nothing to clear; the library's reset would wait
        // for its close forever.
        if (getSocket() == null) return;
        // The library keeps reset private, so it is called by reflection; a lookup failure becomes
        // an IllegalStateException that internalReconnect catches and logs.
        try {
            java.lang.reflect.Method reset = WebSocketClient.class.getDeclaredMethod("reset");
            reset.setAccessible(true);
            reset.invoke(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Closes the connection with the given code; the next internalReconnect resets the client.
     */
    private void reset(int code, String message) {
        close(code, message);
    }

    /**
     * Writes the library's protected uri field so each connect uses the address with the fresh
     * request id.
     */
    private void setURI(URI uri) {
        this.uri = uri;
    }

    /**
     * Clears the old headers first so stale values, such as an expired token, do not carry into
     * the next handshake.
     */
    private void setHeaders(Map<String, String> headers) {
        clearHeaders();
        for (Map.Entry<String, String> header : headers.entrySet())
            addHeader(header.getKey(), header.getValue());
    }

    private void setSocket() {
        try {
            // Uses the HTTP client's SSL socket factory only for a localhost setup; otherwise the
            // library's default socket is used. Errors are printed and the connect goes ahead.
            if (SharedPreference.Default.getInstance().isOnLocalhost()) {
                setSocketFactory(OkHttpClientSingleton.getInstance().sslSocketFactory());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes with code 1000; the library's onClose callback then marks the client disconnected and
     * notifies presenters.
     */
    private void internalTerminateConnection() {
        try {
            Logger.log("WebSocket", "Terminating connection...");
            reset(CloseFrame.NORMAL, null);
        } catch (Throwable e) {
            Logger.logWithServer(true, Logger.Level.E, "WebSocket", "Error while disconnecting web socket", e);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.log("WebSocket", "onClose: code:" + code + " reason:" + reason + " remoteClosure:" + remote);
        // A remote going-away close whose reason is a 36-character id (a UUID string) other than
        // this connection's rid is ignored, so the current connection stays marked as connected.
        if (remote && code == CloseFrame.GOING_AWAY && reason != null && reason.length() == 36 && !reason.equals(mConnectionRequestId)) return;
        mHasConnected = false;
        runOnUiUpdater(() -> closeAllPresenters(code, reason, remote));
    }

    @Override
    public void onError(Exception ex) {
        Logger.log(Logger.Level.E, "WebSocket", "onError");
        // Only these database failures (closed database, failed migration, failed integrity check)
        // drop and regenerate the database; every other error is printed only.
        if (ex instanceof IllegalStateException && ex.getMessage() != null &&
                (ex.getMessage().startsWith("attempt to re-open an already-closed object: SQLiteDatabase") || ex.getMessage().startsWith("A migration from") ||
                        ex.getMessage().startsWith("Room cannot verify the data integrity"))) {
            Logger.sLog(true, "An error occurred while accessing database.", ex);
            DB.dropAndRegenerate(true, false);
        } else ex.printStackTrace();
    }

    @Override
    public void onMessage(String message) {
        // Text frames are handled uncompressed, so the compression percentage is 0.
        processIncomingMessage(message, false, null, 0);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        mHasConnected = true;
        Logger.log("WebSocket", "onOpen: " + handshake.getHttpStatusMessage());
        // Pending Firebase acks are sent before the queue loop starts, on the database thread: the loop
        // starts there once the acknowledgement is queued (started at once, a request queued while
        // offline went first, and its answer came before the pushes the acknowledgement brings).
        // processQueueLoop runs only while mHasConnected is true, so the flag has to be set above
        // first.
        if (PatoghDB.areDatabaseOperationsAllowed()) DB.getInstance().executeOnDbThread(handler -> {
            acknowledgePendingOnOpen(handler);
            processQueue();
        });
        else processQueue();
        runOnUiUpdater(() -> establishAllPresenters());
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        byte[] buffer;
        int remainingLength = bytes.remaining();
        // The backing array is used directly when there is one, which avoids a copy; otherwise the
        // remaining bytes are copied out.
        if (bytes.hasArray()) {
            buffer = bytes.array();
        } else {
            buffer = new byte[remainingLength];
            bytes.get(buffer);
        }

        int estimatedOutputLength = (int) (remainingLength / ESTIMATED_AVERAGE_COMPRESSION_RATIO);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(remainingLength);
        // Raw deflate with no zlib header, matching the Deflater used for outgoing messages.
        Inflater inflater = new Inflater(true);
        try (InflaterInputStream inflaterStream = new InflaterInputStream(new ByteArrayInputStream(buffer, 0, remainingLength), inflater)) {
            int bytesRead;
            // Read buffer is twice the input, clamped to 1..8192: 3,000 bytes read with 6,000,
            // 10,000 with 8,192, and an empty frame with 1.
            byte[] inflatingBuffer = new byte[Math.max(1, Math.min(estimatedOutputLength, MAX_INFLATING_BYTE_BUFFER))];
            while ((bytesRead = inflaterStream.read(inflatingBuffer)) != -1) {
                outputStream.write(inflatingBuffer, 0, bytesRead);
            }
            byte[] bytesResult = outputStream.toByteArray();
            // Percentage saved, relative to the inflated size: 100 bytes inflating to 400 gives
            // (400-100)*100/400 = 75; empty output reports 0.
            processIncomingMessage(new String(bytesResult, Charset.forName("UTF-8")), false, null, bytesResult.length == 0 ? 0 : (bytesResult.length - remainingLength) * 100 / bytesResult.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            inflater.end();
        }
    }

    /**
     * Shared entry point for socket frames and messages passed in from outside with
     * firebaseMessage set. Null, empty and "{}" payloads are ignored, and unparseable JSON is
     * printed and dropped.
     */
    public void processIncomingMessage(String message, boolean firebaseMessage, JSONObject errorResponse, int compressionPercentage) {
        if (errorResponse == null) {
            Logger.log("WebSocket", "on" + (firebaseMessage ? "Firebase" : "") + "Message: " + message + (compressionPercentage != 0 ? " (" + compressionPercentage + "% compressed)" : " (no compression)"));
        }
        try {
            if (message != null && !message.isEmpty() && !message.equals(new JSONObject().toString())) {
                onMessage(WebSocketRequest.Builder.from(message).setErrorResponse(errorResponse).build(), firebaseMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the database before and again on the database thread, since permission can change
     * while the message waits in the queue.
     */
    private void onMessage(WebSocketRequest message, boolean firebase) {
        Log.i("ComonHandleErrorTag","12: onMessage ="+message);
        if (!PatoghDB.areDatabaseOperationsAllowed()) {
            Logger.log("WebSocket", "Message discarded due to not allowing database operations at the moment");
            return;
        }

        DB.getInstance().executeOnDbThread(handler -> handleMessageOnDbThread(message, firebase, handler));
    }

    private void handleMessageOnDbThread(WebSocketRequest message, boolean firebase, Handler handler) {
        if (!PatoghDB.areDatabaseOperationsAllowed()) {
            Logger.log("WebSocket", "Message discarded due to not allowing database operations at the moment");
            return;
        }
        // Messages with a tracking code are deduplicated: an old firebase-flagged copy is dropped
        // without an ack, and one already handled is acked again without running its action.
        if (message.hasTrackingCode()) {
            if (firebase && !DB.getInstance().keyValuesDao().shouldAcceptFirebaseMessage(message.getTrackingCode())) {
                Logger.log("WebSocket", "Old Firebase message discarded");
                return;
            } else if (DB.getInstance().handledRequestsDao().isHandled(message.getTrackingCode())) {
                send(N.ack(message.getTrackingCode()));
                return;
            }
        }

        try {
            // The action runs by reflection on the cached model for the message's class; a normal
            // message needs a method named after the action taking (long, JSONObject, long,
            // boolean), an error response one taking (long, JSONObject, JSONObject).
            Class actionClass = message.getActionClass();
            Callable callable = () -> {
                if (actionClass != null) {
                    Model model = getClassInstance(actionClass);

                    Object instance = null;
                    if (!message.hasErrorResponse()) {
                        Method method = null;
                        try {
                            method = model.getClass().getDeclaredMethod(message.getActionName(), long.class, JSONObject.class, long.class, boolean.class);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        // If no matching normal method exists, the result stays null and the
                        // message still goes through the bookkeeping below.
                        if (method != null) instance = method.invoke(model, message.getId(), message.getParameters(), message.getTrackingCode(), firebase);
                    } else
                        instance = model.getClass().getDeclaredMethod(message.getActionName(), long.class, JSONObject.class, JSONObject.class)
                                .invoke(model, message.getId(), message.getParameters(), message.getErrorResponse());

                    // Notification-only results are not recorded or acked. Others are stored as
                    // handled; firebase-flagged ones queue a pending ack that is sent on the next
                    // open, and socket ones are acked at once.
                    if (message.hasTrackingCode() && !(instance instanceof Model.NotificationOnlyCaller)) {
                        DB.getInstance().handledRequestsDao().insert(new HandledRequest(message.getTrackingCode()));
                        if (firebase) DB.getInstance().pendingAcksDao().insert(new PendingAck(message.getTrackingCode()));
                        else send(N.ack(message.getTrackingCode()));
                    }
                    return instance;
                }
                return null;
            };

            // run the action and its bookkeeping inside a single transaction
            try {
                // Presenters get the action's result only after the transaction returns; a
                // SQLiteException triggers at most one regeneration per hour, otherwise it is
                // rethrown to the outer catch and logged.
                runOnPresenters(actionClass, DB.getInstance().runInTransaction(callable));
            } catch (SQLiteException e) {
                checkAndRegenerateCorruptedDatabase(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logWithServer(true, "WebSocket", e);
        }
    }

    private void processQueue() {
        // The loop runs on the single queue thread and ends as soon as mHasConnected is false.
        mQueueProcessingThread.submit(() -> processQueueLoop());
    }

    private void processQueueLoop() {
        while (mHasConnected) {
            // Starts a token refresh while logged in with an expired token; canSend then stays
            // false until a valid token is stored.
            if (!Config.isTokenValid() && SharedPreference.Default.getInstance().isLoggedIn()) refreshAuthorizationToken();
            if (canSend()) {
                PatoghDB db = DB.getInstance(true);
                // A null database skips the pass and the loop tries again at once.
                if (db == null) continue;
                List<WsMessage> messages = db.wsMessagesDao().getMessagesQueue();
                for (WsMessage message : messages) {
                    // On a deflate failure the row is left unchanged; the ignore flag is now set,
                    // so the next pass sends it uncompressed.
                    if (!processQueuedMessage(message.getPayload())) continue;
                    // A sent row either gets a new send date for a later retry or is removed from
                    // the queue.
                    if (message.needToRetry())
                        db.wsMessagesDao().updateSendDateToRetry(message);
                    else db.wsMessagesDao().remove(message);
                }
                // At most four in-memory requests per pass; one that fails to send goes back to
                // the tail of the queue.
                for (int i = 0; i < MAX_TRANSIENT_MESSAGES_PROCESSING_SIZE; i++) {
                    WebSocketRequest request = mTransientMessagesQueue.poll();
                    if (request == null) break;
                    if (!processQueuedMessage(request.getPayload())) mTransientMessagesQueue.add(request);
                }
                // Sleeps 100 ms only when both queues were empty, so a backlog is drained without
                // pause.
                if (messages.isEmpty() && mTransientMessagesQueue.peek() == null) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
                    }
                }
            } else {
                try {
                    Thread.sleep(1_000L);
                } catch (InterruptedException ex) {
                }
            }
        }
    }

    /**
     * Returns false only when deflating failed, which also sets the ignore flag so later sends and
     * handshakes skip compression.
     */
    private boolean processQueuedMessage(String message) {
        byte[] payloadBytes = message.getBytes(Charset.forName("UTF-8"));
        boolean continueTransaction = true;
        if (!SharedPreference.Miscellaneous.getInstance().shouldIgnoreDeflater()) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Raw deflate (nowrap), matching the raw Inflater the receiving side uses.
            Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
            try (DeflaterOutputStream deflaterStream = new DeflaterOutputStream(outputStream, deflater)) {
                deflaterStream.write(payloadBytes);
                deflaterStream.flush();
            } catch (IOException e) {
                SharedPreference.Miscellaneous.getInstance().setIgnoreDeflater(true).commit();
                e.printStackTrace();
                continueTransaction = false;
            } finally {
                deflater.end();
            }
            if (!continueTransaction) return false;
            // The stream was closed by try-with-resources, so the buffer holds the finished
            // deflate data.
            byte[] compressed = outputStream.toByteArray();
            send(compressed);
            // Logs bytes saved: 400 bytes compressed to 150 gives (250*100)/400 = 62%.
            Logger.log("WebSocket", "send: " + message + " (" + (payloadBytes.length - compressed.length) * 100 / payloadBytes.length + "% compressed)");
        } else {
            send(payloadBytes);
            Logger.log("WebSocket", "send: " + message + " (no compression)");
        }
        return continueTransaction;
    }

    public void send(WebSocketRequest request) {
        send(request, false);
    }

    /**
     * Requests with an id go to the database queue, and are dropped while the database is closed;
     * the rest wait in memory until processQueueLoop sends them.
     */
    private void send(WebSocketRequest request, boolean sendAcks) {
        if (request.hasId()) {
            if (!PatoghDB.areDatabaseOperationsAllowed()) return;
            DB.getInstance().wsMessagesDao().addRequest(request, sendAcks);
        } else
            mTransientMessagesQueue.add(request);
    }

    /**
     * Sends all stored pending ack codes in one connection acknowledgement carrying the current
     * rid, then clears them; clearing is skipped when none were stored.
     */
    private void acknowledgePendingOnOpen(Handler handler) {
        List<Long> pendingValues = DB.getInstance().pendingAcksDao().getAll();
        if (ARE_ACKS_ENABLED) send(N.acknowledgeConnection(pendingValues, mConnectionRequestId), true);
        if (!pendingValues.isEmpty()) DB.getInstance().pendingAcksDao().clearAll();
    }

    /**
     * Runs until the app leaves the foreground with no call active; the wait is reset to its
     * minimum each time the loop starts.
     */
    private void keepConnectedLoop() {
        for (mConnectionTimer = MIN_CONNECTING_WAIT_TIME - 1; MainApplication.isAppInForeground() || CallBundle.hasInstance(); ) {
            try {
                // Connected, not allowed, or a successful or skipped attempt all lead to a
                // one-second pause before checking again.
                if (mHasConnected || !shouldConnect() || internalReconnect()) {
                    Thread.sleep(1_000L);
                } else {
                    // After a failed attempt it waits out the rest of the connect window, capped
                    // at 4 s: with a 3 s window and a failure after 300 ms it sleeps min(2700,
                    // 4000) = 2700 ms. If connectBlocking used the whole window, the result is not
                    // positive and it retries at once.
                    long sleepTime = System.currentTimeMillis() - mConnectingStartMillis;
                    sleepTime = Math.min(mConnectionTimer * 1_000 - sleepTime, MAX_CONNECTING_RETRY_SLEEP_TIME * 1_000);
                    if (sleepTime > 0) Thread.sleep(sleepTime);
                }
            } catch (InterruptedException e) {
            }
        }
    }

    private boolean shouldConnect() {
        return PatoghDB.areDatabaseOperationsAllowed();
    }

    @NonNull
    public <T extends Model> T getClassInstance(Class<T> aClass) {
        T result = aClass.cast(mModelInstances.get(aClass.getSimpleName()));
        if (result == null) {
            try {
                result = aClass.newInstance();
                mModelInstances.put(aClass.getSimpleName(), result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Iterates the static set directly, so callers are expected to run on the updater thread.
     */
    private static void closeAllPresenters(int code, String reason, boolean remoteClosure) {
        for (WebSocketBaseContract.Presenter presenter : sPresenters) {
            presenter.onConnectionClosed(code, reason, remoteClosure);
        }
    }

    private static void establishAllPresenters() {
        for (WebSocketBaseContract.Presenter presenter : sPresenters) {
            presenter.onConnectionEstablished();
        }
    }

    @SuppressWarnings("all")
    private static void runActionOnPresenters(Object action, Class hub) {
        if (action instanceof Model.Caller) {
            for (WebSocketBaseContract.Presenter presenter : sPresenters) {
                boolean isNotificationModel = action instanceof Model.NotificationOnlyCaller;
                Type[] types = ((ParameterizedType)hub.getGenericSuperclass()).getActualTypeArguments();
                if (TypeToken.get(types[isNotificationModel ? 1 : 0]).getRawType().isInstance(presenter)) try {
                    ((Model.Caller) action).run(presenter);
                } catch (Throwable e) {
                    // A presenter that throws is logged with a warning and the rest still get the
                    // action.
                    Logger.logWithServer(true, Logger.Level.W, WebSocketChatClient.class, "An error occured on " + presenter.toString() + " while trying to run action from \"" + hub.getSimpleName() + "\" hub", e);
                }
            }
        }
    }

    public void connectAndKeepAlive() {
        Logger.log("WebSocketChatClient", "connectAndKeepAlive");
        // Submits the keep-alive loop; if a loop is already running, this one runs after it ends.
        mConnectionThread.submit(() -> keepConnectedLoop());
    }

    private void refreshAuthorizationToken() {
        Logger.log("WebSocket", "Refreshing expired token...");
        WebSocketGlobalPresenter.getInstance().refreshAuthorizationToken();
    }

    public void checkAndTerminateConnection() {
        // Disconnects when logged out, or when the app is in the background and no call is active,
        // the same condition that ends keepConnectedLoop.
        if (!SharedPreference.Default.getInstance().isLoggedIn() || (!MainApplication.isAppInForeground() && !CallBundle.hasInstance()))
            mDisconnectionAndUiUpdaterThread.submit(() -> internalTerminateConnection());
    }

    public void onRefreshAuthorizationTokenSuccessful() {
    }

    public void addPresenter(WebSocketBaseContract.Presenter presenter) {
        runOnUiUpdater(() -> addPresenterOnClient(presenter));
    }

    private void addPresenterOnClient(WebSocketBaseContract.Presenter presenter) {
        sPresenters.add(presenter);
        // A presenter added while the socket is open is told at once, since it missed the earlier
        // onOpen notification.
        if (isOpen()) presenter.onConnectionEstablished();
    }

    public void removePresenter(WebSocketBaseContract.Presenter presenter) {
        runOnUiUpdater(() -> removePresenterOnClient(presenter));
    }

    private static void removePresenterOnClient(WebSocketBaseContract.Presenter presenter) {
        sPresenters.remove(presenter);
    }

    /**
     * The action runs later on the updater thread, not on the caller's thread.
     */
    public void runOnPresenters(Class hub, Object action) {
        runOnUiUpdater(() -> runActionOnPresenters(action, hub));
    }

    public void runOnUiUpdater(Runnable runnable) {
        mDisconnectionAndUiUpdaterThread.submit(runnable);
    }

    /**
     * The static dispatch methods below call the private routines directly on the caller's thread,
     * without going through the executors above.
     */
    public static void terminateConnectionOf(WebSocketChatClient client) {
        client.internalTerminateConnection();
    }

    public static void notifyPresentersClosed(int code, String reason, boolean remoteClosure) {
        closeAllPresenters(code, reason, remoteClosure);
    }

    public static void notifyPresentersEstablished() {
        establishAllPresenters();
    }

    public static void dispatchQueueLoop(WebSocketChatClient client) {
        client.processQueueLoop();
    }

    public static void dispatchKeepAlive(WebSocketChatClient client) {
        client.keepConnectedLoop();
    }

    public static void dispatchPresenterAction(Object action, Class hub) {
        runActionOnPresenters(action, hub);
    }

    public static void dispatchPendingAcks(WebSocketChatClient client, Handler handler) {
        client.acknowledgePendingOnOpen(handler);
    }

    public static void dispatchMessageRequest(WebSocketChatClient client, WebSocketRequest request, boolean firebase, Handler handler) {
        client.handleMessageOnDbThread(request, firebase, handler);
    }

    /**
     * Used by getUri on the database thread; true means no notifying unseen count is stored, which
     * adds cs=1 to the connect URI.
     */
    public static Boolean isUnseenCountClear(Handler handler) {
        return !DB.getInstance().keyValuesDao().hasNotifyingUnseenCount();
    }

    public static void registerPresenter(WebSocketChatClient client, WebSocketBaseContract.Presenter presenter) {
        client.addPresenterOnClient(presenter);
    }

    /**
     * Removes the presenter directly on the caller's thread, unlike removePresenter, which goes
     * through the updater thread.
     */
    public static void unregisterPresenter(WebSocketBaseContract.Presenter presenter) {
        sPresenters.remove(presenter);
    }
}
