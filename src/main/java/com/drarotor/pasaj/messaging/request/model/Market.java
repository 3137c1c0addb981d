/*
 * Builds the market's outgoing WebSocket requests and turns the server's replies into Caller
 * lambdas that a presenter runs later. Each static request method sets an action name and short
 * parameter keys from Api. Lookups get a 4000 ms initial timeout, and actions that buy or change
 * something get 16000 ms. Reply handlers parse the JSON, often with Gson, write membership, coin
 * and cache state into SharedPreference and the cached Profile, and return a lambda that calls the
 * matching Presenter method. The static map sPurchaseTokensMapper links handleInAppPurchase to
 * setCoins: a token stored under a request id when the request is built is taken back when that
 * id's coin reply arrives, and is then cleared from the unverified purchases cache.
 */
package com.drarotor.pasaj.messaging.request.model;

import android.util.Log;
import android.util.LongSparseArray;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.analytics.PatoghAnalytics;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.market.MobilePaymentInfo;
import com.drarotor.pasaj.model.market.coin.CoinPacks;
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDigest;
import com.drarotor.pasaj.model.market.vip.VipMembershipStatus;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class Market extends Model<Market.Presenter, Market.NotificationOnlyPresenter> {
    /**
     * Byte codes for the payment provider, sent unchanged under key p by handleInAppPurchase, so
     * changing a value changes what the server receives.
     */
    public static final byte PAYMENT_METHOD_BANK_GATEWAY = 0;
    public static final byte PAYMENT_METHOD_CAFE_BAZAAR_IAB = 1;
    public static final byte PAYMENT_METHOD_MYKET_IAB = 3;
    public static final byte PAYMENT_METHOD_PARSIAN_MOBILE_PAYMENT = 4;
    public static final byte PAYMENT_METHOD_CHARKHONEH_IAB = 5;
    /**
     * Maps a handleInAppPurchase request id to the purchase token it carried; filled when that
     * request is built, read and removed in setCoins. It is static, so it outlives any one Market
     * instance, and in this class entries leave it only through a setCoins reply for the same id.
     */
    private static LongSparseArray<String> sPurchaseTokensMapper = new LongSparseArray<>();

    /*  ------------------------
                Requests
        ------------------------   */

    public static WebSocketRequest validateCouponCode(String coupon) {
        // Sends the coupon text under key c with the short lookup timeout.
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.VALIDATE_COUPON)
                .addParameter(Api.COUPON_PARAM_CODE, coupon)
                .setInitialTimeout(4000).build();
    }

    public static WebSocketRequest getMembershipPlans() {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.GET_MEMBERSHIP_PLANS)
                .setInitialTimeout(4000).build();
    }

    /**
     * setParameters takes digestParameters as the whole parameter set instead of adding single
     * keys, so the paging state sent is exactly the JSON the caller supplies.
     */
    public static WebSocketRequest getStickerPacks(JSONObject digestParameters) {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.GET_STICKER_PACKS)
                .setParameters(digestParameters).setInitialTimeout(4000).build();
    }

    public static WebSocketRequest getStickerPackDetails(int id) {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.GET_STICKER_PACK_DETAILS)
                .addParameter(Api.STICKER_PARAM_ID, id)
                .setInitialTimeout(4000).build();
    }

    public static WebSocketRequest getShowcase() {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.GET_SHOWCASE)
                .setInitialTimeout(4000).build();
    }

    /**
     * Tells the server under dpi whether Digipay is installed, as Config reports it at the moment
     * the request is built.
     */
    public static WebSocketRequest getCoinPacks() {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.GET_COIN_PACKS)
                .addParameter(Api.GET_COIN_PACKS_PARAM_IS_DIGIPAY_INSTALLED, Config.isDigipayInstalled())
                .setInitialTimeout(4000).build();
    }

    /**
     * Sends period as p, offerId as m and offerIdString as o, with the long 16000 ms timeout used
     * for actions that change the account.
     */
    public static WebSocketRequest setMembership(int period, int offerId, String offerIdString) {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.SET_MEMBERSHIP)
                .addParameter(Api.MEMBERSHIP_PARAM_PERIOD, period)
                .addParameter(Api.MEMBERSHIP_PARAM_MULTIPLIER, offerId)
                .addParameter(Api.MEMBERSHIP_PARAM_OFFER_ID, offerIdString)
                .setInitialTimeout(16000).build();
    }

    /**
     * Built with withNoId instead of create and with no initial timeout, unlike the other requests
     * here; it carries only the coin balance under cb.
     */
    public static WebSocketRequest setCoins(int coins) {
        return WebSocketRequest.Builder.withNoId()
                .setAction(Market.class, Api.SET_COINS)
                .addParameter(Api.SET_COINS_PARAM_COINS_BALANCE, coins)
                .build();
    }

    /**
     * Uses the same setMembership action as setMembership, but sends only at=true, with no period
     * or offer, to start a trial.
     */
    public static WebSocketRequest activateMembershipTrial() {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.SET_MEMBERSHIP)
                .addParameter(Api.MEMBERSHIP_PARAM_ACTIVATE_TRIAL, true)
                .setInitialTimeout(16000).build();
    }

    /**
     * Sends the store's purchase data, info and signature with the payment method byte, coupon and
     * coin pack id, then records token against the new request's id. The token itself is not part
     * of the parameters; it only lives in sPurchaseTokensMapper so setCoins can clear it.
     */
    public static WebSocketRequest handleInAppPurchase(String token, byte paymentMethod, String data, String couponCode,
                                                       String coinPackId, String info, String signature){
        WebSocketRequest request = WebSocketRequest.Builder.create().setAction(Market.class, Api.HANDLE_IN_APP_PURCHASE)
                .addParameter(Api.IAP_PARAM_PAYMENT_PROVIDER, paymentMethod)
                .addParameter(Api.IAP_PARAM_DATA, data)
                .addParameter(Api.COIN_PARAM_COUPON_CODE, couponCode)
                .addParameter(Api.COIN_PARAM_OFFER_ID, coinPackId)
                .addParameter(Api.IAP_PARAM_INFO, info)
                .addParameter(Api.IAP_PARAM_SIGNATURE, signature)
                .setInitialTimeout(16000).build();
        // remembers which purchase token belongs to this request, so it can be cleared once coins are set
        sPurchaseTokensMapper.put(request.getId(), token);
        return request;
    }

    public static WebSocketRequest addStickerPack(int id) {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.ADD_STICKER_PACK)
                .addParameter(Api.STICKER_PARAM_ID, id)
                .setInitialTimeout(16000).build();
    }

    public static WebSocketRequest removeStickerPack(int id) {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.REMOVE_STICKER_PACK)
                .addParameter(Api.STICKER_PARAM_ID, id)
                .setInitialTimeout(16000).build();
    }

    public static WebSocketRequest extendStrangerChats(int planId) {
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.EXTEND_STRANGER_CHATS)
                .addParameter(Api.EXTEND_STRANGER_CHATS_PARAM_PLAN_ID, planId)
                .setInitialTimeout(4000).build();
    }

    public static WebSocketRequest purchaseStickerBundle(String offerId){
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.PURCHASE_STICKER_BUNDLE)
                .addParameter(Api.STICKER_BUNDLE_PARAM_OFFER_ID, offerId)
                .setInitialTimeout(16000).build();
    }

    /**
     * Sends coinPackId under c, couponCode under cc, offerId under o and paymentProvider as an int
     * under p.
     */
    public static WebSocketRequest purchaseCoins(String coinPackId, String couponCode, String offerId, int paymentProvider){
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.PURCHASE_COINS)
                .addParameter(Api.COIN_PARAM_COINS, coinPackId)
                .addParameter(Api.COIN_PARAM_COUPON_CODE, couponCode)
                .addParameter(Api.COIN_PARAM_OFFER_ID, offerId)
                .addParameter(Api.COIN_PARAM_PAYMENT_PROVIDER, paymentProvider)
                .setInitialTimeout(16000).build();
    }

    /**
     * Sends the receiving user's id as usi and the number of coins as c.
     */
    public static WebSocketRequest giftCoins(int userSId, int coins){
        return WebSocketRequest.Builder.create().setAction(Market.class, Api.GIFT_COINS)
                .addParameter(Api.GIFT_COINS_PARAM_USER_SID, userSId)
                .addParameter(Api.GIFT_COINS_PARAM_COINS, coins)
                .setInitialTimeout(16000).build();
    }

    /**
     * Action names and short parameter keys used on the wire. Keys such as p, o, i and c are
     * shared by several actions and mean something different in each, so a key's value has to be
     * read together with its action name.
     */
    public static class Api {
        static final String VALIDATE_COUPON = "validateCoupon";
        static final String COUPON_PARAM_CODE = "c";

        static final String GET_MEMBERSHIP_PLANS = "getMembershipPlans";

        static final String GET_STICKER_PACKS = "getStickerPacks";
        static final String GET_STICKER_PACK_DETAILS = "getStickerPackDetails";
        static final String STICKER_PARAM_ID = "i";
        static final String ADD_STICKER_PACK = "addStickerPack";
        static final String REMOVE_STICKER_PACK = "removeStickerPack";

        static final String GET_SHOWCASE = "getShowcase";

        static final String GET_COIN_PACKS = "getCoinPacks";

        static final String GET_COIN_PACKS_PARAM_IS_DIGIPAY_INSTALLED = "dpi";

        static final String SET_MEMBERSHIP = "setMembership";
        static final String MEMBERSHIP_PARAM_PERIOD = "p";
        static final String MEMBERSHIP_PARAM_MULTIPLIER = "m";
        static final String MEMBERSHIP_PARAM_OFFER_ID = "o";
        /**
         * at is sent only by activateMembershipTrial.
         */
        static final String MEMBERSHIP_PARAM_ACTIVATE_TRIAL = "at";

        static final String SET_COINS = "setCoins";
        static final String SET_COINS_PARAM_COINS_BALANCE = "cb";

        static final String HANDLE_IN_APP_PURCHASE = "handleInAppPurchase";
        static final String IAP_PARAM_PAYMENT_PROVIDER = "p";
        static final String IAP_PARAM_DATA = "d";
        static final String COIN_PARAM_COUPON_CODE = "cc";
        static final String COIN_PARAM_OFFER_ID = "o";
        static final String IAP_PARAM_SIGNATURE = "s";
        static final String IAP_PARAM_INFO = "i";

        static final String EXTEND_STRANGER_CHATS = "extendStrangerChats";
        static final String EXTEND_STRANGER_CHATS_PARAM_PLAN_ID = "p";

        static final String PURCHASE_STICKER_BUNDLE = "purchaseStickerBundle";
        static final String STICKER_BUNDLE_PARAM_OFFER_ID = "o";

        static final String PURCHASE_COINS = "purchaseCoins";
        static final String COIN_PARAM_COINS = "c";
        static final String COIN_PARAM_PAYMENT_PROVIDER = "p";

        static final String GIFT_COINS = "giftCoins";
        static final String GIFT_COINS_PARAM_USER_SID = "usi";
        static final String GIFT_COINS_PARAM_COINS = "c";
    }

    /*  ----------------------
               Responses
        ----------------------   */

    public Caller<Presenter> updateMembership(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        // Each success handler that answers a request first removes the error handler registered
        // for its request id, before any parsing.
        removeErrorHandler(requestId);

        // me is a duration in seconds added to the current time in seconds; a missing key reads as
        // 0, which sets the expiry to now. For example, now = 1,000,000 s and me = 86,400 give an
        // expiry of 1,086,400 s.
        long membership = data.optLong("me");
        int multiplier = data.optInt("m");
        // t is stored as the membership trial value as it arrives; a missing t stores 0.
        long eofDeleteTime = data.optLong("t");
        SharedPreference.Default.getInstance().setMembershipExpiry(System.currentTimeMillis() / 1000L + membership)
                .setReputationMultiplier(multiplier)
                .setMembershipTrial(eofDeleteTime)
                .commit();
        // Only a positive membership clears the next show time of the VIP trial banner; zero or a
        // missing me leaves it alone.
        if (membership > 0) SharedPreference.UserBasedDefault.getInstance().clearVIPTrialBannerNextShowTime().commit();
        // The presenter receives the raw duration me, not the expiry computed above.
        return p -> p.updateMembership(requestId, membership, multiplier);
    }

    /**
     * Applies a new coin balance from cb. It first settles any purchase token linked to this
     * request, then stores the balance in secure prefs and in the cached Profile, and finally
     * hands the presenter the balance and the optional lp reputation.
     */
    public Caller<Presenter> setCoins(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);
        // get with a null default yields null for ids never stored by handleInAppPurchase;
        // removing right after means a later reply with the same id finds nothing.
        String incompleteReceipt = sPurchaseTokensMapper.get(requestId, null);
        sPurchaseTokensMapper.remove(requestId);
        if (incompleteReceipt != null) {
            SharedPreference.Cache cache = SharedPreference.Cache.getInstance();
            try {
                // The unverified purchases cache holds a JSON object keyed by token, and an empty
                // cache reads as {} so parsing still succeeds.
                JSONObject receipts = new JSONObject(cache.getUnverifiedPurchases("{}"));
                // Commits only when the token key existed, so an unknown token causes no write.
                if (receipts.remove(incompleteReceipt) != null)
                    cache.setUnverifiedPurchases(receipts.toString()).commit();
            } catch (Exception e) {
                // A parse or write failure is only printed; the coin update below still runs.
                e.printStackTrace();
            }
        }
        // pi is used when present and nonzero; an absent or zero pi falls back to requestId.
        final long receiverNationalId = data.has("pi") && data.optLong("pi") != 0 ? data.optLong("pi") : requestId;
        final int coins = data.optInt("cb");
        // fp marks a first purchase; only when it is true is a First_Purchases event reported with
        // the current user's id.
        if(data.has("fp") && data.optBoolean("fp")) {
            final Map<String, Object> attributes = new HashMap<>();
            attributes.put("userId", MainApplication.getUserSId());
            PatoghAnalytics.reportEvent("First_Purchases", attributes);
        }
        // isNull is true for both a missing key and JSON null, so reputation stays null unless lp
        // holds a value; the conditional yields a boxed Integer, which makes the cast valid.
        Integer reputation = (Integer) (data.isNull("lp") ? null : data.optInt("lp"));
        // The balance goes to secure per-user prefs before the Profile step, so it is kept even
        // when no Profile is cached.
        SharedPreference.SecureUserBasedDefault.getInstance().setCoins(coins).commit();
        synchronized (com.drarotor.pasaj.model.profile.Profile.class) { // read and written in one step, as ProfilePresenter.addNewCreatedPost's
            com.drarotor.pasaj.model.profile.Profile profile = com.drarotor.pasaj.model.profile.Profile.getCachedInstance();
            // With no cached Profile there is nothing to update, and only the prefs write above
            // applies.
            if(profile != null){
                profile.setCoins(coins);
                profile.setCoinsBalance(new com.drarotor.pasaj.model.user.UserCoinBalance(coins)); // the balance the header shows
                //cache the information, don't care if successfully cached or not
                SharedPreference.Cache.getInstance().setProfileCache(profile).commit();
            }
        }

        return p -> p.setMarketCoins(requestId, receiverNationalId, coins, reputation);
    }

    public Caller<Presenter> handleInAppPayment(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);
        // Maps the whole reply into MobilePaymentInfo with Gson; the presenter method declares
        // this argument @NonNull.
        final MobilePaymentInfo mobilePaymentInfo = new Gson().fromJson(data.toString(), MobilePaymentInfo.class);
        return p -> p.handleMobilePayment(requestId, mobilePaymentInfo);
    }

    public Caller<Presenter> handleCouponValidation(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);

        // optDouble gives NaN when cm is missing, and the cast to float keeps it NaN.
        final float multiplier = (float) data.optDouble("cm");
        JSONArray effectiveProducts = data.optJSONArray("ep");
        // A missing ep passes null to Gson, which returns null, so productIds is then null.
        HashSet<String> productIds = new Gson().fromJson(effectiveProducts != null ? effectiveProducts.toString() : null, TypeToken.getParameterized(HashSet.class, String.class).getType());
        // An empty set is turned into null as well, so the presenter sees null for both no list
        // and an empty list, never an empty set.
        if (productIds != null && productIds.isEmpty()) productIds = null;
        // productIds is reassigned above, so a final copy is needed for the lambda to capture it.
        final HashSet<String> finalProductIds = productIds;
        return p -> p.onCoinCouponCodeValidated(requestId, multiplier, finalProductIds);
    }

    /**
     * Failure handlers take requestId, data and errorData and pull the message out of errorData
     * with getErrorMessage.
     */
    public Caller<Presenter> getMembershipPlansFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> p.showErrorMessage(errorMessage);
    }

    /**
     * Returns null when the offers are not supported, so no presenter is called at all. When
     * isNotification is true the lambda is typed for NotificationOnlyPresenter, otherwise for
     * Presenter; the wildcard return type lets one method return either. Unlike request replies,
     * it removes no error handler.
     */
    public Caller<? extends Presenter> showOffer(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        final PersonalizedOffers offers = new Gson().fromJson(data.toString(), PersonalizedOffers.class);
        if(!offers.isSupported()) return null;
        if (isNotification) return (NotificationOnlyPresenter p) -> p.showPersonalizedOffer(offers);
        return (Presenter p) -> p.showPersonalizedOffer(offers);
    }

    /**
     * Same shape as showOffer, including the null return for unsupported offers, but it calls
     * replacePersonalizedOffer.
     */
    public Caller<? extends Presenter> replaceOffer(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        final PersonalizedOffers offers = new Gson().fromJson(data.toString(), PersonalizedOffers.class);
        if(!offers.isSupported()) return null;
        if (isNotification) return (NotificationOnlyPresenter p) -> p.replacePersonalizedOffer(offers);
        return (Presenter p) -> p.replacePersonalizedOffer(offers);
    }

    public Caller<Presenter> loadMembershipPlans(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);

        // A GsonBuilder with no options set parses the same way as new Gson().
        final VipMembershipStatus status = new GsonBuilder().create().fromJson(data.toString(), VipMembershipStatus.class);
        return p -> p.loadMembershipPlans(requestId, status);
    }

    public Caller<Presenter> loadStickerPacks(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);
        final List<StickerPackDigest> digests = new Gson().fromJson(data.optJSONArray("s").toString(), TypeToken.getParameterized(List.class, StickerPackDigest.class).getType());
        // ns is null when it is absent or JSON null, and the presenter then gets null as the
        // next-page parameters.
        final JSONObject newDigestParameters = data.has("ns") && !data.isNull("ns") ? data.optJSONObject("ns") : null;
        return p -> p.loadStickerPacks(requestId, digests, newDigestParameters);
    }

    public Caller<Presenter> appendToStickerPacks(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);
        // Same parsing as loadStickerPacks, but the result goes to loadMoreStickerPacks.
        final List<StickerPackDigest> digests = new Gson().fromJson(data.optJSONArray("s").toString(), TypeToken.getParameterized(List.class, StickerPackDigest.class).getType());
        final JSONObject newDigestParameters = data.has("ns") && !data.isNull("ns") ? data.optJSONObject("ns") : null;
        return p -> p.loadMoreStickerPacks(requestId, digests, newDigestParameters);
    }

    public Caller<Presenter> loadStickerPackDetails(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);
        final StickerPackDetails details = new Gson().fromJson(data.toString(), StickerPackDetails.class);
        return p -> p.loadStickerPackDetails(requestId, details);
    }

    public Caller<Presenter> loadShowcase(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);
        // Parses into the model-layer Market class, a different type from this one, which is why
        // the full name is written out.
        final com.drarotor.pasaj.model.market.Market showcase = new Gson().fromJson(data.toString(), com.drarotor.pasaj.model.market.Market.class);
        return p -> p.loadMarketShowcase(requestId, showcase);
    }

    public Caller<Presenter> loadCoinPacks(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);
        final CoinPacks coinPacks = new Gson().fromJson(data.toString(), CoinPacks.class);
        return p -> p.loadMarketCoinPacks(requestId, coinPacks);
    }

    /**
     * The handler reads nothing from the reply, and only the request id reaches the presenter.
     */
    public Caller<Presenter> extendStrangerChats(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);

        return p -> p.extendStrangerChats(requestId);
    }

    public Caller<? extends Presenter> withdrawOffer(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        final String offerId = data.optString("i");
        if (isNotification) return (NotificationOnlyPresenter p) -> p.withdrawPersonalizedOffer(offerId);
        return (Presenter p) -> p.withdrawPersonalizedOffer(offerId);
    }

    public Caller<Presenter> payBill(long requestId, JSONObject data, long timestamp, boolean isNotification) {
        removeErrorHandler(requestId);
        // gt is read as an int and given to Gson as JSON number text, so the conversion follows
        // PaymentGatewayType's Gson mapping; a missing gt becomes 0.
        final PaymentGatewayType type = new Gson().fromJson(String.valueOf(data.optInt("gt")), PaymentGatewayType.class);
        final long billId = data.optLong("i");
        final String payUrl = data.optString("pu");
        Log.i("PaymentUtlDebug", "pu=---" + payUrl + "---");

        return p -> p.payMarketBill(requestId, type, billId, payUrl);
    }

    public Caller<Presenter> extendStrangerChatsFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> {
            p.showErrorMessage(errorMessage);
            p.failedToExtendStrangerChats(requestId);
        };
    }

    public Caller<Presenter> purchaseStickerBundleFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        // o is the key purchaseStickerBundle uses for the offer id; optString yields an empty
        // string when it is missing.
        String info = data.optString("o");
        return p -> {
            p.showErrorMessage(errorMessage);
            p.failedToPurchaseStickerBundle(requestId, info);
        };
    }

    public Caller<Presenter> purchaseCoinsFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> {
            p.showErrorMessage(errorMessage);
            p.failedToPurchaseCoins(requestId);
        };
    }

    public Caller<Presenter> giftCoinsFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> {
            p.showErrorMessage(errorMessage);
            p.failedToDonateCoins(requestId);
        };
    }

    /**
     * An invalid coupon goes to showCouponCodeIsInvalid with the request id, not to the generic
     * showErrorMessage.
     */
    public Caller<Presenter> validateCouponFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> p.showCouponCodeIsInvalid(requestId, errorMessage);
    }

    /**
     * Lookup failures only show the message and have no specific failure callback.
     */
    public Caller<Presenter> getCoinPacksFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> p.showErrorMessage(errorMessage);
    }

    public Caller<Presenter> getStickerPacksFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> p.showErrorMessage(errorMessage);
    }

    public Caller<Presenter> getStickerPackDetailsFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> p.showErrorMessage(errorMessage);
    }

    public Caller<Presenter> getShowcaseFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> p.showErrorMessage(errorMessage);
    }

    /**
     * Shows the message first, then reports the failed request id.
     */
    public Caller<Presenter> handleInAppPurchaseFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> {
            p.showErrorMessage(errorMessage);
            p.failedToCompleteInAppPurchase(requestId);
        };
    }

    public Caller<Presenter> removeStickerPackFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        // i is the same key as STICKER_PARAM_ID; optInt gives 0 when it is missing, and the
        // presenter then receives sticker id 0.
        int stickerId = data.optInt("i");
        return p -> {
            p.showErrorMessage(errorMessage);
            p.failedToRemoveStickerPack(stickerId);
        };
    }

    public Caller<Presenter> addStickerPackFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        int stickerId = data.optInt("i");
        return p -> {
            p.showErrorMessage(errorMessage);
            p.failedToAddStickerPack(stickerId);
        };
    }

    /**
     * Shows the message, then reports the request id that failed to set the membership.
     */
    public Caller<Presenter> setMembershipFailed(long requestId, JSONObject data, JSONObject errorData) {
        Object errorMessage = getErrorMessage(errorData);
        return p -> {
            p.showErrorMessage(errorMessage);
            p.failedToSetMembership(requestId);
        };
    }

    /**
     * Callbacks that the reply lambdas invoke; the failedTo methods pair with the failure
     * handlers, and the others receive parsed success data.
     */
    public interface Presenter extends Model.Presenter {
        void extendStrangerChats(long requestId);

        void failedToAddStickerPack(int stickerId);

        void failedToCompleteInAppPurchase(long requestId);

        void failedToDonateCoins(long requestId);

        void failedToExtendStrangerChats(long requestId);

        void failedToPurchaseCoins(long requestId);

        void failedToPurchaseStickerBundle(long requestId, String offerId);

        void failedToRemoveStickerPack(int stickerId);

        void failedToSetMembership(long requestId);

        void handleMobilePayment(long requestId, @NonNull MobilePaymentInfo mobilePaymentInfo);

        void loadMarketCoinPacks(long requestId, CoinPacks coinPacks);

        void loadMarketShowcase(long requestId, com.drarotor.pasaj.model.market.Market showcase);

        void loadMembershipPlans(long requestId, @NonNull VipMembershipStatus status);

        void loadMoreStickerPacks(long requestId, List<StickerPackDigest> digests, JSONObject newDigestParameters);

        void loadStickerPackDetails(long requestId, StickerPackDetails details);

        void loadStickerPacks(long requestId, List<StickerPackDigest> digests, JSONObject newDigestParameters);

        /**
         * multiplier may be NaN when cm was missing; productIds is null when no products were
         * listed.
         */
        void onCoinCouponCodeValidated(long requestId, float multiplier, @Nullable HashSet<String> productIds);

        void payMarketBill(long requestId, PaymentGatewayType type, long billId, String payUrl);

        void replacePersonalizedOffer(@NonNull PersonalizedOffers offers);

        /**
         * receiverNationalId is pi, or the request id when pi is missing or zero; reputation is
         * null when lp is absent.
         */
        void setMarketCoins(long requestId, long receiverNationalId, int coins, @Nullable Integer reputation);

        void showCouponCodeIsInvalid(long requestId, Object errorMessage);

        void showPersonalizedOffer(@NonNull PersonalizedOffers offers);

        void updateMembership(long requestId, long membership, int multiplier);

        void withdrawPersonalizedOffer(@NonNull String offerId);
    }

    /**
     * Narrower type for offer callbacks that arrive as notifications. It redeclares the three
     * offer methods of Presenter, and showOffer, replaceOffer and withdrawOffer type their lambdas
     * with it when isNotification is true.
     */
    public interface NotificationOnlyPresenter extends Market.Presenter {
        @Override
        void replacePersonalizedOffer(@NonNull PersonalizedOffers offers);

        @Override
        void showPersonalizedOffer(@NonNull PersonalizedOffers offers);

        @Override
        void withdrawPersonalizedOffer(@NonNull String offerId);
    }

}
