/*
 * Offers a club join request with a bonus, and confirming calls onClubJoinClicked. The message
 * depends on the coin count stored in the arguments. newInstance saves the coins and the theme in
 * the bundle and onCreate reads them back, so they survive the fragment being recreated.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public class ClubBonusJoinRequestDialog extends BaseTextConfirmationDialog<ClubBonusJoinRequestDialog.Listener>
{
    private int mBonusCoins;
    private ClubProperties mThemeProvider;

    public static ClubBonusJoinRequestDialog newInstance(String requester, int coins, ClubProperties themeProvider)
    {
        ClubBonusJoinRequestDialog dialog = new ClubBonusJoinRequestDialog();
        Bundle bundle = BaseTextConfirmationDialog.init(requester);
        bundle.putInt("bonusCoins", coins);
        bundle.putParcelable("themeProvider", themeProvider);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public ClubProperties getThemeProvider()
    {
        return mThemeProvider;
    }

    @Override public int getTitleResId() { return R.string.get_club_bonus; }
    @Override public int getIconResId() { return R.drawable.gift_icon; }
    @Override public int getOkButtonResId() { return R.string.join_request; }
    @Override public int getCancelButtonResId() { return R.string.no_cancel; }

    @Override public @NonNull String getMessageString()
    {
        int coins = mBonusCoins;
        // With a positive count, the raw number picks the plural form and the grouped text from
        // separateCurrencyByThreeDigits fills it in. Zero or a negative count uses the plain
        // description, which has no number.
        return coins > 0 ? getQuantityString(R.plurals.clubs_bonus_coins_join_description, coins, Config.separateCurrencyByThreeDigits(coins)) : string(R.string.clubs_bonus_join_description);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // getInt returns 0 for a missing key, which selects the message without coins.
        mBonusCoins = arguments.getInt("bonusCoins");
        mThemeProvider = arguments.getParcelable("themeProvider");
    }

    @Override public void onOkClicked()
    {
        super.onOkClicked();
        mListener.onClubJoinClicked();
    }

    public interface Listener
    {
        void onClubJoinClicked();
    }
}
