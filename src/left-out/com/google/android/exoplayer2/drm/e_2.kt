/*
 * Routes each incoming message by a mode fixed at construction and casts the stored target to the
 * type that mode expects. Mode 0 applies responses from two request kinds, but only while the
 * request is still current. Mode 1 matches a session id against a list of entries. Mode 2 queues
 * codec input buffers on this handler's looper and keeps the first failure in an atomic reference.
 * Mode 3 passes results to a listener, and any other mode starts a session update task.
 */
package com.google.android.exoplayer2.drm

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.Pair
import callbacks.ResultListener
import callbacks.ResultPayload
import com.ixvaria.sdk.SdkResponseHandler
import com.google.android.exoplayer2.util.y0_2
import execution.ExecutionContext
import sessions.SessionUpdateTask
import tasks.TaskLauncher
import tasks.TaskScopes
import java.util.Arrays

class e_2 : Handler {
    /**
     * Chooses the branch in handleMessage. The typed constructors set 4 or 3, and the third
     * constructor takes any value. Values other than 0 to 3 go to the session-update branch.
     */
    @JvmField
    val a: Int

    /**
     * The runtime type of this target must fit the mode, or the casts in handleMessage throw
     * ClassCastException when a message arrives.
     */
    @JvmField
    val b: Any?

    constructor(target: ExecutionContext) : super(Looper.getMainLooper()) {
        a = 4
        this.b = target
    }

    constructor(target: SdkResponseHandler) : super(Looper.getMainLooper()) {
        a = 3
        this.b = target
    }

    /**
     * The target type is not checked here, so a mismatch with messageType only shows up when the
     * first message is handled.
     */
    constructor(target: Any?, looper: Looper, messageType: Int) : super(looper) {
        this.a = messageType
        this.b = target
    }

    /**
     * Handles mode 2 messages. Code 0 queues a plain input buffer, code 1 queues a secure one, and
     * code 2 calls target.e.b(). Any other code is stored as an IllegalStateException whose
     * message is the numeric code.
     */
    private fun a(message: Message) {
        val target = b as com.google.android.exoplayer2.mediacodec.e_2
        var data: com.google.android.exoplayer2.mediacodec.d? = null
        when (message.what) {
            0 -> {
                data = message.obj as com.google.android.exoplayer2.mediacodec.d
                val idx = data.a
                val size = data.b
                val time = data.d
                val flags = data.e
                try {
                    target.a.queueInputBuffer(idx, 0, size, time, flags)
                } catch (e: java.lang.RuntimeException) {
                    // Keeps only the first recorded error.
                    val error = target.d
                    // The loop ends once compareAndSet succeeds or another thread has already
                    // stored a non-null error, so an earlier error is never overwritten.
                    while (!error.compareAndSet(null, e) && error.get() == null) {
                    }
                }
            }
            1 -> {
                data = message.obj as com.google.android.exoplayer2.mediacodec.d
                val index = data.a
                val info = data.c
                val time = data.d
                val flags = data.e
                try {
                    // Secure queue calls run while holding the shared lock h, so calls made under
                    // that lock cannot overlap.
                    synchronized(com.google.android.exoplayer2.mediacodec.e_2.h) {
                        target.a.queueSecureInputBuffer(
                            index, 0, info, time, flags
                        )
                    }
                } catch (e: java.lang.RuntimeException) {
                    val error = target.d
                    while (!error.compareAndSet(null, e) && error.get() == null) {
                    }
                }
            }
            2 -> {
                target.e.b()
            }
            else -> {
                val error = target.d
                val exception = IllegalStateException(message.what.toString())
                while (!error.compareAndSet(null, exception) && error.get() == null) {
                }
            }
        }
        // The message data goes to the static d after both success and failure. Codes 2 and
        // unknown codes carry no data, so nothing is handed over for them.
        if (data != null) {
            com.google.android.exoplayer2.mediacodec.e_2.d(data)
        }
    }

