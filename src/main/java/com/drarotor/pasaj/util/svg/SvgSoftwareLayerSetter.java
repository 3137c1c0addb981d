/*
 * Glide request listener that sets the target ImageView's layer type. It switches to a software
 * layer when a PictureDrawable is ready and back to no layer when the load fails. Both callbacks
 * return false, so Glide still applies the result or error itself. The target must be an
 * ImageViewTarget, or the cast throws.
 */
package com.drarotor.pasaj.util.svg;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();

        view.setLayerType(ImageView.LAYER_TYPE_NONE, null);

        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();

        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);

        return false;
    }
}
