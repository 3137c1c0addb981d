/*
 * Handles taps on the interstitial screen. Mode 0 reports a click, opens the stored CTA link with
 * the device id appended, and closes the activity; any other mode only writes a preference and
 * closes it.
 */
package com.ixvaria.sdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public final class CtaClickListener implements View.OnClickListener {

    public final int mode;
    public final InterstitialActivity activity;

    public CtaClickListener(InterstitialActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // CTA clicked
                activity.sendClick();
                Log.i(InterstitialActivity.TAG, "CALL URL=>" + PrefsHelper.getString("PREF_CTA_URL", InterstitialActivity.ctaUrl));
                PrefsHelper.put(Boolean.TRUE, "false");
                // The two preference reads take the activity's static ctaUrl and the text null as
                // their second arguments. Intent.ACTION_VIEW lets the system choose which app
                // opens the link.
                Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    PrefsHelper.getString("PREF_CTA_URL", InterstitialActivity.ctaUrl)
                        + "&deviceid=" + PrefsHelper.getString("PREFS_DEVICE_ID", "null")));
                activity.startActivity(callIntent);
                // The activity is finished after the link is handed off, so the ad does not stay
                // on screen behind the opened app.
                activity.finish();
                break;
            default:
                // dismiss without opening the link
                PrefsHelper.put(Boolean.TRUE, "false");
                activity.finish();
                break;
        }
    }
}
