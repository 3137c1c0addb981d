package com.drarotor.pasaj.notification.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The notifications tab from the start, behind the signature check: the list, a notification's words, and its user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationsTabTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aFollowShowsOnTheTab_andItsAvatarOpensTheUsersPage() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String mina = standIn.register("09120000011", "mina");
        standIn.register("09120000021", "bob");
        standIn.as("09120000021", "PUT", "/api/user/follow", "{\"userId\":\"" + mina + "\",\"follow\":true}");
        MainActivity main = OnMain.logIn(run, "09120000011");

        OnMain.tab(main, MainActivity.TAB_NOTIFICATIONS);
        RecyclerView list = OnMain.shown(main, NotificationsFragment.class).requireView().findViewById(R.id.notifications);
        // below the follow requests' and the inspector's rows: the follow, with its follow-back button
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3, 20000);
        View row = OnMain.row(list, 3);
        assertTrue(OnMain.texts(row).toString(), OnMain.texts(row).contains(main.getString(R.string.follow)));
        assertTrue(OnMain.texts(row).toString(), OnMain.texts(row).contains("bob started following you."));

        row.findViewById(R.id.avatar).performClick();
        AppRun.await(() -> OnMain.shown(main, UserFragment.class) != null, 20000);
        RecyclerView page = OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> page.getAdapter().getItemCount() > 1 && OnMain.texts(OnMain.row(page, 0)).contains("bob"), 20000);
    }
}
