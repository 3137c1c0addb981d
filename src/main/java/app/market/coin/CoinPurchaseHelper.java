/*
 * Runs coin purchases through either a market in-app billing flow or a bank or web payment route,
 * as static methods that the purchase view and its presenter call into. initiateCashPayment picks
 * the route from the provider's flavor. The market route builds a developer payload and launches
 * the billing flow, and a successful result starts the consumption chain. consumePurchases walks a
 * purchase array one index at a time. Each consumption is asynchronous, and its listener calls
 * handleConsumeFinished, which caches the purchase, hands it to the presenter and moves on to the
 * next index. The presenter's stored payment id links asynchronous completions to the current
 * purchase.
 */
package app.market.coin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.activity.main.CoinPurchaseCallback;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract;
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView;
import com.drarotor.pasaj.market.iab.IabHelper;
import com.drarotor.pasaj.market.iab.IabResult;
import com.drarotor.pasaj.market.iab.MarketIabHelper;
import com.drarotor.pasaj.market.iab.Purchase;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.market.MobilePaymentInfo;
import com.drarotor.pasaj.model.market.PaymentProvider;
import com.drarotor.pasaj.model.market.coin.InAppPurchase;
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Every member is static and takes the view or presenter it acts on, so the class keeps no state
 * of its own.
 */
public abstract class CoinPurchaseHelper {
    /**
     * Starts or continues the consumption chain at index using the view's presenter; see
     * consumePurchases for how the chain advances.
     */
    public static void consumeAt(CoinPurchaseView view, int index, Purchase... purchases) {
        consumePurchases(view.getPresenter(), index, purchases);
    }

    /**
     * Both finish tasks end with view.purchaseFinished(false), because FinishPurchaseTask sends
     * index 0 and every other index to methods with the same body.
     */
    public static Runnable createFinishPurchaseTask(CoinPurchaseView view) {
        return new FinishPurchaseTask(view, 0);
    }

    public static Runnable createDismissPurchaseTask(CoinPurchaseView view) {
        return new FinishPurchaseTask(view, 1);
    }

    /**
     * Code 1 and code 3 get their string resources, and any other market code yields an empty
     * string, never null.
     */
    public static String getMarketName(CoinPurchaseView view, int market) {
        if (market != 1) {
            return market != 3 ? "" : view.getString(R.string.myket);
        }
        return view.getString(R.string.cafe_bazaar);
    }

    public static String getPaymentMessage(CoinPurchaseView view) {
        return null;
    }

    public static String getPaymentTitle(CoinPurchaseView view) {
        return null;
    }

    /**
     * When in-app billing is on, the billing helper sees the result first, and if it claims it
     * nothing else runs. Only request code 1 is handled after that; any other request code is
     * ignored.
     */
    public static void handleBankPaymentResult(CoinPurchaseView view, int requestCode, int resultCode, Intent data) {
        if (Config.isOnIABPayment() && MarketIabHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == 1) {
            // Result code 1 is the success path. Any other code fails the purchase, but only codes
            // 2 and 5 show an error message before failing.
            if (resultCode != 1) {
                if (resultCode == 2 || resultCode == 5) {
                    // Error types map as 2 to timeout, 1000 to no connection, 1001 to server error
                    // and 1002 to network error. Anything else, including a missing extra that
                    // reads as 0, shows the generic payment error.
                    int errorType = data.getIntExtra("errorType", 0);
                    if (errorType == 2) {
                        view.showErrorMessage(R.string.bank_payment_timeout_error);
                    } else if (errorType != 1000) {
                        if (errorType == 1001) {
                            view.showErrorMessage(R.string.bank_server_error);
                        } else if (errorType != 1002) {
                            view.showErrorMessage(R.string.error_in_payment);
                        } else {
                            view.showErrorMessage(R.string.bank_payment_network_error);
                        }
                    } else {
                        view.showErrorMessage(R.string.bank_payment_no_connection_error);
                    }
                }
                view.failedToPurchaseCoins().run();
                return;
            }
            try {
                int status = data.getIntExtra("status", 0);
                Object message = data.getStringExtra("message");
                // Status 0 means the bank accepted the payment. A nonzero status shows the bank's
                // own message, or a resource id when no message came back, so showErrorMessage
                // receives either a String or an Integer.
                if (status != 0) {
                    view.showErrorMessage(message == null ? Integer.valueOf(R.string.bank_response_was_invalid) : message);
                    view.failedToPurchaseCoins().run();
                    return;
                }
                // enData must hold a JSON object with PayData, PayInfo and DataSign strings, which
                // go to the presenter with the view's coupon and offer. Bad JSON or a missing key
                // throws and is handled by the catch below as a failed purchase.
                JSONObject payment = new JSONObject(data.getStringExtra("enData"));
                view.getPresenter().handleInAppPurchase(payment.getString("PayData"), view.getCouponCode(), view.getOfferId(), payment.getString("PayInfo"), payment.getString("DataSign"));
            } catch (Throwable e) {
                Logger.logWithServer(true, "ParsianPayment", "An error occured while parsing bank payment results: ", e);
                e.printStackTrace();
                view.failedToPurchaseCoins().run();
            }
        }
    }

