package com.drarotor.pasaj.compete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.ExtensionStaticsKt;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotPresenter;
import com.drarotor.pasaj.model.JackpotResult;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment;
import com.drarotor.pasaj.notification.dailyleague.LeaguesDetailsActionDialog;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.Grant;

/**
 * The compete page from the start, behind the signature check: a challenge's notification (three posts shared)
 * opens it on the notifications tab; it shows the player's standing, its daily league button opens the league, and its
 * jackpot (both spin rows in view) spins, ten times for what its row says.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CompeteFragmentTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    /** The account, which has shared three posts, logs in and opens the compete page from the challenge's notification. */
    public static MainActivity open(AppRun run, SocialStandIn standIn, String phone) throws Exception {
        return open(run, standIn, phone, false);
    }

    /** The same, by night when asked (the user interface settings' dark theme, taken after the login). */
    public static MainActivity open(AppRun run, SocialStandIn standIn, String phone, boolean night) throws Exception {
        for (int i = 0; i < 3; i++) standIn.post(phone, "post " + i, 0);
        MainActivity main = OnMain.logIn(run, phone);
        if (night) main = Options.dark(main);
        OnMain.tab(main, MainActivity.TAB_NOTIFICATIONS);
        RecyclerView notifications = OnMain.shown(main, NotificationsFragment.class).requireView().findViewById(R.id.notifications);
        AppRun.await(() -> notifications.getAdapter() != null && notifications.getAdapter().getItemCount() > 3, 20000);
        AppRun.tap(OnMain.inView(OnMain.shownRow(notifications, 3).findViewById(R.id.action_button))); // below the follow requests' and the inspector's rows
        AppRun.idle();
        return main;
    }

    /** Taps the compete page's daily league button; the top users screen it opens. */
    public static TopUsersFragment dailyLeague(MainActivity main) {
        RecyclerView list = OnMain.shown(main, CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> list.getAdapter().getItemCount() > 1, 20000);
        int row = 0;
        while (OnMain.row(list, row).findViewById(R.id.daily_league_container) == null) row++;
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, row).findViewById(R.id.daily_league_container)));
        AppRun.idle();
        return OnMain.shown(main, TopUsersFragment.class);
    }

    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.addAll(OnMain.texts(OnMain.row(list, i)));
        return texts;
    }

    @Test
    public void showsTheStandingTheBackendAnswers() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String nima = standIn.register("09120000031", "nima");
        standIn.register("09120000032", "leila");
        standIn.as("09120000032", "PUT", "/api/user/follow", "{\"userId\":\"" + nima + "\",\"follow\":true}"); // 10 reputation on the stand-in
        MainActivity main = open(run, standIn, "09120000031");

        RecyclerView list = OnMain.shown(main, CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> rows(list).contains(main.getString(R.string.rep_count, ExtensionKt.toLocalized("10", Locale.getDefault()))), 20000);
        List<String> texts = rows(list);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.rank_count, ExtensionKt.toLocalized("1", Locale.getDefault()))));
        assertTrue("the special offers the market has, each with its word: " + texts, texts.contains("Inspector") && texts.contains(main.getString(R.string.purchase)) && !texts.contains("Button"));
        int vip = 0, game = 0;
        while (OnMain.row(list, vip).findViewById(R.id.buy_vip_layout) == null) vip++;
        for (int words : new int[]{R.id.buy_vip_title, R.id.buy_vip_content, R.id.buy_vip}) // on the VIP row's picture
            assertTrue(main.getResources().getResourceEntryName(words) + " reads", OnMain.wordsRead(OnMain.shownRow(list, vip).findViewById(words)));
        while (OnMain.row(list, game).findViewById(R.id.neww) == null || !OnMain.row(list, game).findViewById(R.id.neww).isShown()) game++;
        assertTrue("New reads on the wrong way's picture", OnMain.wordsRead(OnMain.shownRow(list, game).findViewById(R.id.neww)));
    }

    @Test
    public void theDailyLeagueButton_showsTheRankedUsers_andAClickOpensOne() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        MainActivity main = open(run, standIn, "09120000011", true);
        TopUsersFragment screen = dailyLeague(main);
        assertTrue("Share reads on the bar by night", OnMain.iconReads(screen.requireView().findViewById(R.id.share)));
        // The screen turns to the league tab, which loads 200 ms after the screen tells it it is shown.
        AppRun.await(() -> league(screen) != null, 5000);
        DailyLeagueFragment league = league(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        RecyclerView users = league.requireView().findViewById(R.id.recycler);
        // The failed-header and timer rows, the league's header, and its users (bob, mina and the stand-in's support account).
        AppRun.await(() -> users.getAdapter().getItemCount() == 6, 20000);
        List<String> names = new ArrayList<>();
        int bob = 0;
        for (int i = 3; i < 6; i++) {
            names.add(((TextView) OnMain.row(users, i).findViewById(R.id.name)).getText().toString());
            if (names.get(names.size() - 1).equals("bob")) bob = i;
        }
        assertTrue(names.toString(), names.containsAll(List.of("bob", "mina")));
        // The timer row's details open the league's sheet, which its page listens to (and it closes from its button).
        AppRun.tap(OnMain.shownRow(users, 1).findViewById(R.id.details));
        LeaguesDetailsActionDialog details = OnMain.shown(main, LeaguesDetailsActionDialog.class);
        assertTrue(details != null && details.requireDialog().isShowing());
        AppRun.tap(details.requireDialog().findViewById(R.id.leave));
        assertNull(OnMain.shown(main, LeaguesDetailsActionDialog.class));

        AppRun.tap(OnMain.shownRow(users, bob).findViewById(R.id.container));
        AppRun.idle();
        RecyclerView page = OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> page.getAdapter().getItemCount() > 1 && OnMain.texts(OnMain.row(page, 0)).contains("bob"), 20000);
    }

    /** Taps the compete page's jackpot picture; the jackpot's two spin rows (the ten spins', then the respin's), both whole in the dialog as it opens. */
    static View[] jackpot(MainActivity main) {
        RecyclerView list = OnMain.shown(main, CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> list.getAdapter().getItemCount() > 1, 20000);
        int row = 0;
        while (OnMain.row(list, row).findViewById(R.id.jackpot_container) == null) row++;
        AppRun.tap(OnMain.shownIn(list, row, R.id.jackpot_container));
        RecyclerView buttons = OnMain.shown(main, JackpotDialog.class).requireDialog().findViewById(R.id.buttons);
        View[] rows = new View[2];
        Rect whole = new Rect();
        for (int i = 0; i < 2; i++) {
            rows[i] = buttons.findViewHolderForAdapterPosition(i).itemView;
            assertTrue("spin row " + i + " whole", rows[i].getGlobalVisibleRect(whole) && whole.height() == rows[i].getHeight());
        }
        return rows;
    }

    /**
     * A free spin shows its prize, and the page (and the jackpot opened again) keeps the next spin: no more "ready"; ten
     * spins cost what their row says, once, and leave the balance with what they won.
     */
    @Test
    public void theFreeSpin_leavesThePageWithTheNextSpin() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000051", "neda");
        MainActivity main = open(run, standIn, "09120000051");
        View[] rows = jackpot(main);
        assertTrue(OnMain.texts(rows[1]).contains(main.getString(R.string.free_jackpot_is_ready)));
        AppRun.tap(rows[1].findViewById(R.id.clickable_view));
        JackpotDialog dialog = OnMain.shown(main, JackpotDialog.class);
        View prize = dialog.requireDialog().findViewById(R.id.jackpot_prize);
        AppRun.await(() -> prize.isShown(), 20000);
        assertTrue(OnMain.texts(prize).contains(main.getString(R.string.you_won_this_prize)));
        for (int id : new int[]{R.id.close, R.id.sound_toggle}) // the prize covers them too (a finger there reaches the prize)
            assertTrue(assertThrows(AssertionError.class, () -> AppRun.tap(dialog.requireDialog().findViewById(id))).getMessage().contains("covered"));
        AppRun.tap(dialog.requireDialog().findViewById(R.id.prize_confirm));
        AppRun.tap(dialog.requireDialog().findViewById(R.id.close));
        rows = jackpot(main);
        String next = OnMain.texts(rows[1]).toString();
        assertTrue(next, !next.contains(main.getString(R.string.free_jackpot_is_ready)) && next.contains("Available in"));

        Grant.coins(run.backend, "neda", 100);
        AppRun.await(() -> com.drarotor.pasaj.util.prefs.SharedPreference.SecureUserBasedDefault.getInstance().getCoins() == 100, 20000);
        assertTrue(OnMain.texts(rows[0]).contains(main.getResources().getQuantityString(R.plurals.spin_the_jackpot_10_times_with_count_coins, 100, ExtensionStaticsKt.separateBy3Digits(100))));
        AppRun.tap(rows[0].findViewById(R.id.clickable_view));
        JackpotDialog tenSpins = OnMain.shown(main, JackpotDialog.class);
        JackpotPresenter presenter = (JackpotPresenter) AppRun.field(tenSpins, "presenter");
        JackpotResult last = null;
        int spins = 0, won = 0;
        for (long end = System.currentTimeMillis() + 60000; presenter.getRemainingSpins() > 0; Thread.sleep(20)) { // each spin turns the wheel a while
            assertTrue("ten spins end, " + spins + " so far", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            JackpotResult shown = (JackpotResult) AppRun.field(tenSpins, "mLastResult");
            if (shown != last) {
                spins++;
                won += Integer.parseInt((last = shown).getWonPrize());
            }
        }
        assertEquals(10, spins);
        AppRun.tap(tenSpins.requireDialog().findViewById(R.id.prize_confirm));
        AppRun.tap(tenSpins.requireDialog().findViewById(R.id.close));
        OnMain.showsCoins(main, won);
    }

    /** A spin the stand-in refuses (the free one was spun on another device) is told on screen, and the jackpot stays open. */
    @Test
    public void aRefusedSpin_isToldAndTheJackpotStays() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000052", "omid");
        MainActivity main = open(run, standIn, "09120000052");
        standIn.as("09120000052", "POST", "/api/profile/spinJackpot", "{\"paid\":false}");
        View[] rows = jackpot(main);
        synchronized (run.backend.state) { // the stand-in takes a moment to answer: the dialog has laid out its rows again by then
            AppRun.tap(rows[1].findViewById(R.id.clickable_view));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        AppRun.await(() -> ShadowToast.getLatestToast() != null && OnMain.texts(ShadowToast.getLatestToast().getView()).contains("The free spin is not ready yet."), 20000);
        AppRun.await(() -> rows[1].findViewById(R.id.clickable_view).isEnabled(), 20000);
        assertTrue(OnMain.shown(main, JackpotDialog.class).requireDialog().isShowing());
    }

    private static DailyLeagueFragment league(TopUsersFragment screen) {
        for (Fragment page : screen.getChildFragmentManager().getFragments())
            if (page instanceof DailyLeagueFragment && page.getView() != null) return (DailyLeagueFragment) page;
        return null;
    }
}
