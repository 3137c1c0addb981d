package com.drarotor.pasaj.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.explore.clubs.ExploreClubsFragment;
import com.drarotor.pasaj.explore.top.clubs.TopClubsFragment;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.time.Duration;

import server.ClubSeed;

/** The explore tab from the start, behind the signature check: a suggested post opens, and the clubs button leads to the clubs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ExploreScreenTest {
    private AppRun run;
    private SocialStandIn standIn;

    @After
    public void stop() {
        run.stop();
    }

    private void start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
    }

    @Test
    public void aSuggestedPostOpensInDetails() throws Exception {
        start();
        long post = standIn.post("09120000021", "sunset", 0);
        MainActivity main = OnMain.logIn(run, "09120000011");
        OnMain.tab(main, MainActivity.TAB_EXPLORE);
        RecyclerView list = OnMain.shown(main, ExploreFragment.class).requireView().findViewById(R.id.recycler);
        // The header, followings' content and stories rows, bob's post and the footer.
        AppRun.await(() -> list.getAdapter().getItemCount() == 5, 20000);

        AppRun.tap(OnMain.shownRow(list, 3));
        assertEquals(post, OnMain.shown(main, PostDetailsFragment.class).getPostId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theClubsButtonShowsTheClubs_theTopClubsRowRanksThem_andAClubOpensItsInfo_at320x470ByNight() throws Exception {
        clubs(true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    public void theClubsButtonShowsTheClubs_theTopClubsRowRanksThem_andAClubOpensItsInfo_at411x891() throws Exception {
        clubs(false);
    }

    /** The ranked list lies in its refresh layout: at 320x470 the layout, empty, lay over its top, where a finger ended the app, and a pull reloaded nothing. */
    private void clubs(boolean night) throws Exception {
        start();
        ClubSeed.club(run.backend, "Chess", "mina");
        long hikers = ClubSeed.club(run.backend, "Hikers", "bob", "mina");
        MainActivity main = OnMain.logIn(run, "09120000011");
        if (night) main = Options.dark(main);
        OnMain.tab(main, MainActivity.TAB_EXPLORE);
        View clubs = OnMain.shown(main, ExploreFragment.class).requireView().findViewById(R.id.clubs);
        AppRun.await(() -> clubs.getVisibility() == View.VISIBLE, 20000);
        assertTrue("Search reads on the bar", OnMain.wordsRead(OnMain.shown(main, ExploreFragment.class).requireView().findViewById(R.id.toolbar_title)));

        AppRun.tap(clubs);
        RecyclerView showcase = OnMain.shown(main, ExploreClubsFragment.class).requireView().findViewById(R.id.recycler);
        // The failed header, the top clubs' title and row, then the stand-in's list: its title and its two clubs, most members first.
        AppRun.await(() -> showcase.getAdapter().getItemCount() == 6, 20000);
        assertEquals("Hikers", text(showcase, 4, R.id.name));
        assertEquals("Chess", text(showcase, 5, R.id.name));

        AppRun.tap(OnMain.shownIn(showcase, 2, R.id.top_club_container));
        TopClubsFragment top = OnMain.shown(main, TopClubsFragment.class);
        assertTrue("Top clubs reads on the bar", OnMain.wordsRead(top.requireView().findViewById(R.id.toolbar_title)));
        AppRun.await(() -> page(top) != null, 5000);
        assertEquals(TopClubsInTimeFragment.ListType.TOP_REPUTATIONS, page(top).getListType());
        RecyclerView ranked = page(top).requireView().findViewById(R.id.recycler);
        // The failed header, the two clubs and the trailing padding row.
        AppRun.await(() -> ranked.getAdapter().getItemCount() == 4, 20000);
        assertEquals("Hikers", text(ranked, 1, R.id.name));
        assertEquals("Chess", text(ranked, 2, R.id.name));
        if (night) assertTrue("Share reads on the bar by night", OnMain.iconReads(top.requireView().findViewById(R.id.share)));
        ClubSeed.club(run.backend, "Runners", "bob");
        pull(ranked);
        AppRun.await(() -> ranked.getAdapter().getItemCount() == 5, 20000);
        assertEquals("Runners", text(ranked, 3, R.id.name));

        AppRun.tap(OnMain.shownIn(ranked, 1, R.id.clickable_view));
        assertNotNull(OnMain.shown(main, ClubInfoFragment.class));
        assertEquals(hikers, OnMain.shown(main, ClubInfoFragment.class).requireArguments().<com.drarotor.pasaj.model.im.Conversation>getParcelable("conversation").getId());
    }

    /**
     * A finger drags down the list from its top, as a pull to refresh, and lets go; then the window draws its frames, each
     * at its time, as a device does (the spinner tells its listener when its move ends in a frame; Robolectric draws none).
     */
    private static void pull(RecyclerView list) throws Exception {
        OnMain.shownRow(list, 0); // at its top, laid out in its window again
        int[] at = new int[2];
        list.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            MotionEvent event = MotionEvent.obtain(now, now + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, at[0] + list.getWidth() / 2f, at[1] + 10 + i * list.getHeight() / 12f, 0);
            list.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        Object window = AppRun.field(list, "mAttachInfo");
        Field frameTime = window.getClass().getDeclaredField("mDrawingTime");
        frameTime.setAccessible(true);
        for (int frame = 0; frame < 60; frame++, shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))) {
            frameTime.setLong(window, SystemClock.uptimeMillis());
            AppRun.drawn(list.getRootView());
        }
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) OnMain.row(list, position).findViewById(id)).getText().toString();
    }

    private static TopClubsInTimeFragment page(TopClubsFragment screen) {
        for (Fragment page : screen.getChildFragmentManager().getFragments())
            if (page instanceof TopClubsInTimeFragment && page.getView() != null) return (TopClubsInTimeFragment) page;
        return null;
    }
}
