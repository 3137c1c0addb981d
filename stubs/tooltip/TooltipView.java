// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
// A tooltip that can be shown and hidden.
package tooltip;

public interface TooltipView {
    void show();

    void hide();

    boolean isShown();
}
