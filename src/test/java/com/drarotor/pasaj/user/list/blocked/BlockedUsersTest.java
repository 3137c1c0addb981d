/*
 * Tests BlockedUsersPresenter against the backend through a view that records its calls. mina
 * blocks bob through the API, and the presenter, signed in as mina, loads the list with an empty
 * search term. It then unblocks the listed user. The calls map supplies both the loaded list and
 * the unblock result. The second test checks that a search sent before the unblock answers does
 * not hide the unblock's result.
 */
package com.drarotor.pasaj.user.list.blocked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The blocked users list (BlockedUsersPresenter and its request, as BlockedUsersFragment drives them): listing, unblocking. */
@RunWith(RobolectricTestRunner.class)
public class BlockedUsersTest {
    /**
     * Method name to the argument arrays of each call, filled by the view that SocialStandIn.view
     * builds.
     */
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final BlockedUsersContract.View view = SocialStandIn.view(BlockedUsersContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void blockedUserIsListed_andUnblockingTakesThemOffTheList() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.as("09120000011", "PUT", "/api/user/block", "{\"userId\":\"" + bob + "\",\"block\":true}");
        standIn.signIn("09120000011");
        BlockedUsersPresenter presenter = new BlockedUsersPresenter(view);

        // An empty keyword, the same empty searchTerm the server check below sends, lists every
        // blocked user.
        presenter.searchKeyWord("");
        AppRun.await(() -> calls.containsKey("showLoadedData"), 20000);
        @SuppressWarnings("unchecked")
        List<BlockedUser> shown = (List<BlockedUser>) calls.get("showLoadedData").get(0)[0];
        assertEquals("bob", shown.get(0).getUsername());

        presenter.unblockUser(shown.get(0));
        // Waits for either outcome, so a failed unblock is reported by the assertion below rather
        // than by a timeout.
        AppRun.await(() -> calls.containsKey("onUnblockSuccessful") || calls.containsKey("onUnblockFailed"), 20000);
        assertTrue(calls.containsKey("onUnblockSuccessful"));
        // Asks the server directly as mina: the "u" array of blocked users is empty once the
        // unblock has taken effect.
        assertEquals(0, standIn.as("09120000011", "GET", "/api/profile/blockedUsers?searchTerm=", null).getJSONArray("u").length());
    }

    @Test
    public void unblockingThenSearchingAtOnce_stillReportsTheUnblock() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000022", "bob");
        standIn.register("09120000012", "mina");
        standIn.as("09120000012", "PUT", "/api/user/block", "{\"userId\":\"" + bob + "\",\"block\":true}");
        standIn.signIn("09120000012");
        BlockedUsersPresenter presenter = new BlockedUsersPresenter(view);

        presenter.searchKeyWord("");
        AppRun.await(() -> calls.containsKey("showLoadedData"), 20000);
        @SuppressWarnings("unchecked")
        List<BlockedUser> shown = (List<BlockedUser>) calls.get("showLoadedData").get(0)[0];

        // The user unblocks bob and types a search right after, before the unblock has answered.
        presenter.unblockUser(shown.get(0));
        // This search goes out while the unblock request is still unanswered.
        presenter.searchKeyWord("");
        // Two showLoadedData calls: the first load and this search.
        AppRun.await(() -> calls.get("showLoadedData").size() == 2, 20000);
        // The unblock's result is awaited only after the search has answered, and it still has to
        // arrive.
        AppRun.await(() -> calls.containsKey("onUnblockSuccessful") || calls.containsKey("onUnblockFailed"), 20000);
        assertTrue(calls.containsKey("onUnblockSuccessful"));
    }
}
