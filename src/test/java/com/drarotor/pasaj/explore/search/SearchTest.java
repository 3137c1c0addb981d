package com.drarotor.pasaj.explore.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainInjectedHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The search screen (SearchFragment, its pager and tabs, injected as the main screen injects them): the first tab (all) and the tags tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** The main screen's part: a user or tag picked opens its page (MainActivity.onUserClicked, onTagClicked). */
    public static class Host extends MainInjectedHost implements SearchFragment.Listener {
        final List<String> opened = new ArrayList<>();

        @Override public void onUserClicked(String id, String username, String image, String name) { opened.add(id + " " + username); }
        @Override public void onTagClicked(@NonNull String tag) { opened.add(tag); }
    }

    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void typedTextOnTheTagsTab_showsTheMatchingTagsWithTheirPosts_andAClickOpensOne() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.post("09120000021", "#sunset at sea", 0);
        standIn.post("09120000021", "another #sunset", 0);
        standIn.post("09120000021", "#rain", 0);
        standIn.signIn("09120000011");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SearchFragment screen = SearchFragment.newInstance("Search");
        host.push(screen);

        ((ViewPager2) screen.requireView().findViewById(R.id.pager)).setCurrentItem(SearchAdapter.TAGS_POSITION, false);
        AppRun.await(() -> page(screen, TagSearchFragment.class) != null, 5000);
        ((EditText) screen.requireView().findViewById(R.id.search_edit_text)).setText("sun");
        // The screen searches a second after the last keystroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView list = page(screen, TagSearchFragment.class).requireView().findViewById(R.id.recycler_view);
        // The header, the one matching tag and the footer.
        AppRun.await(() -> list.getAdapter().getItemCount() == 3, 20000);
        View row = row(list, 1);
        assertEquals("#sunset", ((TextView) row.findViewById(R.id.tag_text)).getText().toString());
        assertEquals(host.getResources().getQuantityString(R.plurals.posts_count, 2, 2), ((TextView) row.findViewById(R.id.count_text)).getText().toString());
        row.performClick();
        assertEquals(List.of("sunset"), host.opened);
    }

    @Test
    public void typedTextOnTheFirstTab_showsTheMatchingUser_andAClickOpensThem() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SearchFragment screen = SearchFragment.newInstance("Search");
        host.push(screen);

        AppRun.await(() -> page(screen, AllSearchFragment.class) != null, 5000);
        ((EditText) screen.requireView().findViewById(R.id.search_edit_text)).setText("bo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView list = page(screen, AllSearchFragment.class).requireView().findViewById(R.id.recycler_view);
        // The header, bob and the footer.
        AppRun.await(() -> list.getAdapter().getItemCount() == 3, 20000);
        View row = row(list, 1);
        assertEquals("bob", ((TextView) row.findViewById(R.id.user_name_text)).getText().toString());
        row.performClick();
        assertEquals(List.of(bob + " bob"), host.opened);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T page(SearchFragment screen, Class<T> type) {
        for (Fragment page : screen.getChildFragmentManager().getFragments())
            if (type.isInstance(page) && page.getView() != null) return type.cast(page);
        return null;
    }
}
