/*
 * Routes a view click to one of five static MediaViewFragment handlers, chosen by an integer kind
 * fixed at construction, and passes along the fragment and the clicked view.
 */
package com.drarotor.pasaj.messaging.chat.preview;

import android.view.View;

@SuppressWarnings(value = { "unused", "synthetic-access", "RedundantSuppression" })
public final
class FragmentClickListener implements View.OnClickListener {
    private final int kind;
    private final MediaViewFragment fragment;

    public FragmentClickListener(MediaViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 map to back, download, share and play; any other value, negative or above
        // 3, goes to the audio handler.
        switch (kind) {
            case 0 -> MediaViewFragment.onBackClicked(fragment, view);
            case 1 -> MediaViewFragment.onDownloadClicked(fragment, view);
            case 2 -> MediaViewFragment.onShareClicked(fragment, view);
            case 3 -> MediaViewFragment.onPlayClicked(fragment, view);
            default -> MediaViewFragment.onAudioClicked(fragment, view);
        }
    }
}
