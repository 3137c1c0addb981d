package com.drarotor.pasaj.content.view.post.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainGraphHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.post.Post;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** A post opened in its details screen (in the main screen's injection): its like button likes it on the stand-in and the row shows the like. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void likeButtonLikesThePost_andTheRowShowsIt() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        long postId = standIn.post("09120000021", "sunset", 0);
        standIn.signIn("09120000011");
        MainGraphHost host = Robolectric.buildActivity(MainGraphHost.class).setup().get();

        // As MainActivity opens a post of a profile (onProfilePostClicked).
        PostDetailsFragment details = PostDetailsFragment.newSimpleInstance("PostDetails", postId);
        host.show(details);
        AppRun.await(() -> details.getTimeline() != null && !details.getTimeline().getPosts().isEmpty(), 20000);
        Post post = details.getTimeline().getPosts().get(0);

        row(details.getRecycler()).findViewById(R.id.like).performClick();
        AppRun.await(() -> post.hasLiked() && !post.isInLikeProgress(), 20000);
        assertEquals(1, standIn.as("09120000021", "GET", "/api/post/details?id=" + postId, null).getJSONArray("p").getJSONObject(0).getInt("lc"));
        View row = row(details.getRecycler());
        assertTrue(row.findViewById(R.id.like).isActivated());
        assertEquals(String.format(Locale.getDefault(), "%d", 1), ((TextView) row.findViewById(R.id.likes_count)).getText().toString());
    }

    /** The post's row (the one with a like button), laid out on a phone-sized screen. */
    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.like) != null) return row;
        }
        throw new AssertionError("no post row");
    }
}
