// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
// Where the tooltip stands next to its anchor (the Kotlin callers' name for TooltipGravity).
package tooltip;

public enum TooltipSide {
    LEFT, RIGHT, TOP, BOTTOM, CENTER;

    TooltipGravity gravity() {
        return TooltipGravity.valueOf(name());
    }
}
