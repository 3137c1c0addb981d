/*
 * Checks the storage settings, entry index 2 of the settings group. Row 0 is the video auto-play
 * toggle, on for a new account, and a fresh PlayState reports isUserRequestedPlaying as true. One
 * tap must turn both off with no waiting. The test then walks the back buttons of the storage,
 * language and notification screens to the settings group, and the group's own back button to the
 * options. The back helper asserts that each page is removed.
 */
package com.drarotor.pasaj.profile.options.setting.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.im.PlayState;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.options.ProfileOptionsFragment;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsFragment;
import com.drarotor.pasaj.profile.options.setting.language.LanguageSettingsFragment;
import com.drarotor.pasaj.profile.options.setting.notification.NotificationSettingsFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The storage settings, from the profile tab's options: switching off the video posts' auto-play stops videos playing by themselves. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StorageSettingsTest {
    private static final String SARA = "09120000171";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void switchingVideoPostsOff_stopsVideosPlayingByThemselves() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register(SARA, "sara");
        MainActivity main = OnMain.logIn(run, SARA);

        StorageSettingsFragment screen = Options.open(main, Options.SETTINGS, 2, StorageSettingsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        // Row 0's title must match the first entry of storage_setting_titles.
        View row = OnMain.row(list, 0);
        assertEquals(main.getResources().getStringArray(R.array.storage_setting_titles)[0], ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(((CompoundButton) row.findViewById(R.id.toggle)).isChecked());
        // A new PlayState is built for each check, so it reports the setting as it stands at that
        // moment.
        assertTrue(new PlayState().isUserRequestedPlaying());

        AppRun.tap(OnMain.shownRow(list, 0));

        // Asserted right after the tap with no await, so the toggle and the stored choice must
        // change synchronously.
        assertFalse(((CompoundButton) OnMain.row(list, 0).findViewById(R.id.toggle)).isChecked());
        assertFalse(new PlayState().isUserRequestedPlaying()); // what the players read before playing a video

        // its back button goes back to the settings group, as the language's and the notifications' do; the group's to the options
        ProfileSettingsFragment group = OnMain.shown(main, ProfileSettingsFragment.class);
        back(screen);
        // Row 0 of the group is expected to open LanguageSettingsFragment and row 1
        // NotificationSettingsFragment.
        AppRun.tap(OnMain.shownRow(group.requireView().findViewById(R.id.recycler_view), 0));
        back(OnMain.shown(main, LanguageSettingsFragment.class));
        AppRun.tap(OnMain.shownRow(group.requireView().findViewById(R.id.recycler_view), 1));
        back(OnMain.shown(main, NotificationSettingsFragment.class));
        back(group);
        // After the group's own back, the options screen must be the one shown.
        assertTrue(OnMain.shown(main, ProfileOptionsFragment.class).requireView().isShown());
    }

    /** Taps the page's back button: the page goes. */
    private static void back(Fragment page) {
        // R.id.navigation is taken as each page's back button. isAdded is checked right after the
        // tap, so the page must be removed with no waiting.
        AppRun.tap(page.requireView().findViewById(R.id.navigation));
        assertFalse(page.isAdded());
    }
}
