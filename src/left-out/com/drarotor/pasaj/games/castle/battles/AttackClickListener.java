/*
 * Routes clicks inside one attack row to six handlers on its view holder, and each handler gets
 * the holder, the attack item captured at construction and the clicked view. Ids 0 to 2 open the
 * attacker from the avatar, the soldiers or the soldiers hint. Ids 3 and 4 open the enemy from the
 * soldiers or the hint.
 */
package com.drarotor.pasaj.games.castle.battles;

import android.view.View;

import com.drarotor.pasaj.model.games.castle.AttackItem;

public final class AttackClickListener implements View.OnClickListener {
    public final int actionId;
    public final AttacksListAdapter.AttacksViewHolder holder;
    public final AttackItem item;

    public AttackClickListener(AttacksListAdapter.AttacksViewHolder attacksViewHolder, AttackItem attackItem, int i) {
        this.actionId = i;
        this.holder = attacksViewHolder;
        this.item = attackItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any id outside 0 to 4 falls to the default branch and opens the enemy from the avatar.
        // For example, 5 and 9 behave the same.
        switch (this.actionId) {
            case 0:
                AttacksListAdapter.AttacksViewHolder.openAttackerFromAvatar(this.holder, this.item, view);
                return;
            case 1:
                AttacksListAdapter.AttacksViewHolder.openAttackerFromSoldiers(this.holder, this.item, view);
                return;
            case 2:
                AttacksListAdapter.AttacksViewHolder.openAttackerFromSoldiersHint(this.holder, this.item, view);
                return;
            case 3:
                AttacksListAdapter.AttacksViewHolder.openEnemyFromSoldiers(this.holder, this.item, view);
                return;
            case 4:
                AttacksListAdapter.AttacksViewHolder.openEnemyFromSoldiersHint(this.holder, this.item, view);
                return;
            default:
                AttacksListAdapter.AttacksViewHolder.openEnemyFromAvatar(this.holder, this.item, view);
                return;
        }
    }
}
