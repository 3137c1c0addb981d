/*
 * Offers up to four app stores for rating, and each store is tied to a fixed position: 0 is Google
 * Play, then three other stores at 1 to 3. getIcon, getTitleRes, isHidden and onActionSelected all
 * switch on the same positions, so they must stay in step. Rows hide based on which store packages
 * are installed and on Config.isOnIABPayment(). A selection is first handled by the base class and
 * then forwarded to the matching listener method.
 */
package com.drarotor.pasaj.profile.options.setting.rateapp;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.util.Config;

public class MarketChooserDialog extends BaseActionsDialog<MarketChooserDialog.Listener>
{
    public static MarketChooserDialog newInstance(String title)
    {
        MarketChooserDialog dialog = new MarketChooserDialog();
        // Only the title goes into the arguments; the actions themselves are fixed by position.
        dialog.setArguments(BaseActionsDialog.init(title));
        return dialog;
    }

    /*
    ==================================================================================================================
    OVERRIDDEN METHODS
    ==================================================================================================================
    */

    @Override
    public int getIcon(int position)
    {
        switch(position)
        {
            case 0:
                return R.drawable.playstore_icon;
            case 1:
                return R.drawable.cafe_bazaar_icon;
            case 2:
                return R.drawable.myket_icon;
            case 3:
                return R.drawable.charkhooneh_icon;
            default:
                // Positions outside 0 to 3 fall back to the base class.
                return super.getIcon(position);
        }
    }

    @Override
    public int getItemCount()
    {
        // Matches the four cases in each switch below.
        return 4;
    }

    @Override
    public int getTitleRes(int position)
    {
        switch(position)
        {
            case 0:
                return R.string.google_play;
            case 1:
                return R.string.cafe_bazaar;
            case 2:
                return R.string.myket;
            case 3:
                return R.string.charkhoneh;
            default:
                return super.getTitleRes(position);
        }
    }

    @Override
    public boolean isHidden(int position)
    {
        // Checked once and reused for positions 0, 1 and 3. When IAB payment is on and this
        // package is installed, all three hide, leaving only position 2.
        boolean isMyketInstalled = Config.isAppAvailable("ir.mservices.market");
        switch(position)
        {
            case 0:
            {
                // Google Play is hidden only in that IAB case. For example, with IAB off it shows
                // whether or not any store app is installed.
                return Config.isOnIABPayment() && isMyketInstalled;
            }
            case 1:
            {
                boolean isInstalled =  Config.isAppAvailable("com.farsitel.bazaar");
                // Hidden when its own package is missing, or in the shared IAB case.
                return !isInstalled || (Config.isOnIABPayment() && isMyketInstalled);
            }
            case 2:
            {
                boolean isInstalled =  Config.isAppAvailable("ir.mservices.market");
                if (isInstalled)
                    Config.isOnIABPayment();
                // Position 2's visibility depends only on whether its own package is installed.
                return !isInstalled;
            }
            case 3:
            {
                boolean isInstalled =  Config.isAppAvailable("net.jhoobin.jhub.charkhune");
                return !isInstalled || (Config.isOnIABPayment() && isMyketInstalled);
            }
            default:
            {
                return super.isHidden(position);
            }
        }
    }

    @Override
    public void onActionSelected(int position)
    {
        // The base handling runs first. Positions outside 0 to 3 get only that and no listener
        // call.
        super.onActionSelected(position);
        switch(position)
        {
            case 0:
                mListener.onRateOnGooglePlaySelected();
                break;
            case 1:
                mListener.onRateOnCafeBazaarSelected();
                break;
            case 2:
                mListener.onRateOnMyketSelected();
                break;
            case 3:
                mListener.onRateOnCharkhonehSelected();
                break;
        }
    }

    /*
    ==================================================================================================================
    PUBLIC INTERFACES
    ==================================================================================================================
    */

    public interface Listener
    {
        /**
         * Each method corresponds to one position: 0, 1, 2 and 3 in declaration order.
         */
        void onRateOnGooglePlaySelected();

        void onRateOnCafeBazaarSelected();

        void onRateOnMyketSelected();

        void onRateOnCharkhonehSelected();
    }
}
