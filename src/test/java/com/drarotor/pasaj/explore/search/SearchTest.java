package com.drarotor.pasaj.explore.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.details.tag.TagDetailsFragment;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

/**
 * Search from the start, behind the signature check (explore tab, its search bar): a user found on the first tab
 * opens their page; a tag found on the tags tab opens the tag's page with its posts, and a post there opens; a tab
 * tapped after typing searches the typed text.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchTest {
    private AppRun run;
    private SocialStandIn standIn;

    @After
    public void stop() {
        run.stop();
    }

    /** Mina logs in and opens search from the explore tab. */
    private SearchFragment search(MainActivity main) {
        // The toolbar tap is what opens SearchFragment; `shown` then returns it as the visible
        // screen.
        OnMain.tab(main, MainActivity.TAB_EXPLORE);
        AppRun.tap(OnMain.shown(main, ExploreFragment.class).requireView().findViewById(R.id.toolbar));
        return OnMain.shown(main, SearchFragment.class);
    }

    /**
     * The text is set directly. The main looper's clock is then moved on by 1000 ms, so the
     * debounced search runs before the test waits for results.
     */
    private static void type(SearchFragment screen, String text) {
        ((EditText) screen.requireView().findViewById(R.id.search_edit_text)).setText(text);
        // The screen searches a second after the last keystroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void aTagOnTheTagsTab_opensItsPageWithItsPosts_andAPostOpens() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.post("09120000021", "#sunset at sea", 0);
        standIn.post("09120000021", "lunch", 0);
        long latest = standIn.post("09120000021", "another #sunset", 0);
        MainActivity main = OnMain.logIn(run, "09120000011");
        SearchFragment screen = search(main);

        // The tab is chosen by tapping its view rather than by calling select, so the tab layout's
        // click path runs as it would for a finger.
        AppRun.tap(((TabLayout) screen.requireView().findViewById(R.id.tab_layout)).getTabAt(SearchAdapter.TAGS_POSITION).view);
        // Waits until the tags page exists and has created its view, since the page is built after
        // the tab changes.
        AppRun.await(() -> page(screen, TagSearchFragment.class) != null, 5000);
        type(screen, "sun");
        RecyclerView tags = page(screen, TagSearchFragment.class).requireView().findViewById(R.id.recycler_view);
        // The header, the one matching tag and the footer.
        AppRun.await(() -> tags.getAdapter().getItemCount() == 3, 20000);
        View row = OnMain.row(tags, 1);
        assertEquals("#sunset", ((TextView) row.findViewById(R.id.tag_text)).getText().toString());
        // Two posts carry #sunset ("lunch" has no tag), so the expected text is the plural
        // resource for quantity 2.
        assertEquals(main.getResources().getQuantityString(R.plurals.posts_count, 2, 2), ((TextView) row.findViewById(R.id.count_text)).getText().toString());

        // Row 1 is the single matching tag, right after the header.
        AppRun.tap(OnMain.shownRow(tags, 1));
        RecyclerView posts = OnMain.shown(main, TagDetailsFragment.class).requireView().findViewById(R.id.recycler_view);
        // The header, the two tagged posts and the footer.
        AppRun.await(() -> posts.getAdapter().getItemCount() == 4, 20000);
        // Row 1 is expected to be the newest tagged post, which is why the last one posted,
        // `latest`, is the one asserted.
        AppRun.tap(OnMain.shownRow(posts, 1));
        assertEquals(latest, OnMain.shown(main, PostDetailsFragment.class).getPostId());
    }

    @Test
    public void aUserOnTheFirstTab_opensTheirPage() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        MainActivity main = OnMain.logIn(run, "09120000011");
        SearchFragment screen = search(main);

        // The all-results page is the first tab and is shown without a tap.
        AppRun.await(() -> page(screen, AllSearchFragment.class) != null, 5000);
        type(screen, "bo");
        RecyclerView list = page(screen, AllSearchFragment.class).requireView().findViewById(R.id.recycler_view);
        // The header, bob and the footer.
        AppRun.await(() -> list.getAdapter().getItemCount() == 3, 20000);
        View row = OnMain.row(list, 1);
        assertEquals("bob", ((TextView) row.findViewById(R.id.user_name_text)).getText().toString());

        AppRun.tap(OnMain.shownRow(list, 1));
        RecyclerView page = OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
        // Waits until the profile list has more than one row and its first row shows the user's
        // name.
        AppRun.await(() -> page.getAdapter().getItemCount() > 1 && OnMain.texts(OnMain.row(page, 0)).contains("bob"), 20000);
    }

    @Test
    public void theKeyboardsSearchKey_searchesAtOnce() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        MainActivity main = OnMain.logIn(run, "09120000011");
        SearchFragment screen = search(main);

        AppRun.await(() -> page(screen, AllSearchFragment.class) != null, 5000);
        EditText field = screen.requireView().findViewById(R.id.search_edit_text);
        // setText alone would wait for the debounce, but the clock is never advanced here, so any
        // result must come from the editor action.
        field.setText("bo");
        // The soft keyboard's search key (it sends no key event); the clock stays before the typing delay.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = page(screen, AllSearchFragment.class).requireView().findViewById(R.id.recycler_view);
        // The header, bob and the footer.
        AppRun.await(() -> list.getAdapter().getItemCount() == 3, 20000);
        assertEquals("bob", ((TextView) OnMain.row(list, 1).findViewById(R.id.user_name_text)).getText().toString());
    }

    @Test
    public void theUsersTabTappedAfterTyping_showsTheMatchingUser() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        MainActivity main = OnMain.logIn(run, "09120000011");
        SearchFragment screen = search(main);

        AppRun.await(() -> page(screen, AllSearchFragment.class) != null, 5000);
        type(screen, "bo");
        // The users tab is created after the text was typed, so its result shows that the new page
        // searches the text already entered.
        AppRun.tap(((TabLayout) screen.requireView().findViewById(R.id.tab_layout)).getTabAt(SearchAdapter.USERS_POSITION).view);
        AppRun.await(() -> page(screen, UsersSearchFragment.class) != null, 5000);
        RecyclerView users = page(screen, UsersSearchFragment.class).requireView().findViewById(R.id.recycler_view);
        // The header, bob and the footer.
        AppRun.await(() -> users.getAdapter().getItemCount() == 3, 20000);
        assertEquals("bob", ((TextView) OnMain.row(users, 1).findViewById(R.id.user_name_text)).getText().toString());
    }

    /**
     * Returns the first child fragment of the given type that has a view, or null, so that await
     * can poll until the page is ready.
     */
    private static <T extends Fragment> T page(SearchFragment screen, Class<T> type) {
        for (Fragment page : screen.getChildFragmentManager().getFragments())
            if (type.isInstance(page) && page.getView() != null) return type.cast(page);
        return null;
    }
}
