/*
 * Walks a logged-in user through the account options' number-change form and its two-code
 * verification, then checks on the backend that the account now answers to the new number. The
 * test registers one phone, opens ChangeNumberFragment through Options with the account section
 * and index 2, enters the new number and continues. The verification screen takes the last code
 * the backend issued to each number, and submitting must close both the verification and the form.
 * A token request using the new number with the old password must then return an access token.
 */
package com.drarotor.pasaj.profile.change.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.change.number.verify.ChangeNumberVerificationFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Client;

/** Changing the number from the profile tab's options (user account): codes go to both numbers, and with them the account moves to the new one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChangeNumberTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theCodesSentToBothNumbers_moveTheAccount() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000041", newPhone = "09120000042";
        SocialStandIn.on(run.backend).register(phone, "leila");
        MainActivity main = OnMain.logIn(run, phone);
        // Kept as a reference so the end of the test can check that the form was removed as well.
        ChangeNumberFragment form = Options.open(main, Options.ACCOUNT, 2, ChangeNumberFragment.class);
        assertEquals(main.getString(R.string.enter_the_new_number), ((EditText) form.requireView().findViewById(R.id.new_number_edit_text)).getHint().toString());
        ((EditText) form.requireView().findViewById(R.id.new_number_edit_text)).setText(newPhone);
        AppRun.tap(form.requireView().findViewById(R.id.continue_button));
        AppRun.await(() -> OnMain.shown(main, ChangeNumberVerificationFragment.class) != null, 20000);

        // The current-code field gets the backend's last code for the old number, and the new-code
        // field gets the code for the new one.
        ChangeNumberVerificationFragment verify = OnMain.shown(main, ChangeNumberVerificationFragment.class);
        ((EditText) verify.requireView().findViewById(R.id.current_code_edit_text)).setText(run.backend.lastCode(phone));
        ((EditText) verify.requireView().findViewById(R.id.new_code_edit_text)).setText(run.backend.lastCode(newPhone));
        AppRun.tap(verify.requireView().findViewById(R.id.submit_button));
        // Waits until the verification fragment is removed, after which the form must be gone as
        // well.
        AppRun.await(() -> !verify.isAdded(), 20000);
        assertFalse(form.isAdded());

        // The password is still "pw-" plus the old phone, so a token for the new number with that
        // password shows the account itself moved.
        assertTrue(new Client(run.backend).json("POST", "/api/token", "grant_type", "password", "userName", newPhone,
                "password", "pw-" + phone, "client_id", "c").has("access_token"));
    }
}
