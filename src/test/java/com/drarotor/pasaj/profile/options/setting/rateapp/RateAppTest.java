/*
 * Checks the rate-app entry of the about and support group with an extra market installed. It
 * installs a bare PackageInfo under that market's package name in Robolectric's package manager,
 * opens the group and taps its row at index 3. MarketChooserDialog must then list the market at
 * index 1. Tapping it must start an activity aimed at that package, whose data is the market's
 * details URI for this app's package name.
 */
package com.drarotor.pasaj.profile.options.setting.rateapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Rating the app from the profile tab's options (about and support), with Cafe Bazaar on the phone: the market chooser offers it, and picking it opens the app's page there. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RateAppTest {
    /**
     * Set at the start of the test and stopped in stop, so the app and backend do not carry over
     * into the next test.
     */
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void ratingOnCafeBazaar_opensTheAppsPageThere() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000121", "sara");
        MainActivity main = OnMain.logIn(run, "09120000121");
        // A PackageInfo holding only a package name is enough for the shadow package manager to
        // report the market as installed.
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        shadowOf(main.getPackageManager()).installPackage(bazaar);
        RecyclerView entries = Options.group(main, Options.ABOUT_AND_SUPPORT).requireView().findViewById(R.id.recycler_view);
        View rate = OnMain.row(entries, 3);
        assertEquals(main.getString(R.string.rate_app), ((TextView) rate.findViewById(R.id.title)).getText().toString());

        AppRun.tap(OnMain.shownRow(entries, 3));
        RecyclerView markets = OnMain.shown(main, MarketChooserDialog.class).requireDialog().findViewById(R.id.recycler);
        // Row 0 holds the first store in the chooser's order, so the installed market is expected
        // at index 1.
        View second = OnMain.row(markets, 1); // Google Play, then the markets on the phone
        assertEquals(main.getString(R.string.cafe_bazaar), ((TextView) second.findViewById(R.id.text)).getText().toString());
        AppRun.tap(OnMain.shownRow(markets, 1));

        // getNextStartedActivity takes the intent the tap started; if no activity had been started
        // it is null and the next line fails.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.farsitel.bazaar", opened.getPackage());
        // The data must be the bazaar details scheme with id set to this app's own package name.
        assertEquals("bazaar://details?id=" + main.getPackageName(), opened.getDataString());
    }
}
