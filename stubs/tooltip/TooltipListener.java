// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
package tooltip;

public interface TooltipListener {
    void onTooltipShown(Tooltip tooltip);

    void onTooltipHidden(Tooltip tooltip);

    void onTooltipClose(Tooltip tooltip, boolean fromUser, boolean containsTouch);

    void onTooltipFailed(Tooltip tooltip);
}
