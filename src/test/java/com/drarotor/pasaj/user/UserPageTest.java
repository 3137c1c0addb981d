package com.drarotor.pasaj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.TestDatabase;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.user.dialog.CancelRequestedFollowConfirmationDialog;
import com.drarotor.pasaj.user.dialog.UserActionsDialog;
import com.drarotor.pasaj.user.dialog.UserUnFollowConfirmationDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WsClient;

/** Another user's page, opened from the main screen as the program opens it (UserFragment, its presenter, request and adapter). */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    private SocialStandIn standIn;
    private MainActivity main;

    @After
    public void stop() {
        DB.clearInstance(true);
        standIn.stop();
    }

    /** Mina (registered), signed in, opens the page of the user with the given id. */
    private RecyclerView open(String id, String username) throws Exception {
        standIn.signIn("09120000011");
        main = OnMain.open();
        main.onUserClicked(id, username, null, username);
        await(() -> {
            AppRun.idle();
            return true;
        });
        return OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
    }

    /** Runs the main looper until the condition holds; signed in, the page caches the profile in the database (opened behind the check). */
    public static void await(java.util.function.BooleanSupplier condition) {
        TestDatabase.openWhenSignedIn();
        AppRun.await(condition, 20000);
    }

    /** The row at the position, scrolled to the top of a 1080x4000 list (the rows' layouts fill their parent). */
    private static View row(RecyclerView list, int position) {
        AppRun.idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheProfileAndPosts_andAPostOpensIt() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        long post = standIn.post("09120000021", "sunset", 0);
        standIn.register("09120000011", "mina");
        RecyclerView list = open(bob, "bob");
        await(() -> list.getAdapter().getItemCount() == 3); // header, bob's one post, footer

        assertTrue(OnMain.texts(row(list, 0)).toString(), OnMain.texts(row(list, 0)).contains("bob"));
        row(list, 1).performClick();
        AppRun.idle();
        assertEquals(post, OnMain.shown(main, PostDetailsFragment.class).getPostId());
    }

    @Test
    public void blockingFromTheOptions_blocksTheUser_andHidesTheirPosts() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.post("09120000021", "sunset", 0);
        standIn.register("09120000011", "mina");
        RecyclerView list = open(bob, "bob");
        await(() -> list.getAdapter().getItemCount() == 3);

        OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.options_button).performClick();
        AppRun.idle();
        UserActionsDialog actions = OnMain.shown(main, UserActionsDialog.class);
        click(actions.getDialog().getWindow().getDecorView(), main.getString(R.string.block));
        await(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("bob", standIn.as("09120000011", "GET", "/api/profile/blockedUsers?searchTerm=", null).getJSONArray("u").getJSONObject(0).getString("u"));
        assertTrue(OnMain.texts(row(list, 1)).contains(main.getString(R.string.user_posts_access_not_granted)));
    }

    @Test
    public void aFollowedUsersPage_mutesTheirStoriesFromTheOptions_andUnfollowsAfterConfirming() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}");
        RecyclerView list = open(bob, "bob");
        await(() -> list.getAdapter().getItemCount() == 2); // the header and the footer: bob has no posts

        OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.options_button).performClick();
        AppRun.idle();
        click(OnMain.shown(main, UserActionsDialog.class).getDialog().getWindow().getDecorView(), main.getString(R.string.mute_stories));
        await(() -> storyStatus(bob) == 2); // StoryStatus.IS_MUTED

        row(list, 0).findViewById(R.id.follow).performClick();
        AppRun.idle();
        OnMain.shown(main, UserUnFollowConfirmationDialog.class).getDialog().findViewById(R.id.ok_text).performClick();
        await(() -> OnMain.texts(row(list, 0)).contains(main.getString(R.string.follow)));
        assertEquals(0, standIn.as("09120000021", "GET", "/api/user/followers?id=" + bob, null).getJSONArray("u").length());
    }

    @Test
    public void aPrivateAccountsPage_cancelsTheFollowRequestAfterConfirming_andKeepsThePostsClosed() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        WsClient socket = new WsClient(standIn.backend, standIn.token("09120000021"));
        ClubRun.ask(socket, Preferences.setPrivacySetting(new JSONObject("{\"s\":4,\"v\":1}")), "Preferences.setPrivacySetting"); // private
        socket.close();
        standIn.register("09120000011", "mina");
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}"); // a request
        RecyclerView list = open(bob, "bob");
        await(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(R.id.follow).performClick();
        AppRun.idle();
        OnMain.shown(main, CancelRequestedFollowConfirmationDialog.class).getDialog().findViewById(R.id.ok_text).performClick();
        await(() -> OnMain.texts(row(list, 0)).contains(main.getString(R.string.follow)));
        assertEquals(0, standIn.as("09120000021", "GET", "/api/profile/followRequests", null).getJSONArray("fr").length());
        assertTrue(OnMain.texts(row(list, 1)).contains(main.getString(R.string.private_account_follow_to_see_posts)));
    }

    private int storyStatus(String id) {
        try {
            return standIn.as("09120000011", "GET", "/api/user/info?id=" + id, null).getInt("ss") & 2;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the action row that shows the given text. */
    private static void click(View dialog, String text) {
        RecyclerView actions = find(dialog);
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++)
            if (OnMain.texts(row(actions, i)).contains(text)) {
                row(actions, i).performClick();
                AppRun.idle();
                return;
            }
        throw new AssertionError("No action " + text);
    }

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
