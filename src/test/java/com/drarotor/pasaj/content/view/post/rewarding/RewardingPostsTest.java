package com.drarotor.pasaj.content.view.post.rewarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.component.activity.main.MainGraphHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Grant;

/** The rewarding posts screen (opened from earning coins): it lists the posts that pay for a like, which the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class RewardingPostsTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void listsAPostWithABountyPerLike() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        long post = standIn.post("09120000021", "sunset", 0);
        standIn.post("09120000021", "no bounty here", 0);
        Grant.coins(standIn.backend, "bob", 100);
        standIn.as("09120000021", "POST", "/api/post/sponsor", "{\"postId\":" + post + ",\"unitsOrdered\":1,\"bountyPerLike\":2}");
        standIn.signIn("09120000011");
        MainGraphHost host = Robolectric.buildActivity(MainGraphHost.class).setup().get();

        RewardingPostsFragment screen = RewardingPostsFragment.newInstance("RewardingPosts");
        host.show(screen);
        AppRun.await(() -> screen.getTimeline() != null && !screen.getTimeline().getPosts().isEmpty(), 20000);

        assertEquals(1, screen.getTimeline().getPosts().size());
        List<String> shown = new ArrayList<>();
        RecyclerView list = screen.getRecycler();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            texts(list.findViewHolderForAdapterPosition(i).itemView, shown);
        }
        assertTrue(shown.toString(), shown.contains("sunset") && shown.contains("bob"));
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
}
