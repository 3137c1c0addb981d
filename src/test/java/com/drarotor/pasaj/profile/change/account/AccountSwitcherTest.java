package com.drarotor.pasaj.profile.change.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The account switcher, opened from the own profile: it lists the accounts signed in on the device, and choosing
 * another one signs the current one out on the stand-in, signs into the chosen one and starts the main screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitcherTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void choosingAnotherAccount_switchesTheSessionToIt() throws Exception {
        standIn = SocialStandIn.start();
        // The device's list of signed-in accounts starts empty (the preferences singleton keeps what earlier tests set).
        SharedPreference.Default.getInstance().setLoggedInAccounts(null).commit();
        String nasrin = standIn.register("09120000085", "nasrin");
        standIn.register("09120000086", "kaveh");
        standIn.signIn("09120000085");
        standIn.signIn("09120000086");
        MainActivity main = OnMain.open();
        main.onAccountSwitcherClicked();
        AppRun.idle();
        AccountSwitcherBSDialog sheet = OnMain.shown(main, AccountSwitcherBSDialog.class);
        RecyclerView list = Lists.measured(sheet.requireDialog().findViewById(R.id.recycler));
        List<String> shown = OnMain.texts(list);
        assertTrue(shown.toString(), shown.contains("nasrin") && shown.contains("kaveh"));

        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            if (title != null && "nasrin".contentEquals(title.getText())) row.performClick();
        }
        SharedPreference.Default prefs = SharedPreference.Default.getInstance();
        AppRun.await(() -> nasrin.equals(prefs.getUserId(null)) && prefs.isLoggedIn(), 20000);
        assertEquals("nasrin", standIn.asApp("GET", "/api/profile/digest").getString("u"));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
