/*
 * Configures the app's Glide instance with a 150 MB internal-cache disk cache, a default fade-in
 * for Drawable and Bitmap loads, and extra decoders and transcoders. SVG data from streams or byte
 * buffers decodes to an SVG object, which transcoders turn into a Drawable or a Bitmap. Image
 * files or streams can also decode to BitmapFactory.Options and then to Size2. Network loads of
 * GlideUrl go through the custom-cache-key loader, on a copy of the shared OkHttp client with a
 * progress interceptor added. The static getTransition helpers build the fade animation used here
 * and by callers that pass their own target alpha.
 */
package com.drarotor.pasaj.component.glide;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.caverock.androidsvg.SVG;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.network.OkHttpClientSingleton;
import com.drarotor.pasaj.util.bitmapsize.BitmapSizeDecoder;
import com.drarotor.pasaj.util.bitmapsize.InputStreamBitmapSizeDecoder;
import com.drarotor.pasaj.util.bitmapsize.OptionsSizeResourceTranscoder;
import com.drarotor.pasaj.util.bitmapsize.Size2;
import com.drarotor.pasaj.util.svg.SvgBitmapDrawableTranscoder;
import com.drarotor.pasaj.util.svg.SvgBitmapTranscoder;
import com.drarotor.pasaj.util.svg.SvgByteBufferDecoder;
import com.drarotor.pasaj.util.svg.SvgDecoder;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The app's one Glide module.
 */
@GlideModule
public class PatoghGlideModule extends AppGlideModule {
    /**
     * Fade length in milliseconds for every transition built by getTransition.
     */
    public static final int IMAGE_CROSS_FADE_TRANSITION_DURATION = 250;

    private final static float MEMORY_CACHE_MAX_SIZE_MULTIPLIER = 0.33f; // %33
    private final static float MEMORY_CACHE_LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.25f; // %25
    /**
     * Multiplied out in applyOptions: 150 * 1024 * 1024 = 157,286,400 bytes.
     */
    private final static int DISK_CACHE_SIZE_IN_MB = 150;

    /**
     * The animator forces the view fully transparent, then animates its alpha to endAlpha over 250
     * ms. getTransition(1) fades to fully opaque, while 0.5 would stop half transparent.
     */
    public static <TranscodeType> GenericTransitionOptions<TranscodeType> getTransition(float endAlpha) {
        ViewPropertyTransition.Animator animator = new ViewPropertyTransition.Animator() {
            @Override
            public void animate(View view) {
                view.setAlpha(0);

                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0, endAlpha);
                alphaAnimation.setDuration(IMAGE_CROSS_FADE_TRANSITION_DURATION);
                alphaAnimation.start();
            }
        };

        GenericTransitionOptions<TranscodeType> transitionOptions = new GenericTransitionOptions<>();
        transitionOptions.transition(animator);
        return transitionOptions;
    }

    public static boolean isTransitionAvailable() {
        return true;
    }

    /**
     * Reads referenceFigureId as a float resource, resolving references, and uses it as the fade's
     * end alpha. A null context falls back to the application context.
     */
    public static <TranscodeType> GenericTransitionOptions<TranscodeType> getTransition(Context context, @DimenRes int referenceFigureId) {
        if (!isTransitionAvailable()) {
            return GenericTransitionOptions.withNoTransition();
        }

        if (context == null) {
            context = MainApplication.getAppContext();
        }

        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(referenceFigureId, typedValue, true);
        float figure = typedValue.getFloat();
        return getTransition(figure);
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide takes the disk cache size in bytes, hence the conversion from MB.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE_IN_MB * 1024 * 1024));

        if (isTransitionAvailable()) {
            builder.setDefaultTransitionOptions(Drawable.class, getTransition(1));
            builder.setDefaultTransitionOptions(Bitmap.class, getTransition(1));
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
            builder.setDefaultRequestOptions(requestOptions);
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide skips modules declared in the manifest, so this annotated module supplies the
        // whole configuration.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // register adds the transcoders; append adds the decoders at the end of the list for their
        // data class.
        registry.register(SVG.class, Drawable.class, new SvgBitmapDrawableTranscoder(context));
        registry.register(SVG.class, Bitmap.class, new SvgBitmapTranscoder());
        registry.append(InputStream.class, SVG.class, new SvgDecoder());
        registry.append(ByteBuffer.class, SVG.class, new SvgByteBufferDecoder());

        // These decoders yield BitmapFactory.Options rather than a bitmap, and
        // OptionsSizeResourceTranscoder then maps the options to Size2.
        registry.append(File.class, BitmapFactory.Options.class, new BitmapSizeDecoder());
        registry.append(InputStream.class, BitmapFactory.Options.class, new InputStreamBitmapSizeDecoder());
        registry.register(BitmapFactory.Options.class, Size2.class, new OptionsSizeResourceTranscoder());

        // Swaps in the loader that keys the cache by URL file part, using the shared OkHttp
        // client (with the download progress that GlideImageLoader shows).
        registry.replace(GlideUrl.class, InputStream.class, new CustomCacheKeyOkHttpUrlLoader.Factory(OkHttpClientSingleton.getInstance().newBuilder().addNetworkInterceptor(ProgressAppGlideModule.createInterceptor()).build()));
    }
}
