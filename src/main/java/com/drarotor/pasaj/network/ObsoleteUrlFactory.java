/*
 * Adapts an OkHttpClient to the HttpURLConnection API. OkHttpURLConnection turns the request
 * properties set on it into headers of a GET request. It runs that request synchronously on the
 * given client the first time any method that reads the answer needs it, then serves the code,
 * headers and body streams from one cached Response. Because connect returns early once a response
 * is cached, the code, headers and stream can be read in any order. Request properties only count
 * when set before the first of those reads.
 */
package com.drarotor.pasaj.network;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HttpURLConnection over an OkHttp client, for APIs that take a connection (such as Lottie's
 * fetch result) while the app's requests go through its shared client.
 */
public final class ObsoleteUrlFactory
{
    /**
     * Only the nested connection class is used; this holder is never instantiated.
     */
    private ObsoleteUrlFactory() {}

    /**
     * A GET connection that runs its request on the client when first asked for the answer.
     */
    public static class OkHttpURLConnection extends HttpURLConnection
    {
        private final OkHttpClient mClient;
        /**
         * Null until connect succeeds. Once set, connect returns early, so no later getter sends
         * the request again.
         */
        private Response mResponse;

        public OkHttpURLConnection(URL url, OkHttpClient client)
        {
            super(url);
            mClient = client;
        }

        @Override
        public void connect() throws IOException
        {
            if (mResponse != null) return;
            Request.Builder builder = new Request.Builder().url(url.toString());
            // Each value of a multi-valued request property becomes its own header through
            // addHeader. For example, two Accept values give two Accept header lines.
            for (java.util.Map.Entry<String, java.util.List<String>> header : getRequestProperties().entrySet())
                for (String value : header.getValue()) builder.addHeader(header.getKey(), value);
            // Runs on the calling thread with whatever settings the passed client has. An
            // IOException propagates and leaves mResponse null, so a later call tries the request
            // again.
            mResponse = mClient.newCall(builder.build()).execute();
            // Fills the inherited fields so HttpURLConnection's own methods that read connected,
            // responseCode or responseMessage see this answer.
            connected = true;
            responseCode = mResponse.code();
            responseMessage = mResponse.message();
        }

        @Override
        public int getResponseCode() throws IOException
        {
            connect();
            return mResponse.code();
        }

        @Override
        public InputStream getInputStream() throws IOException
        {
            connect();
            // For any code of 400 or more, such as 404 or 500, this throws FileNotFoundException
            // carrying the URL. That body is then only reachable through getErrorStream.
            if (mResponse.code() >= HTTP_BAD_REQUEST) throw new FileNotFoundException(url.toString());
            ResponseBody body = mResponse.body();
            return body != null ? body.byteStream() : InputStream.nullInputStream();
        }

        @Override
        public InputStream getErrorStream()
        {
            // Does not connect by itself. It returns null until another method has sent the
            // request, for codes under 400, and when there is no body.
            if (mResponse == null || mResponse.code() < HTTP_BAD_REQUEST || mResponse.body() == null) return null;
            return mResponse.body().byteStream();
        }

        @Override
        public String getHeaderField(String name)
        {
            // getHeaderField cannot throw IOException, so a failed request reads as a missing
            // header (null).
            try
            {
                connect();
            }
            catch (IOException e)
            {
                return null;
            }
            return mResponse.header(name);
        }

        @Override
        public String getContentType()
        {
            return getHeaderField("Content-Type");
        }

        @Override
        public void disconnect()
        {
            // Closing releases the response body. mResponse is kept, so connect will not send the
            // request again afterwards.
            if (mResponse != null) mResponse.close();
        }

        @Override
        public boolean usingProxy()
        {
            return false;
        }
    }
}
