/*
 * Drives account deletion against the backend that AppRun starts. A registered user logs in, opens
 * the account group's extra options dialog, checks and taps its first row, then goes through the
 * first delete screen, the password screen and the verification screen in that order. The test
 * then checks that the intro activity is started and that the same phone and password no longer
 * get an access token. The run field is shared between the test and stop.
 */
package com.drarotor.pasaj.profile.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.delete.confirm.DeleteAccountVerifyFragment;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsExtraOptionsDialog;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Client;

/** Deleting the account from the profile tab's options (the user account's extra options): the password, then the code sent to the number; the app goes back to the intro. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeleteAccountTest {
    /**
     * Assigned on the test's first line so that stop, which runs after the test, has the AppRun to
     * shut down.
     */
    private AppRun run;

    /**
     * JUnit runs this after the test whether it passed or threw, so the AppRun is stopped even
     * when an assertion fails.
     */
    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void passwordAndCode_deleteTheAccount() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000051";
        // The password typed below is "pw-" + phone, so the test relies on register giving the
        // account that password.
        SocialStandIn.on(run.backend).register(phone, "omid");
        MainActivity main = OnMain.logIn(run, phone);
        AppRun.tap(Options.group(main, Options.ACCOUNT).requireView().findViewById(R.id.options_button));
        // Row 0 of the dialog's list is checked to read the delete-account string before the same
        // row is tapped.
        View delete = OnMain.row(OnMain.shown(main, ProfileSettingsExtraOptionsDialog.class).requireDialog().<RecyclerView>findViewById(R.id.recycler), 0);
        assertEquals(main.getString(R.string.delete_account), ((TextView) delete.findViewById(R.id.text)).getText().toString());
        AppRun.tap(OnMain.shownRow(OnMain.shown(main, ProfileSettingsExtraOptionsDialog.class).requireDialog().findViewById(R.id.recycler), 0)); // the dialog hands the pick on after closing itself
        View first = OnMain.shown(main, DeleteAccountFragment.class).requireView();
        // containsAll ignores order and any other texts, so the screen only has to show both
        // strings somewhere.
        assertTrue(OnMain.texts(first).containsAll(java.util.List.of(main.getString(R.string.delete_account), main.getString(R.string.Continue))));
        AppRun.tap(first.findViewById(R.id.continue_button));
        DeleteAccountEnterPasswordFragment password = OnMain.shown(main, DeleteAccountEnterPasswordFragment.class);
        ((EditText) password.requireView().findViewById(R.id.password_edit_text)).setText("pw-" + phone);
        AppRun.tap(password.requireView().findViewById(R.id.continue_button));
        // The verification screen appears only after the password step finishes, so the test waits
        // for it rather than looking it up at once.
        AppRun.await(() -> OnMain.shown(main, DeleteAccountVerifyFragment.class) != null, 20000);

        DeleteAccountVerifyFragment verify = OnMain.shown(main, DeleteAccountVerifyFragment.class);
        ((EditText) verify.requireView().findViewById(R.id.verification_edit_text)).setText(run.backend.lastCode(phone));
        AppRun.tap(verify.requireView().findViewById(R.id.continue_button));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        AppRun.await(() -> shadowOf(main).peekNextStartedActivity() != null, 20000);

        assertEquals(IntroActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A new password grant with the old credentials must come back without an access_token, so
        // the account is gone on the backend and not only logged out in the app.
        assertFalse(new Client(run.backend).json("POST", "/api/token", "grant_type", "password", "userName", phone,
                "password", "pw-" + phone, "client_id", "c").has("access_token"));
    }
}
