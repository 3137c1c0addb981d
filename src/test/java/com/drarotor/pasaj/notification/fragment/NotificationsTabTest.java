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

import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Preferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/** The notifications tab from the start, behind the signature check: the list, a notification's words, its Follow button and its user; a follow request's Accept. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationsTabTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aFollowShowsOnTheTab_itsFollowButtonFollowsBack_andItsAvatarOpensTheUsersPage() throws Exception {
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

        AppRun.tap(OnMain.shownIn(list, 3, R.id.action_button)); // follows bob back
        AppRun.await(() -> standIn.users("09120000011", "/api/user/followings?id=" + mina) == 1, 20000);

        AppRun.tap(OnMain.shownIn(list, 3, R.id.avatar));
        AppRun.await(() -> OnMain.shown(main, UserFragment.class) != null, 20000);
        RecyclerView page = OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> page.getAdapter().getItemCount() > 1 && OnMain.texts(OnMain.row(page, 0)).contains("bob"), 20000);
    }

    @Test
    public void aFollowRequestOnTheTab_isAccepted() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String mina = standIn.register("09120000011", "mina");
        standIn.register("09120000021", "bob");
        WsClient socket = new WsClient(standIn.backend, standIn.token("09120000011"));
        ClubRun.ask(socket, Preferences.setPrivacySetting(new JSONObject("{\"s\":4,\"v\":1}")), "Preferences.setPrivacySetting"); // private
        socket.close();
        standIn.as("09120000021", "PUT", "/api/user/follow", "{\"userId\":\"" + mina + "\",\"follow\":true}"); // a request
        MainActivity main = OnMain.logIn(run, "09120000011");

        OnMain.tab(main, MainActivity.TAB_NOTIFICATIONS);
        RecyclerView list = OnMain.shown(main, NotificationsFragment.class).requireView().findViewById(R.id.notifications);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3, 20000);
        RecyclerView requests = OnMain.shownRow(list, 2).findViewById(R.id.recycler_view); // the follow requests' strip
        AppRun.await(() -> requests.getAdapter().getItemCount() > 1, 20000);
        AppRun.tap(OnMain.shownIn(requests, 0, R.id.accept_button));
        AppRun.await(() -> standIn.users("09120000011", "/api/user/followers?id=" + mina) == 1, 20000);
    }
}
