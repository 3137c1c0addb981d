/*
 * Two tests drive the add-friends screen, reached through the all button of the follow suggestions
 * on the home timeline. Each test registers accounts and makes the logged-in user follow someone
 * who has posted, so that suggestions appear, then waits for the all button and taps it. The first
 * test finds bob's card among the suggestions, checks the vertical order of its parts, follows him
 * and reads his followers from the backend. The second registers mina with sara's invitation code,
 * switches to the invite tab and checks the link row, the joined row, the header and the share
 * intent. The helpers lay views out by hand at 1080 by 1920.
 */
package com.drarotor.pasaj.profile.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.friend.invite.InviteFriendsFragment;
import com.drarotor.pasaj.profile.friend.suggestion.FollowSuggestionsFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import server.Client;

/** The add-friends screen from the home tab's follow suggestions ("all"): its suggestions tab (following a suggested user) and its invite tab (who joined with one's code). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddFriendsTest {
    @Test
    public void suggestionsTab_showsAUser_andFollowFollowsThem() throws Exception {
        // Each test starts its own AppRun and stops it in finally rather than in an @After method,
        // so a failure still stops it.
        AppRun run = AppRun.start(true);
        try {
            SocialStandIn standIn = SocialStandIn.on(run.backend);
            // register returns the new account's id; bob's id is kept to build the followers query
            // at the end.
            String bob = standIn.register("09120000021", "bob");
            standIn.register("09120000011", "mina");
            // the suggestions follow the posts of the timeline: mina follows sara, who has posted
            String sara = standIn.register("09120000031", "sara");
            // The follow is made on the backend under mina's phone before she logs in, so her
            // timeline already has sara's post when it opens.
            standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + sara + "\",\"follow\":true}");
            standIn.post("09120000031", "sunset", 0);
            MainActivity main = OnMain.logIn(run, "09120000011");
            RecyclerView home = OnMain.shown(main, FollowingsTimelineFragment.class).getRecycler();
            AppRun.await(() -> all(home) != null, 20000); // the home tab's follow suggestions, and their "all" button
            AppRun.tap(all(home));
            RecyclerView list = page(main, FollowSuggestionsFragment.class);
            AppRun.await(() -> list.getAdapter().getItemCount() > 3, 20000); // its header, banner, the users and footer
            // The search starts at row 2, past the header and banner, and moves down until a row
            // shows bob's username. The loop has no upper bound, so it relies on bob being
            // somewhere in the list.
            int bobAt = 2;
            while (!OnMain.texts(row(list, bobAt)).contains("\u200E@bob")) bobAt++;
            View card = OnMain.shownRow(list, bobAt); // the picture with hide at its corner, then the avatar, name, username and Follow
            View name = card.findViewById(R.id.name), follow = card.findViewById(R.id.follow);
            // Each comparison puts one part's bottom at or above the next part's top. Parts that
            // overlap or come in another order fail with a message that names the expected order.
            assertTrue("picture and hide, then avatar, name, username and Follow, in that order", card.findViewById(R.id.hide).getBottom() <= card.findViewById(R.id.cover).getBottom()
                    && card.findViewById(R.id.avatar).getBottom() <= name.getTop() && name.getBottom() <= card.findViewById(R.id.detail).getTop() && card.findViewById(R.id.detail).getBottom() <= follow.getTop());

            AppRun.tap(OnMain.shownRow(list, bobAt).findViewById(R.id.follow));
            // An effectively final copy, because the lambda below cannot capture bobAt, which the
            // loop changed.
            int at = bobAt;
            // The wait ends when the follow button reads the followed string. contentEquals
            // compares that string with the CharSequence that getText returns, without converting
            // it first.
            AppRun.await(() -> main.getString(R.string.followed).contentEquals(((TextView) row(list, at).findViewById(R.id.follow)).getText()), 20000);
            // Bob's followers are read under bob's own phone. The first user in array u must have
            // the username mina.
            assertEquals("mina", standIn.as("09120000021", "GET", "/api/user/followers?id=" + bob, null).getJSONArray("u").getJSONObject(0).getString("u"));
        } finally {
            run.stop();
        }
    }

    /** The home tab's row with the follow suggestions' "all" button, or null. */
    private static View all(RecyclerView home) {
        // With no adapter yet the timeline has not loaded, and the caller's await treats the null
        // result as not yet.
        if (home.getAdapter() == null) return null;
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            // The first row that has an all view wins. That view is then fetched again through
            // shownRow and inView, the form that these tests tap.
            if (OnMain.row(home, i).findViewById(R.id.all) != null) return OnMain.inView(OnMain.shownRow(home, i).findViewById(R.id.all));
        }
        return null;
    }

    @Test
    public void inviteTab_showsTheLink_andWhoJoinedWithTheCode() throws Exception {
        AppRun run = AppRun.start(true);
        try {
            SocialStandIn standIn = SocialStandIn.on(run.backend);
            standIn.register("09120000011", "sara");
            // Mina is registered by hand, with a code request and then register, so that the
            // request can carry invitationCode set to sara's username.
            Client mina = new Client(run.backend);
            mina.json("POST", "/api/account/sendRegistrationCode", "phoneNumber", "09120000031", "password", "pw-1");
            // lastCode reads the code that the previous request just sent to mina's phone, so the
            // two calls must stay in this order.
            mina.json("POST", "/api/account/register", "phoneNumber", "09120000031", "password", "pw-1", "verificationCode",
                    run.backend.lastCode("09120000031"), "userName", "mina", "fullName", "Mina", "invitationCode", "sara");
            // the suggestions follow the posts of the timeline: sara follows bob, who has posted
            String bob = standIn.register("09120000021", "bob");
            standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}");
            standIn.post("09120000021", "sunset", 0);
            MainActivity main = OnMain.logIn(run, "09120000011");
            RecyclerView home = OnMain.shown(main, FollowingsTimelineFragment.class).getRecycler();
            AppRun.await(() -> all(home) != null, 20000);
            AppRun.tap(all(home));
            // The suggestions page is opened first and its list is ignored. The call lays the
            // screen out so the tab bar can be tapped.
            page(main, FollowSuggestionsFragment.class);
            // Tab 0 is the invite tab; its view is tapped as a user would tap it.
            AppRun.tap(((TabLayout) OnMain.shown(main, AddFriendsFragment.class).requireView().findViewById(R.id.tab_layout)).getTabAt(0).view);
            RecyclerView list = page(main, InviteFriendsFragment.class);
            AppRun.await(() -> list.getAdapter().getItemViewType(2) == 3, 20000); // the link row, once the list has come

            // The shown link leaves out the first eight characters of the backend URL, which the
            // shared text checked below keeps in full. The rest is /invite/ followed by the
            // inviter's username.
            assertEquals(run.backend.url().substring(8) + "/invite/sara", ((TextView) row(list, 2).findViewById(R.id.link)).getText().toString());
            List<String> joined = OnMain.texts(row(list, list.getAdapter().getItemCount() - 2)); // the last before the footer
            assertTrue(joined.toString(), joined.contains("Mina") && joined.contains("\u200e@mina"));
            assertFalse("she registered with the code: " + joined, joined.contains(main.getString(R.string.not_registered)));
            // Row 1 is the header, holding the invite title and its subtitle.
            List<String> header = OnMain.texts(row(list, 1));
            assertTrue(header.toString(), header.contains(main.getString(R.string.invite_friends)) && header.contains(main.getString(R.string.you_can_make_friends_in_patogh_too)));
            ImageView share = OnMain.shownRow(list, 2).findViewById(R.id.icon);
            assertNotNull("the share button's picture", share.getDrawable());
            AppRun.tap(share);
            // The share tap starts a chooser intent. The text to share sits in the intent it wraps
            // under EXTRA_INTENT.
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(run.backend.url() + "/invite/sara", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
            View back = OnMain.shown(main, AddFriendsFragment.class).requireView().findViewById(R.id.navigation);
            for (View v = back; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) v.forceLayout(); // laid out by hand above: in its window again
            // Each ancestor was forced to lay out again; requesting layout on the root then lets
            // the next idle lay the back button out in its window, so the tap lands on it.
            back.getRootView().requestLayout();
            AppRun.idle();
            AppRun.tap(back); // back to the home tab
            // The add-friends screen going away is the sign that the back tap worked.
            AppRun.await(() -> OnMain.shown(main, AddFriendsFragment.class) == null, 5000);
        } finally {
            run.stop();
        }
    }

    /** The add-friends screen laid out, and the list of the page it shows. */
    private static RecyclerView page(MainActivity main, Class<? extends Fragment> type) {
        // The screen is laid out, idled and laid out again. The second pass measures views added
        // during the idle, such as the shown page's fragment, before that page's list is looked
        // up.
        AddFriendsFragment screen = OnMain.shown(main, AddFriendsFragment.class);
        lay(screen.requireView());
        AppRun.idle();
        lay(screen.requireView());
        return OnMain.shown(main, type).requireView().findViewById(R.id.recycler_view);
    }

    /** The list's row at the position, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll; the layout that follows binds the row so that
        // its view holder exists.
        list.scrollToPosition(position);
        lay(list);
        // If the position was not bound, findViewHolderForAdapterPosition gives null and reading
        // itemView throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Measures the view with exact specs of 1080 by 1920 and lays it out at the origin, so child
     * positions are the same on every run. It returns the view so calls can be chained.
     */
    private static View lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
