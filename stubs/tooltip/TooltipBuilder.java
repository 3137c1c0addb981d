// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
// The settings of a tooltip: its anchor and side, custom layout and binder, style, offsets, overlay and
// listeners. Settings may not change after build().
package tooltip;

import android.view.View;

public class TooltipBuilder {
    View anchor;
    TooltipGravity gravity = TooltipGravity.BOTTOM;
    int layoutId;
    TooltipViewBinder binder;
    int styleId;
    boolean arrow;
    private boolean mBuilt;

    public int padding;
    public int horizontalOffsetInPixels;
    public boolean overlay = true;
    public TooltipCallback callback;
    public TooltipListener listener;

    public TooltipBuilder anchor(View view, TooltipGravity gravity) {
        checkNotBuilt();
        anchor = view;
        this.gravity = gravity;
        return this;
    }

    public TooltipBuilder anchor(View view, TooltipSide side) {
        return anchor(view, side.gravity());
    }

    public TooltipBuilder customView(int layoutId, TooltipViewBinder binder) {
        checkNotBuilt();
        this.layoutId = layoutId;
        this.binder = binder;
        return this;
    }

    public TooltipBuilder style(int styleId) {
        checkNotBuilt();
        this.styleId = styleId;
        return this;
    }

    public TooltipBuilder showArrow() {
        checkNotBuilt();
        arrow = true;
        return this;
    }

    /** Readies the settings; kept for the callers, which call it before the last settings. */
    public TooltipBuilder prepare() {
        checkNotBuilt();
        return this;
    }

    public void checkNotBuilt() {
        if (mBuilt) throw new IllegalStateException("Builder cannot be modified");
    }

    public TooltipBuilder build() {
        mBuilt = true;
        return this;
    }
}
