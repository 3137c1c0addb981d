/*
 * Routes a CompoundButton check change to one of two static ClubDorvaLixFragment handlers, passing
 * the stored fragment, the button and its new checked state.
 */
package dorvalix;

import android.widget.CompoundButton;

import com.drarotor.pasaj.messaging.chat.club.join.rules.ClubDorvaLixFragment;

// Forwards check changes to the fragment handler selected by mode.
public final class ClubDorvaLixCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public ClubDorvaLixCheckedListener(ClubDorvaLixFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    public final int mode;
    public final ClubDorvaLixFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Mode 0 picks the rules handler; every other value, negatives included, falls to the
        // agreement handler.
        switch (this.mode) {
            case 0:
                ClubDorvaLixFragment.onRulesCheckedChanged(this.fragment, compoundButton, b);
                return;
            default:
                ClubDorvaLixFragment.onAgreementCheckedChanged(this.fragment, compoundButton, b);
        }
    }
}
