/*
 * One object serves two fragment hooks. As the edit text's pre-IME key listener, it forwards the
 * key code and event to the fragment's comment key handler. As a worker-thread callback, it posts
 * the inspector banner update with the given Handler.
 */
package com.drarotor.pasaj.notification.fragment;

import android.os.Handler;
import android.view.KeyEvent;

import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;

public final class NotificationsInputCallbacks implements PreImeAutoCompleteTextView.EditTextImeListener,
        FragmentExecutorHelper.WorkerThreadCallback {
    /**
     * Both callbacks act on this fragment. There is no selector.
     */
    public final NotificationsFragment fragment;

    public NotificationsInputCallbacks(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        // The handler's boolean is returned unchanged to the edit text.
        return NotificationsFragment.onCommentEditKey(this.fragment, i, keyEvent);
    }

    @Override
    public void run(Handler handler) {
        NotificationsFragment.postUpdateInspectorBanner(this.fragment, handler);
    }
}
