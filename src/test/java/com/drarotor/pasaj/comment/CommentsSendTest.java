package com.drarotor.pasaj.comment;

import static org.junit.Assert.assertEquals;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.comment.Comment;
import com.drarotor.pasaj.model.content.comment.Comments;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A post's comments (CommentsPresenter and CommentsRequest, as CommentsFragment drives them): sending one. */
@RunWith(RobolectricTestRunner.class)
public class CommentsSendTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final CommentsContract.View view = SocialStandIn.view(CommentsContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void sentComment_isShown_andListedUnderThePost() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        long post = standIn.post("09120000021", "sunset", 0);
        standIn.signIn("09120000011");
        CommentsPresenter presenter = new CommentsPresenter(view, post);

        presenter.sendComment(1L, "nice light", 0L, 0);
        AppRun.await(() -> calls.containsKey("onCommentSentSuccessfully") || calls.containsKey("showSendCommentFailed"), 20000);
        assertEquals("nice light", ((Comment) calls.get("onCommentSentSuccessfully").get(0)[0]).getText());

        presenter.getComments();
        AppRun.await(() -> calls.containsKey("showComments"), 20000);
        Comments shown = (Comments) calls.get("showComments").get(0)[0];
        assertEquals("mina", shown.getFlatList().get(0).getUserUsername());
        assertEquals("nice light", shown.getFlatList().get(0).getText());
    }
}
