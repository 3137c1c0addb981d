/*
 * Lets unrelated screens share one click listener class. The type code picks a static handler, and
 * target is cast to that handler's owning class. Only code 11, for the sticker pack details
 * fragment, and code 19, for the birth date picker dialog, are handled.
 */
package com.drarotor.pasaj.games.snakes.game.friendly;

import android.view.View;

import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.profile.edit.dialog.BirthDatePickerBSDialog;

/** Shared click listener that forwards to a click handler chosen by {@code type}. */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int currentType = this.type;
        Object currentTarget = this.target;
        // Target must match the code: code 11 needs a StickerPackDetailsFragment and code 19 a
        // BirthDatePickerBSDialog, otherwise the cast throws ClassCastException.
        switch (currentType) {
            case 11:
                StickerPackDetailsFragment.runShareClick((StickerPackDetailsFragment) currentTarget, view);
                return;
            case 19:
                BirthDatePickerBSDialog.confirmSelection((BirthDatePickerBSDialog) currentTarget, view);
                return;
            default:
                // An unhandled code is not rejected when the listener is built. It throws only
                // when the view is clicked, with the code in the message, for example "kind 5".
                throw new IllegalArgumentException("kind " + currentType);
        }
    }

    public ViewClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
