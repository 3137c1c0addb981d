// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
// Where the tooltip stands next to its anchor.
package tooltip;

public enum TooltipGravity {
    LEFT, RIGHT, TOP, BOTTOM, CENTER
}
