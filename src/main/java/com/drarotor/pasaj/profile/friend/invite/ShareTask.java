/*
 * Downloads the share image for an invite option in the background and hands a content Uri for the
 * downloaded file back to a listener. The listener hears when the task starts, when it is
 * cancelled and when it finishes. On finish, onShareUriReady receives the option, the referred
 * users given at construction, and either the Uri or null if the download failed. The listener
 * also supplies the Glide request manager, which doInBackground calls off the main thread.
 */
package com.drarotor.pasaj.profile.friend.invite;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.profile.invite.InviteOption;
import com.drarotor.pasaj.model.profile.invite.ReferredUsers;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.File;
import java.util.Locale;

public class ShareTask extends AsyncTask<Void, Void, File> {

    public interface Listener {
        RequestManager getImageRequestManager();

        void onShareTaskStarted();

        void onShareTaskCanceled();

        /**
         * uri is null when the image could not be downloaded.
         */
        void onShareUriReady(@NonNull InviteOption option, ReferredUsers users, Uri uri);
    }

    @NonNull
    private Listener mListener;
    @NonNull
    private InviteOption mInviteOption;
    /**
     * May be null; it is only passed through to onShareUriReady.
     */
    private ReferredUsers mUsers;

    public ShareTask(@NonNull Listener listener, @NonNull InviteOption option, ReferredUsers users) {
        mListener = listener;
        mInviteOption = option;
        mUsers = users;
    }

    private void onResourceReady(Uri uri) {
        mListener.onShareUriReady(mInviteOption, mUsers, uri);
    }

    public RequestManager getImageRequestManager() {
        return mListener.getImageRequestManager();
    }

    @Override
    public void onCancelled() {
        mListener.onShareTaskCanceled();
    }

    @Override
    public void onPreExecute() {
        mListener.onShareTaskStarted();
    }

    @Override
    public File doInBackground(Void... voids) {
        LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
        // Each request carries the user's locale, the client version as text, and the stored
        // access token with its authorization prefix, all read at the moment the task runs.
        headersBuilder.addHeader("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
        headersBuilder.addHeader("X-Client-Version", String.valueOf(607));
        headersBuilder.addHeader("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix());
        // The headers are built from the builder's map, so no further header can be added to this
        // request.
        LazyHeaders glideHeaders = headersBuilder.build();
        // The endpoint template is filled with the option's share image ratio; Locale.ENGLISH
        // keeps the number formatting independent of the device locale.
        String url = String.format(Locale.ENGLISH, Endpoints.PROFILE.IMAGE_TO_SHARE, mInviteOption.getShareImageRatio());
        GlideUrl glideUrl = new GlideUrl(url, glideHeaders);
        try {
            // get blocks until Glide finishes, which is acceptable on this background thread. The
            // current-time signature gives every download a new cache key so an earlier image is
            // not reused, and SIZE_ORIGINAL keeps the source dimensions.
            return getImageRequestManager().downloadOnly()
                    .load(glideUrl)
                    .apply(new RequestOptions()
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .format(DecodeFormat.PREFER_ARGB_8888))
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            // Any failure, including an interrupted wait or a failed load, is logged and turns
            // into a null result instead of propagating.
            Logger.log(ShareTask.class, "Downloading " + glideUrl + " failed", e);
        }
        return null;
    }

    @Override
    public void onPostExecute(File file) {
        if (file != null) {
            // The file is exposed through the FileProvider authority so receivers can open it by
            // Uri; a null file still reaches the listener, as a null Uri.
            onResourceReady(FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", file));
        } else {
            onResourceReady(null);
        }
    }
}
