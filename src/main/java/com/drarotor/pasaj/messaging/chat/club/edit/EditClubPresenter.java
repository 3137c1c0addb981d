/*
 * Drives the edit-club screen: it checks usernames, fetches the creation price, uploads a missing
 * picture or cover, and then creates or updates the club through EditClubRequest. Server replies
 * arrive as callbacks and are matched against mRequestId before the view is told. The view is held
 * weakly, and each view method returns a Runnable that this class passes to runBlockingOnUiThread.
 * The two progress flags record what the view was last told to show.
 */
package com.drarotor.pasaj.messaging.chat.club.edit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.upload.ClubInfoRequest;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class EditClubPresenter extends WebSocketUploadBasePresenter implements EditClubContract.Presenter, Conversation.Presenter, Club.Presenter
{
    private WeakReference<EditClubContract.View> mViewWeakReference;
    private EditClubRequest mRequest;
    /**
     * mRequestId is shared by username checks, media uploads and club creation or update.
     * onUsernameValidated, updateClubInfo, onNewConversationCreated, failedToCreateClub and
     * onClubInfoMediaUploadCanceled ignore any reply whose id differs, so sending a newer request
     * makes replies to older ones stale. mConversationId filters deletion events.
     */
    private long mRequestId, mConversationId;
    /**
     * These flags let restoreViewState replay the indicators onto a newly attached view, and let
     * onBackPressed tell that an operation is running.
     */
    private boolean mShowingProgress, mShowingUsernameProgress;
    @Inject
    public EditClubPresenter(EditClubContract.View view, long conversationId)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mRequest = new EditClubRequest(this);
    }

    @Override
    public void deleteConversationSuccessful(long requestId, long conversationId, boolean byRequestedUser, int reason, @Nullable UnseenCounts unseenReactions)
    {
        if (conversationId != mConversationId)
            return;

        runBlockingOnUiThread(mViewWeakReference.get().onConversationDeleted());
    }

    @Override
    public void getClubCreationPrice()
    {
        mRequest.getClubCreationPrice();
    }

    @Override
    public void loadClubCreationPrice(boolean free, int price)
    {
        runBlockingOnUiThread(mViewWeakReference.get().loadCreationPrice(free, price));
    }

    @Override
    public void checkUsernameValidity(long conversationId, String username)
    {
        showUsernameProgress();
        // Progress is shown before the request is sent; onUsernameValidated hides it only when the
        // reply's id matches.
        mRequestId = mRequest.validateClubUsername(conversationId, username);
    }

    @Override
    public void onUsernameValidated(long requestId, String username)
    {
        if (requestId != mRequestId)
            return;

        // The validated flag passed to the view is true exactly when the reply's username is null.
        runBlockingOnUiThread(mViewWeakReference.get().validateUsername(username == null, username));
        hideUsernameProgress();
    }

    @Override
    public void setClubInfo(EditClub clubInfo)
    {
        // When both media items are already uploaded, the club request goes out at once with
        // upload id 0, meaning no upload came before it. Otherwise progress is shown, each missing
        // item is sent first, and the club request follows from onClubInfoMediaUploadSuccessful.
        if (clubInfo.isPictureUploaded() && clubInfo.isCoverUploaded())
            setClubInfo(0, clubInfo);
        else
        {
            showProgress();
            ClubInfoRequest cir = new ClubInfoRequest(clubInfo, true);
            ClubInfoRequest pir = new ClubInfoRequest(clubInfo, false);
            if (!clubInfo.isCoverUploaded())
                cir.setUploadRequestId(mRequestId = getUploadRequest().sendClubInfoMedia(WebSocketRequest.generateRequestId(), pir));
            if (!clubInfo.isPictureUploaded())
                pir.setUploadRequestId(mRequestId = getUploadRequest().sendClubInfoMedia(WebSocketRequest.generateRequestId(), cir));
        }
    }

    private void setClubInfo(long uploadRequestId, EditClub clubInfo)
    {
        // A club that has an id is updated in place; without an id a new club is created, and only
        // the creation path shows progress here.
        if (clubInfo.hasId())
            mRequestId = mRequest.setClubInfo(uploadRequestId, clubInfo.getId(), clubInfo.getName(), clubInfo.getPicture(), clubInfo.getCoverImage(), clubInfo.getUsername(), clubInfo.getDescription());
        else
        {
            showProgress();
            mRequestId = mRequest.createClub(uploadRequestId, clubInfo.getName(), clubInfo.getPicture(), clubInfo.getCoverImage(), clubInfo.getUsername(), clubInfo.getDescription());
        }
    }

    @Override
    public void updateClubInfo(long requestId, @NonNull ClubInfo clubInfo)
    {
        // The zero check is needed because mRequestId is reset to 0 after each finished request,
        // so a reply carrying 0 would otherwise match.
        if (requestId == 0 || requestId != mRequestId)
            return;

        mRequestId = 0;
        hideProgress();
        runBlockingOnUiThread(mViewWeakReference.get().onClubInfoUpdateSuccessful());
    }

    @Override
    public void onNewConversationCreated(long requestId, @NonNull com.drarotor.pasaj.model.im.Conversation conversation, @Nullable String clubId, int roomId)
    {
        if (requestId != mRequestId)
            return;

        mRequestId = 0;
        hideProgress();
        runBlockingOnUiThread(mViewWeakReference.get().onClubCreationSuccessful(conversation));
    }

    @Override
    public void failedToCreateClub(long requestId)
    {
        if (requestId != mRequestId)
            return;

        mRequestId = 0;
        hideProgress();
        runBlockingOnUiThread(mViewWeakReference.get().failedToCreateNewClub());
    }

    @Override
    public void onClubInfoMediaUploadSuccessful(long uploadRequestId, EditClub clubInfo)
    {
        // This callback does no id check; it passes the upload's own id on as the club request's
        // uploadRequestId.
        setClubInfo(uploadRequestId, clubInfo);
    }

    @Override
    public void onClubInfoMediaUploadCanceled(long uploadRequestId)
    {
        if (uploadRequestId != mRequestId)
            return;

        mRequestId = 0;
        hideProgress();
        runBlockingOnUiThread(mViewWeakReference.get().onUploadingMediaCanceled());
    }

    @Override
    public boolean onBackPressed()
    {
        if (mShowingProgress)
        {
            // While progress is showing, the back press is consumed and cancellation is requested
            // for the current mRequestId.
            cancelAttachmentUpload((byte)0, new Object(), mRequestId);
            return true;
        }
        return false;
    }

    @Override
    public void showProgress()
    {
        mShowingProgress = true;
        runBlockingOnUiThread(mViewWeakReference.get().showProgress());
    }

    @Override
    public void hideProgress()
    {
        mShowingProgress = false;
        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
    }

    @Override
    public void showUsernameProgress()
    {
        mShowingUsernameProgress = true;
        runBlockingOnUiThread(mViewWeakReference.get().showUsernameProgress());
    }

    @Override
    public void hideUsernameProgress()
    {
        mShowingUsernameProgress = false;
        runBlockingOnUiThread(mViewWeakReference.get().hideUsernameProgress());
    }

    @Override
    public void restoreViewState()
    {
        // Calling show or hide here writes each flag back with its own value and sends the
        // matching Runnable to the current view. A view attached while mShowingProgress is true
        // therefore shows progress again.
        if (mShowingProgress)
            showProgress();
        else
            hideProgress();
        if (mShowingUsernameProgress)
            showUsernameProgress();
        else
            hideUsernameProgress();
    }

    @NonNull
    @Override
    public EditClubRequest getRequest()
    {
        return mRequest;
    }
}
