package com.drarotor.pasaj.user.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.user.SocialStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The own followers list (UsersListFragment, opened in a host activity): who follows you, and following them back. */
@RunWith(RobolectricTestRunner.class)
public class FollowersListTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void followersList_showsTheFollower_andFollowBackFollowsThem() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        String mina = standIn.register("09120000011", "mina");
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}");
        standIn.signIn("09120000021");
        AppCompatActivity host = Robolectric.buildActivity(SocialHost.class).setup().get();
        UsersListFragment fragment = UsersListFragment.newInstance("UsersList", 1, bob);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        AppRun.await(() -> list.getAdapter().getItemCount() > 2, 20000);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.scrollToPosition(1);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(AppRun.visibleTexts(host).contains("mina"));

        row.findViewById(R.id.follow).performClick();
        AppRun.await(() -> {
            try {
                JSONObject followings = standIn.as("09120000021", "GET", "/api/user/followings?id=" + bob, null);
                return followings.getJSONArray("u").length() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
        assertEquals(mina, standIn.as("09120000021", "GET", "/api/user/followings?id=" + bob, null).getJSONArray("u").getJSONObject(0).getString("i"));
    }
}
