package com.drarotor.pasaj.component.fragment.intro.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.main.MainGraphHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

/** Linking and unlinking a Google account (GoogleAccountFragment, UnlinkGoogleAccountFragment and their presenters) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAccountJobTest {
    private SocialStandIn standIn;
    private MainGraphHost host;

    @After
    public void stop() {
        standIn.stop();
    }

    private TextView text(int id) {
        return host.findViewById(id);
    }

    private void openGoogleAccountScreen() {
        host = Robolectric.buildActivity(MainGraphHost.class).setup().get();
        host.show(GoogleAccountFragment.newInstance("GoogleAccount"));
        AppRun.await(() -> host.findViewById(R.id.main_container).getVisibility() == View.VISIBLE, 20000);
    }

    @Test
    public void link_signInsTokenIsLinked_andTheScreenShowsTheAccount() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        openGoogleAccountScreen();
        assertEquals(host.getString(R.string.attach_google_account), text(R.id.google_button_text).getText().toString());

        text(R.id.google_button_text).performClick();
        assertTrue(host.googleSignInStarted);
        // Google's sign-in activity answers: it keeps the account (as its hub does), and MainActivity.onActivityResult
        // hands it to the screen.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", "id-token-1", "mina@example.com", "Mina", "Mina", null, null,
                System.currentTimeMillis() / 1000 + 3600, "g-1", new HashSet<>());
        zbn.zbc(host).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        assertTrue(((GoogleAccountFragment) host.screen()).onGoogleSignInResult(account));

        AppRun.await(() -> text(R.id.attached_account_text).getVisibility() == View.VISIBLE, 20000);
        assertTrue(text(R.id.attached_account_text).getText().toString().contains("mina@example.com"));
        assertEquals(host.getString(R.string.detach_google_account), text(R.id.google_button_text).getText().toString());
        assertEquals("id-token-1", standIn.as("09120000011", "GET", "/api/account/linkedAccount", null).getString("ga"));
    }

    /** An account with no password unlinks with the texted code and a new password, then signs in with it. */
    @Test
    public void unlink_withoutPassword_setsPasswordWithTheCodeAndSignsInAgain() throws Exception {
        standIn = SocialStandIn.start();
        standIn.registerWithGoogle("09120000012", "sara", "id-token-2");
        standIn.signIn("09120000012");
        openGoogleAccountScreen();
        assertEquals(host.getString(R.string.detach_google_account), text(R.id.google_button_text).getText().toString());

        text(R.id.google_button_text).performClick();
        AppRun.await(() -> host.screen() instanceof UnlinkGoogleAccountFragment, 20000);
        AppRun.idle();
        ((EditText) host.findViewById(R.id.verification)).setText(standIn.backend.lastCode("09120000012"));
        ((EditText) host.findViewById(R.id.password)).setText("newpass1");
        host.findViewById(R.id.continue_button).performClick();

        AppRun.await(() -> shadowOf(host).peekNextStartedActivity() != null, 20000);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject linked = standIn.asApp("GET", "/api/account/linkedAccount");
        assertTrue(linked.isNull("ga"));
        assertTrue(linked.getBoolean("hp"));
    }
}
