/*
 * Holds the promotion view weakly and passes network work to a ProfilePromotionRequest built with
 * this presenter as its callback target. Two flags record whether a load is running and whether
 * the last one failed; they are set before the view is touched, so restoreViewState can replay
 * them onto a later view. Every view call is guarded by isViewAvailable, so results that arrive
 * after the view is gone or detached change only the flags.
 */
package com.drarotor.pasaj.profile.promotion;

import com.google.gson.GsonBuilder;

import com.drarotor.pasaj.model.profile.promotion.PromotionInfo;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ProfilePromotionPresenter implements ProfilePromotionContract.Presenter {
    /**
     * Weak so a pending request does not keep a closed dialog in memory.
     */
    private WeakReference<ProfilePromotionContract.View> mViewWeakReference;
    private ProfilePromotionRequest mRequest;

    private boolean mIsGettingInfo;
    private boolean mIsGettingInfoFailed;

    public ProfilePromotionPresenter(ProfilePromotionContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new ProfilePromotionRequest(this);
    }

    private void hideFailed() {
        mIsGettingInfoFailed = false;
        if (isViewAvailable())
            mViewWeakReference.get().hideFailed();
    }

    private void hideProgress() {
        mIsGettingInfo = false;
        if (isViewAvailable())
            mViewWeakReference.get().hideProgress();
    }

    /**
     * Available means the view is still referenced and added to its host.
     */
    private boolean isViewAvailable() {
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    private void showFailed() {
        mIsGettingInfoFailed = true;
        if (isViewAvailable())
            mViewWeakReference.get().showFailed();
    }

    private void showProgress() {
        mIsGettingInfo = true;
        if (isViewAvailable())
            mViewWeakReference.get().showProgress();
    }

    @Override
    public void failedToGetPromotionInfo() {
        hideProgress();
        showFailed();
    }

    @Override
    public void getPromotionInfo() {
        // Drops repeat calls while a load runs; the flag is cleared only through hideProgress, by
        // a parse or failure callback.
        if (mIsGettingInfo) return;
        // Hide before show, because the view's failure and loading states share one layout.
        hideFailed();
        showProgress();
        mRequest.getPromotionInfo();
    }

    @Override
    public void onPromotionOrderFailed() {
        // The purchasing state is reset before the result call, so the view is no longer
        // purchasing when it reacts.
        if (isViewAvailable()) {
            mViewWeakReference.get().updatePurchasingState(false);
            mViewWeakReference.get().onPromotionOrderFailed();
        }
    }

    @Override
    public void onPromotionOrderSuccessful(JSONObject response) {
        if (isViewAvailable()) {
            mViewWeakReference.get().updatePurchasingState(false);
            mViewWeakReference.get().onPromotionOrderSuccessful();
        }
    }

    @Override
    public void parsePromotionInfo(JSONObject data) {
        // Maps the JSON onto PromotionInfo through its string form with a default Gson instance.
        PromotionInfo promotionInfo = new GsonBuilder().create().fromJson(data.toString(), PromotionInfo.class);
        hideProgress();
        if (isViewAvailable())
            mViewWeakReference.get().showPromotionInfo(promotionInfo);
    }

    @Override
    public void promote(int ordering) {
        if (isViewAvailable())
            mViewWeakReference.get().updatePurchasingState(true);
        // Sent even when the view is unavailable; only the purchasing-state update needs the view.
        mRequest.promote(ordering);
    }

    /**
     * Rewrites each flag with its own value through the show/hide helpers, so only the view
     * changes.
     */
    public void restoreViewState() {
        if (mIsGettingInfo)
            showProgress();
        else
            hideProgress();
        if (mIsGettingInfoFailed)
            showFailed();
        else
            hideFailed();
    }

    @Override
    public void showErrorMessage(Object messageOrResId) {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(messageOrResId);
    }

    @Override
    public void showUnauthorized() {
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }
}
