/*
 * Ties an achievement thumb to its view holder's click handlers, so each handler receives the
 * thumb captured when this listener was created together with the clicked view.
 */
package com.drarotor.pasaj.profile.inventory;

import android.view.View;

import com.drarotor.pasaj.model.user.achievements.AchievementThumb;

public final class AchievementThumbClickListener implements View.OnClickListener {
    public final int kind;
    public final InventoryItemsAdapter.AchievementViewHolder holder;
    public final AchievementThumb thumb;

    public AchievementThumbClickListener(InventoryItemsAdapter.AchievementViewHolder holder, AchievementThumb achievementThumb, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.thumb = achievementThumb;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 routes to the details button handler; any other value routes to the container
        // handler.
        switch (this.kind) {
            default: {
                this.holder.onContainerClick(this.thumb, view);
                return;
            }
            case 0: {
                this.holder.onDetailsButtonClick(this.thumb, view);
            }
        }
    }
}
