/*
 * Drives the notifications tab of the main screen against the run's backend: accounts are
 * registered and act through SocialStandIn, the user signs in through the intro, and the
 * Notifications tab is opened. Each test waits until the list holds more than three rows, then
 * works on rows at fixed positions (row 2 holds the strip of follow requests, row 3 the first
 * notification) and taps views that OnMain has scrolled into view. Each result is checked on the
 * server side by counting followings or followers, or on screen through the toast that is shown.
 */
package com.drarotor.pasaj.notification.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import server.WsClient;

/** The notifications tab from the start, behind the signature check: the list, a notification's words, its Follow button and its user; a follow request's Accept; a website in its words. */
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
        // Bob follows mina through the API before she signs in, so the follow notification is
        // already waiting for her.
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
        // After the tap, mina's followings list on the server holds exactly one user, bob.
        AppRun.await(() -> standIn.users("09120000011", "/api/user/followings?id=" + mina) == 1, 20000);

        AppRun.tap(OnMain.shownIn(list, 3, R.id.avatar));
        AppRun.await(() -> OnMain.shown(main, UserFragment.class) != null, 20000);
        RecyclerView page = OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
        // The user page is ready once its header row, row 0, shows bob's name.
        AppRun.await(() -> page.getAdapter().getItemCount() > 1 && OnMain.texts(OnMain.row(page, 0)).contains("bob"), 20000);
    }

    @Test
    public void aFollowRequestOnTheTab_isAccepted() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String mina = standIn.register("09120000011", "mina");
        standIn.register("09120000021", "bob");
        WsClient socket = new WsClient(standIn.backend, standIn.token("09120000011"));
        // Setting privacy over the socket makes mina's account private, so the follow below
        // becomes a request that waits for her to accept.
        ClubRun.ask(socket, Preferences.setPrivacySetting(new JSONObject("{\"s\":4,\"v\":1}")), "Preferences.setPrivacySetting"); // private
        socket.close();
        standIn.as("09120000021", "PUT", "/api/user/follow", "{\"userId\":\"" + mina + "\",\"follow\":true}"); // a request
        MainActivity main = OnMain.logIn(run, "09120000011");

        OnMain.tab(main, MainActivity.TAB_NOTIFICATIONS);
        RecyclerView list = OnMain.shown(main, NotificationsFragment.class).requireView().findViewById(R.id.notifications);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3, 20000);
        RecyclerView requests = OnMain.shownRow(list, 2).findViewById(R.id.recycler_view); // the follow requests' strip
        // More than one item in the strip means at least bob's request has loaded beside whatever
        // else the strip shows.
        AppRun.await(() -> requests.getAdapter().getItemCount() > 1, 20000);
        AppRun.tap(OnMain.shownIn(requests, 0, R.id.accept_button));
        // Accepting adds bob to mina's followers, which the server then counts as 1.
        AppRun.await(() -> standIn.users("09120000011", "/api/user/followers?id=" + mina) == 1, 20000);
    }

    /** A website in a comment's notification that no app on the phone opens: a finger on it is told so, and the app goes on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text laid out as it shows, so the finger finds the link
    public void aWebsiteNoAppOpens_isToldOfWhenTapped() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000011", "mina");
        standIn.register("09120000021", "bob");
        long post = standIn.post("09120000011", "sunset", 0);
        standIn.as("09120000021", "POST", "/api/comment/post", "{\"postId\":" + post + ",\"text\":\"see https://example.com/news\"}");
        MainActivity main = OnMain.logIn(run, "09120000011");
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // when no activity resolves the intent, which is the case the app has to handle.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here views it

        OnMain.tab(main, MainActivity.TAB_NOTIFICATIONS);
        RecyclerView list = OnMain.shown(main, NotificationsFragment.class).requireView().findViewById(R.id.notifications);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3, 20000);
        TextView words = (TextView) OnMain.shownIn(list, 3, R.id.content_text);
        Layout layout = words.getLayout();
        // The tap is aimed at the character offset where "example" starts, and at the layout line
        // that holds it.
        int link = words.getText().toString().indexOf("example"), line = layout.getLineForOffset(link);
        int[] at = new int[2];
        words.getLocationInWindow(at);
        // The x position is the view's place in the window plus its left padding plus the
        // character's horizontal offset, then 2 px more so the tap falls inside the glyph.
        float x = at[0] + words.getTotalPaddingLeft() + layout.getPrimaryHorizontal(link) + 2;
        // The y position is the middle of the link's line, measured from the top of the text area.
        float y = at[1] + words.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            words.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * action, action, x, y, 0));
        // Lets the link handler and the toast it posts run on the main looper before the toast is
        // read.
        AppRun.idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(main.getString(R.string.no_app_found_to_open_this_link), toast.getText().toString());
    }
}
