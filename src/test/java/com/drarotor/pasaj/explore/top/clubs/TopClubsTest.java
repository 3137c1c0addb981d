package com.drarotor.pasaj.explore.top.clubs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainInjectedHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ClubSeed;

/** The top clubs screen (TopClubsFragment, its pager and the selected TopClubsInTimeFragment, injected as the main screen injects them). */
@RunWith(RobolectricTestRunner.class)
public class TopClubsTest {
    /** The main screen's part: a club picked opens its info. */
    public static class Host extends MainInjectedHost implements TopClubsFragment.Listener {
        final List<Long> opened = new ArrayList<>();

        @Override
        public void onClubInfoClicked(long clubId, String clubName, String clubTag, String clubImage) {
            opened.add(clubId);
        }
    }

    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void selectedTabShowsTheClubsRanked_andAClickOpensOne() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        long hikers = ClubSeed.club(standIn.backend, "Hikers", "bob", "mina");
        ClubSeed.club(standIn.backend, "Chess", "mina");
        standIn.signIn("09120000011");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TopClubsFragment screen = TopClubsFragment.newInstance("TopClubs", TopClubsAdapter.TOP_REPUTATION_CLUBS_POSITION);
        host.push(screen);

        AppRun.await(() -> page(screen) != null, 5000);
        TopClubsInTimeFragment page = page(screen);
        assertEquals(TopClubsInTimeFragment.ListType.TOP_REPUTATIONS, page.getListType());
        RecyclerView list = page.requireView().findViewById(R.id.recycler);
        // The failed header, the two clubs and the trailing padding row.
        AppRun.await(() -> list.getAdapter().getItemCount() == 4, 20000);
        assertEquals("Hikers", name(list, 1));
        assertEquals("Chess", name(list, 2));
        row(list, 1).findViewById(R.id.clickable_view).performClick();
        assertEquals(List.of(hikers), host.opened);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name)).getText().toString();
    }

    private static TopClubsInTimeFragment page(TopClubsFragment screen) {
        for (Fragment page : screen.getChildFragmentManager().getFragments())
            if (page instanceof TopClubsInTimeFragment && page.getView() != null) return (TopClubsInTimeFragment) page;
        return null;
    }

    /** The row at the position, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
