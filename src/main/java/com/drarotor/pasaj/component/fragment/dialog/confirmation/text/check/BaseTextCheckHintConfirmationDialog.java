/*
 * Adds a hint line to the check-box confirmation dialog, shown under the same rule as the check
 * box: a nonzero getHintResId wins, else a nonempty getHintString, else the hint is hidden.
 * createView lets the parent build and wire the check box first, then styles the hint on the
 * returned view.
 */
package com.drarotor.pasaj.component.fragment.dialog.confirmation.text.check;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public abstract class BaseTextCheckHintConfirmationDialog<Listener> extends BaseTextCheckConfirmationDialog<Listener> {
    public interface BaseListener {}

    private BaseTextCheckHintConfirmationDialog.BaseListener mBaseListener;

    public static Bundle init(
            @NonNull String tag
    ) {
        return BaseTextConfirmationDialog.init(tag);
    }

    @StringRes
    public int getHintResId() {
        return 0;
    }

    /**
     * Returns the string value for the hint. If its resource Id is valid, this will not take effect.
     * @return The string for the hint.
     */
    public String getHintString() {
        // Must not return null while getHintResId is 0, because createView calls isEmpty on the
        // result.
        return "";
    }

    @Override
    public int getAlternateContentLayoutResId() {
        // The view built from this layout must hold both the check id read by the parent's
        // createView and the hint id read here.
        return R.layout.base_confirmation_dialog_check_hint_layout;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.createView(inflater, container, savedInstanceState);
        final TextView hintView = view.findViewById(R.id.hint);
        //hides hint if there's no text
        if (getHintResId() == 0 && getHintString().isEmpty())
            hintView.setVisibility(View.GONE);
        else {
            ClubProperties themeProvider = getThemeProvider();
            // Uses the provider's theme colour blended at 0.5, or the static secondaryColor when
            // there is no provider.
            final int color = themeProvider != null ? themeProvider.getBlendedThemeColor((byte) 4, 0.5f, getContext()) : Config.getColor(getContext(), R.color.secondaryColor);
            if (getHintResId() != 0)
                hintView.setText(getHintResId());
            else
                hintView.setText(getHintString());
            hintView.setTextColor(color);
            hintView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This BaseListener is separate from the parent's interface of the same simple name, so a
        // host can implement either or both.
        if (context instanceof BaseTextCheckHintConfirmationDialog.BaseListener)
            mBaseListener = (BaseTextCheckHintConfirmationDialog.BaseListener)context;
    }
}
