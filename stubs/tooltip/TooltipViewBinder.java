// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
// Fills the tooltip's custom layout once it is inflated.
package tooltip;

import android.view.View;

public interface TooltipViewBinder {
    void bindTooltipCustomView(Tooltip tooltip, View tooltipView);
}
