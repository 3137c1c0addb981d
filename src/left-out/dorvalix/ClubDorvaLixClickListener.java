/*
 * Routes a view click to one of three static ClubDorvaLixFragment handlers, passing the stored
 * fragment and the clicked view.
 */
package dorvalix;

import android.view.View;

import com.drarotor.pasaj.messaging.chat.club.join.rules.ClubDorvaLixFragment;

// Forwards clicks to the fragment handler selected by mode.
public final class ClubDorvaLixClickListener implements View.OnClickListener {
    public ClubDorvaLixClickListener(ClubDorvaLixFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    public final int mode;
    public final ClubDorvaLixFragment fragment;

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to back and 1 to confirm; any other value, negatives included, goes to the
        // rules handler.
        switch (this.mode) {
            case 0:
                ClubDorvaLixFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                ClubDorvaLixFragment.onConfirmClick(this.fragment, view);
                return;
            default:
                ClubDorvaLixFragment.onRulesClick(this.fragment, view);
        }
    }
}
