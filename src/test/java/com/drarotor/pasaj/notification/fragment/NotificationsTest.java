package com.drarotor.pasaj.notification.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.model.notification.NotificationAction;
import com.drarotor.pasaj.model.token.NotificationsLoadingPolicy;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The notifications screen (NotificationsPresenter and its request, as NotificationsFragment drives them), with the
 * loading policy the server's token config may give, "from the server": the notifications the server keeps, and
 * replying to a comment from its notification. (Under the default policy, "from the cache", they go through the
 * database, whose key the licence check holds.)
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final NotificationsContract.View view = SocialStandIn.view(NotificationsContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void commentNotificationIsShown_andTheReplyGoesUnderTheComment() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        long post = standIn.post("09120000011", "sunset", 0);
        long comment = standIn.as("09120000021", "POST", "/api/comment/post", "{\"postId\":" + post + ",\"text\":\"nice light\"}").getLong("i");
        standIn.signIn("09120000011");
        SharedPreference.Default.getInstance().setNotificationsLoadingPolicy(NotificationsLoadingPolicy.FROM_SERVER).commit();
        NotificationsPresenter presenter = new NotificationsPresenter(view);

        presenter.getNotificationsFromServer();
        AppRun.await(() -> calls.containsKey("showNotificationsInfo"), 20000);
        @SuppressWarnings("unchecked")
        Notification shown = ((List<Notification>) calls.get("showNotificationsInfo").get(0)[0]).get(0);
        assertEquals("bob", shown.getSubjectName());
        assertTrue(shown.getAction().is(NotificationAction.REACT_TO_COMMENT));

        // The reply bar answers the comment the notification names ("commentId:vote"), as NotificationsAdapter reads it.
        presenter.postReply(System.currentTimeMillis(), "thanks", Long.parseLong(shown.getActionData().split(":")[0]));
        AppRun.await(() -> calls.containsKey("postReplyResponse"), 20000);
        assertEquals(true, calls.get("postReplyResponse").get(0)[0]);
        JSONArray replies = standIn.as("09120000021", "GET", "/api/comment/list?postId=" + post + "&parent=" + comment, null).getJSONArray("c");
        assertEquals(1, replies.length());
    }
}
