package com.drarotor.pasaj.component.fragment.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.component.activity.main.MainGraphHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.followings.FollowingsTimelineAdapter;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline (the home tab's FollowingsTimelineFragment, on TimelineView) showing what the stand-in
 * holds, and a post opened in PostDetailsFragment (as MainActivity opens a profile's post), both
 * injected by the main screen's Dagger graph.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineJobTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    /** The list's row at the position, laid out on a phone-sized screen. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The texts of the list's rows, each laid out in turn. */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts(row(list, i), out);
        return out;
    }

    @Test
    public void timelineShowsFollowedUsersPostAndStory_andThePostOpensInDetails() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}");
        long post = standIn.post("09120000021", "sunset", 0);
        standIn.story("09120000021");
        standIn.signIn("09120000011");
        MainGraphHost host = Robolectric.buildActivity(MainGraphHost.class).setup().get();

        FollowingsTimelineFragment timeline = FollowingsTimelineFragment.newInstance("Home");
        host.show(timeline);
        AppRun.await(() -> !timeline.getTimeline().getPosts().isEmpty(), 20000);
        RecyclerView list = timeline.getRecycler();
        List<String> shown = rowTexts(list);
        assertTrue(shown.toString(), shown.contains("sunset") && shown.contains("bob"));
        int storiesRow = 0;
        while (list.getAdapter().getItemViewType(storiesRow) != FollowingsTimelineAdapter.TYPE_STORIES) storiesRow++;
        RecyclerView stories = (RecyclerView) find(row(list, storiesRow), RecyclerView.class);
        assertEquals("bob's story and the strip's footer", 2, stories.getAdapter().getItemCount());

        PostDetailsFragment details = PostDetailsFragment.newSimpleInstance("PostDetails", post);
        host.show(details);
        AppRun.await(() -> details.getTimeline() != null && !details.getTimeline().getPosts().isEmpty(), 20000);
        shown = rowTexts(details.getRecycler());
        assertTrue(shown.toString(), shown.contains("sunset") && shown.contains("bob"));
    }
}
