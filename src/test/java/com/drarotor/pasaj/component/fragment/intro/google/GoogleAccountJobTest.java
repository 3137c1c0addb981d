/*
 * Tests linking and unlinking a Google account from the main screen, with the app run past its
 * signature check. Each test starts AppRun, registers users through SocialStandIn, logs in, and
 * then uses openGoogleAccount to walk from the profile tab to GoogleAccountFragment. Google's
 * sign-in activity is answered by answerGoogleSignIn, which hands back a built account as a
 * successful activity result. Each test then checks both the screen and the backend's
 * linked-account answer.
 */
package com.drarotor.pasaj.component.fragment.intro.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.options.ProfileOptionsFragment;
import com.drarotor.pasaj.profile.options.setting.ProfileSettingsFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;

/**
 * Linking and unlinking a Google account from the start, behind the signature check: profile tab, options, the
 * user account's settings, Google account; Google's sign-in activity is answered as it answers.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GoogleAccountJobTest {
    /**
     * Each test assigns this at its start, and stop() shuts it down after the test.
     */
    private AppRun run;
    private SocialStandIn standIn;

    @After
    public void stop() {
        run.stop();
    }

    /** Google's sign-in activity, started for a result, answers with the account (and keeps it, as its hub does). */
    private static void answerGoogleSignIn(Activity activity, String idToken, String email) {
        // The tap before this call must already have started an activity for result, otherwise
        // started is null and its intent cannot be read.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Expiry is in seconds, set one hour ahead: a clock of 1,000,000,000,000 ms gives
        // 1,000,000,000 + 3600 = 1,000,003,600.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-" + idToken, idToken, email, "Mina", "Mina", null, null,
                System.currentTimeMillis() / 1000 + 3600, "g-" + idToken, new HashSet<>());
        // This runs before receiveResult, so the account is already kept when the activity handles
        // the result.
        zbn.zbc(activity).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        // RESULT_OK, together with the account and a success status under the extras the sign-in
        // result is read from, makes the activity take the sign-in as successful.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        // Idling runs the main-looper work the result triggered, so the screen has updated before
        // the caller checks it.
        AppRun.idle();
    }

    /** Profile tab, options, the user account group, Google account. */
    private static TextView openGoogleAccount(MainActivity main) {
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        AppRun.tap(OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.options));
        // Rows are matched by their visible text through the localized string, so this works in
        // any app language.
        click(OnMain.shown(main, ProfileOptionsFragment.class).requireView().findViewById(R.id.recycler_view), main.getString(R.string.user_account));
        click(OnMain.shown(main, ProfileSettingsFragment.class).requireView().findViewById(R.id.recycler_view), main.getString(R.string.google_account));
        View screen = OnMain.shown(main, GoogleAccountFragment.class).requireView();
        // The Google account screen loads its state asynchronously, and main_container becomes
        // visible only once it has loaded.
        AppRun.await(() -> screen.findViewById(R.id.main_container).getVisibility() == View.VISIBLE, 20000);
        // The returned label's text switches between the attach and detach strings as the link
        // state changes.
        return screen.findViewById(R.id.google_button_text);
    }

    /**
     * Taps the first row whose texts contain the title, checking every adapter position, and
     * throws an AssertionError when no row matches.
     */
    private static void click(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (OnMain.texts(OnMain.row(list, i)).contains(title)) {
                AppRun.tap(OnMain.shownRow(list, i));
                return;
            }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void link_signInsTokenIsLinked_andTheScreenShowsTheAccount() throws Exception {
        // Passing true runs the app past its signature check, as -Dstart.behindCheck=true does in
        // StartCommand.
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000011", "mina");
        MainActivity main = OnMain.logIn(run, "09120000011");
        TextView button = openGoogleAccount(main);
        assertEquals(main.getString(R.string.attach_google_account), button.getText().toString());

        AppRun.tap(button);
        // The tap started Google's sign-in from main, so main is the activity that gets the
        // result.
        answerGoogleSignIn(main, "id-token-1", "mina@example.com");
        View screen = OnMain.shown(main, GoogleAccountFragment.class).requireView();
        AppRun.await(() -> screen.findViewById(R.id.attached_account_text).getVisibility() == View.VISIBLE, 20000);
        assertTrue(((TextView) screen.findViewById(R.id.attached_account_text)).getText().toString().contains("mina@example.com"));
        assertEquals(main.getString(R.string.detach_google_account), button.getText().toString());
        // The token the sign-in returned is what the backend stores for the user under ga.
        assertEquals("id-token-1", standIn.as("09120000011", "GET", "/api/account/linkedAccount", null).getString("ga"));
        AppRun.tap(screen.findViewById(R.id.back_button)); // back to the user account's settings
        // A back tap pops the Google account screen off the stack and reveals the settings list
        // again.
        assertTrue(OnMain.shown(main, GoogleAccountFragment.class) == null);
        assertTrue(OnMain.shown(main, ProfileSettingsFragment.class).requireView().isShown());
    }

    /** An account made with Google logs in with Google, unlinks with the texted code and a new password, and is signed in again. */
    @Test
    public void unlink_withoutPassword_setsPasswordWithTheCodeAndSignsInAgain() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        // This account is registered through Google alone, so logging in below goes through the
        // Google button.
        standIn.registerWithGoogle("09120000012", "sara", "id-token-2");
        Activity intro = run.launch();
        AppRun.tap(intro.findViewById(R.id.login_button));
        AppRun.tap(OnMain.inView(intro.findViewById(R.id.google_login_button)));
        answerGoogleSignIn(intro, "id-token-2", "sara@example.com");
        AppRun.await(() -> { // the main screen, once logged in (Google's sign-in screen, answered above, went first)
            Intent next = shadowOf(intro).peekNextStartedActivity();
            // The wait ends true only when MainActivity is next; any other started activity is
            // popped so the next poll can look past it, and null keeps waiting.
            if (next == null || next.getComponent().getClassName().equals(MainActivity.class.getName())) return next != null;
            shadowOf(intro).getNextStartedActivity();
            return false;
        }, 20000);
        MainActivity main = (MainActivity) run.follow(intro);
        TextView button = openGoogleAccount(main);
        // An account made with Google starts out linked, so the label offers to detach.
        assertEquals(main.getString(R.string.detach_google_account), button.getText().toString());

        AppRun.tap(button);
        // The unlink screen opens asynchronously after the tap, hence the wait.
        AppRun.await(() -> OnMain.shown(main, UnlinkGoogleAccountFragment.class) != null, 20000);
        View unlink = OnMain.shown(main, UnlinkGoogleAccountFragment.class).requireView();
        ((EditText) unlink.findViewById(R.id.verification)).setText(standIn.backend.lastCode("09120000012"));
        ((EditText) unlink.findViewById(R.id.password)).setText("newpass1");
        AppRun.tap(unlink.findViewById(R.id.continue_button));

        // After unlinking, the app starts MainActivity again, which shows it signing back in.
        AppRun.await(() -> shadowOf(main).peekNextStartedActivity() != null, 20000);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The backend's linked-account answer must now have no ga entry and hp set to true.
        JSONObject linked = standIn.asApp("GET", "/api/account/linkedAccount");
        assertTrue(linked.isNull("ga"));
        assertTrue(linked.getBoolean("hp"));
    }
}
