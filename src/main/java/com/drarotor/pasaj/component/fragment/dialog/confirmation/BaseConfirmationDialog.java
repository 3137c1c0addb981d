/*
 * Builds a confirmation dialog's view from a shared layout: a title row with an optional tinted
 * icon and title, a subclass-supplied content layout, and up to two rounded buttons. Subclasses
 * override the resource-id and string getters. createView reads the title getters once, while
 * updateButtons reapplies button text, colors and enabled state on every toggleButtons call.
 * Colors come from the club theme when getThemeProvider returns one, else from app defaults. Both
 * buttons dismiss the dialog unless their click methods are overridden.
 */
package com.drarotor.pasaj.component.fragment.dialog.confirmation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;

/**
 * Base class for confirmation dialogs with an optional icon, title, content layout and ok/cancel buttons.
 */
public abstract class BaseConfirmationDialog<Listener> extends BaseDialog<Listener> {

    /**
     * Listener that the attached context may implement.
     */
    public interface BaseListener {}

    private ImageView mIcon;
    private TextView mTitle;
    private LinearLayout mTitleContainer;
    /**
     * Stays null unless the attached context implements BaseListener.
     */
    private BaseListener mBaseListener;
    private LinearLayout mButtonsLayout;
    private FrameLayout mOkButton;
    protected TextView mOkText;
    private FrameLayout mCancelButton;
    protected TextView mCancelText;
    /**
     * Written by toggleButtons and read by updateButtons to dim the buttons and block their
     * clicks.
     */
    private boolean mButtonsDisabled = false;

    public BaseConfirmationDialog() {}

    public static Bundle init(@Nullable String purpose) {
        return BaseDialog.init(purpose);
    }

