/*
 * Opens the terms screen, entry index 2 of the about and support group, and checks the labels of
 * its first two tabs. It then forces a layout so the terms-of-use tab's web view loads. The URL it
 * loaded, read from Robolectric's WebView shadow, must start with the backend's termsOfUse
 * endpoint with lang set to the app's current language.
 */
package com.drarotor.pasaj.profile.options.setting.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.options.setting.terms.usage.UsageTermsFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.LocaleManager;
import com.drarotor.pasaj.view.group.ThemedTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

/** The terms screen from the settings: it has the terms of use and privacy tabs, and shows the stand-in's terms of use page in the app's language. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TermsAndConditionsTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void showsTheStandInsTermsOfUse() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000111", "sara");
        MainActivity main = OnMain.logIn(run, "09120000111");
        TermsAndConditionsFragment terms = Options.open(main, Options.ABOUT_AND_SUPPORT, 2, TermsAndConditionsFragment.class);
        ThemedTabLayout tabs = terms.requireView().findViewById(R.id.tab_layout);
        assertEquals(main.getString(R.string.terms_of_use), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.privacy), tabs.getTabAt(1).getText().toString());
        // The tab's content is read only after the screen has been measured and laid out, which
        // lets the UsageTermsFragment be found as shown.
        layOut(terms.requireView());
        // startsWith lets further query parameters follow the lang value.
        assertTrue(page(OnMain.shown(main, UsageTermsFragment.class).requireView()).startsWith(run.backend.url() + "/api/account/termsOfUse?lang=" + LocaleManager.getLanguage(main)));
    }

    private static String page(View screen) {
        // Returns the last URL loaded into the page's web_view; if nothing was loaded it returns
        // null and the startsWith check fails.
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static void layOut(View view) {
        // Runs 50 ms of pending main-looper work first. Then it lays the view out at a fixed 1080
        // by 1920, and AppRun.idle runs what the layout leaves pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        AppRun.idle();
    }
}
