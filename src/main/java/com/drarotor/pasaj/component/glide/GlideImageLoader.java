/*
 * Loads an image URL into an ImageView through a given Glide request manager while driving an
 * optional circular progress bar. load first shows an indeterminate bar, registers a per-URL
 * progress callback with ProgressAppGlideModule, and then starts the request in getImage. The
 * request listener unregisters that URL on both success and failure. Success hides the bar, shows
 * the image and reports true; failure hides the bar and reports false, leaving the image's
 * visibility as it was.
 */
package com.drarotor.pasaj.component.glide;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GlideImageLoader {
    private RequestManager mImageRequestManager;
    private ImageView mImageView;
    private CircularProgressBar mProgressBar;
    /**
     * May be null; every call through it is null-checked.
     */
    @Nullable private final LoadListener mLoadListener;

    public interface LoadListener {
        void onLoadFinished(boolean successful);
    }

    public GlideImageLoader(RequestManager imageRequestManager, ImageView imageView, CircularProgressBar progressBar) {
        this(imageRequestManager, imageView, progressBar, null);
    }

    public GlideImageLoader(RequestManager imageRequestManager, ImageView imageView, CircularProgressBar progressBar, LoadListener loadListener) {
        mImageRequestManager = imageRequestManager;
        mImageView = imageView;
        mProgressBar = progressBar;
        mLoadListener = loadListener;
    }

    public RequestManager getImageRequestManager() {
        return mImageRequestManager;
    }

    /**
     * A null url or null options returns at once, with no progress shown, no registration and no
     * callback.
     */
    public void load(String url, RequestOptions options) {
        if ((url == null) || (options == null)) {
            return;
        }

        onConnecting();

        ProgressAppGlideModule.expect(url, new ProgressAppGlideModule.UIonProgressListener() {
            @Override
            public float getGranualityPercentage() {
                return 1.0f; // equivalent to 1 callback per each 1%
            }

            @Override
            public void onProgress(long bytesRead, long expectedLength) {
                // Multiplies before dividing, in long arithmetic, so 512 of 2048 bytes gives 51200
                // / 2048 = 25.
                int percentage = (int)(bytesRead * 100 / expectedLength);

                if (mProgressBar != null) {
                    // A bar still at 0 percent stays indeterminate; from 1 percent on it shows the
                    // determinate value.
                    mProgressBar.setIndeterminate(percentage <= 0);
                    mProgressBar.setProgress(percentage);
                }
            }
        });

        getImage(url, options);
    }

    /**
     * The cross-fade is set before apply(options). Both listener callbacks return false, so Glide
     * still delivers the drawable, or its own error handling, to mImageView.
     */
    private void getImage(String url, RequestOptions options) {
        getImageRequestManager()
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade(new DrawableCrossFadeFactory.Builder().build()))
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Progress registration is dropped; the failure is reported and the
                        // progress bar hidden.
                        ProgressAppGlideModule.forget(url);
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (mLoadListener != null) {
                            mLoadListener.onLoadFinished(false);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ProgressAppGlideModule.forget(url);
                        onFinished();
                        return false;
                    }
                })
                .into(mImageView);
    }

    private void onConnecting() {
        if (mProgressBar != null) {
            mProgressBar.setIndeterminate(true);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bar is hidden and the image shown only if both views exist. With either one null,
     * visibility is untouched, but the listener still gets true.
     */
    private void onFinished() {
        if ((mProgressBar != null) && (mImageView != null)) {
            mProgressBar.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
        }

        if (mLoadListener != null) {
            // Only success is reported here; failures are reported from onLoadFailed.
            mLoadListener.onLoadFinished(true);
        }
    }
}
