/*
 * Takes the picture and thumbnail URIs from the view, records their paths in a static set that
 * media clean-up leaves alone, shows progress, and hands the upload to
 * RegisterProfilePictureRequest. The request calls back into this presenter, which forwards to the
 * view only while it is still reachable and added. On success, the returned name and version go to
 * shared preferences and MainApplication before the view is told.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.picture;

import android.net.Uri;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Uploads the picked profile picture and stores the new picture name once the server has it.
 */
public class RegisterProfilePicturePresenter implements RegisterProfilePictureContract.Presenter {
    /**
     * Weak, so a pending request does not keep the fragment alive; callbacks may find it gone.
     */
    private final WeakReference<RegisterProfilePictureContract.View> mViewWeakReference;
    private final RegisterProfilePictureRequest mRequest;

    /**
     * The paths of the picture files being uploaded, which the media clean-up must keep; shared by
     * every presenter instance.
     */
    private static final Collection<String> mRetainingMedias = new HashSet<>(2);

    @Inject
    public RegisterProfilePicturePresenter(RegisterProfilePictureContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        // The request gets this presenter so it can report its results back.
        mRequest = new RegisterProfilePictureRequest(this);
    }

    private boolean isViewAvailable() {
        // The view must be both reachable and attached to an activity before it is touched.
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void setProfilePicture(Uri pictureFileUri, Uri pictureThumbFileUri) {
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();
        // Clearing first means only the files of the latest upload are kept.
        mRetainingMedias.clear();
        for (Uri media : new Uri[]{pictureFileUri, pictureThumbFileUri})
            if (media != null && media.getPath() != null) mRetainingMedias.add(media.getPath());
        mRequest.setProfilePicture(pictureFileUri, pictureThumbFileUri);
    }

    @Override
    public void cancelRequest() {
        // A cancelled upload no longer needs its files kept.
        mRetainingMedias.clear();
        mRequest.cancelRequest();
    }

    public static Collection<String> getRetainingMedias() {
        // Returns the shared set itself, so callers see later changes.
        return mRetainingMedias;
    }

    @Override
    public void hideProgressBar() {
        if (isViewAvailable())
            mViewWeakReference.get().hideActivityProgress();
    }

    @Override
    public void showErrorMessage(Object errorMessage) {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(errorMessage);
    }

    @Override
    public void showUnauthorized() {
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    /**
     * The response holds the new picture name ("p") and version ("pv").
     */
    @Override
    public void onProfilePictureUploadSuccessful(JSONObject response) {
        // The upload is done, so its files may be cleaned up.
        mRetainingMedias.clear();
        // optString with a null fallback yields null when "p" is absent; optInt yields 0 when "pv"
        // is absent.
        String picture = response.optString("p", null);
        SharedPreference.Default.getInstance()
                .setUserPicture(picture)
                .setUserPictureVersion(response.optInt("pv"))
                .commit();
        // Keeps the in-memory copy in step with the stored one.
        MainApplication.setUserPicture(picture);
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showProfilePictureUploadSuccessful();
        }
    }
}
