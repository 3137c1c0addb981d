/*
 * Adapts one wrapped target object to many callback interfaces, so a single class can be handed to
 * purchase, ad, repeat-interval, worker-thread, scheduling and network-error APIs. Each callback
 * casts target to the one type it expects and forwards its arguments, usually to a static helper
 * that takes the target first. Only get() reads kind, to choose between two casts. The longest
 * path, sendRequest, gzips a JSON-encoded log request, POSTs it, and turns the HTTP result into a
 * status code, an optional redirect URL and a wait time. An instance works only through the
 * callback whose expected type matches its target.
 */
package transport;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import ads.AdRequestCallback2;
import ads.AdRequestResult;
import cct.CctTransportBackend;
import cct.HttpRequest;
import app.market.coin.ConsumeFinishedListener;
import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.i3_2;
import com.adivery.sdk.k3_2;
import com.adivery.sdk.m0;
import com.adivery.sdk.o1_2;
import com.adivery.sdk.q1_2;
import com.android.volley.VolleyError;
import com.android.volley.y_2;
import com.google.android.datatransport.runtime.s_2;
import com.google.android.exoplayer2.source.v0_2;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.h0_2;
import com.google.firebase.encoders.EncodingException;
import com.drarotor.pasaj.component.activity.main.CoinPurchaseCallback;
import com.drarotor.pasaj.component.fragment.ad.InterstitialAdFragment;
import com.drarotor.pasaj.games.castle.attackBS.CastleAttackBSDialog;
import com.drarotor.pasaj.market.iab.IabHelper;
import com.drarotor.pasaj.market.iab.IabResult;
import com.drarotor.pasaj.market.iab.Purchase;
import com.drarotor.pasaj.profile.change.number.ChangeNumberRequest;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.RepeatListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import function.ThrowingFunction;
import guard.SynchronizationGuard;
import json.JsonEncoderConfig;
import json.JsonValueWriter;
import logging.ListFactory;
import model.LogRequest;
import model.LogResponse;
import services.ResponseHolder;

/**
 * Forwards each implemented callback to the wrapped target object; kind selects the target type for get().
 */
public final class DelegatingAdapter implements SynchronizationGuard.CriticalSection, RepeatListener.IntervalStrategy, k3_2, i3_2, y_2, FragmentExecutorHelper.WorkerThreadCallback, IabHelper.OnConsumeFinishedListener, IabHelper.OnIabPurchaseFinishedListener, com.google.android.gms.tasks.h, ThrowingFunction {
    /**
     * Selector for get(): the value 2 chooses the first cast and every other value the second.
     */
    public final int kind;
    /**
     * Object every callback forwards to; its runtime type must match the callback being used, or
     * that method's cast throws ClassCastException.
     */
    public final Object target;