    public static Runnable createNoOpTask(CoinPurchaseView view, MobilePaymentInfo info) {
        return new DispatchTask(0);
    }

    /**
     * The flavor is the server-decided one when the provider is SERVER_DECIDED_FLAVOR, and 3
     * otherwise. A nonzero payment method for that flavor takes the market route, and zero opens
     * the bank option selector. The log lines compute the same value as the branch but do not
     * affect it.
     */
    public static void initiateCashPayment(CoinPurchaseView view, String coinPackId, PaymentProvider paymentProvider) {
        Log.w("PAYMENT_DEBUG_2", "initiateCashPayment:1: paymentProvider=" + paymentProvider + " coinPackId=" + coinPackId + " getCouponCode()=" + view.getCouponCode());
        PaymentProvider serverDecided = PaymentProvider.SERVER_DECIDED_FLAVOR;
        StringBuilder builder = new StringBuilder("initiateCashPayment:2: paymentProvider.is SERVER_DECIDED_FLAVOR=");
        builder.append(paymentProvider.is(serverDecided));
        Log.w("PAYMENT_DEBUG_2", builder.toString());
        Log.w("PAYMENT_DEBUG_2", "initiateCashPayment:3: getServerDecidedFlavor=" + paymentProvider.getServerDecidedFlavor());
        Log.w("PAYMENT_DEBUG_2", "initiateCashPayment:4: isAppAvailable=" + Config.isAppAvailable("ir.mservices.market"));
        Log.w("PAYMENT_DEBUG_2", "initiateCashPayment:4: value=" + (int) Config.getFlavorPaymentMethod(paymentProvider.is(serverDecided) ? paymentProvider.getServerDecidedFlavor() : 3));
        Log.w("PAYMENT_DEBUG_2", "initiateCashPayment:4: isAppAvailable=" + Config.isAppAvailable("ir.mservices.market"));
        if (Config.getFlavorPaymentMethod(paymentProvider.is(serverDecided) ? paymentProvider.getServerDecidedFlavor() : 3) != 0) {
            // The market route needs the market app installed; without it an error for market 3 is
            // shown and nothing is launched.
            if (!Config.isAppAvailable("ir.mservices.market")) {
                view.showMarkerErrorMessage(3);
                return;
            }
            // The id is made before launch so that the same value goes into the payload and, on
            // success, into the presenter's payment id, which finishPaymentIfCurrent compares
            // later.
            long generateRequestId = WebSocketRequest.generateRequestId();
            boolean marketInAppPaymentInitiated = view.initiateMarketInAppPayment(generateRequestId, coinPackId, view.getCouponCode(), view.getOfferId());
            Log.w("PAYMENT_DEBUG_2", "initiateCashPayment:5: marketInAppPaymentInitiated=" + marketInAppPaymentInitiated);
            // The payment id is recorded and purchaseStarted(false) is called only for a
            // successful launch. A false return shows the market error instead.
            if (marketInAppPaymentInitiated) {
                Log.v("PAYMENT_DEBUG", "initiateCashPayment: Open in-app purchase");
                view.getPresenter().setPaymentId(generateRequestId);
                view.purchaseStarted(false);
                return;
            }
            Log.e("PAYMENT_DEBUG", "initiateCashPayment: BANK 2");
            view.showMarkerErrorMessage(3);
            return;
        }
        Log.e("PAYMENT_DEBUG", "initiateCashPayment: BANK");
        view.initiateBankPaymentOptionSelector();
    }