    /**
     * Must run after createView has bound the button views. When neither button is shown, the
     * whole row is hidden and the per-button views are left as they were.
     */
    private void updateButtons() {
        // A button shows when it has either a nonzero resource id or a non-null string, and the id
        // wins when both are set.
        boolean hasOkButton = getOkButtonResId() != 0 || getOkButtonString() != null;
        boolean hasCancelButton = getCancelButtonResId() != 0 || getCancelButtonString() != null;
        if (!hasOkButton && !hasCancelButton)
            mButtonsLayout.setVisibility(View.GONE);
        else {
            if (hasOkButton) {
                if (getOkButtonResId() != 0)
                    mOkText.setText(getOkButtonResId());
                else
                    mOkText.setText(getOkButtonString());
                mOkText.setTextColor(Config.getContrastColor(getAccentColor()));
                mOkText.setEnabled(!mButtonsDisabled);
                mOkButton.setBackground(DrawableBuilder.gradient().cornersDp(24f).color(getAccentColor()).build());
                // Disabled buttons drop to half opacity, and their text views, which carry the
                // click listeners, stop firing clicks.
                mOkButton.setAlpha(mButtonsDisabled ? 0.5f : 1f);
                mOkButton.setVisibility(View.VISIBLE);
            }
            else
                mOkButton.setVisibility(View.GONE);

            if (hasCancelButton) {
                if (getCancelButtonResId() != 0)
                    mCancelText.setText(getCancelButtonResId());
                else
                    mCancelText.setText(getCancelButtonString());
                @ColorInt int colorCancelButton;
                @Nullable ClubProperties clubProperties = getThemeProvider();
                if (clubProperties != null) {
                    // Theme color slot 4, falling back to R.color.colorDialog.
                    @ColorInt int color = clubProperties.getThemeColor((byte) 4, getContext(), R.color.colorDialog);
                    // blendARGB takes 83% of the first color and 17% of the second per channel, so
                    // channel values 0 and 255 give about 43.
                    colorCancelButton = ColorUtils.blendARGB(Config.getHomogeneousColor(color), Config.getContrastColor(color), 0.17f);
                }
                else
                    colorCancelButton = Config.getColor(getContext(), R.color.colorDialogSurface);
                mCancelText.setTextColor(Config.getContrastColor(colorCancelButton));
                mCancelText.setEnabled(!mButtonsDisabled);
                mCancelButton.setBackground(DrawableBuilder.gradient().cornersDp(24f).color(colorCancelButton).build());
                mCancelButton.setAlpha(mButtonsDisabled ? 0.5f : 1f);
                mCancelButton.setVisibility(View.VISIBLE);
            }
            else
                mCancelButton.setVisibility(View.GONE);

            // The weight sum follows the number of visible buttons.
            if (hasOkButton && hasCancelButton)
                mButtonsLayout.setWeightSum(2f);
            else
                mButtonsLayout.setWeightSum(1f);

            mButtonsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When true, content is inflated into a new NestedScrollView; override it to return false and
     * inflate straight into content_container.
     */
    public boolean isContentScrollable() {
        return true;
    }

    @LayoutRes
    public abstract int getContentLayoutResId();

    /**
     * resId 0 means no content. With forceRebind and scrolling on, the content goes into the
     * scroll_container that an earlier non-forced bind created, so no second scroll view is
     * stacked. Earlier content is not removed first, so the new views are appended.
     */
    public void bindContentLayout(@NonNull LayoutInflater inflater, View layout, @LayoutRes int resId, boolean forceRebind) {
        if (resId == 0)
            return;

        LinearLayout contentContainer = layout.findViewById(R.id.content_container);
        ViewGroup contentLayout = contentContainer;
        if (isContentScrollable()) {
            if (forceRebind)
                contentLayout = contentContainer.findViewById(R.id.scroll_container);
            else {
                NestedScrollView scrollContainer = new NestedScrollView(getContext());
                LinearLayout scrollLayout = new LinearLayout(getContext());
                scrollLayout.setId(R.id.scroll_container);
                scrollLayout.setOrientation(LinearLayout.VERTICAL);
                scrollContainer.addView(scrollLayout);
                contentContainer.addView(scrollContainer);
                contentLayout = scrollLayout;
            }
        }
        // Attaching adds the inflated views to contentLayout and gives them its layout params.
        inflater.inflate(resId, contentLayout, true);
    }

    @Override
    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies layout params only, because the view is returned unattached.
        View layout = inflater.inflate(R.layout.base_confirmation_dialog_layout, container, false);

        mIcon = layout.findViewById(R.id.icon);
        mTitle = layout.findViewById(R.id.title);
        mTitleContainer = layout.findViewById(R.id.title_container);
        bindContentLayout(inflater, layout, getContentLayoutResId(), false);
        mButtonsLayout = layout.findViewById(R.id.buttons_layout);
        mOkButton = layout.findViewById(R.id.ok_layout);
        mOkText = layout.findViewById(R.id.ok_text);
        mCancelButton = layout.findViewById(R.id.cancel_layout);
        mCancelText = layout.findViewById(R.id.cancel_text);

        // Same rule as the buttons: a title id wins over a title string.
        boolean hasTitle = getTitleResId() != 0 || getTitleString() != null;
        boolean hasIcon = getIconResId() != 0;
        if (!hasIcon && !hasTitle)
            mTitleContainer.setVisibility(View.GONE);
        else {
            if (hasIcon) {
                // The icon is tinted with the accent color before loading, so it matches the title
                // text.
                getImageRequestManager().load(Config.tintDrawable(getContext(), getIconResId(), getAccentColor())).into(mIcon);
                mIcon.setVisibility(View.VISIBLE);
            }
            else
                mIcon.setVisibility(View.GONE);
            if (hasTitle) {
                if (getTitleResId() != 0)
                    mTitle.setText(getTitleResId());
                else
                    mTitle.setText(getTitleString());
                mTitle.setTextColor(getAccentColor());
                mTitle.setVisibility(View.VISIBLE);
            }
            else
                mTitle.setVisibility(View.GONE);
            mTitleContainer.setVisibility(View.VISIBLE);
        }

        // Applies the buttons now that their views exist, keeping any earlier disabled flag
        // instead of resetting it.
        toggleButtons(!mButtonsDisabled);

        mOkText.setOnClickListener(v -> onOkClicked());
        mCancelText.setOnClickListener(v -> onCancelClicked());
        return layout;
    }

    @ColorInt
    public int getAccentColor() {
        @Nullable ClubProperties clubProperties = getThemeProvider();
        // Theme color slot 6 when a club theme is present, else the app accent.
        return clubProperties != null ? clubProperties.getThemeColor((byte) 6, getContext()) : Config.getAccentColor(getContext());
    }

    /**
     * The getters below default to 0 or null, which means absent.
     */
    @DrawableRes
    public int getIconResId() {
        return 0;
    }

    @StringRes
    public int getTitleResId() {
        return 0;
    }

    public String getTitleString() {
        return null;
    }

    @StringRes
    public int getOkButtonResId() {
        return 0;
    }

    public String getOkButtonString() {
        return null;
    }

    /**
     * The default only dismisses, so an override that skips super leaves the dialog open.
     */
    public void onOkClicked() {
        dismissDialog();
    }

    @StringRes
    public int getCancelButtonResId() {
        return 0;
    }

    public String getCancelButtonString() {
        return null;
    }

    public void onCancelClicked() {
        dismissDialog();
    }

    /**
     * Only call this after createView, because updateButtons touches the views bound there.
     */
    public void toggleButtons(boolean enabled) {
        mButtonsDisabled = !enabled;
        updateButtons();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseListener)
            this.mBaseListener = (BaseListener)context;
    }
}
