/*
 * Forwards a view click to one of three VIP adapter actions picked by the kind code, so one
 * listener class serves both toggle and button holders.
 */
package com.drarotor.pasaj.market.vip.dialog.required;

import android.view.View;

public final class VIPClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public VIPClickListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        // kind selects which holder action the click is forwarded to
        switch(kind)
        {
            case 0: ((VIPAdapter.ToggleViewHolder)target).onExtendClicked(view); break;
            case 1: ((VIPAdapter.ToggleViewHolder)target).onUpgradeClicked(view); break;
            // Any kind other than 0 or 1, negative included, lands here, so target must then be a
            // VIPAdapter.Listener.
            default: VIPAdapter.ButtonViewHolder.onPurchaseClicked((VIPAdapter.Listener)target, view); break;
        }
    }
}
