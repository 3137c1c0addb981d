package com.drarotor.pasaj.user.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The own followers list from the start (profile tab, the header's followers): who follows you, and following them back. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FollowersListTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void followersList_showsTheFollower_andFollowBackFollowsThem() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String bob = standIn.register("09120000021", "bob");
        String mina = standIn.register("09120000011", "mina");
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}");
        MainActivity main = OnMain.logIn(run, "09120000021");

        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> profile.getAdapter().getItemCount() > 1 && OnMain.texts(OnMain.row(profile, 0)).contains("bob")
                && OnMain.row(profile, 0).findViewById(R.id.followers_view).isEnabled(), 20000);
        OnMain.row(profile, 0).findViewById(R.id.followers_view).performClick();
        AppRun.idle();
        RecyclerView list = OnMain.shown(main, UsersListFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> list.getAdapter().getItemCount() > 2, 20000);
        View row = OnMain.row(list, 1);
        assertTrue(OnMain.texts(row).toString(), OnMain.texts(row).contains("mina"));

        row.findViewById(R.id.follow).performClick();
        AppRun.await(() -> followings(standIn, bob) == 1, 20000);
        assertEquals(mina, standIn.as("09120000021", "GET", "/api/user/followings?id=" + bob, null).getJSONArray("u").getJSONObject(0).getString("i"));
    }

    private static int followings(SocialStandIn standIn, String id) {
        try {
            return standIn.as("09120000021", "GET", "/api/user/followings?id=" + id, null).getJSONArray("u").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
