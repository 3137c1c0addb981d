/*
 * Drives another user's page in Robolectric, the way the app reaches it: through the notification
 * that a follow creates. start boots the app and registers Bob. Each test then seeds Bob's side
 * before calling open: posts, stories, follows, coins, privacy or VIP, sent through standIn's HTTP
 * calls or a WsClient socket. open logs Mina in and taps into Bob's page. The tests act through
 * views that OnMain finds, then poll with await until the page, or the server queried again
 * through standIn.as, shows the result. Seeding has to come before open, because the page loads
 * what the server holds when it opens.
 */
package com.drarotor.pasaj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.content.view.story.StorySetFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.explore.top.users.TopUsersAdapter;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.market.vip.dialog.required.VIPBSDialog;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.dialog.DonationConfirmDialog;
import com.drarotor.pasaj.messaging.chat.dialog.donation.CoinDonationBSDialog;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.notification.dailyleague.dialog.DailyLeagueBSDialog;
import com.drarotor.pasaj.notification.dailyleague.dialog.GlobalRankBSDialog;
import com.drarotor.pasaj.notification.dailyleague.dialog.VipProfileBSDialog;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.user.dialog.CancelRequestedFollowConfirmationDialog;
import com.drarotor.pasaj.user.dialog.UserActionsDialog;
import com.drarotor.pasaj.user.dialog.UserUnFollowConfirmationDialog;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import server.Grant;
import server.WsClient;

