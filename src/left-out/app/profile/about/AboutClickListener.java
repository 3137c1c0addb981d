/*
 * Sends a view click to one of four static AboutFragment handlers, chosen by the clickId fixed at
 * construction. 0, 1 and 2 select the first, second and third item handlers, and any other value
 * falls to onOtherItemClick. Each handler gets the stored fragment and the clicked view.
 */
package app.profile.about;

import android.view.View;

import com.drarotor.pasaj.profile.options.setting.about.AboutFragment;

public final class AboutClickListener implements View.OnClickListener {
    public final int clickId;
    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment aboutFragment, int clickId) {
        this.clickId = clickId;
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                AboutFragment.onFirstItemClick(this.fragment, view);
                return;
            case 1:
                AboutFragment.onSecondItemClick(this.fragment, view);
                return;
            case 2:
                AboutFragment.onThirdItemClick(this.fragment, view);
                return;
            default:
                AboutFragment.onOtherItemClick(this.fragment, view);
                return;
        }
    }
}
