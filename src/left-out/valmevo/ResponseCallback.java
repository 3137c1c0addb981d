/*
 * Dispatches web-service outcomes by kind. Kind 0 targets a NativeBannerSuggestionRequest and kind
 * 1 a DirectSuggestionRequest, and any other kind treats the target as a Context and stores an SDK
 * configuration response. Parsed responses reach handleResponse. onSuccess receives a
 * DefaultErrorModel and onFailure a Throwable, and both turn into onFailure calls on the request
 * target.
 */
package valmevo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.exoplayer2.r0;
import com.google.common.util.concurrent.j0_2;

import config.ConfigUpdateNotifier;
import directads.DirectSuggestionRequest;
import iab.IabProvider;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeBannerResponseModel;
import ir.tapsell.sdk.utils.GsonHelper;
import nativebanner.NativeBannerSuggestionRequest;
import services.ResponseHolder;
import webservice.BaseCallback;

public final class ResponseCallback extends BaseCallback {
    /**
     * Chooses the cast applied to target in every callback, so kind and target type must match: 0
     * with a native banner request, 1 with a direct request, and other values with a Context.
     */
    public final int kind;
    public final Object target;

    public ResponseCallback(Object obj, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    private final void onError(Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultErrorModel defaultErrorModel = (DefaultErrorModel) obj;
                ((NativeBannerSuggestionRequest) this.target).onFailure(defaultErrorModel.getMessage());
                break;
            case 1:
                DefaultErrorModel defaultErrorModel2 = (DefaultErrorModel) obj;
                ((DirectSuggestionRequest) this.target).onFailure(defaultErrorModel2.getMessage());
                break;
            default:
                DefaultErrorModel defaultErrorModel3 = (DefaultErrorModel) obj;
                break;
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.kind) {
            case 0:
                ((NativeBannerSuggestionRequest) this.target).onFailure(th.getMessage());
                break;
            case 1:
                ((DirectSuggestionRequest) this.target).onFailure(th.getMessage());
                break;
        }
    }

    @Override
    public final void handleResponse(Object obj) {
        switch (this.kind) {
            case 0:
                SuggestionListNativeBannerResponseModel suggestionListNativeBannerResponseModel = (SuggestionListNativeBannerResponseModel) obj;
                NativeBannerSuggestionRequest nativeBannerRequest = (NativeBannerSuggestionRequest) this.target;
                nativeBannerRequest.getClass();
                j0_2.g((Context) nativeBannerRequest.context, suggestionListNativeBannerResponseModel, false, (com.airbnb.lottie.model.content.a_2) nativeBannerRequest.callback);
                break;
            case 1:
                SuggestionListDirectResponseModel suggestionListDirectResponseModel = (SuggestionListDirectResponseModel) obj;
                DirectSuggestionRequest directRequest = (DirectSuggestionRequest) this.target;
                directRequest.getClass();
                j0_2.g((Context) directRequest.context, suggestionListDirectResponseModel, true, (ResponseHolder) directRequest.callback);
                break;
            default:
                SdkConfigurationResponseModel sdkConfigurationResponseModel = (SdkConfigurationResponseModel) obj;
                ir.tapsell.sdk.d settings = ir.tapsell.sdk.d.e();
                Context context = (Context) this.target;
                settings.getClass();
                // The configuration is saved as JSON under "sdk-configuration-key". Its expiry is
                // written as the current time plus ir.tapsell.sdk.d.b, so a later read can tell
                // when it is stale.
                String json = GsonHelper.getCustomGson().toJson(sdkConfigurationResponseModel);
                settings.d(context);
                settings.c("sdk-configuration-key", json);
                ir.tapsell.sdk.d expirySettings = ir.tapsell.sdk.d.e();
                expirySettings.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                long expireAt = ir.tapsell.sdk.d.b + currentTimeMillis;
                SharedPreferences.Editor editor = expirySettings.f().edit();
                editor.putLong("config-expire", expireAt);
                editor.apply();
                // The disable-location flag is stored before listeners are notified, so a listener
                // reading settings sees both the new configuration and the flag.
                ir.tapsell.sdk.d.e().b(context, "disable-location", sdkConfigurationResponseModel.getDisableLocation());
                ConfigUpdateNotifier.notifyUpdated();
                // An r0 is constructed for IabProvider.instance only when the response enables
                // IAB.
                if (sdkConfigurationResponseModel.isIabEnabled()) {
                    new r0(IabProvider.instance);
                }
                break;
        }
    }
}
