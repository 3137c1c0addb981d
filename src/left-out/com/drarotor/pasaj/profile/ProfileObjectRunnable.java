/*
 * Runs one of three deferred static calls on a single stored object. The type that object must
 * have depends on the selector: a set of deleted posts, a bottom sheet dialog, or a profile header
 * binding.
 */
package com.drarotor.pasaj.profile;

import com.drarotor.pasaj.component.fragment.dialog.sheet.BottomSheetDialog;
import com.drarotor.pasaj.databinding.UserProfileHeaderLayoutBinding;

import java.util.HashSet;

public final class ProfileObjectRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public ProfileObjectRunnable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast happens only inside run, so a target that does not match its selector fails
        // when the runnable executes, not when it is built.
        switch (selector) {
            case 0: ProfileFragment.processDeletedPosts((HashSet) target); break;
            case 1: QRProfileBottomSheet.expandDialog((BottomSheetDialog) target); break;
            default: UserProfileHeaderBaseViewHolder.selectName((UserProfileHeaderLayoutBinding) target);
        }
    }
}
