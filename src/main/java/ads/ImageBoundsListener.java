/*
 * Makes every ImageView added to the watched ViewGroup adjust its bounds to keep its drawable's
 * aspect ratio; removals are ignored.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageBoundsListener implements ViewGroup.OnHierarchyChangeListener {

   @Override
   public final void onChildViewAdded(View parent, View child) {
      if (child instanceof ImageView) ((ImageView) child).setAdjustViewBounds(true);
   }

   @Override
   public final void onChildViewRemoved(View parent, View child) {}
}
