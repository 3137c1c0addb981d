package com.drarotor.pasaj.user.list.blocked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.MarketSocket;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The blocked users list, opened from the privacy settings: it shows whom the account blocked, and unblocking takes them off. */
@RunWith(RobolectricTestRunner.class)
public class BlockedUsersTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void showsTheBlockedUsers_andUnblocksOne() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000082", "bob");
        standIn.register("09120000081", "roya");
        standIn.signIn("09120000081");
        standIn.as("09120000081", "POST", "/api/user/block", "{\"userId\":\"" + bob + "\",\"block\":true}");
        MainActivity main = OnMain.open();
        main.onBlockedUsersClicked();
        BlockedUsersFragment screen = OnMain.shown(main, BlockedUsersFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);

        AppRun.await(() -> users(screen) != null && !users(screen).isEmpty(), 20000);
        List<BlockedUser> users = users(screen);
        assertEquals("bob", users.get(0).getUsername());
        assertEquals(3, list.getAdapter().getItemCount()); // search header, bob, footer

        screen.onUnblockUserClicked(users.get(0));
        AppRun.await(users::isEmpty, 20000);

        assertEquals(0, standIn.as("09120000081", "GET", "/api/profile/blockedUsers", null).getJSONArray("u").length());
        assertTrue(screen.isAdded());
    }

    @SuppressWarnings("unchecked")
    private static List<BlockedUser> users(BlockedUsersFragment screen) {
        try {
            return (List<BlockedUser>) MarketSocket.field(screen, "mUsers");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
