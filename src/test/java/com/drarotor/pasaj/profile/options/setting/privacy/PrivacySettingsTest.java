package com.drarotor.pasaj.profile.options.setting.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * The privacy settings of a new account, from the profile tab's options: the screen lists each setting at its
 * default, the private account first and off, and switching it on makes the account private on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacySettingsTest {
    private static final String SARA = "09120000131", BOB = "09120000132";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void switchingThePrivateAccountOn_makesTheAccountPrivate() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String sara = standIn.register(SARA, "sara");
        standIn.register(BOB, "bob");
        MainActivity main = OnMain.logIn(run, SARA);

        PrivacySettingsFragment screen = Options.open(main, Options.PRIVACY_AND_SECURITY, 0, PrivacySettingsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> OnMain.row(list, 0).findViewById(R.id.switch_compat) != null, 20000); // loaded: no longer the loading row
        View row = OnMain.row(list, 0);
        assertEquals(main.getString(new PrivacySetting((byte) 4, (byte) 0).getTitleResId()), ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertFalse(((CompoundButton) row.findViewById(R.id.switch_compat)).isChecked());
        assertEquals(14, list.getAdapter().getItemCount()); // each setting the screen lists, the last who may invite her to groups: everyone
        assertTrue(OnMain.texts(OnMain.row(list, 13)).contains(main.getString(R.string.all)));

        AppRun.tap(OnMain.shownRow(list, 0));
        AppRun.await(() -> isPrivate(standIn, sara), 20000);
        assertTrue(((CompoundButton) OnMain.row(list, 0).findViewById(R.id.switch_compat)).isChecked());
        AppRun.screenshot(main, new File("target/privacy.png"));
        AppRun.tap(screen.requireView().findViewById(R.id.back_button)); // back to the privacy and security group
        assertFalse(screen.isAdded());
        assertTrue(OnMain.shown(main, ProfileSettingsFragment.class).requireView().isShown());
    }

    @Test
    public void switchingThePrivateAccountQuickly_showsTheLastChoice() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String sara = standIn.register(SARA, "sara");
        standIn.register(BOB, "bob");
        MainActivity main = OnMain.logIn(run, SARA);

        PrivacySettingsFragment screen = Options.open(main, Options.PRIVACY_AND_SECURITY, 0, PrivacySettingsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> OnMain.row(list, 0).findViewById(R.id.switch_compat) != null, 20000);
        AppRun.tap(OnMain.shownRow(list, 0), 3); // on, off and on again, before the server answers
        AppRun.await(() -> isPrivate(standIn, sara), 20000);
        long answered = System.currentTimeMillis() + 2000; // the three answers reach the screen
        AppRun.await(() -> System.currentTimeMillis() > answered, 20000);
        assertTrue(((CompoundButton) OnMain.row(list, 0).findViewById(R.id.switch_compat)).isChecked());
        assertTrue(isPrivate(standIn, sara));
    }

    /** Whether Sara's page shows Bob a private account. */
    private static boolean isPrivate(SocialStandIn standIn, String sara) {
        try {
            return standIn.as(BOB, "GET", "/api/user/info?id=" + sara, null).getBoolean("ip");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
