/*
 * Drives the running app under Robolectric through its followers list screens. The backend helper
 * registers accounts and follows or blocks as other users over the API before the test logs in.
 * The test then taps through the profile or another user's page to UsersListFragment and polls the
 * RecyclerView's adapter until it reaches the expected state. Each test stores its AppRun in the
 * field, and the After method stops it.
 */
package com.drarotor.pasaj.user.list;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.user.UserPageTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The own followers list from the start (profile tab, the header's followers): who follows you, removing a follower (on the own list, the row's slot holds remove, not follow), and its back. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FollowersListTest {
    /**
     * Set by the first line of each test; stop() reads it after every test.
     */
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void followersList_showsTheFollower_andRemovingThemTakesThemOff() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        // mina follows bob before bob logs in, so his followers list has one entry on its first
        // load.
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}");
        MainActivity main = OnMain.logIn(run, "09120000021");

        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        // Waits until row 0 is bob's header and its followers button is enabled, so the tap below
        // reaches a live button.
        AppRun.await(() -> profile.getAdapter().getItemCount() > 1 && OnMain.texts(OnMain.row(profile, 0)).contains("bob")
                && OnMain.row(profile, 0).findViewById(R.id.followers_view).isEnabled(), 20000);
        AppRun.tap(OnMain.shownIn(profile, 0, R.id.followers_view));
        RecyclerView list = OnMain.shown(main, UsersListFragment.class).requireView().findViewById(R.id.recycler);
        // More than two items means the header, mina's row and the footer, so row 1 is the first
        // follower.
        AppRun.await(() -> list.getAdapter().getItemCount() > 2, 20000);
        View row = OnMain.row(list, 1);
        assertTrue(OnMain.texts(row).toString(), OnMain.texts(row).contains("mina"));

        // Tapping remove only opens RemoveFollowerConfirmationDialog; the server is not touched
        // until the dialog's view is tapped.
        AppRun.tap(OnMain.shownIn(list, 1, R.id.remove));
        AppRun.tap(OnMain.shown(main, RemoveFollowerConfirmationDialog.class).getDialog().findViewById(R.id.cancel_text)); // "delete it"
        // Checked on the server as bob, not on the screen: zero users in his followers list means
        // the removal reached the backend.
        AppRun.await(() -> standIn.users("09120000021", "/api/user/followers?id=" + bob) == 0, 20000);

        // The back button pops the list; the wait ends once no UsersListFragment is shown.
        AppRun.tap(OnMain.shown(main, UsersListFragment.class).requireView().findViewById(R.id.back_button));
        AppRun.await(() -> OnMain.shown(main, UsersListFragment.class) == null, 5000);
    }

    @Test
    public void aNextPageTheServerRefuses_canBeAskedForAgain() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String bob = standIn.register("09120000021", "bob");
        String sara = standIn.register("09120000031", "sara");
        // i runs from 10 to 22, so 13 accounts follow sara: a page of 12 plus one, as the counts
        // below show.
        for (int i = 10; i < 23; i++) { // one follower more than a page
            standIn.register("091200001" + i, "f" + i);
            standIn.as("091200001" + i, "PUT", "/api/user/follow", "{\"userId\":\"" + sara + "\",\"follow\":true}");
        }
        // bob opens sara's page, so the list is another user's followers list, which a block can
        // refuse.
        MainActivity main = UserPageTest.open(run, standIn, "09120000021", "09120000031");
        RecyclerView page = OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> OnMain.row(page, 0).findViewById(R.id.followers_view).isEnabled(), 20000);
        AppRun.tap(OnMain.shownIn(page, 0, R.id.followers_view));
        RecyclerView list = OnMain.shown(main, UsersListFragment.class).requireView().findViewById(R.id.recycler);
        // 14 = 1 header + 12 followers + 1 footer, so the thirteenth follower is left for the next
        // page.
        AppRun.await(() -> list.getAdapter().getItemCount() == 14, 20000); // header, the first page, footer

        String block = "{\"userId\":\"" + bob + "\",\"block\":%s}";
        // Blocking only after the first page has loaded lets that page succeed and makes only the
        // next page request fail.
        standIn.as("09120000031", "PUT", "/api/user/block", String.format(block, true)); // her list is refused to bob now
        list.scrollBy(0, 10000); // to the list's end, where it asks for the next page
        // Index 13 is the footer, the last of the 14 items; its failure layout showing means the
        // page request failed while the list kept its items.
        AppRun.await(() -> OnMain.shownRow(list, 13).findViewById(R.id.failed_footer_layout).isShown(), 20000);
        standIn.as("09120000031", "PUT", "/api/user/block", String.format(block, false));
        // The block is lifted first so the retried request succeeds; 15 items = the 14 above plus
        // the one follower left.
        AppRun.tap(OnMain.shownIn(list, 13, R.id.failed_footer_layout)); // retry
        AppRun.await(() -> list.getAdapter().getItemCount() == 15, 20000);
    }
}
