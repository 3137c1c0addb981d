/*
 * Tells the user that a club's join requirements are not met and routes the buttons by two flags,
 * minimum level and VIP. The caller supplies the message text, which is localized through Config.
 * The flags, the text and the theme are kept in the arguments so that onCreate can restore them.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public class ClubDorvaLixNotMetDialog extends BaseTextConfirmationDialog<ClubDorvaLixNotMetDialog.Listener>
{
    private boolean mMinLevelRequired;
    private boolean mVipRequired;
    private String mMessage;
    private ClubProperties mThemeProvider;

    public static ClubDorvaLixNotMetDialog newInstance(String requester, ClubProperties themeProvider, boolean minLevelRequired, boolean vipRequired, String message)
    {
        ClubDorvaLixNotMetDialog dialog = new ClubDorvaLixNotMetDialog();
        Bundle bundle = BaseTextConfirmationDialog.init(requester);
        bundle.putParcelable("themeProvider", themeProvider);
        bundle.putBoolean("minLevelRequired", minLevelRequired);
        bundle.putBoolean("vipRequired", vipRequired);
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public ClubProperties getThemeProvider()
    {
        return mThemeProvider;
    }

    @Override public int getTitleResId() { return R.string.join_the_club; }
    @Override public int getIconResId() { return R.drawable.join_club_icon; }
    /**
     * With only VIP set, OK is get VIP and cancel is never mind. With only the level flag set, OK
     * is challenges and cancel is never mind. With both set, OK is get VIP and cancel is
     * challenges. With neither set, the labels match the level-only case.
     */
    @Override public int getOkButtonResId() { return mVipRequired ? R.string.get_vip : R.string.challenges; }
    @Override public int getCancelButtonResId() { return mMinLevelRequired && mVipRequired ? R.string.challenges : R.string.never_mind; }

    @Override public @NonNull String getMessageString()
    {
        return Config.localizeString(mMessage);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        mThemeProvider = arguments.getParcelable("themeProvider");
        mMinLevelRequired = arguments.getBoolean("minLevelRequired");
        mVipRequired = arguments.getBoolean("vipRequired");
        mMessage = arguments.getString("message");
    }

    @Override public void onOkClicked()
    {
        super.onOkClicked();
        // These branches mirror the labels above, so a change to a label needs the same change to
        // its click branch.
        if (mVipRequired)
            mListener.onExtendMembershipClicked();
        else
            mListener.onChallengesClicked();
    }

    @Override public void onCancelClicked()
    {
        super.onCancelClicked();
        // Cancel reaches the listener only when both flags are set; otherwise only the base
        // handling runs.
        if (mMinLevelRequired && mVipRequired)
            mListener.onChallengesClicked();
    }

    public interface Listener
    {
        void onExtendMembershipClicked();
        void onChallengesClicked();
    }
}
