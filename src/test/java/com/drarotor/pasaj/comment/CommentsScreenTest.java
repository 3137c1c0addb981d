package com.drarotor.pasaj.comment;

import static com.drarotor.pasaj.profile.OnMain.row;
import static com.drarotor.pasaj.profile.OnMain.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.model.content.comment.Comment;
import com.drarotor.pasaj.model.content.comment.Comments;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserPageTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import com.google.gson.Gson;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/** A post's comments, opened by the owner from the post: Mina's comment is shown, voted on and deleted, and new ones sent. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsScreenTest {
    /**
     * Each test assigns the run it starts, and stop() ends it after the test.
     */
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theOwnersPostComments_showAComment_voteAndDeleteIt_andSendNewOnes() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        // The returned post id is used both in the seeded comment's body and in the final list
        // query.
        long post = standIn.post("09120000021", "sunset", 0);
        // Mina posts the comment, so the owner sees another account's comment on his own post.
        standIn.as("09120000011", "POST", "/api/comment/post", "{\"postId\":" + post + ",\"text\":\"nice light\"}");
        MainActivity main = Options.dark(OnMain.logIn(run, "09120000021")); // at night

        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView grid = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        // The row at position 1 is tapped, so the wait needs it bound, not only counted.
        AppRun.await(() -> grid.getAdapter().getItemCount() > 2 && row(grid, 1) != null, 20000);
        AppRun.tap(OnMain.shownRow(grid, 1));
        AppRun.idle();
        PostDetailsFragment details = OnMain.shown(main, PostDetailsFragment.class);
        // The details screen fills its timeline asynchronously; its row 1 carries the comment
        // button tapped next.
        AppRun.await(() -> details.getTimeline() != null && !details.getTimeline().getPosts().isEmpty() && row(details.getRecycler(), 1) != null, 20000);
        AppRun.tap(OnMain.shownIn(details.getRecycler(), 1, R.id.comment));
        AppRun.idle();

        CommentsFragment comments = OnMain.shown(main, CommentsFragment.class);
        RecyclerView list = comments.requireView().findViewById(R.id.list);
        AppRun.await(() -> list.getAdapter().getItemCount() > 2 && texts(row(list, 1)).contains("nice light"), 20000);
        // A fresh layout pass before the screenshot, so the picture shows the settled screen.
        comments.requireView().requestLayout();
        AppRun.idle();
        AppRun.screenshot(main, new File("target/comments.png"));
        // The box is still empty here, and the send button stays disabled until there is text.
        assertFalse(comments.requireView().findViewById(R.id.comment_send_button).isEnabled());
        for (int button : new int[]{R.id.upvote, R.id.downvote, R.id.reply}) // on their indigo grounds
            assertTrue(main.getResources().getResourceEntryName(button) + " reads", OnMain.wordsRead((TextView) OnMain.shownIn(list, 1, button)));

        AppRun.tap(OnMain.shownIn(list, 1, R.id.upvote));
        // The count is compared with NumberFormat's default-locale rendering of 1, so localized
        // digits still match.
        AppRun.await(() -> NumberFormat.getInstance().format(1).equals(((TextView) row(list, 1).findViewById(R.id.upvote)).getText().toString()), 20000);

        AppRun.tap(OnMain.shownIn(list, 1, R.id.options));
        AppRun.idle();
        // The actions dialog's entry is found by its label inside the dialog window's own view
        // tree.
        UserPageTest.tap(OnMain.shown(main, CommentActionsDialog.class).getDialog().getWindow().getDecorView(), main.getString(R.string.delete_comment));
        AppRun.tap(OnMain.shown(main, CommentDeleteConfirmDialog.class).getDialog().findViewById(R.id.ok_text));
        AppRun.await(() -> !texts(list).contains("nice light"), 20000);
        assertEquals(0, standIn.as("09120000021", "GET", "/api/comment/list?postId=" + post, null).getJSONArray("c").length());

        TextView box = comments.requireView().findViewById(R.id.comment_edit);
        for (String text : new String[]{"thanks", "so calm", "warm", "golden"}) { // the box stays below the growing list
            list.requestLayout();
            AppRun.tap(box);
            box.setText(text);
            AppRun.tap(comments.requireView().findViewById(R.id.comment_send_button));
            // Each new comment must appear at row 1, so the latest one sits at the top of the
            // list.
            AppRun.await(() -> list.getAdapter().getItemCount() > 2 && texts(row(list, 1)).contains(text), 20000);
            // The empty-list prompt must stay hidden once any comment is sent.
            assertFalse(texts(list).contains(main.getString(R.string.post_first_comment)));
        }

        AppRun.tap(comments.requireView().findViewById(R.id.back_button)); // the bar's back returns to the post
        AppRun.idle();
        // Back removes the comments fragment, which leaves the post's details visible again.
        assertFalse(comments.isAdded());
        assertTrue(details.isVisible());
    }

    @Test
    public void editingAComment_andCancelling_givesTheDraftBack_eachTime() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        long post = standIn.post("09120000021", "sunset", 0);
        standIn.as("09120000021", "POST", "/api/comment/post", "{\"postId\":" + post + ",\"text\":\"my words\"}");
        MainActivity main = OnMain.logIn(run, "09120000021");

        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView grid = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> grid.getAdapter().getItemCount() > 2 && row(grid, 1) != null, 20000);
        AppRun.tap(OnMain.shownRow(grid, 1));
        AppRun.idle();
        PostDetailsFragment details = OnMain.shown(main, PostDetailsFragment.class);
        AppRun.await(() -> details.getTimeline() != null && !details.getTimeline().getPosts().isEmpty() && row(details.getRecycler(), 1) != null, 20000);
        AppRun.tap(OnMain.shownIn(details.getRecycler(), 1, R.id.comment));
        AppRun.idle();

        CommentsFragment comments = OnMain.shown(main, CommentsFragment.class);
        RecyclerView list = comments.requireView().findViewById(R.id.list);
        AppRun.await(() -> list.getAdapter().getItemCount() > 2 && texts(row(list, 1)).contains("my words"), 20000);
        TextView box = comments.requireView().findViewById(R.id.comment_edit);
        AppRun.tap(box);
        // A draft typed before editing: editing must not lose it.
        box.setText("half a thought");
        for (int time = 1; time <= 2; time++) { // he starts editing his comment and thinks better of it, twice
            AppRun.tap(OnMain.shownIn(list, 1, R.id.options));
            AppRun.idle();
            UserPageTest.tap(OnMain.shown(main, CommentActionsDialog.class).getDialog().getWindow().getDecorView(), main.getString(R.string.edit_comment));
            AppRun.idle();
            // Choosing edit fills the box with the comment's own text, replacing the draft on
            // screen.
            assertEquals("my words", box.getText().toString());
            AppRun.tap(comments.requireView().findViewById(R.id.cancel_interacting_comment_button));
            AppRun.idle();
            // Cancel puts the draft back; the second round shows the draft survives one restore
            // and then another.
            assertEquals("the draft is back, time " + time, "half a thought", box.getText().toString());
        }
    }

    @Test
    public void moreReplies_leaveOutTheRepliesAlreadyShown() throws Exception {
        run = AppRun.start();
        // One root comment with id 1, its "nr" value and two replies, 11 and 12, each with ri 1.
        Comments page = new Gson().fromJson("{\"c\":[{\"i\":1,\"t\":\"sunset\",\"nr\":\"p2\",\"r\":[{\"i\":11,\"ri\":1},{\"i\":12,\"ri\":1}]}]}", Comments.class);
        // Built from tree level 0, the flat list is [1, 11, 12, show-more], so index 3 is the
        // show-more entry.
        page.initFlatList(0);
        Comment showMore = page.getFlatList().get(3); // the root, its two replies, then "show more replies"
        // Built at the show-more entry's level, the next page's replies sit at the same depth as
        // 11 and 12.
        Comments more = new Gson().fromJson("{\"c\":[{\"i\":12,\"ri\":1},{\"i\":13,\"ri\":1}]}", Comments.class); // the next page repeats the last reply
        more.initFlatList(showMore.getTreeLevel());
        page.loadMoreComments(more, showMore);
        List<Long> ids = new ArrayList<>();
        for (Comment comment : page.getFlatList()) ids.add(comment.getId());
        // Merged, [1, 11, 12, show-more] with [12, 13] gives [1, 11, 12, 13]: the repeated 12 is
        // dropped and the show-more entry is gone.
        assertEquals(List.of(1L, 11L, 12L, 13L), ids);
    }
}
