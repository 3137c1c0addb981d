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
import com.drarotor.pasaj.model.profile.options.ProfileOption;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rating the app from the about and support settings, with Cafe Bazaar on the phone: the market chooser offers it, and picking it opens the app's page there. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void ratingOnCafeBazaar_opensTheAppsPageThere() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000121", "sara");
        standIn.signIn("09120000121");
        MainActivity main = OnMain.open();
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        shadowOf(main.getPackageManager()).installPackage(bazaar);
        main.onProfileSettingsClicked(ProfileOption.createInstance().getOptions().get(3)); // about and support
        RecyclerView entries = OnMain.shown(main, ProfileSettingsFragment.class).requireView().findViewById(R.id.recycler_view);
        View rate = row(entries, 3);
        assertEquals(main.getString(R.string.rate_app), ((TextView) rate.findViewById(R.id.title)).getText().toString());

        rate.performClick();
        AppRun.idle();
        RecyclerView markets = OnMain.shown(main, MarketChooserDialog.class).requireDialog().findViewById(R.id.recycler);
        View second = row(markets, 1); // Google Play, then the markets on the phone
        assertEquals(main.getString(R.string.cafe_bazaar), ((TextView) second.findViewById(R.id.text)).getText().toString());
        second.performClick();
        AppRun.idle();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.farsitel.bazaar", opened.getPackage());
        assertEquals("bazaar://details?id=" + main.getPackageName(), opened.getDataString());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
