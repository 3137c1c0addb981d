// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
// A tooltip as the Kotlin callers name it; it is a TooltipView.
package tooltip;

public interface Tooltip extends TooltipView {
}
