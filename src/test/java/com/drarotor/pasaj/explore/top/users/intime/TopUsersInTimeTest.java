package com.drarotor.pasaj.explore.top.users.intime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.explore.top.users.TopUser;
import com.drarotor.pasaj.model.explore.top.users.TopUsers;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Explore's top users of a period (TopUsersInTimePresenter and its request, as TopUsersInTimeFragment drives them). */
@RunWith(RobolectricTestRunner.class)
public class TopUsersInTimeTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final TopUsersInTimeContract.View view = SocialStandIn.view(TopUsersInTimeContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void topUsersAreShownRanked() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        TopUsersInTimePresenter presenter = new TopUsersInTimePresenter(view, 4);

        presenter.getReputableUsers();
        AppRun.await(() -> calls.containsKey("showReputableUsers") || calls.containsKey("showErrorMessage"), 20000);
        TopUsers shown = (TopUsers) calls.get("showReputableUsers").get(0)[0];
        assertEquals(4, shown.getPeriod());
        List<String> names = new ArrayList<>();
        for (TopUser u : shown.getUsers()) {
            assertEquals(names.size() + 1, u.getRank());
            names.add(u.getName());
        }
        // bob, mina and the stand-in's support account.
        assertEquals(3, names.size());
        assertTrue(names.containsAll(List.of("bob", "mina")));
    }
}
