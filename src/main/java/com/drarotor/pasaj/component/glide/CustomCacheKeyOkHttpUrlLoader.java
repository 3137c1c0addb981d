/*
 * Glide loader for GlideUrl models that fetches over OkHttp but caches by the URL's file part
 * instead of the full URL. The nested Factory holds the call factory and hands it to each loader
 * it builds. Each loader then passes that factory to the fetcher it creates for every request.
 */
package com.drarotor.pasaj.component.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.net.MalformedURLException;

import okhttp3.Call;

public class CustomCacheKeyOkHttpUrlLoader extends OkHttpUrlLoader {
    private final Call.Factory client;

    public CustomCacheKeyOkHttpUrlLoader(@NonNull Call.Factory client) {
        super(client);
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        try {
            // URL.getFile returns the path plus the query. A URL with path /img/a.png and query
            // w=10 gets the key /img/a.png?w=10, so the same path on another host hits the same
            // cache entry.
            return new LoadData<>(new ObjectKey(model.toURL().getFile()), new OkHttpStreamFetcher(client, model));
        } catch (MalformedURLException e) {
            // If the URL cannot be parsed, the GlideUrl itself is the cache key.
            return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
        }
    }

    /**
     * The default factory for {@link CustomCacheKeyOkHttpUrlLoader}s.
     */
    public static class Factory extends OkHttpUrlLoader.Factory {
        private final Call.Factory client;

        public Factory(@NonNull Call.Factory client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new CustomCacheKeyOkHttpUrlLoader(client);
        }
    }
}
