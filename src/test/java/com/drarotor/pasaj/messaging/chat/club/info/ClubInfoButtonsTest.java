package com.drarotor.pasaj.messaging.chat.club.info;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.clubs.ExploreClubsFragment;
import com.drarotor.pasaj.explore.top.clubs.TopClubsFragment;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.ClubSeed;

/** A club's info page from the top clubs: a non-member is offered to join it, a member its chat. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubInfoButtonsTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    /** Opens the info page of the top clubs' row at this position (the failed header, Hikers, Chess, the padding row), once its club has loaded:
     * the first row is tapped on its clickable view, the others on their container. */
    private static ClubInfoFragment open(MainActivity main, int position) {
        TopClubsFragment top = OnMain.shown(main, TopClubsFragment.class);
        RecyclerView[] ranked = new RecyclerView[1];
        AppRun.await(() -> {
            for (Fragment page : top.getChildFragmentManager().getFragments())
                if (page instanceof TopClubsInTimeFragment && page.getView() != null) ranked[0] = page.requireView().findViewById(R.id.recycler);
            return ranked[0] != null && ranked[0].getAdapter().getItemCount() == 4;
        }, 20000);
        OnMain.row(ranked[0], position).findViewById(position == 1 ? R.id.clickable_view : R.id.container).performClick();
        AppRun.idle();
        ClubInfoFragment page = OnMain.shown(main, ClubInfoFragment.class);
        AppRun.await(() -> page.getView() != null && page.requireView().findViewById(R.id.options).getVisibility() == View.VISIBLE, 20000);
        return page;
    }

    private static boolean shown(Fragment page, int id) {
        return page.requireView().findViewById(id).isShown();
    }

    @Test
    public void aNonMemberSeesJoinAndAMemberTheChat() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        ClubSeed.club(run.backend, "Hikers", "bob", "mina");
        ClubSeed.club(run.backend, "Chess", "bob");
        MainActivity main = OnMain.logIn(run, "09120000011");
        OnMain.tab(main, MainActivity.TAB_EXPLORE);
        View clubs = OnMain.shown(main, ExploreFragment.class).requireView().findViewById(R.id.clubs);
        AppRun.await(() -> clubs.getVisibility() == View.VISIBLE, 20000);
        clubs.performClick();
        AppRun.idle();
        RecyclerView showcase = OnMain.shown(main, ExploreClubsFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> showcase.getAdapter().getItemCount() > 2, 20000);
        OnMain.row(showcase, 2).findViewById(R.id.top_club_container).performClick();
        AppRun.idle();

        ClubInfoFragment chess = open(main, 2);
        assertEquals("join, no chat, no promotion", "true false false",
                shown(chess, R.id.join) + " " + shown(chess, R.id.chat) + " " + shown(chess, R.id.promote));
        AppRun.screenshot(main, new File("target/club-info-non-member.png"));

        main.onBackPressed();
        AppRun.idle();
        ClubInfoFragment hikers = open(main, 1);
        assertEquals("chat, no join", "true false", shown(hikers, R.id.chat) + " " + shown(hikers, R.id.join));
    }
}
