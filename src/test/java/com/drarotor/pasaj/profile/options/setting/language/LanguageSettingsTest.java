package com.drarotor.pasaj.profile.options.setting.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.util.LocaleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The language screen, opened in a host that answers its listener as the main screen does: it marks the app's
 * language, and picking the other one switches the app to it and tells the host. Signed out, as the app's socket
 * sends through the locked database when signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {
    private ClubRun run;
    private final Locale before = Locale.getDefault();
    private String language;

    public static class Host extends AppCompatActivity implements LanguageSettingsFragment.Listener {
        final List<String> languages = new ArrayList<>();

        @Override
        public void onLanguageChanged(String language) {
            languages.add(language);
        }
    }

    @After
    public void stop() {
        LocaleManager.setNewLocale(RuntimeEnvironment.getApplication(), language);
        Locale.setDefault(before);
        run.stop();
    }

    @Test
    public void pickingPersian_switchesTheAppToPersian() throws Exception {
        run = ClubRun.start();
        language = LocaleManager.getLanguage(RuntimeEnvironment.getApplication());
        LocaleManager.setNewLocale(RuntimeEnvironment.getApplication(), "en");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LanguageSettingsFragment screen = LanguageSettingsFragment.newInstance("LanguageSettings");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        assertTrue(((RadioButton) screen.requireView().findViewById(R.id.language_english)).isChecked());

        screen.requireView().findViewById(R.id.language_persian).performClick();
        AppRun.idle();

        assertEquals("fa", LocaleManager.getLanguage(host));
        assertEquals(List.of("fa"), host.languages);
    }
}
