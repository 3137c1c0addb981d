/*
 * Reads the last known position from each enabled location provider except the passive one. It
 * appends every fix it finds as a GeoInfo to the geoList of the UserExtraInfo object held at
 * w_2.g.e. Nothing is returned; the shared object carries the result.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.firebase.messaging.w_2;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.GeoInfo;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationCollector {
    public final Context context;

    public LocationCollector(Context context) {
        this.context = context;
    }

    /**
     * Appends without clearing geoList, so each call adds the current fixes again. Without
     * location permission, getLastKnownLocation throws SecurityException, and it is not caught
     * here.
     */
    public final void collectLocations() {

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the list to providers that are currently enabled.
        List<String> providers = lm.getProviders(true);
        for (int index = 0; index < providers.size(); index++)
            if (!providers.get(index).equals(LocationManager.PASSIVE_PROVIDER)) {
                Location location = lm.getLastKnownLocation(providers.get(index));
                // Providers with no cached fix are skipped, so geoList stays null if no provider
                // has one.
                if (location != null) {
                    var userInfo = ((UserExtraInfo) w_2.g.e);
                    // The list is created only once a first fix exists, and later calls reuse it.
                    if (userInfo.geoList == null)
                        userInfo.geoList = new ArrayList<>();
                    var loc = new GeoInfo();

                    loc.accuracy = location.getAccuracy();
                    loc.altitude = location.getAltitude();
                    loc.latitude = location.getLatitude();
                    loc.longitude = location.getLongitude();
                    loc.provider = location.getProvider();
                    // Location.getTime gives the fix time in milliseconds since the epoch, not the
                    // time of this call.
                    loc.scanTime = location.getTime();

                    userInfo.geoList.add(loc);
                }
            }
    }
}
