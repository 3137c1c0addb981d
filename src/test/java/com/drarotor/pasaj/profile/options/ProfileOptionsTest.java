package com.drarotor.pasaj.profile.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.delete.DeleteAccountFragment;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsExtraOptionsDialog;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The profile tab's options: the user account group's extra options offer deleting the account, and the dialog hands
 * the pick on after closing itself. (The groups' entries open their screens in the settings' tests.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileOptionsTest {
    private static final String OMID = "09120000092";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theUserAccountsOptions_leadToDeletingTheAccount() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register(OMID, "omid");
        MainActivity main = OnMain.logIn(run, OMID);
        ProfileSettingsFragment account = Options.group(main, Options.ACCOUNT);
        account.requireView().findViewById(R.id.options_button).performClick();
        AppRun.idle();
        RecyclerView actions = OnMain.shown(main, ProfileSettingsExtraOptionsDialog.class).requireDialog().findViewById(R.id.recycler);
        View delete = OnMain.row(actions, 0);
        assertEquals(main.getString(R.string.delete_account), ((TextView) delete.findViewById(R.id.text)).getText().toString());

        delete.performClick();
        AppRun.idle();

        assertNotNull(OnMain.shown(main, DeleteAccountFragment.class));
    }
}