/** Another user's page, opened from the start as the program opens it: from the follow's notification on the notifications tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserPageTest {
    /**
     * Account keys passed to register, as, post and token. Mina is the viewer who logs in, and Bob
     * owns the page.
     */
    private static final String MINA = "09120000011", BOB = "09120000021";
    private AppRun run;
    private SocialStandIn standIn;
    /**
     * Set only by the no-argument open. The sheet helper and the assertions read it afterwards.
     */
    private MainActivity main;

    @After
    public void stop() {
        run.stop();
    }

    /**
     * Returns Bob's id, which tests put in follow bodies and in query strings. Mina is registered
     * later by each test, after Bob's content is seeded.
     */
    private String start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        return standIn.register(BOB, "bob");
    }

    /** Mina (registered) logs in and opens the page of Bob, who follows her now, from the follow's notification. */
    private RecyclerView open() throws Exception {
        // The static open does the follow, the login and the tap. Here it is bound to this test's
        // run and to Mina and Bob.
        main = open(run, standIn, MINA, BOB);
        return OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
    }

    /** The account logs in and opens the follower's page (once its header shows) from the notification the follow makes. */
    public static MainActivity open(AppRun run, SocialStandIn standIn, String account, String follower) throws Exception {
        // The digest's "i" field is the account's id, which the follow body below needs.
        String id = standIn.as(account, "GET", "/api/profile/digest", null).getString("i");
        // The follow happens before logIn, so its notification already exists when the
        // notifications tab first loads.
        standIn.as(follower, "PUT", "/api/user/follow", "{\"userId\":\"" + id + "\",\"follow\":true}");
        MainActivity main = OnMain.logIn(run, account);
        OnMain.tab(main, MainActivity.TAB_NOTIFICATIONS);
        RecyclerView notifications = OnMain.shown(main, NotificationsFragment.class).requireView().findViewById(R.id.notifications);
        // Waits for more than 3 rows because row 3 is the one tapped next.
        AppRun.await(() -> notifications.getAdapter() != null && notifications.getAdapter().getItemCount() > 3, 20000);
        AppRun.tap(OnMain.shownIn(notifications, 3, R.id.avatar)); // below the follow requests' and the inspector's rows
        AppRun.await(() -> OnMain.shown(main, UserFragment.class) != null, 20000);
        RecyclerView page = OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
        // More than one item means the page has gone past its header and loaded content. Tests
        // then wait for exact counts of their own.
        AppRun.await(() -> page.getAdapter().getItemCount() > 1, 20000);
        return main;
    }

    /**
     * Shorthand for AppRun.await with the same 20000 limit that open uses.
     */
    private static void await(java.util.function.BooleanSupplier condition) {
        AppRun.await(condition, 20000);
    }

    private static View row(RecyclerView list, int position) {
        return OnMain.row(list, position);
    }

    @Test
    public void showsTheProfileWithRankAndAchievements_andAPostOpensIt() throws Exception {
        String bob = start();
        // The returned post id is compared later with the id that PostDetailsFragment reports.
        long post = standIn.post("09120000021", "sunset", 0);
        // Two stories give the avatar's progress ring something to open.
        standIn.story(BOB);
        standIn.story(BOB);
        standIn.register("09120000011", "mina");
        RecyclerView list = open();
        await(() -> list.getAdapter().getItemCount() == 3); // header, bob's one post, footer

        assertTrue(OnMain.texts(row(list, 0)).toString(), OnMain.texts(row(list, 0)).contains("bob"));
        // The count is formatted with the default locale's NumberFormat so its digits match the
        // text the header renders for rank 2.
        String rank = main.getString(R.string.rank_count, NumberFormat.getInstance(Locale.getDefault()).format(2)); // below mina, whom he follows
        assertTrue(OnMain.texts(row(list, 0)).toString(), OnMain.texts(row(list, 0)).contains(rank));
        RecyclerView achievements = row(list, 0).findViewById(R.id.achievements);
        // The achievements strip must be both visible and filled.
        assertTrue(achievements.isShown() && achievements.getAdapter().getItemCount() > 0);
        // his two stories open from his avatar's ring, their close in the window under the two bars, and it closes them
        AppRun.tap(OnMain.shownIn(list, 0, R.id.avatar_progress));
        // Waits until the story is resumed, so the close tap below reaches a live fragment.
        await(() -> OnMain.shown(main, StoryFragment.class) != null && OnMain.shown(main, StoryFragment.class).isResumed());
        AppRun.tap(OnMain.shown(main, StoryFragment.class).requireView().findViewById(R.id.close));
        // Closing the one story removes the whole StorySetFragment, not only the StoryFragment
        // inside it.
        assertNull(OnMain.shown(main, StorySetFragment.class));
        // Row 1 is Bob's only post, since row 0 is the header.
        AppRun.tap(OnMain.shownRow(list, 1));
        PostDetailsFragment details = OnMain.shown(main, PostDetailsFragment.class);
        assertEquals(post, details.getPostId());
        // The details screen counts as opened only once its timeline has posts and its recycler
        // shows the "sunset" text.
        await(() -> details.getTimeline() != null && !details.getTimeline().getPosts().isEmpty()
                && row(details.getRecycler(), 0) != null && OnMain.texts(details.getRecycler()).contains("sunset"));
    }

    @Test
    public void aNextPageTheServerRefuses_canBeAskedForAgain() throws Exception {
        start();
        // With 13 posts and a page of 12, the first load shows the header, 12 posts and the
        // footer, which is 14 items.
        for (int i = 0; i < 13; i++) standIn.post(BOB, "post " + i, 0); // one more than a page
        standIn.register(MINA, "mina");
        RecyclerView list = open();
        await(() -> list.getAdapter().getItemCount() == 14); // header, the first page, footer
        // bob's account goes, so the server answers the next page with an error
        standIn.as(BOB, "POST", "/api/account/requestDeletion", "{\"password\":\"pw-" + BOB + "\"}");
        standIn.as(BOB, "POST", "/api/account/delete", "{\"password\":\"pw-" + BOB + "\",\"verificationCode\":\"" + standIn.backend.lastCode(BOB) + "\"}");

        // A baseline, so the waits below count only toasts raised from here on.
        int toasts = ShadowToast.shownToastCount();
        OnMain.shownRow(list, 0);
        list.scrollBy(0, 50); // a finger drags the posts up: the page asks for its next one
        await(() -> ShadowToast.shownToastCount() == toasts + 1);
        // Scrolling back and down again triggers another request. A second toast shows the refused
        // page was asked for again and not dropped after the first error.
        list.scrollBy(0, -50);
        list.scrollBy(0, 50); // and again
        await(() -> ShadowToast.shownToastCount() == toasts + 2);
    }

    @Test
    public void followingBack_followsTheUser_andShowsFollowing() throws Exception {
        String bob = start();
        standIn.register(MINA, "mina");
        RecyclerView list = open();

        // Bob already follows Mina, so tapping the header's follow button follows him back.
        AppRun.tap(OnMain.shownIn(list, 0, R.id.follow));
        await(() -> OnMain.texts(row(list, 0)).contains(main.getString(R.string.following)));
        // The first entry in Bob's followers list carries Mina's username in "u".
        assertEquals("mina", standIn.as(BOB, "GET", "/api/user/followers?id=" + bob, null).getJSONArray("u").getJSONObject(0).getString("u"));
    }

    @Test
    public void blockingFromTheOptions_blocksTheUser_andHidesTheirPosts() throws Exception {
        String bob = start();
        standIn.post("09120000021", "sunset", 0);
        standIn.register("09120000011", "mina");
        RecyclerView list = open();
        await(() -> list.getAdapter().getItemCount() == 3);

        // The options button belongs to the fragment's own view, not to a list row.
        AppRun.tap(OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.options_button));
        UserActionsDialog actions = OnMain.shown(main, UserActionsDialog.class);
        // The tap helper finds the row by its "block" text inside the dialog's window.
        tap(actions.getDialog().getWindow().getDecorView(), main.getString(R.string.block));
        // The count falls from 3 to 2 because the post's row goes. Row 1 then carries the
        // not-granted message checked below.
        await(() -> list.getAdapter().getItemCount() == 2);

        // An empty searchTerm lists all blocked users, and Bob is the only one.
        assertEquals("bob", standIn.as("09120000011", "GET", "/api/profile/blockedUsers?searchTerm=", null).getJSONArray("u").getJSONObject(0).getString("u"));
        assertTrue(OnMain.texts(row(list, 1)).contains(main.getString(R.string.user_posts_access_not_granted)));
    }

    @Test
    public void aFollowedUsersPage_mutesTheirStoriesFromTheOptions_andUnfollowsAfterConfirming() throws Exception {
        String bob = start();
        standIn.register("09120000011", "mina");
        // Mina already follows Bob, so the follow button shows following, and tapping it asks to
        // unfollow.
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}");
        RecyclerView list = open();
        await(() -> list.getAdapter().getItemCount() == 2); // the header and the footer: bob has no posts

        AppRun.tap(OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.options_button));
        tap(OnMain.shown(main, UserActionsDialog.class).getDialog().getWindow().getDecorView(), main.getString(R.string.mute_stories));
        // storyStatus masks the "ss" field down to the bit that is compared with 2.
        await(() -> storyStatus(bob) == 2); // StoryStatus.IS_MUTED

        AppRun.tap(OnMain.shownIn(list, 0, R.id.follow));
        // Nothing is unfollowed until the confirmation dialog's ok is tapped.
        AppRun.tap(OnMain.shown(main, UserUnFollowConfirmationDialog.class).getDialog().findViewById(R.id.ok_text));
        await(() -> OnMain.texts(row(list, 0)).contains(main.getString(R.string.follow)));
        // Mina was Bob's only follower, so the list is empty after she unfollows.
        assertEquals(0, standIn.as("09120000021", "GET", "/api/user/followers?id=" + bob, null).getJSONArray("u").length());
    }

    @Test
    public void aPrivateAccountsPage_cancelsTheFollowRequestAfterConfirming_andKeepsThePostsClosed() throws Exception {
        String bob = start();
        // A socket opened with Bob's token changes his privacy setting, and it is closed once the
        // answer arrives.
        WsClient socket = new WsClient(standIn.backend, standIn.token("09120000021"));
        ClubRun.ask(socket, Preferences.setPrivacySetting(new JSONObject("{\"s\":4,\"v\":1}")), "Preferences.setPrivacySetting"); // private
        socket.close();
        standIn.register("09120000011", "mina");
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}"); // a request
        RecyclerView list = open();
        await(() -> list.getAdapter().getItemCount() == 2);

        // While the request is pending, the follow button opens the cancel confirmation instead of
        // following.
        AppRun.tap(OnMain.shownIn(list, 0, R.id.follow));
        AppRun.tap(OnMain.shown(main, CancelRequestedFollowConfirmationDialog.class).getDialog().findViewById(R.id.ok_text));
        await(() -> OnMain.texts(row(list, 0)).contains(main.getString(R.string.follow)));
        await(() -> followRequests() == 0); // read off the stand-in, which may have the cancel after the button turns
        // Row 1 shows the private-account message instead of posts.
        assertTrue(OnMain.texts(row(list, 1)).contains(main.getString(R.string.private_account_follow_to_see_posts)));
    }

    /** Mina gives Bob coins from his page (the header's coins): the least gift moves to him once she confirms it. */
    @Test
    public void givingCoinsFromThePage_movesThemToTheUser() throws Exception {
        start();
        standIn.register(MINA, "mina");
        // 100 coins give Mina enough for the least gift.
        Grant.coins(standIn.backend, "mina", 100);
        RecyclerView list = open();

        AppRun.tap(OnMain.shownIn(list, 0, R.id.coins_clickable_view));
        CoinDonationBSDialog sheet = OnMain.shown(main, CoinDonationBSDialog.class);
        // coins that reach Mina meanwhile (her new balance pushed, with no request id) leave the sheet open
        Grant.coins(standIn.backend, "mina", 120);
        await(() -> SharedPreference.SecureUserBasedDefault.getInstance().getCoins() == 120);
        // Queues a task on the DB thread after the push and waits for it to run, so the confirm
        // tap comes after the push's handling.
        CountDownLatch handled = new CountDownLatch(1); // after the push's handling, its presenters' included
        DB.getInstance().executeOnDbThread(h -> handled.countDown());
        await(() -> handled.getCount() == 0);
        AppRun.tap(sheet.getDialog().findViewById(R.id.confirm_layout)); // the least gift, 10
        AppRun.tap(OnMain.shown(main, DonationConfirmDialog.class).getDialog().findViewById(R.id.ok_text));
        // The donation sheet closes only after the confirmation succeeds.
        await(() -> OnMain.shown(main, CoinDonationBSDialog.class) == null);
        // The toast uses a custom view, so its text is read from R.id.text inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(main.getResources().getQuantityString(R.plurals.count_coins_donated_successfully, 10, Config.separateCurrencyByThreeDigits(10)), toast.getText().toString());
        // Bob receives exactly the gift of 10, and Mina keeps 120 − 10 = 110.
        assertEquals(10, standIn.as(BOB, "GET", "/api/profile/digest", null).getInt("co"));
        assertEquals(110, standIn.as(MINA, "GET", "/api/profile/digest", null).getInt("co"));
    }

    /**
     * Bob's rank, his VIP tag (he bought VIP) and his daily league medal, tapped on his page, open their sheets, which read;
     * the VIP sheet's button opens Mina's VIP purchase, the league's the daily league, the rank's confirm the global ranks.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRankTheVipTagAndTheMedal_openTheirSheets() throws Exception {
        start();
        standIn.register(MINA, "mina");
        // 250 coins cover the VIP purchase made below.
        Grant.coins(standIn.backend, "bob", 250);
        WsClient socket = new WsClient(standIn.backend, standIn.token(BOB));
        ClubRun.ask(socket, Market.setMembership(1, 1, null), "Market.updateMembership"); // a month of VIP
        socket.close();
        RecyclerView list = open();

        AppRun.tap(OnMain.shownIn(list, 0, R.id.premium));
        // Checks the VIP sheet's title, body and button text, then taps its button.
        AppRun.tap(sheet(VipProfileBSDialog.class, "Vip subscription", main.getString(R.string.vip_profile_dialog_content, "bob"), main.getString(R.string.want_to_be_vip)).findViewById(R.id.button));
        await(() -> OnMain.shown(main, VIPBSDialog.class) != null && OnMain.shown(main, VipProfileBSDialog.class) == null);
        // Pressing back on the VIP dialog closes it and returns to Bob's page.
        OnMain.shown(main, VIPBSDialog.class).requireDialog().onBackPressed(); // back to the page
        await(() -> OnMain.shown(main, VIPBSDialog.class) == null);

        AppRun.tap(OnMain.shownIn(list, 0, R.id.daily_league_container));
        // The league sheet must show a prize of 30 coins, with separators applied as the app
        // formats currency.
        String prize = main.getResources().getQuantityString(R.plurals.count_coins, 30, Config.separateCurrencyByThreeDigits(30));
        AppRun.tap(sheet(DailyLeagueBSDialog.class, "Daily", "Medalist", prize).findViewById(R.id.button));
        await(() -> OnMain.shown(main, TopUsersFragment.class) != null);
        ViewPager2 pager = OnMain.shown(main, TopUsersFragment.class).requireView().findViewById(R.id.pager);
        // The button opens the top users screen on the daily league's page, not its first one.
        await(() -> pager.getCurrentItem() == TopUsersAdapter.DAILY_LEAGUE_POSITION);
        main.onBackPressed();
        // Waits until Bob's page is resumed again before tapping its next view.
        await(() -> OnMain.shown(main, TopUsersFragment.class) == null && OnMain.shown(main, UserFragment.class).isResumed());

        AppRun.tap(OnMain.shownIn(list, 0, R.id.global_rank));
        View rank = sheet(GlobalRankBSDialog.class, "Global rank", main.getString(R.string.rank_count, NumberFormat.getInstance(Locale.getDefault()).format(2)));
        AppRun.tap(rank.findViewById(R.id.button));
        await(() -> OnMain.shown(main, GlobalRankBSDialog.class) == null && OnMain.shown(main, TopUsersFragment.class) != null);
        // The global rank's button opens the top users pager on item 0.
        assertEquals(0, ((ViewPager2) OnMain.shown(main, TopUsersFragment.class).requireView().findViewById(R.id.pager)).getCurrentItem());
    }

    /** The sheet of this type, once it shows; each word (the button's too) shows in it and reads, the button at its foot. Its content. */
    private View sheet(Class<? extends DialogFragment> type, String... words) {
        await(() -> OnMain.shown(main, type) != null);
        View content = OnMain.shown(main, type).requireDialog().findViewById(R.id.container);
        // Lets layout finish, so view bottoms and readability are measured on laid-out views.
        AppRun.idle();
        for (String word : words) {
            ArrayList<View> found = new ArrayList<>();
            content.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            // Only the first match for each word has to be readable.
            assertTrue(word + " in " + OnMain.texts(content), !found.isEmpty() && OnMain.readable(found.get(0)));
        }
        View button = content.findViewById(R.id.button); // at the foot
        assertTrue(OnMain.readable(button));
        // Every direct child of the container must end at or above the button's bottom, which
        // places the button at the foot.
        for (int i = 0; i < ((ViewGroup) content).getChildCount(); i++) assertTrue(((ViewGroup) content).getChildAt(i).getBottom() <= button.getBottom());
        return content;
    }

    /**
     * Counts Bob's pending follow requests. Checked exceptions become AssertionError so the method
     * can run inside a BooleanSupplier lambda.
     */
    private int followRequests() {
        try {
            return standIn.as("09120000021", "GET", "/api/profile/followRequests", null).getJSONArray("fr").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads Bob's "ss" field as Mina sees it and keeps one bit, so the result is 2 when that bit
     * is set and 0 otherwise.
     */
    private int storyStatus(String id) {
        try {
            return standIn.as("09120000011", "GET", "/api/user/info?id=" + id, null).getInt("ss") & 2;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the action row that shows the given text. */
    public static void tap(View dialog, String text) {
        // Searches the dialog's view tree for its first RecyclerView, then taps the row whose
        // texts contain the given text.
        RecyclerView actions = find(dialog);
        AppRun.tap(OnMain.shownRow(actions, position(actions, text)));
    }

    /**
     * Returns the first row that contains the text, or throws AssertionError naming it when no row
     * matches.
     */
    private static int position(RecyclerView actions, String text) {
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++)
            if (OnMain.texts(row(actions, i)).contains(text)) return i;
        throw new AssertionError("No action " + text);
    }

    /**
     * A depth-first search that checks a view before its children. It returns null when the tree
     * holds no RecyclerView.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
