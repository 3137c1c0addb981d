package com.drarotor.pasaj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.user.FollowingStatus;
import com.drarotor.pasaj.model.user.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A user's page (UserPresenter and UserRequest, as UserFragment drives them): the follow button. */
@RunWith(RobolectricTestRunner.class)
public class UserFollowTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final UserContract.View view = SocialStandIn.view(UserContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void follow_followsTheUser_andShowsTheNewStatus() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        UserPresenter presenter = new UserPresenter(view, bob, 0, "bob");
        UserInfo shown = new UserInfo();
        shown.setFollowingStatus(FollowingStatus.NOT_FOLLOWING);

        presenter.sendFollowRequest(shown);
        AppRun.await(() -> calls.containsKey("updateFollowingStatus") || calls.containsKey("onFollowCommandFailed"), 20000);

        UserInfo updated = (UserInfo) calls.get("updateFollowingStatus").get(0)[0];
        assertTrue(updated.getFollowingStatus().is(FollowingStatus.FOLLOWING));
        JSONObject followers = standIn.as("09120000021", "GET", "/api/user/followers?id=" + bob, null);
        assertEquals("mina", followers.getJSONArray("u").getJSONObject(0).getString("u"));
    }
}
