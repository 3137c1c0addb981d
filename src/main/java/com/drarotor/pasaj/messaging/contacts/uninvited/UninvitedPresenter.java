/*
 * Loads the uninvited contacts over the WebSocket request and pushes results and progress changes
 * to the view. A nonzero mRequestId marks a request in flight and blocks new ones until
 * loadUninvitedContacts or failedToLoadContacts clears it. The view is held weakly and its
 * Runnables are run blocking on the UI thread; the progress flag is kept here so restoreViewState
 * can re-show the spinner on a recreated view.
 */
package com.drarotor.pasaj.messaging.contacts.uninvited;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Contact;
import com.drarotor.pasaj.model.im.Uninvited;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class UninvitedPresenter extends WebSocketBasePresenter implements UninvitedContract.Presenter, Contact.Presenter {
    private UninvitedRequest mRequest;
    private boolean mShowingContactsProgress;

    private JSONObject mRequestedNextContacts = new JSONObject();

    /**
     * Weak so the presenter does not keep a destroyed fragment alive; when cleared, UI updates are
     * skipped but the state fields still change.
     */
    private WeakReference<UninvitedContract.View> mViewWeakReference;

    private long mRequestId;

    public UninvitedPresenter(UninvitedContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new UninvitedRequest(this);
    }

    /**
     * The flag is updated even when the view is gone, so a later restoreViewState still sees the
     * right state.
     */
    private void hideProgress() {
        mShowingContactsProgress = false;
        UninvitedContract.View view = mViewWeakReference.get();
        if (view != null) runBlockingOnUiThread(view.hideProgress());
    }

    private void showProgress() {
        mShowingContactsProgress = true;
        UninvitedContract.View view = mViewWeakReference.get();
        if (view != null) runBlockingOnUiThread(view.showProgress());
    }

    @Override
    @NonNull
    public UninvitedRequest getRequest() {
        return mRequest;
    }

    @Override
    public void failedToLoadContacts() {
        hideProgress();
        // Clearing the id lets the next getContacts send a fresh request.
        mRequestId = 0;
    }

    @Override
    public void getContacts() {
        // Without permission nothing is sent and no progress is shown; the call returns silently.
        if (mRequestId != 0 || ContextCompat.checkSelfPermission(MainApplication.getAppContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            return;
        showProgress();
        // The returned id doubles as the in-flight marker.
        mRequestId = mRequest.getContacts();
    }

    @Override
    public void loadUninvitedContacts(long requestId, ArrayList<Uninvited> contacts) {
        UninvitedContract.View view = mViewWeakReference.get();
        // The list is applied before hiding progress, so the spinner stays up until the rows are
        // in the adapter.
        if (view != null) runBlockingOnUiThread(view.loadContacts(contacts));
        hideProgress();
        mRequestId = 0;
    }

    @Override
    public void restoreViewState() {
        if (mShowingContactsProgress) showProgress();
        else hideProgress();
    }
}
