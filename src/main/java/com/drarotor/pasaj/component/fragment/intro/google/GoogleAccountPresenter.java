/*
 * Links the Google account screen to the request object that makes its network calls. Action
 * methods start a request and then record and show progress. The request reports results back
 * through this same presenter, which forwards each one only while the view is still referenced and
 * added. Two state fields track the info fetch and any link/unlink in progress, so
 * restoreViewState can replay them onto freshly created views.
 */
package com.drarotor.pasaj.component.fragment.intro.google;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

public class GoogleAccountPresenter implements GoogleAccountContract.Presenter
{
    /**
     * A weak reference, so the presenter does not keep the fragment alive; forwarding methods
     * check isViewAvailable first.
     */
    private WeakReference<GoogleAccountContract.View> mViewWeakReference;
    private GoogleAccountRequest mRequest;

    /**
     * Holds one of the three GET_INFO_STATE values; restoreViewState uses it to pick spinner,
     * failed header or neither.
     */
    private int mGetInfoState;
    private final static int GET_INFO_STATE_NONE = 0;
    private final static int GET_INFO_STATE_PROGRESS = 1;
    private final static int GET_INFO_STATE_FAILED = 2;

    /**
     * PROGRESS from any link, unlink or verification request until hideMainProgress resets it.
     */
    private int mLinkUnlinkState;
    private final static int LINK_UNLINK_STATE_NONE = 0;
    private final static int LINK_UNLINK_STATE_PROGRESS = 1;

    @Inject
    public GoogleAccountPresenter(GoogleAccountContract.View view)
    {
        mGetInfoState = GET_INFO_STATE_NONE;
        mLinkUnlinkState = LINK_UNLINK_STATE_NONE;
        mViewWeakReference = new WeakReference<>(view);
        // The request gets this presenter as its callback target, so every result comes back
        // through the methods below.
        mRequest = new GoogleAccountRequest(this);
    }

    private boolean isViewAvailable()
    {
        // Needs both a live reference and an added fragment; otherwise callbacks are dropped
        // silently.
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void failedToLinkAccount()
    {
        if(isViewAvailable())
            mViewWeakReference.get().failedToLinkAccount();
    }

    @Override
    public void failedToSendUnlinkVerification()
    {
        if(isViewAvailable())
            mViewWeakReference.get().failedToSendUnlinkVerification();
    }

    @Override
    public void failedToUnlinkAccount()
    {
        if(isViewAvailable())
            mViewWeakReference.get().failedToUnlinkAccount();
    }

    @Override
    public void getAccountAttachmentInfo()
    {
        mRequest.getAccountAttachmentInfo();
        // Marks the fetch as in progress after starting the request, recording it for
        // restoreViewState as well as showing it.
        showGetInfoProgress();
    }

    @Override
    public void hideGetInfoProgress()
    {
        // The state resets even with no view, so a later restore shows no spinner.
        mGetInfoState = GET_INFO_STATE_NONE;

        if(isViewAvailable())
            mViewWeakReference.get().hideGetInfoProgress();
    }

    @Override
    public void hideMainProgress()
    {
        mLinkUnlinkState = LINK_UNLINK_STATE_NONE;
        if(isViewAvailable())
            mViewWeakReference.get().hideActivityProgress();
    }

    @Override
    public void linkAccount(String token)
    {
        mRequest.linkAccount(token);
        showMainProgress();
    }

    @Override
    public void onLinkAccountSuccessful()
    {
        if(isViewAvailable())
            mViewWeakReference.get().onLinkGoogleAccountSuccessful();
    }

    @Override
    public void onSendUnlinkVerificationSuccessful()
    {
        if(isViewAvailable())
            mViewWeakReference.get().onSendUnlinkVerificationSuccessful();
    }

    @Override
    public void onUnlinkAccountSuccessful()
    {
        if(isViewAvailable())
            mViewWeakReference.get().onUnlinkGoogleAccountSuccessful();
    }

    @Override
    public void parseAccountAttachmentInfo(JSONObject accountInfo)
    {
        if(isViewAvailable())
            mViewWeakReference.get().loadAccountAttachmentInfo(!accountInfo.isNull("ga") ? accountInfo.optString("ga") : null, accountInfo.optBoolean("hp"));
    }

    /**
     * Called from onViewCreated and, unlike the forwarding methods, it does not check
     * isViewAvailable; it only needs the view reference to be non-null.
     */
    public void restoreViewState()
    {
        switch(mGetInfoState)
        {
            case GET_INFO_STATE_NONE:
                mViewWeakReference.get().hideGetInfoProgress();
                break;
            case GET_INFO_STATE_PROGRESS:
                mViewWeakReference.get().showGetInfoProgress();
                break;
            case GET_INFO_STATE_FAILED:
                // FAILED brings back the retry header, so a failure survives view recreation.
                mViewWeakReference.get().showGetInfoFailed();
        }

        // Replays the activity-level progress separately from the fetch progress; both may be
        // active at once.
        switch(mLinkUnlinkState)
        {
            case LINK_UNLINK_STATE_NONE:
                mViewWeakReference.get().hideActivityProgress();
                break;
            case LINK_UNLINK_STATE_PROGRESS:
                mViewWeakReference.get().showActivityProgress();
        }
    }

    @Override
    public void sendUnlinkVerificationCode()
    {
        mRequest.sendUnlinkVerificationCode();
        showMainProgress();
    }

    @Override
    public void showErrorMessage(Object object)
    {
        if(isViewAvailable())
            mViewWeakReference.get().showErrorMessage(object);
    }

    @Override
    public void showGetInfoFailed()
    {
        mGetInfoState = GET_INFO_STATE_FAILED;
        if(isViewAvailable())
            mViewWeakReference.get().showGetInfoFailed();
    }

    @Override
    public void showGetInfoProgress()
    {
        mGetInfoState = GET_INFO_STATE_PROGRESS;
        if(isViewAvailable())
            mViewWeakReference.get().showGetInfoProgress();
    }

    @Override
    public void showMainProgress()
    {
        // Recorded before showing, so a view recreated mid-request gets the spinner back through
        // restoreViewState.
        mLinkUnlinkState = LINK_UNLINK_STATE_PROGRESS;
        if(isViewAvailable())
            mViewWeakReference.get().showActivityProgress();
    }

    @Override
    public void showUnauthorized()
    {
        // Unauthorized clears the fetch state, so a restored view shows neither the spinner nor
        // the failed header.
        mGetInfoState = GET_INFO_STATE_NONE;
        if(isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    @Override
    public void unlinkAccount()
    {
        mRequest.unlinkAccount();
        showMainProgress();
    }
}
