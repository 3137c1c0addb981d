/*
 * Click listener whose action is fixed by a selector at construction: 0 opens profile editing
 * through UserViewHolder, and any other value opens the support chat through
 * ProfileOptionsFragment.
 */
package com.drarotor.pasaj.profile.options;

import android.view.View;

public final class ProfileOptionsClickListener implements View.OnClickListener
{
    public final int selector;
    public final ProfileOptionsAdapter.Listener listener;
    public ProfileOptionsClickListener(ProfileOptionsAdapter.Listener listener, int selector)
    {
        this.selector = selector;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v)
    {
        switch (selector){
            case 0:
                ProfileOptionsAdapter.UserViewHolder.onEditClicked(listener, v);
                break;
            default:
                // The cast needs the listener to be a ProfileOptionsFragment whenever the selector
                // isn't 0; the fragment passes itself with selector 1.
                ProfileOptionsFragment.onSupportClicked((ProfileOptionsFragment)listener, v);
        }
    }
}
