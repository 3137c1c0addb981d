/*
 * Sends a click on the cover screen to its fragment through VideoCoverFragment's static
 * dispatchers. Action 0 goes back, and any other value confirms the current cover.
 */
package com.drarotor.pasaj.content.edit.video.cover;

import android.view.View;

public final class VideoCoverClickListener implements View.OnClickListener {
    public final int action;
    public final VideoCoverFragment fragment;

    public VideoCoverClickListener(VideoCoverFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                VideoCoverFragment.dispatchBackClick(fragment, view);
                break;
            // Every action other than 0 confirms, so the confirm button must not be given 0.
            default:
                VideoCoverFragment.dispatchConfirmClick(fragment, view);
                break;
        }
    }
}
