/*
 * Routes a click to one of two static handlers chosen by an integer type: 0 goes to the game row
 * handler, anything else to the featured-link handler, and each receives the stored holder, the
 * stored item and the clicked view.
 */
package com.drarotor.pasaj.apps;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.apps.FeaturedLink;
import com.drarotor.pasaj.model.apps.game.GameDigest;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

public final class GameOrLinkClickListener implements View.OnClickListener
{
    public final BaseViewHolder holder;
    public final GsonParcelable item;
    public final int type;

    public GameOrLinkClickListener(BaseViewHolder baseViewHolder, GsonParcelable gsonParcelable, int i)
    {
        this.type = i;
        this.holder = baseViewHolder;
        this.item = gsonParcelable;
    }

    @Override
    public final void onClick(View view)
    {
        // The casts must match the type: a holder or item of the other kind throws
        // ClassCastException when the click happens, not when the listener is built.
        switch(this.type)
        {
            case 0:
                AppsAdapter.GameViewHolder.onContentClicked((AppsAdapter.GameViewHolder) this.holder, (GameDigest) this.item, view);
                return;
            default:
                AppsFeaturedLinksAdapter.FeaturedLinkViewHolder.onLinkClicked((AppsFeaturedLinksAdapter.FeaturedLinkViewHolder) this.holder, (FeaturedLink) this.item, view);
                return;
        }
    }
}
