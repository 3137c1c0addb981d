// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
package tooltip;

public interface TooltipCallback {
    void onTooltipShown(TooltipView tooltip);

    void onTooltipHidden(TooltipView tooltip);

    void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

    void onTooltipFailed(TooltipView tooltip);
}
