package com.drarotor.pasaj.details.tag;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/** A tag's page (TagDetailsFragment in a host activity): the posts that carry the tag, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class TagDetailsTest {
    /** Injects the screen as the app's component does (FragmentPresenterBindersModule), and records the posts it opens. */
    public static class Host extends SocialHost implements HasAndroidInjector, TagDetailsFragment.Listener {
        final List<Long> opened = new ArrayList<>();

        @Override
        public AndroidInjector<Object> androidInjector() {
            return f -> TagDetailsFragment_MembersInjector.injectMPresenter((TagDetailsFragment) f,
                    new FragmentPresenterBindersModule().tagDetailsPresenter((TagDetailsFragment) f));
        }

        @Override
        public void onPostClicked(long postId) {
            opened.add(postId);
        }
    }

    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void tagPage_showsTheTaggedPosts_andAClickOpensThePost() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.post("09120000021", "dawn at the #seaside", 0);
        standIn.post("09120000021", "lunch", 0);
        long latest = standIn.post("09120000021", "#seaside again", 0);
        standIn.signIn("09120000011");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Fragment fragment = TagDetailsFragment.newInstance("TagDetails", "seaside");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // The header, the two tagged posts and the footer.
        AppRun.await(() -> list.getAdapter().getItemCount() == 4, 20000);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.scrollToPosition(1);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of(latest), host.opened);
    }
}
