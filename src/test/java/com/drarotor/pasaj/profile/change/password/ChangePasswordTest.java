/*
 * Takes a logged-in user through the password-change form in the account options and its code
 * verification, then checks that the app restarts and the backend accepts the new password. The
 * test registers a phone, opens ChangePasswordFragment through Options with the account section
 * and index 1, checks that both fields carry hints, and enters the phone and a new password. After
 * continuing, the verification screen gets the last code the backend issued to that phone.
 * Submitting must start MainActivity from the application context. A token request with the phone
 * and the new password must then succeed.
 */
package com.drarotor.pasaj.profile.change.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.change.password.verify.ChangePasswordVerificationFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;

import server.Client;

/** Changing the password from the profile tab's options (user account): the code sent to the number sets the new password, and the app starts over signed in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChangePasswordTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theCodeSentToTheNumber_setsTheNewPassword() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000051";
        SocialStandIn.on(run.backend).register(phone, "sara");
        MainActivity main = OnMain.logIn(run, phone);
        // Index 1 of the account options leads to the password form, where index 2 gives the
        // number change.
        ChangePasswordFragment form = Options.open(main, Options.ACCOUNT, 1, ChangePasswordFragment.class);
        // A zero-length hint on either field fails the test.
        for (int field : new int[]{R.id.mobile_number_edit_text, R.id.password_edit_text})
            assertTrue(((EditText) form.requireView().findViewById(field)).getHint().length() > 0);
        ((EditText) form.requireView().findViewById(R.id.mobile_number_edit_text)).setText(phone);
        ((EditText) form.requireView().findViewById(R.id.password_edit_text)).setText("new-secret-1");
        AppRun.tap(form.requireView().findViewById(R.id.continue_button));
        AppRun.await(() -> OnMain.shown(main, ChangePasswordVerificationFragment.class) != null, 20000);

        ChangePasswordVerificationFragment verify = OnMain.shown(main, ChangePasswordVerificationFragment.class);
        ((EditText) verify.requireView().findViewById(R.id.code_edit_text)).setText(run.backend.lastCode(phone));
        AppRun.tap(verify.requireView().findViewById(R.id.submit_button));
        // The restart is watched on the application, not on main, with 20000 as the wait limit.
        AppRun.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);

        // getNextStartedActivity takes the intent that peek only looked at, and its component must
        // name MainActivity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // "new-secret-1" is the text typed into the form, so an access token here shows the
        // backend stored the new password.
        assertTrue(new Client(run.backend).json("POST", "/api/token", "grant_type", "password", "userName", phone,
                "password", "new-secret-1", "client_id", "c").has("access_token"));
    }
}
