/*
 * Builds a dialog that shows a grid of tappable selectors, with an optional header and close
 * button. The dialog is also the adapter's listener: it supplies the count, icons, titles and
 * hidden flags for each selector, and its onSelected receives taps and dismisses by default.
 * createView inflates the base layout and inserts the subclass content layout into
 * content_container. It then sets up the header, builds the grid only when getSelectorsCount is
 * positive, and shows the close button only when hasCloseButton returns true. The span count and
 * per-item span sizes come from overridable methods and are clamped before GridLayoutManager sees
 * them.
 */
package com.drarotor.pasaj.component.fragment.dialog.selector;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.GridDividerDecoration;

public abstract class BaseSelectorDialog<Listener> extends BaseDialog<Listener> implements BaseSelectorDialogAdapter.Listener {
    public interface BaseListener {}

    /**
     * Column count used by default, and as the fallback when getSelectorsSpanCount returns zero or
     * less.
     */
    public static final int DEFAULT_SPAN_SIZE = 2;

    private BaseListener mBaseListener;

    /**
     * Forwards a click on the close button to the given dialog.
     * @param dialog The dialog that is supposed to handle the click.
     * @param view The view that has been clicked.
     */
    public static void dispatchCloseClick(BaseSelectorDialog dialog, View view) {
        dialog.handleCloseClick(view);
    }

    public static Bundle init(
            @NonNull String tag
    ) {
        return BaseDialog.init(tag);
    }

    private void handleCloseClick(View view) {
        onCloseClicked();
    }

    @ColorInt
    public int getAccentColor() {
        // Tints the header icon and colours the header title.
        return Config.getAccentColor(getContext());
    }

    @DrawableRes
    public int getIconResId() {
        return 0;
    }

    @StringRes
    public int getTitleResId() {
        return 0;
    }

    @LayoutRes
    public abstract int getContentLayoutResId();

    public void bindContentLayout(@NonNull LayoutInflater inflater, View view, @LayoutRes int layoutRes) {
        // Zero skips this step and leaves content_container empty; otherwise the layout is
        // inflated and attached into that container.
        if (layoutRes == 0)
            return;

        final LinearLayout contentContainer = view.findViewById(R.id.content_container);
        inflater.inflate(layoutRes, contentContainer, true);
    }

    public int getSelectorsSpanCount() {
        return DEFAULT_SPAN_SIZE;
    }

    /**
     * By default each item takes one column. position is the adapter position and itemsCount is
     * the adapter's item count. For example, in a two-column grid with three items, an override
     * could return 2 for position 2 to stretch the last item across the row.
     */
    public int getSelectorsSpanSizeForPosition(int position, int itemsCount) {
        return 1;
    }

    @Override
    public abstract int getSelectorsCount();

    @Override
    public boolean isSelectorHidden(int position) {
        return false;
    }

    @DrawableRes
    @Override
    public int getSelectorIcon(int position) {
        return 0;
    }

    @StringRes
    @Override
    public int getSelectorTitleRes(int position) {
        return 0;
    }

    @Override
    public void onSelected(int position) {
        // This is the default reaction to a tap; overrides that skip super leave the dialog open.
        dismissDialog();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.base_selector_dialog_layout, container, false);
        final ImageView icon = view.findViewById(R.id.icon);
        final TextView title = view.findViewById(R.id.title);
        final LinearLayout titleContainer = view.findViewById(R.id.title_container);
        bindContentLayout(inflater, view, getContentLayoutResId());
        final RecyclerView selectorsRecyclerView = view.findViewById(R.id.selectors);
        final ImageButton close = view.findViewById(R.id.close);

        // With neither an icon nor a title, the whole header is hidden and the close button's
        // alignment moves from the parent's end edge to its start edge.
        if (getIconResId() == 0 && getTitleResId() == 0) {
            titleContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)close.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        else {
            if (getIconResId() != 0) {
                // The icon drawable is tinted with the accent colour before it is loaded through
                // the image request manager.
                getImageRequestManager().load(Config.tintDrawable(getContext(), getIconResId(), getAccentColor())).into(icon);
                icon.setVisibility(View.VISIBLE);
            }
            else
                icon.setVisibility(View.GONE);
            if (getTitleResId() != 0) {
                title.setText(getTitleResId());
                title.setTextColor(getAccentColor());
                title.setVisibility(View.VISIBLE);
            }
            else
                title.setVisibility(View.GONE);

            titleContainer.setVisibility(View.VISIBLE);
        }

        //variable name is going to be used in the inner class gridLayoutManager
        if (getSelectorsCount() > 0) {
            // The dialog is passed twice: wrapped in ListenerDelegate as the actions listener the
            // base adapter expects, and directly as the selector listener used for binding and
            // clicks.
            final BaseSelectorDialogAdapter adapter = new BaseSelectorDialogAdapter(new BaseSelectorDialogAdapter.ListenerDelegate(this), this);

            // For example, a span count of 0 or -1 falls back to 2 columns.
            final int spanSize = getSelectorsSpanCount() > 0 ? getSelectorsSpanCount() : DEFAULT_SPAN_SIZE;
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanSize) {
                @Override
                public boolean canScrollVertically() {
                    // The grid never scrolls vertically on its own.
                    return false;
                }
            };
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final int selectorSpanSize = getSelectorsSpanSizeForPosition(position, adapter.getItemCount());
                    // Values from 0 up to spanSize pass through; anything outside that range falls
                    // back to 1. For example, with 3 columns a size of 5 or -2 becomes 1, while 3
                    // fills the row.
                    return selectorSpanSize < 0 || selectorSpanSize > spanSize ? 1 : selectorSpanSize;
                }
            });
            selectorsRecyclerView.setAdapter(adapter);
            selectorsRecyclerView.setLayoutManager(gridLayoutManager);
            selectorsRecyclerView.addItemDecoration(new GridDividerDecoration(DrawableBuilder.ofResource(getContext(), R.drawable.recycler_divider)));
            selectorsRecyclerView.setVisibility(View.VISIBLE);
        }
        else
            selectorsRecyclerView.setVisibility(View.GONE);

        if (hasCloseButton()) {
            // The close icon is tinted with getCloseButtonColor, which is black by default.
            close.setImageDrawable(Config.tintDrawable(getContext(), R.drawable.cancel_on_background, getCloseButtonColor()));
            close.setOnClickListener(v -> handleCloseClick(v));
            close.setVisibility(View.VISIBLE);
        }
        else
            close.setVisibility(View.GONE);

        return view;
    }

    public boolean hasCloseButton() {
        return false;
    }

    @ColorInt
    public int getCloseButtonColor() {
        return Config.getColor(getContext(), R.color.black);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseListener)
            mBaseListener = (BaseListener)context;
    }

    public void onCloseClicked() {
        dismissDialog();
    }

}
