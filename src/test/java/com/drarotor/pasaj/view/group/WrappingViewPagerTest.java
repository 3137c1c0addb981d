/*
 * Checks under Robolectric that a WrappingViewPager resizes itself to the page it shows. The pager
 * sits in a 200x100 frame in a real activity, and a fragment pager adapter feeds it two Page
 * fragments that ask for 300 and 150 pixels. The main looper is idled after setup and after the
 * page turn so fragment transactions and layout passes finish before the heights are read.
 */
package com.drarotor.pasaj.view.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WrappingViewPagerTest {

    /** A page whose view is as high as its "height" argument. */
    public static class Page extends Fragment {
        /**
         * The height goes into the arguments bundle, so onCreateView reads it back through
         * requireArguments instead of a field.
         */
        static Page of(int height) {
            Page page = new Page();
            Bundle args = new Bundle();
            args.putInt("height", height);
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            View view = new View(inflater.getContext());
            // A bare View has no content, so its minimum height is what it reports when measured
            // under an unspecified height spec.
            view.setMinimumHeight(requireArguments().getInt("height"));
            return view;
        }
    }

    /** The pager takes its page's height, and the next page's when it turns. */
    @Test
    public void heightFollowsTheCurrentPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WrappingViewPager pager = new WrappingViewPager(activity);
        // The fragment manager places page views into their container by id, so the pager needs
        // one before the adapter is set.
        pager.setId(View.generateViewId());
        FrameLayout root = new FrameLayout(activity);
        // The frame asks for only 100 px, so a later reading of 300 shows the pager replaced that
        // height with its page's.
        root.addView(pager, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        Fragment[] pages = {Page.of(300), Page.of(150)};
        // With this behaviour only the current page is resumed, and getItem hands back the same
        // two instances from the shared array.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Idling 1.1 s of main-looper time runs the pending fragment commit, the layout passes and
        // any posts delayed within that window.
        looper.idleFor(Duration.ofMillis(1100));
        assertEquals(300, pager.getLayoutParams().height);
        assertEquals(300, pager.getHeight());

        // Passing false turns the page at once with no scroll animation, and requestLayout makes
        // the pager measure again for the new page.
        pager.setCurrentItem(1, false);
        pager.requestLayout();
        looper.idleFor(Duration.ofMillis(1100));
        // After the turn, 150 is expected from the second page.
        assertEquals(150, pager.getHeight());
    }
}
