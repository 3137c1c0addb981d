// Stand-in for a tooltip library (it.sephiroth.android.library.tooltip under the renamed package "tooltip" the
// app's callers use), which the registry does not serve.
// Shows the custom layout in a popup window above or below (or beside) the anchor, bound by the builder's
// binder, and tells the callback and listener when it is shown, hidden or closed; it fails when the anchor
// is missing or not attached.
package tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DefaultTooltip implements Tooltip {
    private final Context mContext;
    private final TooltipBuilder mBuilder;
    private PopupWindow mPopup;

    public DefaultTooltip(Context context, TooltipBuilder builder) {
        mContext = context;
        mBuilder = builder;
    }

    @Override
    public void show() {
        View anchor = mBuilder.anchor;
        if (anchor == null || !anchor.isAttachedToWindow() || mBuilder.layoutId == 0) {
            if (mBuilder.callback != null) mBuilder.callback.onTooltipFailed(this);
            if (mBuilder.listener != null) mBuilder.listener.onTooltipFailed(this);
            return;
        }
        if (isShown()) return;
        View content = LayoutInflater.from(mContext).inflate(mBuilder.layoutId, null, false);
        content.setPadding(mBuilder.padding, mBuilder.padding, mBuilder.padding, mBuilder.padding);
        if (mBuilder.binder != null) mBuilder.binder.bindTooltipCustomView(this, content);
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopup.setOutsideTouchable(mBuilder.overlay);
        mPopup.setOnDismissListener(() -> {
            mPopup = null;
            if (mBuilder.callback != null) mBuilder.callback.onTooltipHidden(this);
            if (mBuilder.listener != null) mBuilder.listener.onTooltipHidden(this);
        });
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int x = (anchor.getWidth() - w) / 2 + mBuilder.horizontalOffsetInPixels, y;
        switch (mBuilder.gravity) {
            case TOP:
                y = -anchor.getHeight() - h;
                break;
            case LEFT:
                x = -w;
                y = -(anchor.getHeight() + h) / 2;
                break;
            case RIGHT:
                x = anchor.getWidth();
                y = -(anchor.getHeight() + h) / 2;
                break;
            case CENTER:
                y = -(anchor.getHeight() + h) / 2;
                break;
            default:
                y = 0;
        }
        mPopup.showAsDropDown(anchor, x, y);
        if (mBuilder.callback != null) mBuilder.callback.onTooltipShown(this);
        if (mBuilder.listener != null) mBuilder.listener.onTooltipShown(this);
    }

    @Override
    public void hide() {
        if (mPopup == null) return;
        mPopup.dismiss();
        if (mBuilder.callback != null) mBuilder.callback.onTooltipClose(this, false, false);
        if (mBuilder.listener != null) mBuilder.listener.onTooltipClose(this, false, false);
    }

    @Override
    public boolean isShown() {
        return mPopup != null && mPopup.isShowing();
    }
}