    public DelegatingAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * With kind 2 the target is cast to m0 and handed to m0.a; with any other kind, for example 0,
     * it is cast to the b_2 type and handed to q1_2.a, so a kind that does not match the target
     * fails with ClassCastException.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return m0.a((m0) this.target);
            default:
                return q1_2.a((com.adivery.sdk.d.b_2) this.target);
        }
    }

    /**
     * Treats the incoming argument as the error Throwable and passes it, with the target, to the
     * nested a_2 helper, returning that helper's result.
     */
    @Override
    public final Object a_6(Object error) {
        return o1_2.a_2.a((AdiveryCallback) this.target, (Throwable) error);
    }

    @Override // com.drarotor.pasaj.market.iab.IabHelper.OnIabPurchaseFinishedListener
    public final void onIabPurchaseFinished(IabResult iabResult, Purchase purchase) {
        ((CoinPurchaseCallback) this.target).onIabPurchaseFinished(iabResult, purchase);
    }

    @Override // com.drarotor.pasaj.market.iab.IabHelper.OnConsumeFinishedListener
    public final void onConsumeFinished(Purchase purchase, IabResult iabResult) {
        ((ConsumeFinishedListener) this.target).onConsumeFinished(purchase, iabResult);
    }

    /**
     * Expects the target to be the transport backend and obj an HttpRequest. Only failures while
     * opening the connection and writing the body become status codes: 500 when the host cannot be
     * reached, 400 when encoding or other I/O fails. Errors after that, such as in getResponseCode
     * or while reading the body, propagate as IOException. The third value passed to the result is
     * the wait time from the response body, and 0 wherever no body is read.
     */
    public final v0_2 sendRequest(Object obj) throws IOException {
        HttpRequest request;
        OutputStream outputStream;
        InputStream stream;
        CctTransportBackend backend = (CctTransportBackend) this.target;
        request = (HttpRequest) obj;
        URL url = request.url;
        String tag = ListFactory.getTag("CctTransportBackend");
        // Level 4 is Log.INFO, so the target URL is logged only when INFO logging is enabled for
        // this tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here; 301, 302 and 307 are handed back with their Location so
        // the caller decides whether to resend.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is optional and left out entirely when the request carries no key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        LogRequest requestBody = request.requestBody;
        try {
            // Getting the output stream is the point where the connection is actually opened,
            // which is why connect failures land in the outer catch.
            outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    ResponseHolder responseHolder = backend.dataEncoder;
                    JsonEncoderConfig config = (JsonEncoderConfig) responseHolder.value;
                    // The writer takes its object encoders, value encoders, fallback encoder and
                    // null handling from the backend's encoder configuration.
                    JsonValueWriter valueWriter = new JsonValueWriter(new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)), config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                    valueWriter.add(requestBody);
                    valueWriter.finish();
                    // Flushing pushes text held in the BufferedWriter into the gzip stream;
                    // without it the compressed body could be cut short before close writes the
                    // gzip trailer.
                    valueWriter.jsonWriter.flush();
                } catch (Throwable writeError) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                    throw writeError;
                }
                gZIPOutputStream.close();
            } catch (Throwable streamError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }
                throw streamError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            ListFactory.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new v0_2(500, null, 0L);
        } catch (EncodingException | IOException e) {
            ListFactory.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new v0_2(400, null, 0L);
        }
        // For example, a 200 goes on to read the body, a 307 returns early with its Location URL,
        // and a 503 returns just the code with no URL and a zero wait.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = ListFactory.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        ListFactory.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        ListFactory.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new v0_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new v0_2(responseCode, null, 0L);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        v0_2 response;
        try {
            // The body is decompressed only when the server labels it gzip; any other or missing
            // encoding is read as is.
            if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                stream = new GZIPInputStream(inputStream);
            } else {
                stream = inputStream;
            }
            try {
                // Of the parsed response body, only nextRequestWaitMillis is kept.
                response = new v0_2(responseCode, null, LogResponse.fromReader(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis);
            } catch (Throwable readError) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            if (stream != null) {
                stream.close();
            }
        } catch (Throwable streamError) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    streamError.addSuppressed(closeError);
                }
            }
            throw streamError;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return response;
    }

    /**
     * Hands the handler, together with the fragment held as target, to the fragment's static
     * helper.
     */
    @Override // com.drarotor.pasaj.util.FragmentExecutorHelper.WorkerThreadCallback
    public final void run(Handler handler) {
        InterstitialAdFragment.postCancelActivation((InterstitialAdFragment) this.target, handler);
    }

    /**
     * Returns whatever interval the dialog's static helper computes for this repeat count and
     * view.
     */
    @Override // com.drarotor.pasaj.util.RepeatListener.IntervalStrategy
    public final int getIntervalMs(int count, View view) {
        return CastleAttackBSDialog.onRepeatIntervalRequested((CastleAttackBSDialog) this.target, count, view);
    }

    /**
     * Runs inside the guard's critical section: each item that the store's m() returns is passed
     * to the scheduler with attempt value 1, and an empty result schedules nothing. The return
     * value is always null.
     */
    @Override // guard.SynchronizationGuard.CriticalSection
    public final Object execute() {
        SchedulingDependencies schedulingDependencies = (SchedulingDependencies) this.target;
        for (s_2 next : (Iterable<s_2>) schedulingDependencies.store.m()) {
            schedulingDependencies.scheduler.schedule(next, 1);
        }
        return null;
    }

    /**
     * Returns the Task that h0_2.m builds from the wrapped result.
     */
    @Override // com.google.android.gms.tasks.h
    public final Task then(Object obj) {
        AdRequestResult result = (AdRequestResult) this.target;
        AdRequestCallback2 callback = (AdRequestCallback2) obj;
        return h0_2.m(result);
    }

    /**
     * Passes the network error, with the request held as target, to the request's static failure
     * handler.
     */
    @Override // com.android.volley.y_2
    public final void e(VolleyError volleyError) {
        ChangeNumberRequest.onVerificationFailed((ChangeNumberRequest) this.target, volleyError);
    }
}
