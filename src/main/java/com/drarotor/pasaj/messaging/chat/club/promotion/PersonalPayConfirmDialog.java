/*
 * Confirmation dialog asking the user to pay personally when the club balance is short. Its icon,
 * texts and buttons come from fixed resources. The title, the club theme and a dismiss-reporting
 * flag travel in the fragment arguments. newInstance writes them, onCreate reads the theme back,
 * and an OK click runs the base handling before notifying the listener.
 */
package com.drarotor.pasaj.messaging.chat.club.promotion;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;

public class PersonalPayConfirmDialog extends BaseTextConfirmationDialog<PersonalPayConfirmDialog.Listener>
{
    public interface Listener
    {
        void onConfirmPersonalPay();
    }

    private ClubProperties mThemeProvider;

    /**
     * Values go into the arguments Bundle rather than fields because the fragment restores its
     * arguments when it is recreated.
     */
    public static PersonalPayConfirmDialog newInstance(String title, ClubProperties themeProvider, boolean skipReportingDismiss)
    {
        PersonalPayConfirmDialog dialog = new PersonalPayConfirmDialog();
        Bundle args = BaseTextConfirmationDialog.init(title);
        args.putParcelable("themeProvider", themeProvider);
        args.putBoolean("skipReportingDismiss", skipReportingDismiss);
        dialog.setArguments(args);
        return dialog;
    }

    @Override public ClubProperties getThemeProvider()
    {
        // Stays null until onCreate has read the arguments.
        return mThemeProvider;
    }

    @Override public int getIconResId() {
        return R.drawable.insufficient_coins_icon;
    }

    @Override public int getTitleResId() {
        return R.string.insufficient_balance;
    }

    @Override public int getMessageResId() {
        return R.string.insufficient_club_coins_personal_pay_message;
    }

    @Override public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public boolean shouldSkipReportingDismissToNavigationHandler()
    {
        // Returns the flag given to newInstance, read from the arguments on each call.
        return getArguments().getBoolean("skipReportingDismiss");
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mThemeProvider = getArguments().getParcelable("themeProvider");
    }

    @Override public void onOkClicked()
    {
        // The base OK handling runs first, and only then is the listener told the user agreed.
        super.onOkClicked();
        mListener.onConfirmPersonalPay();
    }
}
