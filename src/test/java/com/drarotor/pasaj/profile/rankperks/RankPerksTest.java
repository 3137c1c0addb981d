/*
 * Follows the rank perks screen from the user interface settings. After logging in, the test taps
 * the app icon row's perks view, dismisses the description dialog and waits for the perk groups to
 * load. It then switches on the first group's first perk and checks the change twice. First its
 * own socket client asks the backend for the rank perks until the value is 1. Then the screen is
 * checked until that perk's toggle is on.
 */
package com.drarotor.pasaj.profile.rankperks;

import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.fragment.dialog.common.RankPerkDescriptionDialog;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Profile;
import com.drarotor.pasaj.profile.Lists;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.options.setting.ui.UserInterfaceSettingsFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import server.WsClient;

/**
 * The rank perks, from the app icon's perks button in the user interface settings (profile tab, options): the screen
 * shows the account's rank and the perk groups the stand-in returns, and switching a perk on configures it there.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RankPerksTest {
    /**
     * Phone number of the only account in the test, also the key for its token.
     */
    private static final String MINA = "09120000083";
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void thePerkGroupsShow_andSwitchingAPerkOnConfiguresIt() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register(MINA, "mina");
        MainActivity main = OnMain.logIn(run, MINA);
        UserInterfaceSettingsFragment settings = Options.open(main, Options.SETTINGS, 3, UserInterfaceSettingsFragment.class);
        RecyclerView rows = settings.requireView().findViewById(R.id.recycler_view);
        // The app icon row is second from the end of the adapter, however many rows come before
        // it.
        AppRun.tap(OnMain.inView(OnMain.shownRow(rows, rows.getAdapter().getItemCount() - 2).findViewById(R.id.perks))); // the app icon's title
        // The description dialog comes first; its OK leads on to the perks screen.
        AppRun.tap(OnMain.shown(main, RankPerkDescriptionDialog.class).requireDialog().findViewById(R.id.ok_text));

        RecyclerView list = OnMain.shown(main, RankPerksFragment.class).requireView().findViewById(R.id.recycler);
        // "Golden name" appearing marks that the groups have loaded and been bound.
        AppRun.await(() -> OnMain.texts(Lists.measured(list)).contains("Golden name"), 20000);
        List<String> shown = OnMain.texts(list);
        // The rank "1", both group titles and a perk name must all be among the shown texts.
        assertTrue(shown.toString(), shown.contains("1") && shown.contains("Top players") && shown.contains("Custom app icon") && shown.contains("Elite players"));

        // The first group's first perk.
        AppRun.tap(OnMain.inView(OnMain.shownRow(OnMain.shownRow(list, 1).findViewById(R.id.perks), 0).findViewById(R.id.clickable_view)));
        // A separate socket session for the same account reads the value the backend stores, apart
        // from what the screen shows.
        WsClient device = new WsClient(run.backend, standIn.token(MINA));
        AppRun.await(() -> perk(device) == 1, 20000);
        // Closed once the value is seen; the on-screen check below needs no socket.
        device.closeBlocking();
        // The toggle of item 0 in row 1's nested perks list is the perk tapped above.
        AppRun.await(() -> ((CompoundButton) Lists.measured(list).getChildAt(1).<RecyclerView>findViewById(R.id.perks).getChildAt(0)
                .findViewById(R.id.toggle)).isChecked(), 20000);
    }

    /** The first group's first perk's value as the stand-in keeps it. */
    private static int perk(WsClient device) {
        try {
            // Reads pg[0].p[0].v from the answer ClubRun.ask gets for the rank perks request.
            return ClubRun.ask(device, Profile.getRankPerks(), "Profile.loadRankPerks").getAsJsonArray("pg").get(0).getAsJsonObject()
                    .getAsJsonArray("p").get(0).getAsJsonObject().get("v").getAsInt();
        } catch (InterruptedException e) {
            // An interruption becomes an AssertionError, so perk declares no checked exception.
            throw new AssertionError(e);
        }
    }
}
