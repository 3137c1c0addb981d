package com.drarotor.pasaj.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.comment.Comment;
import com.drarotor.pasaj.model.content.comment.Comments;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Acting on a comment under one's own post (CommentsPresenter and CommentsRequest, as CommentsFragment drives them): voting and deleting. */
@RunWith(RobolectricTestRunner.class)
public class CommentVoteAndDeleteTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final CommentsContract.View view = SocialStandIn.view(CommentsContract.View.class, calls);
    private SocialStandIn standIn;
    private CommentsPresenter presenter;
    private long post;
    private Comment comment;

    /** Mina comments on Bob's post; Bob, signed in, opens its comments. */
    @Before
    public void start() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        post = standIn.post("09120000021", "sunset", 0);
        standIn.as("09120000011", "POST", "/api/comment/post", "{\"postId\":" + post + ",\"text\":\"nice light\"}");
        standIn.signIn("09120000021");
        presenter = new CommentsPresenter(view, post);
        presenter.getComments();
        AppRun.await(() -> calls.containsKey("showComments"), 20000);
        comment = ((Comments) calls.get("showComments").get(0)[0]).getFlatList().get(0);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void upVote_isCountedAndShown() {
        presenter.voteComment(comment, (byte) 1);
        AppRun.await(() -> calls.containsKey("onCommentVotedSuccessfully") || calls.containsKey("failedToVoteComment"), 20000);

        Comment voted = (Comment) calls.get("onCommentVotedSuccessfully").get(0)[0];
        assertEquals(1, voted.getUpVotes());
        assertEquals(1, voted.getVote());
    }

    @Test
    public void delete_removesItFromThePost() throws Exception {
        presenter.deleteComment(comment);
        AppRun.await(() -> calls.containsKey("onCommentDeletedSuccessfully") || calls.containsKey("showDeleteCommentFailed"), 20000);

        Object[] deleted = calls.get("onCommentDeletedSuccessfully").get(0);
        assertFalse((Boolean) deleted[0]);
        assertEquals(0, standIn.as("09120000021", "GET", "/api/comment/list?postId=" + post, null).getJSONArray("c").length());
    }
}
