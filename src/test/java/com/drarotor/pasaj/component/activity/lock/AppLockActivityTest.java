package com.drarotor.pasaj.component.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionStaticsKt;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.fragment.lock.settings.AppLockSettingsFragment;
import com.drarotor.pasaj.model.token.UserCredential;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference.SecureDefault;
import com.drarotor.pasaj.util.prefs.SharedPreference.SecureUserBasedDefault;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app lock: a passcode set in its settings, then refused when wrong and unlocking when right, then turned off. */
@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {
    @Before
    public void signedIn() {
        FakeAndroidKeyStore.install();
        // a signed-in user's credential, without a passcode yet
        SecureDefault.getInstance().setUserCredential(new UserCredential("refresh", "access", null)).commit();
        // no failed attempts left over (the stores outlive a test)
        SecureUserBasedDefault.getInstance().clearPasscodeFailedAttemptLastDate().clearPasscodeFailedAttempts().commit();
    }

    @After
    public void signOut() {
        SecureDefault.getInstance().clearUserCredential().commit();
    }

    @Test
    public void passcodeSetInSettingsLocksAndUnlocks() {
        // settings mode without a passcode: the code is entered twice, then the settings open
        AppLockActivity settings = open(true);
        // the keys lie apart from the title, the passcode and the wordmark above them
        Rect keys = new Rect();
        current(settings).requireView().findViewById(R.id.digits).getGlobalVisibleRect(keys);
        for (int above : new int[]{R.id.title, R.id.passcode, R.id.typo}) {
            Rect view = new Rect();
            settings.findViewById(above).getGlobalVisibleRect(view);
            assertFalse(Rect.intersects(keys, view));
        }
        enter(settings, "1234");
        enter(settings, "1234");
        assertTrue(SecureDefault.getInstance().isPasscodeSet());
        assertTrue(current(settings) instanceof AppLockSettingsFragment);

        // lock mode: a wrong code is refused and counted, the right one unlocks
        AppLockActivity lock = open(false);
        enter(lock, "1111");
        assertFalse(lock.isFinishing());
        assertEquals(1, SecureUserBasedDefault.getInstance().getPasscodeFailedAttempts(0));
        enter(lock, "1234");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals(0, SecureUserBasedDefault.getInstance().getPasscodeFailedAttempts(0));

        // the settings' app lock switch turned off drops the passcode
        RecyclerView rows = settings.findViewById(R.id.recycler);
        AppRun.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toggle));
        settle();
        assertFalse(SecureDefault.getInstance().isPasscodeSet());
        assertTrue(settings.isFinishing());
    }

    /** A navigation host that holds no screen yet gives no current screen (as a screen still starting has). */
    @Test
    public void aNavigationHostWithoutScreensGivesNoCurrentScreen() {
        FragmentManager manager = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        Fragment host = new Fragment();
        manager.beginTransaction().add(host, "host").setPrimaryNavigationFragment(host).commitNow();
        assertNull(ExtensionStaticsKt.getCurrentNavigationFragment(manager));
    }

    private static AppLockActivity open(boolean openSettings) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AppLockActivity.class)
                .putExtra(AppLockActivity.EXTRA_OPEN_SETTINGS, openSettings);
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the posted work, frames and short animations (the refused code's shake). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Fragment current(AppLockActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the digit buttons: position p shows p + 1, position 10 shows 0. */
    private static void enter(AppLockActivity activity, String code) {
        RecyclerView digits = current(activity).requireView().findViewById(R.id.digits);
        for (char c : code.toCharArray()) {
            int digit = c - '0';
            AppRun.tap(digits.findViewHolderForAdapterPosition(digit == 0 ? 10 : digit - 1).itemView.findViewById(R.id.button));
        }
        settle();
    }
}
