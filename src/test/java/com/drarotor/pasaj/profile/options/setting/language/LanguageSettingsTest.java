/*
 * Opens the first entry of the settings group and expects the Persian option to be checked. It
 * then taps English and checks that both the stored language and the activity's resources report
 * en. stop puts back the default Locale that was captured when the test object was built, so later
 * tests start from it.
 */
package com.drarotor.pasaj.profile.options.setting.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.LocaleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Locale;

/**
 * The language screen, from the profile tab's options: it marks the app's language (Persian at first), and picking
 * English switches the app to it and the main screen comes back in English.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LanguageSettingsTest {
    private static final String SARA = "09120000161";
    /**
     * Captured at construction, before the test runs, so it holds the default from before any
     * language switch.
     */
    private final Locale before = Locale.getDefault();
    private AppRun run;

    @After
    public void stop() {
        // Restored before run.stop, so the default is back even if stopping throws.
        Locale.setDefault(before);
        run.stop();
    }

    @Test
    public void pickingEnglish_switchesTheAppToEnglish() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register(SARA, "sara");
        MainActivity main = OnMain.logIn(run, SARA);

        LanguageSettingsFragment screen = Options.open(main, Options.SETTINGS, 0, LanguageSettingsFragment.class);
        // Persian is the language the app starts in, so its radio button must be checked before
        // any tap.
        assertTrue(((RadioButton) screen.requireView().findViewById(R.id.language_persian)).isChecked());
        AppRun.tap(screen.requireView().findViewById(R.id.language_english));

        // getLanguage reads the stored choice, while the next line reads the locale that the
        // activity's resources apply; together they check both the setting and its effect.
        assertEquals("en", LocaleManager.getLanguage(main));
        assertEquals("en", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
