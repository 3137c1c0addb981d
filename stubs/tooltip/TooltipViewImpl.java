// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
// The tooltip under the name the Java callers use.
package tooltip;

import android.content.Context;

public class TooltipViewImpl extends DefaultTooltip {
    public TooltipViewImpl(Context context, TooltipBuilder builder) {
        super(context, builder);
    }
}
