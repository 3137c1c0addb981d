/*
 * Runnable that performs one of five fragment actions, chosen by an integer code, so each
 * presenter-facing view method can hand back deferred UI work without its own class.
 */
package com.drarotor.pasaj.market.sticker.details;

public final class FragmentActionRunnable implements Runnable {
    public final int id;
    public final StickerPackDetailsFragment fragment;

    public FragmentActionRunnable(StickerPackDetailsFragment stickerPackDetailsFragment, int i) {
        this.id = i;
        this.fragment = stickerPackDetailsFragment;
    }

    @Override
    public final void run() {
        // Codes match the fragment's factory methods: 0 hides progress, 1 marks the pack removed,
        // 2 handles a failed add, 3 shows progress, and any other value, including the 4 from
        // onStickerPackAdded, marks the pack added.
        switch (this.id) {
            case 0:
                StickerPackDetailsFragment.runHideProgress(this.fragment);
                return;
            case 1:
                StickerPackDetailsFragment.runStickerPackRemoved(this.fragment);
                return;
            case 2:
                StickerPackDetailsFragment.runAddStickerPackFailed(this.fragment);
                return;
            case 3:
                StickerPackDetailsFragment.runShowProgress(this.fragment);
                return;
            default:
                StickerPackDetailsFragment.runStickerPackAdded(this.fragment);
                return;
        }
    }
}
