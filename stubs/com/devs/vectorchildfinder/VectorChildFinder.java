// Stand-in for com.devs:vectorchildfinder (VectorChildFinder), which the registry does not serve.
// Written from the app's callers: loads a vector drawable resource into an ImageView so that its named
// paths can be recoloured afterwards (set the path's colour, then invalidate the ImageView).
package com.devs.vectorchildfinder;

import android.content.Context;
import android.widget.ImageView;

public class VectorChildFinder {
    private final VectorDrawableCompat mDrawable;

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        mDrawable = VectorDrawableCompat.create(context, vectorRes);
        if (mDrawable != null) imageView.setImageDrawable(mDrawable);
    }

    /** The path with this android:name; a detached path (drawn nowhere) when there is none. */
    public VectorDrawableCompat.VFullPath findPathByName(String pathName) {
        VectorDrawableCompat.VFullPath path = mDrawable != null ? mDrawable.findPath(pathName) : null;
        return path != null ? path : new VectorDrawableCompat.VFullPath();
    }
}
