package com.drarotor.pasaj.explore.search.tabs.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.SearchResult;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Explore's user search tab (UsersSearchPresenter and its request, as UsersSearchFragment drives them). */
@RunWith(RobolectricTestRunner.class)
public class UsersSearchTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final UsersSearchContract.View view = SocialStandIn.view(UsersSearchContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void searchingAName_showsTheMatchingUser_butOneLetterIsNotSearched() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        UsersSearchPresenter presenter = new UsersSearchPresenter(view);

        presenter.searchKeyWord("b");
        // The map is checked right after the call, with no waiting, so this shows that the
        // one-letter keyword called no view method before returning.
        assertTrue(calls.isEmpty());

        presenter.searchKeyWord("bo");
        AppRun.await(() -> calls.containsKey("showLoadedData"), 20000);
        @SuppressWarnings("unchecked")
        List<SearchResult> results = (List<SearchResult>) calls.get("showLoadedData").get(0)[0];
        assertEquals(1, results.size());
        assertEquals("bob", results.get(0).getUsername());
    }
}
