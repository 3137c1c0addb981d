/*
 * Keeps one process-wide set of device and ad identifiers. collectDeviceInfo fills in the android
 * id, operator name and network score, and starts IdFetchTask threads for the advertising and
 * app-set ids only when the preferences reached through l_2.a() hold none. Those tasks write back
 * to the same preferences, which getAppSetIdInfo reads whenever its cached value is not usable.
 */
package app.ads;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import appset.AppSetIdInfo;

import com.google.common.util.concurrent.j0_2;

import ir.tapsell.plus.l_2;
import ir.tapsell.plus.model.AdNetworksInfo;
import ir.tapsell.plus.model.UserInfoBody;

public final class DataProvider {
    public static volatile DataProvider instance;
    public AdNetworksInfo adNetworksInfo;
    public String advertisingClientId;
    public AppSetIdInfo appSetIdInfo;
    public String deviceToken;
    public String networkOperatorName;
    public int networkScore;
    public String sessionId;
    public String userAgent;
    public UserInfoBody userInfo;

    /**
     * Double-checked lazy init; instance is volatile, so no thread sees it before
     * adNetworksInfo is assigned.
     */
    public static DataProvider getInstance() {
        DataProvider dataProvider;
        if (instance == null) {
            synchronized (DataProvider.class) {
                if (instance == null) {
                    j0_2.h(j0_2.f("DataProvider"), 3, "make instance", null);
                    DataProvider provider = new DataProvider();
                    provider.adNetworksInfo = new AdNetworksInfo();
                    instance = provider;
                }
            }
        }
        dataProvider = instance;
        return dataProvider;
    }

    public final AppSetIdInfo getAppSetIdInfo() {
        AppSetIdInfo info = this.appSetIdInfo;
        if (info != null && !j0_2.j((String) info.id)) {
            return this.appSetIdInfo;
        }
        // Rebuilt on any call where the cache is null or j0_2.j is true for its id, so until that
        // check passes each call reads preferences again; missing keys give a null id and scope 0.
        this.appSetIdInfo = new AppSetIdInfo(l_2.a().b().getString("app-set-id", null), l_2.a().b().getInt("app-set-scope", 0));
        return this.appSetIdInfo;
    }

    /**
     * userInfo must already be assigned, since its androidId is written first; the fetch threads
     * are not joined, so their ids reach preferences only after this returns.
     */
    public final void collectDeviceInfo(Context context) {
        this.userInfo.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (j0_2.j(l_2.a().c("advertising-client-id"))) {
            new Thread(new IdFetchTask(context, 0)).start();
        }
        if (j0_2.j(l_2.a().b().getString("app-set-id", null))) {
            new Thread(new IdFetchTask(context, 1)).start();
        }
        this.networkOperatorName = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperatorName();
        this.networkScore = NetworkScore.compute(context);
    }
}
