/*
 * Decides and stores the user's GDPR ad consent from the location region, then asks the registered
 * callback for an ad. A location update enters through onLocationUpdated and handleLocation.
 * Inside the EU, that path starts a consent flow with this object as listener, and
 * onConsentGranted and onConsentDeclined handle the outcome. Everywhere else, and when an
 * exception is caught, the consent is set directly. These paths store the choice through
 * setGdprConsent and then call callback.requestAd when a callback is set. The singleton and its
 * callback field are the state these paths share.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.crypto.tink.internal.o0_2;
import com.drarotor.pasaj.games.battleship.game.MultiActionCallback;

import ir.tapsell.plus.l_2;

import app.ads.DataProvider;
import app.consent2.GdprStatus;
import app.consent2.LocationRegion;
import listeners.ConsentListener;
import location.LocationCallback;

import java.util.Iterator;
import java.util.Map;

/**
 * Handles the GDPR consent of users depending on their location.
 */

public final class GdprConsentManager implements ConsentListener, LocationCallback {

    public static GdprConsentManager instance;

    /**
     * Set from outside this code; each consent outcome requests an ad through it only when it is
     * non-null, so leaving it unset just skips the ad request.
     */
    public MultiActionCallback callback;

    static {
        GdprStatus status = GdprStatus.GDPR_APPROVED;
    }


    /**
     * Stores 2 for granted and 1 for declined under PREF_GDPR_CONSENT in the preferences returned
     * by the l_2 call chain, using apply so the disk write does not block. Only the granted branch
     * gathers device info again, and both branches make sure the registry singleton exists before
     * reading its static map.
     */
    public static void setGdprConsent(Context context, boolean consent) {


        if(consent){
            GdprStatus status = GdprStatus.GDPR_APPROVED;
            //set consent approved
            SharedPreferences.Editor editor = l_2.a().b().edit();
            editor.putInt("PREF_GDPR_CONSENT", 2);
            editor.apply();
            //collect background info again
            DataProvider.getInstance().collectDeviceInfo(context);
            AdNetworkRegistry.getInstance();
            // stored adapters are not of a type that can take the consent update
            Iterator iterator = AdNetworkRegistry.unusedAdapterMap.entrySet().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getValue().getClass();
                throw new ClassCastException();
            }
        }else{
            GdprStatus status = GdprStatus.GDPR_APPROVED;
            //set consent declined
            SharedPreferences.Editor editor = l_2.a().b().edit();
            editor.putInt("PREF_GDPR_CONSENT", 1);
            editor.apply();
            AdNetworkRegistry.getInstance();
            // stored adapters are not of a type that can take the consent update
            Iterator iterator = AdNetworkRegistry.unusedAdapterMap.entrySet().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getValue().getClass();
                throw new ClassCastException();
            }
        }

    }


    /**
     * Same double-checked creation as the registry: the lock is taken only while no instance
     * exists yet.
     */
    public static GdprConsentManager getInstance() {
        if (instance == null) {
            synchronized (GdprConsentManager.class) {
                if (instance == null)
                    instance = new GdprConsentManager();
            }
        }
        return instance;
    }




    /**
     * Records the decline before requesting an ad, so the stored value is already 1 when the
     * request runs.
     */
    @Override
    public final void onConsentDeclined(Activity activity) {
        setGdprConsent(activity, false);
        if (callback != null)
            callback.requestAd();
    }

    @Override
    public final void onConsentGranted(Activity activity) {
        setGdprConsent(activity, true);
        if (callback != null)
            callback.requestAd();


    }




    /**
     * Calls name() on the region for the log, so a null region throws here, before
     * handleLocation's catch blocks can apply.
     */
    public final void onLocationUpdated(Activity activity, LocationRegion locationRegion) {

        Log.e("LOCStat", "in updating location: " + locationRegion.name());

        handleLocation(activity, locationRegion);

    }

    /**
     * Example: INSIDE_EU starts the consent flow and returns without requesting an ad here;
     * UNKNOWN_LOCATION stores 1 (declined); any other region stores 2 (granted); the last two then
     * request an ad.
     */
    public final void handleLocation(Activity activity, LocationRegion locationRegion) {
        try {
            if (locationRegion == LocationRegion.INSIDE_EU) {

                (new o0_2(7, activity, this)).e();

            } else {

                if (locationRegion == LocationRegion.UNKNOWN_LOCATION) {

                    setGdprConsent(activity, false);

                } else {

                    setGdprConsent(activity, true);

                }
                if (callback != null)
                    callback.requestAd();

            }
        } catch (NullPointerException npe) {
            // Both catch blocks fall back to declined consent (1) and still request an ad, so a
            // failure during the flow does not stop the ad request.
            Log.e("GDPR", "activity destroyed and can not continue gdpr handling because of that gdpr set false");
            setGdprConsent(activity, false);
            if (callback != null)
                callback.requestAd();


        } catch (Exception ex) {
            Log.e("GDPR", "unexpected error occurred and can not continue gdpr handling because of that gdpr set false");
            setGdprConsent(activity, false);
            if (callback != null)
                callback.requestAd();
        }

    }
}
