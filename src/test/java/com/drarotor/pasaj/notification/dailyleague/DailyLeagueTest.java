package com.drarotor.pasaj.notification.dailyleague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.viewmodel.DaggerViewModelFactory;
import com.drarotor.pasaj.explore.top.users.TopUsersAdapter;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment_MembersInjector;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimePresenter;
import com.drarotor.pasaj.notification.dailyleague.repository.DefaultDailyLeagueRepository;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Provider;

/** The daily league tab (DailyLeagueFragment, its view model and repository, opened on the top users screen in a host activity): the ranked users, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class DailyLeagueTest {
    /** Injects the view model factory as the app's component does (DaggerViewModelFactory), and records the users opened. */
    public static class Host extends SocialHost implements HasAndroidInjector, DailyLeagueFragment.Listener, TopUsersFragment.Listener {
        final List<Integer> opened = new ArrayList<>();

        @Override
        public AndroidInjector<Object> androidInjector() {
            Map<Class<? extends ViewModel>, Provider<ViewModel>> models = new HashMap<>();
            models.put(DailyLeagueViewModel.class, () -> new DailyLeagueViewModel(new DefaultDailyLeagueRepository()));
            return f -> {
                if (f instanceof DailyLeagueFragment) DailyLeagueFragment_MembersInjector.injectModelFactory((DailyLeagueFragment) f, new DaggerViewModelFactory(models));
                if (f instanceof TopUsersInTimeFragment) TopUsersInTimeFragment_MembersInjector.injectPresenter((TopUsersInTimeFragment) f, new TopUsersInTimePresenter((TopUsersInTimeFragment) f, 1));
            };
        }

        @Override
        public void onUserClicked(String userId, String name, String picture, String role) {
        }

        @Override
        public void showVipDialog() {
        }

        @Override
        public void onUserClicked(int userId, String extra1, String extra2, String extra3) {
            opened.add(userId);
        }
    }

    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void leagueShowsTheRankedUsers_andAClickOpensOne() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TopUsersFragment screen = TopUsersFragment.newInstance("TopUsers", TopUsersAdapter.DAILY_LEAGUE_POSITION);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // The screen turns to the league tab, which loads 200 ms after the screen tells it it is shown.
        AppRun.await(() -> league(screen) != null, 5000);
        DailyLeagueFragment fragment = league(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The failed-header and timer rows, the league's header, and its users (bob, mina and the stand-in's support account).
        AppRun.await(() -> fragment.getAdapter().getItemCount() == 6, 20000);

        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        List<String> names = new ArrayList<>();
        for (int i = 3; i < 6; i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
            if (names.get(names.size() - 1).equals("bob")) row.findViewById(R.id.container).performClick();
        }
        assertTrue(names.containsAll(List.of("bob", "mina")));
        assertEquals(List.of(Integer.parseInt(bob)), host.opened);
    }

    private static DailyLeagueFragment league(TopUsersFragment screen) {
        for (androidx.fragment.app.Fragment page : screen.getChildFragmentManager().getFragments())
            if (page instanceof DailyLeagueFragment) return (DailyLeagueFragment) page;
        return null;
    }
}
