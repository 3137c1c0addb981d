package com.drarotor.pasaj.explore;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainInjectedHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.story.StorySets;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ClubSeed;

/** The explore tab's screen (ExploreFragment and its adapter, injected as the main screen injects it): a suggested post, and the clubs button. */
@RunWith(RobolectricTestRunner.class)
public class ExploreScreenTest {
    /** The main screen's part: records what the tab opens. */
    public static class Host extends MainInjectedHost implements ExploreFragment.Listener {
        final List<Object> opened = new ArrayList<>();

        @Override public void onSearchClicked() {}
        @Override public void onExploreClubsClicked() { opened.add("clubs"); }
        @Override public void onAddFriendsClicked(boolean fromHint) {}
        @Override public void onFollowingsTimelineClicked() {}
        @Override public void onBatchPostLikeBountyUsersClicked() {}
        @Override public void onTopUsersClicked() {}
        @Override public void onTopClubsClicked(int tab) {}
        @Override public void showStorySet(StorySets sets, String userId, boolean own) {}
        @Override public void onUserClicked(String userId, String username, String firstName, String lastName) {}
        @Override public void onSuggestedPostClicked(ArrayList<String> clubHolders, long postId) { opened.add(postId); }
        @Override public void onTagClicked(String tag) {}
    }

    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void suggestedPostOpens_andTheClubsButtonShowsOnceThereAreClubs() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        long post = standIn.post("09120000021", "sunset", 0);
        ClubSeed.club(standIn.backend, "Hikers", "bob");
        standIn.signIn("09120000011");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ExploreFragment screen = ExploreFragment.newInstance("Explore");
        host.push(screen);

        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        // The header, followings' content and stories rows, bob's post and the footer.
        AppRun.await(() -> list.getAdapter().getItemCount() == 5, 20000);
        list.scrollToPosition(3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        View clubs = screen.requireView().findViewById(R.id.clubs);
        assertEquals(View.VISIBLE, clubs.getVisibility());
        clubs.performClick();
        assertEquals(List.of(post, "clubs"), host.opened);
    }
}
