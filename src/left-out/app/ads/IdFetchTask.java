/*
 * Looks up one device identifier off the calling thread and stores it, with kind choosing which.
 * Kind 0 stores the advertising id and limit-ad-tracking flag, and kind 1 the app-set id and
 * scope, both through l_2.a(); any other kind reads an AdInfo and hands its values to
 * ir.tapsell.sdk.d.e(). Every failure ends the task without a trace, so callers learn of success
 * only when a value later appears.
 */
package app.ads;

import advertising.ErrorLogger;

import android.content.Context;
import android.content.SharedPreferences;

import appset.AppSetIdInfo;
import appsetid.AppSetIdClient;

import com.google.common.util.concurrent.j0_2;

import ir.tapsell.plus.l_2;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo;

import response.ResponseCaller;

public final class IdFetchTask implements Runnable {
    public final int kind;
    public final Context context;

    public IdFetchTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    ResponseCaller info = ErrorLogger.getAdvertisingInfo(this.context);
                    // Nothing is stored when j0_2.j is true for the id, so a later
                    // collectDeviceInfo call starts another fetch.
                    if (!j0_2.j(info.advertisingId)) {
                        l_2.a().d("advertising-client-id", info.advertisingId);
                        l_2 prefs = l_2.a();
                        boolean limitAdTracking = info.limitAdTrackingEnabled;
                        SharedPreferences.Editor editor = prefs.b().edit();
                        editor.putBoolean("limit-ad-tracking-enabled", limitAdTracking);
                        editor.apply();
                        return;
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 1:
                try {
                    AppSetIdInfo appSetInfo = AppSetIdClient.fetchInfo(this.context);
                    String str = (String) appSetInfo.id;
                    if (j0_2.j(str)) {
                        return;
                    }
                    l_2.a().d("app-set-id", str);
                    l_2 prefs = l_2.a();
                    int scope = appSetInfo.scope;
                    SharedPreferences.Editor editor = prefs.b().edit();
                    editor.putInt("app-set-scope", scope);
                    // apply commits the scope asynchronously, so a read made right after run ends
                    // may not see it yet.
                    editor.apply();
                    return;
                } catch (Exception unused2) {
                    return;
                }
            default:
                try {
                    AdInfo adInfo = j0_2.e(this.context);
                    if (adInfo.getAdvertisingId() != null) {
                        ir.tapsell.sdk.d sdkPrefs = ir.tapsell.sdk.d.e();
                        String advertisingId = adInfo.getAdvertisingId();
                        // d(context) is called on the instance before c receives the id, and the
                        // tracking flag goes to b on a fresh e() call.
                        sdkPrefs.d(this.context);
                        sdkPrefs.c("advertising-client-id", advertisingId);
                        ir.tapsell.sdk.d.e().b(this.context, "limit-ad-tracking-enabled", adInfo.getLimitAdTrackingEnabled());
                        return;
                    }
                    return;
                } catch (Throwable unused3) {
                    return;
                }
        }
    }
}
