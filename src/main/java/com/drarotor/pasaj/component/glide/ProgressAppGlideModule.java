/*
 * Download progress for Glide's image requests. Callers register a listener per URL with expect,
 * the interceptor wraps every response body in one that counts the bytes read, and each read goes
 * through update. update looks up the listener, drops reports that stay in the same granularity
 * step, and posts the rest to the main thread. Entries are removed when a download completes or
 * when forget is called, and a listener registered after the body is read hears nothing.
 */
package com.drarotor.pasaj.component.glide;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Download progress of Glide's image requests: a listener expected for a URL hears, on the main
 * thread, the bytes read of that URL's response whenever they grow by its granularity; the
 * interceptor goes on the client Glide loads through.
 */
public final class ProgressAppGlideModule {
    public interface UIonProgressListener {
        void onProgress(long bytesRead, long expectedLength);

        /**
         * The percentage by which progress must grow before the listener hears of it again.
         */
        float getGranualityPercentage();
    }

    /**
     * Both maps are guarded by the lock on LISTENERS.
     */
    private static final Map<String, UIonProgressListener> LISTENERS = new HashMap<>();
    /**
     * Last step reported per URL, used to throttle reports.
     */
    private static final Map<String, Long> PROGRESSES = new HashMap<>();
    /**
     * Posts listener calls to the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ProgressAppGlideModule() {}

    public static void expect(String url, UIonProgressListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.put(url, listener);
        }
    }

    public static void forget(String url) {
        synchronized (LISTENERS) {
            LISTENERS.remove(url);
            PROGRESSES.remove(url);
        }
    }

    public static Interceptor createInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            // The key is the full request URL string, so expect must be given exactly the same
            // string.
            String url = chain.request().url().toString();
            return response.newBuilder().body(new ProgressResponseBody(url, response.body())).build();
        };
    }

    static void update(String url, long bytesRead, long contentLength) {
        UIonProgressListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.get(url);
            if (listener == null) return;
            // A download that is complete (or has read past its stated length) drops its entries,
            // but its final progress is still posted.
            if (contentLength <= bytesRead) {
                LISTENERS.remove(url);
                PROGRESSES.remove(url);
            } else {
                // Only steps of the listener's granularity are reported.
                float percent = 100f * bytesRead / contentLength;
                // With a granularity of 5, reading 2,300 of 10,000 bytes is 23%, which is step 4;
                // the listener hears again only when 25% reaches step 5.
                long step = (long) (percent / listener.getGranualityPercentage());
                Long last = PROGRESSES.get(url);
                // The Long is unboxed for the comparison; the first report for a URL always
                // passes.
                if (last != null && last == step) return;
                PROGRESSES.put(url, step);
            }
        }
        UIonProgressListener target = listener;
        // The listener runs on the main thread and outside the lock.
        HANDLER.post(() -> target.onProgress(bytesRead, contentLength));
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @NonNull
        @Override
        public BufferedSource source() {
            // Wraps the source once, so every read of this body goes through the same counter.
            if (source == null) source = Okio.buffer(count(body.source()));
            return source;
        }

        private Source count(Source source) {
            return new ForwardingSource(source) {
                private long total;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    long length = body.contentLength();
                    // End of stream (-1) sets the total to the full length, so the final update
                    // counts as complete and clears the URL's entries.
                    if (read == -1) total = length;
                    else total += read;
                    // An unknown length (-1) or a zero length sends no progress.
                    if (length > 0) update(url, total, length);
                    return read;
                }
            };
        }
    }
}
