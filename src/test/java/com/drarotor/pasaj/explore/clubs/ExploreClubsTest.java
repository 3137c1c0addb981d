package com.drarotor.pasaj.explore.clubs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ClubSeed;

/** The clubs showcase (ExploreClubsFragment, its presenter, request and adapter, in a host activity). */
@RunWith(RobolectricTestRunner.class)
public class ExploreClubsTest {
    /** Records what the screen hands its host. */
    public static class Host extends SocialHost implements ExploreClubsFragment.Listener {
        final List<Object> opened = new ArrayList<>();

        @Override public void onTopUsersClicked() {}
        @Override public void onTopClubsClicked(int tagId) { opened.add("top" + tagId); }
        @Override public void onClubInfoClicked(long clubId, String type, String name, String image) { opened.add(clubId); }
        @Override public void onCreateNewClubClicked() {}
    }

    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void showcaseListsTheClubs_andAClubOrTheTopClubsOpen() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        ClubSeed.club(standIn.backend, "Chess", "mina");
        long hikers = ClubSeed.club(standIn.backend, "Hikers", "bob", "mina");
        standIn.signIn("09120000011");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ExploreClubsFragment screen = ExploreClubsFragment.newInstance("ExploreClubs");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        // The failed header, the top clubs' title and row, then the stand-in's list: its title and its two clubs, most members first.
        AppRun.await(() -> list.getAdapter().getItemCount() == 6, 20000);
        assertEquals("Clubs", text(list, 3, R.id.title));
        assertEquals("Hikers", text(list, 4, R.id.name));
        assertEquals("Chess", text(list, 5, R.id.name));
        row(list, 4).performClick();
        row(list, 2).findViewById(R.id.top_club_container).performClick();
        assertEquals(List.of(hikers, "top1"), host.opened);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The row at the position, scrolled to and laid out (each row fills the list's height). */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