    override fun handleMessage(msg: Message) {
        when (a) {
            0 -> {
                // In mode 0, obj pairs the original request with its response, and the response is
                // an Exception when the request failed.
                val requestAndResponse = msg.obj as Pair<*, *>
                val request = requestAndResponse.first
                val response = requestAndResponse.second
                when (msg.what) {
                    0 -> {
                        val mediaDrmCallback = b as f
                        val eventListener = mediaDrmCallback.c
                        // A late response is ignored unless its request is still the one held in x
                        // and either o is 2 or h() returns true.
                        if (request === mediaDrmCallback.x && (mediaDrmCallback.o == 2 || mediaDrmCallback.h())) {
                            mediaDrmCallback.x = null
                            if (response is Exception) {
                                eventListener.c(false, response)
                            } else {
                                try {
                                    // If f rejects the bytes, the listener receives c(true, e) and
                                    // the success call b() is skipped.
                                    mediaDrmCallback.b.f(response as kotlin.ByteArray?)
                                } catch (e: java.lang.Exception) {
                                    eventListener.c(true, e)
                                    return
                                }
                                eventListener.b()
                            }
                        }
                    }
                    1 -> {
                        val mediaDrmCallback = b as f
                        // Responses of kind 1 are matched against w in the same way and are
                        // accepted only while h() returns true.
                        if (request === mediaDrmCallback.w && mediaDrmCallback.h()) {
                            mediaDrmCallback.w = null
                            if (response is Exception) {
                                mediaDrmCallback.j(false, response)
                                return
                            }
                            try {
                                var responseByteArray = response as kotlin.ByteArray?
                                responseByteArray =
                                    mediaDrmCallback.b.k(mediaDrmCallback.u, responseByteArray)
                                // The returned bytes replace v_2 only when v_2 is already set and
                                // the result is non-empty, so an empty array leaves v_2 unchanged.
                                if (mediaDrmCallback.v_2 != null && responseByteArray != null && responseByteArray.size != 0) {
                                    mediaDrmCallback.v_2 = responseByteArray
                                }
                                // The state moves to 4 before the listeners are notified.
                                mediaDrmCallback.o = 4
                                com.google.android.exoplayer2.analytics.g(6)
                                val listeners = mediaDrmCallback.h
                                // The listener collection is read while holding listeners.a, and
                                // the listeners are called after that lock is released.
                                val current = synchronized(listeners.a) { listeners.c }
                                for (listener in current) {
                                    (listener as o_2).a()
                                }
                            } catch (e: java.lang.Exception) {
                                mediaDrmCallback.j(true, e)
                            }
                        }
                    }
                }
            }
            1 -> {
                // A null session id does nothing and leaves the when block.
                val sessionId = msg.obj as kotlin.ByteArray?
                if (sessionId != null) {
                    val clickHandler = b as j_2
                    // Each entry gets m() until the first entry whose u equals sessionId by
                    // content. Only on that entry, and only when what is 2 and o is 4, is g(false)
                    // called.
                    for (videoDreamsInfoBase in clickHandler.m) {
                        videoDreamsInfoBase.m()
                        if (Arrays.equals(videoDreamsInfoBase.u, sessionId)) {
                            if (msg.what == 2 && videoDreamsInfoBase.o == 4) {
                                y0_2.a
                                videoDreamsInfoBase.g(false)
                            }
                            return
                        }
                    }
                    return
                }
            }
            2 -> {
                a(msg)
            }
            3 -> {
                // Only code 1 reaches the listener, and every other code goes to the default
                // Handler.
                if (msg.what != 1) {
                    super.handleMessage(msg)
                } else {
                    // With a null target, results are dropped.
                    val listener: ResultListener? = b as ResultListener?
                    if (listener != null) {
                        listener.onResult(msg.obj as ResultPayload?)
                    }
                }
            }
            else -> {
                if (msg.what == 3) {
                    // A missing bundle or a missing key gives an empty service string.
                    val service = msg.data?.getString("SessionUpdateExtra") ?: ""
                    Log.d("SessionLifecycleClient", "Session update received.")
                    TaskLauncher.launch(
                        TaskScopes.scopeOf(b as ExecutionContext),
                        null,
                        null,
                        SessionUpdateTask(service, null),
                        3
                    )
                } else {
                    Log.w(
                        "SessionLifecycleClient",
                        "Received unexpected event from the SessionLifecycleService: $msg"
                    )
                    // Unknown codes are logged and then handed to the superclass.
                    super.handleMessage(msg)
                }
            }
        }
    }
}
