package com.drarotor.pasaj.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.activity.splash.SignIn;
import com.drarotor.pasaj.profile.QRProfileBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The social screens as the main screen opens them, against the backend stand-in: a user's
 * profile with its follow button, the own profile tab with its QR sheet, and the notifications
 * tab with what the stand-in reported.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SocialScreensTest {
    private AppRun run;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        run = AppRun.start();
        SignIn.registerAccount(run.backend, "09120000021", "secret2", "bob");
        SignIn.registerAccount(run.backend, "09120000011", "secret1", "mina");
        main = (MainActivity) SignIn.logInThroughIntro(run, "09120000011", "secret1");
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void userScreen_showsTheUser_andFollows() {
        main.onUserClicked(null, "bob", null, "bob");
        AppRun.await(() -> main.findViewById(R.id.follow) != null && main.findViewById(R.id.follow).isShown(), 20000);
        assertTrue(AppRun.visibleTexts(main).contains("bob"));

        main.findViewById(R.id.follow).performClick();
        AppRun.await(() -> AppRun.visibleTexts(main).contains(main.getString(R.string.following)), 20000);
    }

    @Test
    public void profileTab_showsOwnProfile_andItsQrSheet() {
        MainActivity.switchMainTab(main, MainActivity.TAB_PROFILE, null);
        AppRun.await(() -> AppRun.visibleTexts(main).contains("mina"), 20000);

        View qr = main.findViewById(R.id.qr);
        qr.performClick();
        AppRun.idle();
        assertTrue(shown(main, "QRProfileBottomSheet") instanceof QRProfileBottomSheet);
    }

    @Test
    public void notificationsTab_showsWhoFollowed() throws Exception {
        // bob follows mina through the stand-in, which leaves her a notification.
        SocialStandIn bob = SocialStandIn.logIn(run.backend, "09120000021", "secret2");
        String mina = bob.json("GET", "/api/user/info?username=mina", null).replaceAll("(?s)^.*?\"i\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        bob.json("POST", "/api/user/follow", "{\"userId\":\"" + mina + "\",\"follow\":true}");

        MainActivity.switchMainTab(main, MainActivity.TAB_NOTIFICATIONS, null);
        AppRun.await(() -> AppRun.visibleTexts(main).stream().anyMatch(t -> t.contains("bob")), 20000);
    }

    private static Fragment shown(Activity activity, String tag) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            Fragment found = f.getTag() != null && f.getTag().equals(tag) ? f : f.getChildFragmentManager().findFragmentByTag(tag);
            if (found != null) return found;
        }
        return null;
    }
}
