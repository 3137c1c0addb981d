// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp), which the
// registry does not serve (the rest of ExoPlayer 2.19.1 is). A data source that reads http(s) media with an
// OkHttp Call.Factory, asking for the DataSpec's range and sending the user agent and the spec's headers.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A failing status gives a plain IOException here, whereas ExoPlayer's OkHttpDataSource throws
 * InvalidResponseCodeException carrying the status code and headers.
 */
public class OkHttpDataSource extends BaseDataSource {
    /**
     * Only the call factory and the user agent can be set here; ExoPlayer's Factory also takes
     * default request properties, cache control and a transfer listener.
     */
    public static final class Factory implements DataSource.Factory {
        private final Call.Factory mCallFactory;
        private String mUserAgent;

        public Factory(Call.Factory callFactory) {
            mCallFactory = callFactory;
        }

        public Factory setUserAgent(String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        @Override
        public OkHttpDataSource createDataSource() {
            return new OkHttpDataSource(mCallFactory, mUserAgent);
        }
    }

    private final Call.Factory mCallFactory;
    private final String mUserAgent;
    private DataSpec mDataSpec;
    private Response mResponse;
    private InputStream mStream;
    private long mBytesRemaining;
    private boolean mOpened;

    private OkHttpDataSource(Call.Factory callFactory, String userAgent) {
        super(true);
        mCallFactory = callFactory;
        mUserAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        mDataSpec = dataSpec;
        transferInitializing(dataSpec);
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
        if (mUserAgent != null) request.header("User-Agent", mUserAgent);
        for (Map.Entry<String, String> h : dataSpec.httpRequestHeaders.entrySet()) request.header(h.getKey(), h.getValue());
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String end = dataSpec.length != C.LENGTH_UNSET ? String.valueOf(dataSpec.position + dataSpec.length - 1) : "";
            request.header("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        mResponse = mCallFactory.newCall(request.build()).execute();
        ResponseBody body = mResponse.body();
        if (!mResponse.isSuccessful() || body == null) {
            int code = mResponse.code();
            closeResponse();
            throw new IOException("HTTP " + code + " for " + dataSpec.uri);
        }
        mStream = body.byteStream();
        // A server that ignores the range sends the whole file: skip to the position.
        if (mResponse.code() == 200 && dataSpec.position > 0) {
            long skip = dataSpec.position;
            while (skip > 0) {
                long skipped = mStream.skip(skip);
                // If the body ends before the position is reached, skipping stops quietly and open
                // still succeeds; ExoPlayer's source fails the open instead.
                if (skipped <= 0) break;
                skip -= skipped;
            }
        }
        long contentLength = body.contentLength();
        if (dataSpec.length != C.LENGTH_UNSET) mBytesRemaining = dataSpec.length;
        else if (contentLength != -1) mBytesRemaining = mResponse.code() == 200 ? contentLength - dataSpec.position : contentLength;
        else mBytesRemaining = C.LENGTH_UNSET;
        mOpened = true;
        transferStarted(dataSpec);
        return mBytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (mBytesRemaining == 0) return C.RESULT_END_OF_INPUT;
        int toRead = mBytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, mBytesRemaining);
        int read = mStream.read(buffer, offset, toRead);
        if (read == -1) return C.RESULT_END_OF_INPUT;
        if (mBytesRemaining != C.LENGTH_UNSET) mBytesRemaining -= read;
        bytesTransferred(read);
        return read;
    }

    @Override
    public Uri getUri() {
        return mResponse != null ? Uri.parse(mResponse.request().url().toString()) : (mDataSpec != null ? mDataSpec.uri : null);
    }

    @Override
    public void close() {
        closeResponse();
        if (mOpened) {
            mOpened = false;
            transferEnded();
        }
    }

    private void closeResponse() {
        if (mResponse != null) {
            mResponse.close();
            mResponse = null;
        }
        mStream = null;
    }
}
