/*
 * Extends the text confirmation dialog with an optional check box whose state is handed to the ok
 * and cancel handlers. Subclasses turn the box on by returning a nonzero title resource from
 * getCheckBoxTitleResId or a nonempty string from getCheckBoxTitleString. createView then shows,
 * colours and tints the box, and otherwise hides it. createView also rewires the ok and cancel
 * buttons to handleOkClick and handleCancelClick, which use the same title test to pick the
 * no-argument or boolean handler; both routes end in the boolean overloads, which dismiss by
 * default. firstViewCreated applies isCheckedByDefault, so it relies on createView having already
 * set mCheckbox.
 */
package com.drarotor.pasaj.component.fragment.dialog.confirmation.text.check;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.CompoundButtonCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public abstract class BaseTextCheckConfirmationDialog<Listener> extends BaseTextConfirmationDialog<Listener> {
    public interface BaseListener {}

    private BaseTextCheckConfirmationDialog.BaseListener mBaseListener;
    /**
     * Set in createView; every method that reads it assumes createView has already run.
     */
    private CheckBox mCheckbox;

    /**
     * Forwards a click on the ok button to the given dialog.
     * @param dialog The dialog that is supposed to handle the click.
     * @param view The view that has been clicked.
     */
    public static void dispatchOkClick(BaseTextCheckConfirmationDialog dialog, View view) {
        dialog.handleOkClick(view);
    }

    /**
     * Forwards a click on the cancel button to the given dialog.
     * @param dialog The dialog that is supposed to handle the click.
     * @param view The view that has been clicked.
     */
    public static void dispatchCancelClick(BaseTextCheckConfirmationDialog dialog, View view) {
        dialog.handleCancelClick(view);
    }

    public static Bundle init(
            @NonNull String tag
    ) {
        return BaseTextConfirmationDialog.init(tag);
    }

    private void handleOkClick(View view) {
        // No title from either source means the box was hidden in createView, so its state is
        // skipped and the no-argument handler passes false on. With a title, a ticked box gives
        // onOkClicked(true).
        if (getCheckBoxTitleResId() == 0 && getCheckBoxTitleString().isEmpty())
            onOkClicked();
        else
            onOkClicked(mCheckbox.isChecked());
    }

    private void handleCancelClick(View view) {
        if (getCheckBoxTitleResId() == 0 && getCheckBoxTitleString().isEmpty())
            onCancelClicked();
        else
            onCancelClicked(mCheckbox.isChecked());
    }

    @StringRes
    public int getCheckBoxTitleResId() {
        return 0;
    }

    /**
     * Returns the string value for the check box title. If resource Id for the title is valid, this will not take effect.
     * @return The string for the check box title.
     */
    @NonNull
    public String getCheckBoxTitleString() {
        return "";
    }

    public boolean isCheckedByDefault() {
        return false;
    }

    @Override
    public int getAlternateContentLayoutResId() {
        return R.layout.base_confirmation_dialog_check_layout;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.createView(inflater, container, savedInstanceState);
        // The view from the super call must contain a view with id check, since it is used right
        // away.
        mCheckbox = view.findViewById(R.id.check);
        //hides checkbox if there's no text
        if (getCheckBoxTitleResId() == 0 && getCheckBoxTitleString().isEmpty())
            mCheckbox.setVisibility(View.GONE);
        else {
            ClubProperties themeProvider = getThemeProvider();
            // Uses the theme provider's contrast colour for colorDialog when a provider exists,
            // else the static colorOnDialog colour.
            final int color = themeProvider != null ? themeProvider.getThemeSmartContrastColor((byte) 4, getContext(), R.color.colorDialog) : Config.getColor(getContext(), R.color.colorOnDialog);
            if (getCheckBoxTitleResId() != 0)
                mCheckbox.setText(getCheckBoxTitleResId());
            else
                mCheckbox.setText(getCheckBoxTitleString());
            mCheckbox.setTextColor(color);
            // ColorStateList picks the first state set that matches, and a negated attribute
            // requires that state to be absent. Checked and enabled gets the accent colour, and
            // checked and disabled gets the accent through Config.getARGBColor at 0.25. Unchecked
            // gets the text colour through it at 0.5 when enabled and at 0.25 when disabled.
            CompoundButtonCompat.setButtonTintList(
                    mCheckbox,
                    new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},
                                    new int[]{android.R.attr.state_checked, -android.R.attr.state_enabled},
                                    new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled},
                                    new int[]{-android.R.attr.state_checked, -android.R.attr.state_enabled}
                            },
                            new int[]{
                                    getAccentColor(),
                                    Config.getARGBColor(getAccentColor(), 0.25f),
                                    Config.getARGBColor(color, 0.5f),
                                    Config.getARGBColor(color, 0.25f)
                            }
                    )
            );
            mCheckbox.setVisibility(View.VISIBLE);
        }

        // Replaces any listeners the parent set on these views, so clicks go through the
        // check-box-aware handlers.
        mOkText.setOnClickListener(v -> handleOkClick(v));
        mCancelText.setOnClickListener(v -> handleCancelClick(v));

        return view;
    }

    @Override
    public void firstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.firstViewCreated(view, savedInstanceState);
        // A hidden box is left as it is; the click handlers never read it.
        if (mCheckbox.getVisibility() == View.VISIBLE)
            mCheckbox.setChecked(isCheckedByDefault());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseTextCheckConfirmationDialog.BaseListener)
            mBaseListener = (BaseTextCheckConfirmationDialog.BaseListener)context;
    }

    @Override
    public void onOkClicked() {
        // Both no-argument handlers end in the boolean overloads, so subclasses can override only
        // those.
        onOkClicked(false);
    }

    @Override
    public void onCancelClicked() {
        onCancelClicked(false);
    }

    public void onOkClicked(boolean isChecked) {
        dismissDialog();
    }

    public void onCancelClicked(boolean isChecked) {
        dismissDialog();
    }
}
