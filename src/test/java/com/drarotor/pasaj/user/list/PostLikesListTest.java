/*
 * Tests UsersListPresenter on its own, with no screen. SocialStandIn.view builds a View that
 * records each call, keyed by method name, into the calls map. The tests poll that map for the
 * presenter's answers. The second test wraps the recording view in a proxy whose isAdded answer
 * the test controls, to check what restoreViewState replays after a failure that arrived while the
 * view was away.
 */
package com.drarotor.pasaj.user.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.user.list.UsersList;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** A post's likes list (UsersListPresenter of type 0, post likes, as UsersListFragment drives it): who liked the post. */
@RunWith(RobolectricTestRunner.class)
public class PostLikesListTest {
    /**
     * Method name to the argument arrays of each call; a ConcurrentHashMap because the calls may
     * arrive on another thread than the test that reads them.
     */
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final UsersListContract.View view = SocialStandIn.view(UsersListContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void likesListShowsWhoLikedThePost_latestFirst() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.register("09120000031", "sara");
        long post = standIn.post("09120000021", "sunset", 0);
        standIn.as("09120000011", "PUT", "/api/post/like", "{\"postId\":" + post + ",\"like\":true}");
        // sara likes after mina, so latest-first puts sara at index 0 and mina at index 1.
        standIn.as("09120000031", "PUT", "/api/post/like", "{\"postId\":" + post + ",\"like\":true}");
        standIn.signIn("09120000021");
        UsersListPresenter presenter = new UsersListPresenter(view, 0, post);
        // A likes list, type 0, offers no search.
        assertFalse(presenter.canSearch());

        presenter.getUsers(null);
        AppRun.await(() -> calls.containsKey("showUsers"), 20000);
        // The first argument of the first showUsers call is the loaded UsersList.
        UsersList shown = (UsersList) calls.get("showUsers").get(0)[0];
        assertEquals(2, shown.getList().size());
        assertEquals("sara", shown.getList().get(0).getUsername());
        assertEquals("mina", shown.getList().get(1).getUsername());
    }

    @Test
    public void aListThatFailsWhileItsScreenIsAway_showsTheFailureWhenItComesBack() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.signIn("09120000021");
        AtomicBoolean added = new AtomicBoolean();
        // Every call still goes to the recording view, so calls logs it, but isAdded answers from
        // the flag, which stays false until the test sets it.
        UsersListContract.View away = (UsersListContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UsersListContract.View.class}, (proxy, method, args) -> {
                    Object answer = method.invoke(view, args);
                    return method.getName().equals("isAdded") ? added.get() : answer;
                });
        UsersListPresenter presenter = new UsersListPresenter(away, 0, 404L); // a post that is no longer there

        presenter.getUsers(null);
        // A second isAdded query shows the presenter has handled the server's error while the view
        // still counted as not added.
        AppRun.await(() -> calls.get("isAdded").size() > 1, 20000); // the server's error came while away
        added.set(true);
        // With isAdded now true, restoreViewState has to replay the kept failure: showFailed and
        // hideProgress are recorded, and showProgress never is, since the request had already
        // ended.
        presenter.restoreViewState();
        assertTrue(calls.toString(), calls.containsKey("showFailed") && calls.containsKey("hideProgress"));
        assertFalse(calls.containsKey("showProgress"));
    }
}
