// Stand-in for com.devs:vectorchildfinder, which the registry does not serve: VectorChildFinder under the
// short name the app's Java callers use; a(name) finds a named path.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.widget.ImageView;

public class c_2 extends VectorChildFinder {
    public c_2(Context context, int vectorRes, ImageView imageView) {
        super(context, vectorRes, imageView);
    }

    public f a(String pathName) {
        return findPathByName(pathName);
    }
}
