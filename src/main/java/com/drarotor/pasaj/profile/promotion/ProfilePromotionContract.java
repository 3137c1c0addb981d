/*
 * Pairs the promotion screen's view and presenter interfaces: the presenter drives loading and
 * ordering and reports back through the view's show/hide, info, purchasing-state, error and
 * order-result calls.
 */
package com.drarotor.pasaj.profile.promotion;

import com.drarotor.pasaj.model.profile.promotion.PromotionInfo;

import org.json.JSONObject;

public interface ProfilePromotionContract {
    interface View {
        void hideFailed();
        void hideProgress();
        /**
         * Lets the presenter check that the view is still attached before touching it.
         */
        boolean isAdded();
        void showFailed();
        void showProgress();
        void showPromotionInfo(PromotionInfo promotionInfo);
        /**
         * True while an order request is running, false once its result arrives.
         */
        void updatePurchasingState(boolean isPromoting);
        void showUnauthorized();
        void showErrorMessage(Object error);

        void onPromotionOrderFailed();
        void onPromotionOrderSuccessful();
    }

    interface Presenter {
        void failedToGetPromotionInfo();
        void getPromotionInfo();
        void onPromotionOrderFailed();
        void onPromotionOrderSuccessful(JSONObject response);
        void parsePromotionInfo(JSONObject response);
        void promote(int ordering);
        void showErrorMessage(Object error);
        void showUnauthorized();
    }
}
