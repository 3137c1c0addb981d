package com.drarotor.pasaj.profile.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.delete.confirm.DeleteAccountVerifyFragment;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Client;

/** Deleting the account from the settings: the password, then the code sent to the number; the app goes back to the intro. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void passwordAndCode_deleteTheAccount() throws Exception {
        standIn = SocialStandIn.start();
        String phone = "09120000051";
        standIn.register(phone, "omid");
        standIn.signIn(phone);
        MainActivity main = OnMain.open();
        main.onDeleteAccountClicked();
        OnMain.shown(main, DeleteAccountFragment.class).requireView().findViewById(R.id.continue_button).performClick();
        DeleteAccountEnterPasswordFragment password = OnMain.shown(main, DeleteAccountEnterPasswordFragment.class);
        ((EditText) password.requireView().findViewById(R.id.password_edit_text)).setText("pw-" + phone);
        password.requireView().findViewById(R.id.continue_button).performClick();
        AppRun.await(() -> OnMain.shown(main, DeleteAccountVerifyFragment.class) != null, 20000);

        DeleteAccountVerifyFragment verify = OnMain.shown(main, DeleteAccountVerifyFragment.class);
        ((EditText) verify.requireView().findViewById(R.id.verification_edit_text)).setText(standIn.backend.lastCode(phone));
        verify.requireView().findViewById(R.id.continue_button).performClick();
        AppRun.await(() -> shadowOf(main).peekNextStartedActivity() != null, 20000);

        assertEquals(IntroActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new Client(standIn.backend).json("POST", "/api/token", "grant_type", "password", "userName", phone,
                "password", "pw-" + phone, "client_id", "c").has("access_token"));
    }
}
