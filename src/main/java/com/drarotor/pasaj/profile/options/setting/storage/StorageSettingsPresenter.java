/*
 * Connects the storage settings view to a StorageSettingsRequest that this presenter creates in
 * its constructor. It forwards invalidateCache to that request and exposes the request through
 * getRequest.
 */
package com.drarotor.pasaj.profile.options.setting.storage;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Common;

import java.lang.ref.WeakReference;

public class StorageSettingsPresenter extends WebSocketBasePresenter implements StorageSettingsContract.Presenter, Common.Presenter
{
    /**
     * The view is held weakly here, so this field alone does not keep it reachable.
     */
    private WeakReference<StorageSettingsContract.View> mViewWeakReference;
    private StorageSettingsRequest mRequest;

    public StorageSettingsPresenter(StorageSettingsContract.View view)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        // Built in the constructor with this presenter, so getRequest never returns null, as its
        // NonNull annotation states.
        mRequest = new StorageSettingsRequest(this);
    }

    @Override
    public void invalidateCache()
    {
        mRequest.invalidateCache();
    }

    @Override
    public @NonNull StorageSettingsRequest getRequest()
    {
        return mRequest;
    }
}