    /**
     * Returns true when the flow was launched or a retry was scheduled, and false after
     * onPurchaseFailed has already been called.
     */
    public static boolean initiateMarketInAppPayment(CoinPurchaseView view, long requestId, String coinPackId, String couponCode, String offerId) {
        String coupon = couponCode;
        String offer = offerId;
        try {
            StringBuilder builder = new StringBuilder("requestId=");
            builder.append(requestId);
            builder.append(" coinPackId=: ");
            builder.append(coinPackId);
            builder.append(" couponCode=");
            builder.append(coupon);
            builder.append(" offerId=");
            builder.append(offer);
            Log.d("PAYMENT_DEBUG_4", builder.toString());
            // Developer payload: "userId:requestId:couponCode:offerId"
            StringBuilder payloadBuilder = new StringBuilder();
            payloadBuilder.append(MainApplication.getUserId_2());
            payloadBuilder.append(":");
            payloadBuilder.append(requestId);
            payloadBuilder.append(":");
            // A null coupon or offer becomes empty, so the payload always has four colon-separated
            // fields. For example, user 42, request 7, no coupon and offer x give "42:7::x".
            // consumePurchases later checks field 0 against the user id and parses field 1 as a
            // long.
            if (coupon == null) {
                coupon = "";
            }
            payloadBuilder.append(coupon);
            payloadBuilder.append(":");
            if (offer == null) {
                offer = "";
            }
            payloadBuilder.append(offer);
            String payload = payloadBuilder.toString();
            CoinPurchaseCallback coinPurchaseCallback = new CoinPurchaseCallback(requestId, view);
            // Request code 9261 and the callback, which carries requestId and the view, are passed
            // with the payload to the billing helper.
            MarketIabHelper.getInstance().launchPurchaseFlow(view.getFragment(), coinPackId, 9261, coinPurchaseCallback, payload);
            return true;
        } catch (IabHelper.IabAsyncInProgressException e) {
            Log.d("PAYMENT_DEBUG", "initiateMarketInAppPayment: EXCEPTION 1:" + e.getMessage());
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).postDelayed(new com.drarotor.pasaj.messaging.request.base.upload.UploadMediaRunnable(1, requestId, view, coinPackId, couponCode, offerId), 1000L);
            return true;
        } catch (IllegalStateException e) {
            Log.d("PAYMENT_DEBUG", "initiateMarketInAppPayment: EXCEPTION 2:" + e.getMessage());
            view.getActivity().sendBroadcast(new Intent("TEST_PAYMENT"));
            e.printStackTrace();
            view.onPurchaseFailed(requestId);
            return false;
        } catch (Throwable e) {
            Log.d("PAYMENT_DEBUG", "initiateMarketInAppPayment: EXCEPTION 3:" + e.getMessage());
            e.printStackTrace();
            view.onPurchaseFailed(requestId);
            return false;
        }
    }

    /**
     * A completion for any payment id other than the one the presenter holds is ignored, so it
     * cannot finish a different purchase.
     */
    public static void finishPaymentIfCurrent(CoinPurchaseView view, long paymentId) {
        if (view.getPresenter().getPaymentId() == paymentId) {
            view.purchaseFinished(false);
        }
    }

    /**
     * Nothing opens until the returned runnable is run.
     */
    public static Runnable createGatewayTask(CoinPurchaseView view, PaymentGatewayType gatewayType, long requestId, String url) {
        return () -> openPaymentUrl(view, url, gatewayType);
    }

    public static void purchaseCoins2(CoinPurchaseView view, String coinPackId, int providerId) {
        Log.e("PaymentTag", "\n*****************IMPORTANT******************\npurchaseCoins: coinPackId=" + coinPackId + " providerId=" + providerId + " copponID=" + view.getCouponCode() + "\n***********************************\n");
        view.getPresenter().purchaseCoins(coinPackId, view.getCouponCode(), view.getOfferId(), providerId);
    }

    public static void runPurchaseFinished(CoinPurchaseView view, boolean success) {
        view.onPurchaseFinished(success).run();
    }

    public static void runPurchaseStarted(CoinPurchaseView view, boolean started) {
        view.onPurchaseStarted(started).run();
    }

    /**
     * A negative index or one at or past the array length ends silently. This is also how the
     * chain started by handleConsumeFinished stops after the last purchase. An empty array stops
     * at once.
     */
    public static void consumePurchases(CoinPurchaseContract.MarketPurchasePresenter presenter, int index, Purchase... purchases) {
        if (index < 0 || index > purchases.length - 1) {
            return;
        }
        try {
            Purchase purchase = purchases[index];
            try {
                // Three payload forms are accepted. A payload containing a double quote is read as
                // JSON with the user in "u". A payload containing a colon is read as
                // "user:request:…". Anything else must be a bare number. In the first two forms
                // the user must match case-insensitively. A mismatch or any parse error returns
                // without consuming and without moving to later indexes.
                if (purchase.getDeveloperPayload().contains("\"")) {
                    // Taking nextValue and then toString accepts both a JSON object and a JSON
                    // string that wraps one, because either way the text handed to JSONObject is
                    // the object itself.
                    JSONObject payload = new JSONObject(new JSONTokener(purchase.getDeveloperPayload()).nextValue().toString());
                    if (!payload.optString("u", "").equalsIgnoreCase(MainApplication.getUserId_2())) {
                        return;
                    }
                    payload.optLong("r", 0L);
                } else if (purchase.getDeveloperPayload().contains(":")) {
                    String[] parts = purchase.getDeveloperPayload().split(":");
                    if (!parts[0].equalsIgnoreCase(MainApplication.getUserId_2())) {
                        return;
                    }
                    Long.parseLong(parts[1]);
                } else {
                    Long.parseLong(purchase.getDeveloperPayload());
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            // The listener captures presenter, purchase, index and array, so handleConsumeFinished
            // can continue from index + 1 once the asynchronous consume reports back.
            ConsumeFinishedListener consumeFinishedListener = new ConsumeFinishedListener(presenter, purchase, index, purchases);
            MarketIabHelper.getInstance().consumeAsync(purchase, consumeFinishedListener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void finishPurchase(CoinPurchaseView view) {
        view.purchaseFinished(false);
    }

    public static void finishPurchaseFallback(CoinPurchaseView view) {
        view.purchaseFinished(false);
    }

    /**
     * Responses 2 and 3 show a market connection error that names the market. Every call ends in
     * onPurchaseFailed, whether or not a message was shown.
     */
    public static void handlePurchaseError(CoinPurchaseView view, IabResult iabResult, long requestId) {
        if (iabResult.getResponse() == 2 || iabResult.getResponse() == 3) {
            view.showErrorMessage(view.getString(R.string.error_connecting_market, view.getString(R.string.myket)));
        }
        view.onPurchaseFailed(requestId);
    }

    /**
     * On success, consumption starts at index 0 of a one-element array built from this purchase.
     * On failure, the error is handled on the UI thread only while an activity is attached;
     * otherwise nothing happens.
     */
    public static void handlePurchaseResult(CoinPurchaseView view, long requestId, Object resultObject, Object purchaseObject) {
        IabResult iabResult = IabResult.getInstance(resultObject);
        Purchase purchase = Purchase.getInstance(purchaseObject);
        String outcome = iabResult.isFailure() ? "failed" : "succeeded";
        StringBuilder builder = new StringBuilder("Purchase ");
        builder.append(outcome);
        builder.append(": ");
        builder.append(iabResult.getMessage());
        Logger.log(IabHelper.class, builder.toString());
        if (iabResult.isSuccess()) {
            view.consumeCoins(0, purchase);
        } else if (view.getActivity() != null) {
            view.getActivity().runOnUiThread(() -> handlePurchaseError(view, iabResult, requestId));
        }
    }

    public static void startMarketInAppPayment(CoinPurchaseView view, long requestId, String coinPackId, String couponCode, String offerId) {
        view.initiateMarketInAppPayment(requestId, coinPackId, couponCode, offerId);
    }

    /**
     * The URL is first passed through Endpoints.bindContent. A Custom Tab is used only for
     * IN_APP_INTERNET_PAYMENT_GATEWAY and only when some browser supports Custom Tabs. The first
     * such browser is pinned as the package, and the color scheme follows dark mode (2) or light
     * mode (1). Every other case falls back to a plain VIEW intent started from the fragment.
     */
    public static void openPaymentUrl(CoinPurchaseView view, String url, PaymentGatewayType gatewayType) {
        try {
            Uri parse = Uri.parse(Endpoints.bindContent(url));
            Fragment fragment = view.getFragment();
            Context fragmentContext = fragment.requireContext();
            if (gatewayType.equals(PaymentGatewayType.IN_APP_INTERNET_PAYMENT_GATEWAY)) {
                ArrayList findCustomTabsBrowsers = findCustomTabsBrowsers(fragmentContext);
                if (!findCustomTabsBrowsers.isEmpty()) {
                    CustomTabsIntent build = new CustomTabsIntent.Builder().setShowTitle(true).setStartAnimations(fragmentContext, 0, 0).setExitAnimations(fragmentContext, 0, 0).setColorScheme(Config.isOnDarkMode(fragmentContext) ? 2 : 1).build();
                    Intent intent = build.intent;
                    intent.setPackage(((ResolveInfo) findCustomTabsBrowsers.get(0)).activityInfo.packageName);
                    intent.setData(parse);
                    ContextCompat.startActivity(fragmentContext, intent, build.startAnimationBundle);
                    return;
                }
            }
            fragment.startActivity(new Intent("android.intent.action.VIEW", parse));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            CustomToast.error(view.getActivity(), R.string.no_internet_browser_found_to_complete_payment);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.error(view.getActivity(), R.string.an_error_occurred);
        }
    }

    /**
     * Unverified purchases are kept as one JSON object in preferences, keyed by purchase token,
     * with each value being the Gson JSON of an InAppPurchase. A token that is already present is
     * not overwritten, so repeated calls store it once. An absent cache reads as "{}", and any
     * failure is printed and ignored.
     */
    public static void cacheUnverifiedPurchase(Purchase purchase) {
        SharedPreference.Cache cache = SharedPreference.Cache.getInstance();
        try {
            JSONObject unverified = new JSONObject(cache.getUnverifiedPurchases("{}"));
            if (!unverified.has(purchase.getToken())) {
                unverified.put(purchase.getToken(), new GsonBuilder().create().toJson(new InAppPurchase(purchase), InAppPurchase.class));
                cache.setUnverifiedPurchases(unverified.toString()).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the handlers of a browsable http VIEW intent, keeping only those whose package also
     * resolves the Custom Tabs service action. The order follows the package manager's result, and
     * the list is empty when no browser qualifies.
     */
    public static ArrayList findCustomTabsBrowsers(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent().setAction("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.fromParts("http", "", (String) null)), 0);
        ArrayList arrayList = new ArrayList();
        for (ResolveInfo next : queryIntentActivities) {
            Intent intent = new Intent();
            intent.setAction("android.support.customtabs.action.CustomTabsService");
            intent.setPackage(next.activityInfo.packageName);
            if (packageManager.resolveService(intent, 0) != null) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * A failed consume retries only this purchase, as a one-element array at index 0. The retry's
     * chain ends after it, so the rest of the original array is not continued from here. On
     * success the purchase is cached as unverified before the presenter handles it, and then the
     * next index is consumed.
     */
    public static void handleConsumeFinished(CoinPurchaseContract.MarketPurchasePresenter presenter, Purchase purchase, int index, Purchase[] purchases, Object purchaseObject, Object resultObject) {
        IabResult iabResult = IabResult.getInstance(resultObject);
        Purchase.getInstance(purchaseObject);
        String outcome = iabResult.isFailure() ? "failed" : "succeeded";
        StringBuilder builder = new StringBuilder("Consume ");
        builder.append(outcome);
        builder.append(": ");
        builder.append(iabResult.getMessage());
        Logger.log(IabHelper.class, builder.toString());
        if (iabResult.isFailure()) {
            consumePurchases(presenter, 0, new Purchase[]{purchase});
            return;
        }
        cacheUnverifiedPurchase(purchase);
        presenter.handleInAppPurchase(purchase);
        consumePurchases(presenter, index + 1, purchases);
    }

    public static void doNothing() {
    }
}
