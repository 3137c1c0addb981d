// Stand-in for it.sephiroth.android.library.targettooltip (Tooltip), which the registry does not serve.
// Written from the app's callers: Tooltip.make builds a tooltip showing a custom layout next to an anchor in a
// popup window; it hands on to the same tooltip stand-in as the renamed "tooltip" package.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.View;

public final class Tooltip {
    private Tooltip() {
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView view);

        void onTooltipShown(TooltipView view);

        void onTooltipHidden(TooltipView view);
    }

    public interface ViewBinder {
        void bind(TooltipView tooltip, View view);
    }

    public static final class Builder {
        private View mAnchor;
        private Gravity mGravity = Gravity.BOTTOM;
        private int mLayoutId;
        private ViewBinder mBinder;
        public int cornerRound;
        public boolean cancelable = true;
        public Callback tooltipListener;

        public Builder anchor(View view, Gravity gravity) {
            mAnchor = view;
            mGravity = gravity;
            return this;
        }

        public Builder layout(int layoutId, ViewBinder binder) {
            mLayoutId = layoutId;
            mBinder = binder;
            return this;
        }

        /**
         * The style id is ignored in this stub, whereas the tooltip library's builder uses it to
         * style the tooltip it builds.
         */
        public Builder style(int styleId) {
            return this;
        }

        /** A tooltip without rounded arrow corners. */
        public Builder sharp() {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static TooltipView make(Context context, Builder builder) {
        TooltipView[] self = new TooltipView[1];
        tooltip.TooltipBuilder b = new tooltip.TooltipBuilder()
                .anchor(builder.mAnchor, tooltip.TooltipGravity.valueOf(builder.mGravity.name()))
                .customView(builder.mLayoutId, (t, v) -> {
                    if (builder.mBinder != null) builder.mBinder.bind(self[0], v);
                });
        b.overlay = builder.cancelable;
        b.callback = new tooltip.TooltipCallback() {
            @Override
            public void onTooltipShown(tooltip.TooltipView t) {
                if (builder.tooltipListener != null) builder.tooltipListener.onTooltipShown(self[0]);
            }

            @Override
            public void onTooltipHidden(tooltip.TooltipView t) {
                if (builder.tooltipListener != null) builder.tooltipListener.onTooltipHidden(self[0]);
            }

            @Override
            public void onTooltipClose(tooltip.TooltipView t, boolean fromUser, boolean containsTouch) {
                if (builder.tooltipListener != null) builder.tooltipListener.onTooltipClose(self[0], fromUser, containsTouch);
            }

            @Override
            public void onTooltipFailed(tooltip.TooltipView t) {
                if (builder.tooltipListener != null) builder.tooltipListener.onTooltipFailed(self[0]);
            }
        };
        tooltip.DefaultTooltip shown = new tooltip.DefaultTooltip(context, b.build());
        self[0] = new TooltipView() {
            @Override
            public void show() {
                shown.show();
            }

            @Override
            public void hide() {
                shown.hide();
            }

            @Override
            public boolean isShown() {
                return shown.isShown();
            }
        };
        return self[0];
    }
}
