/*
 * Configures Glide for the app. It sets the log level and hands the registry two chains of custom
 * components: one from InputStream through SVG to PictureDrawable, and one from File through
 * BitmapFactory.Options to Size2.
 */
package com.drarotor.pasaj;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;
import com.drarotor.pasaj.util.bitmapsize.BitmapSizeDecoder;
import com.drarotor.pasaj.util.bitmapsize.OptionsSizeResourceTranscoder;
import com.drarotor.pasaj.util.bitmapsize.Size2;
import com.drarotor.pasaj.util.svg.SvgDecoder;
import com.drarotor.pasaj.util.svg.SvgDrawableTranscoder;

import java.io.File;
import java.io.InputStream;

public class GlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 6 equals android.util.Log.ERROR, so Glide only logs messages at error priority.
        builder.setLogLevel(6);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.a(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .a(InputStream.class, SVG.class, new SvgDecoder());

        registry.b(File.class, BitmapFactory.Options.class, new BitmapSizeDecoder());
        registry.a(BitmapFactory.Options.class, Size2.class, new OptionsSizeResourceTranscoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from looking for modules declared in AndroidManifest.xml.
        return false;
    }
}
