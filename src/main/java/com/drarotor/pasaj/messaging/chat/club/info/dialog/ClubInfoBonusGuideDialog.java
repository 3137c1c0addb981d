/*
 * Informational dialog that explains the club bonus. It overrides only the OK label, and its
 * Listener is empty, so no button here calls back. newInstance stores the coin count and the theme
 * in the arguments, and onCreate restores them.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public class ClubInfoBonusGuideDialog extends BaseTextConfirmationDialog<ClubInfoBonusGuideDialog.Listener>
{
    private int mBonusCoins;
    private ClubProperties mThemeProvider;

    public static ClubInfoBonusGuideDialog newInstance(String requester, int coins, ClubProperties themeProvider)
    {
        ClubInfoBonusGuideDialog dialog = new ClubInfoBonusGuideDialog();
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

    @Override public int getTitleResId() { return R.string.club_bonus; }
    @Override public int getIconResId() { return R.drawable.gift_icon; }
    @Override public int getOkButtonResId() { return R.string.yay; }

    @Override public @NonNull String getMessageString()
    {
        int coins = mBonusCoins;
        // A positive count picks the plural form by coins and inserts the grouped figure from
        // separateCurrencyByThreeDigits. Zero, which getInt returns for a missing key, or a
        // negative count shows the generic description.
        return coins > 0 ? getQuantityString(R.plurals.club_bonus_coins_description, coins, Config.separateCurrencyByThreeDigits(coins)) : string(R.string.club_bonus_description);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        mBonusCoins = arguments.getInt("bonusCoins");
        mThemeProvider = arguments.getParcelable("themeProvider");
    }

    /**
     * Empty, giving the generic base type a listener type to bind.
     */
    public interface Listener
    {
    }
}
