/*
 * Tests four layout classes in one activity: a row that hides children that do not fit, a layout
 * that slides by a fraction of its size, a ViewPager that takes one page's height, and a themed
 * tab layout. show() attaches the view under test to the activity with a fixed size and runs the
 * real measure and layout pass. fixed() gives children a width they report whatever space is
 * offered, so the row's arithmetic is predictable.
 */
package com.drarotor.pasaj.view.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinearLayoutsAndTabsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * setContentView only schedules layout; idling the main looper runs the measure and layout
     * pass, so sizes and visibilities are final when show() returns.
     */
    private void show(View view, int width, int height) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view that always wants the given width. */
    private View fixed(int width) {
        return new View(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Both specs are ignored, so the child reports this width even when the row has
                // less space left.
                setMeasuredDimension(width, 10);
            }
        };
    }

    /** Children are hidden from the first one whose running width reaches the row's, narrow ones after it too. */
    @Test
    public void clippingRowHidesChildrenPastItsWidth() {
        ClippingLinearLayout row = new ClippingLinearLayout(activity);
        // The running widths are 40, 80 and then 110, which passes 100 at the third child. The
        // fourth child would fit in the 20px left, but it is hidden too, since hiding goes on
        // after the first overflow.
        int[] widths = {40, 40, 30, 10};
        for (int width : widths) row.addView(fixed(width));
        show(row, 100, 20);
        int[] expected = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < widths.length; i++)
            assertEquals("child " + i, expected[i], row.getChildAt(i).getVisibility());
    }

    /** The slide is the translation as a share of the measured size. */
    @Test
    public void slidingLayoutSlidesByShareOfItsSize() {
        SlidingLinearLayout layout = new SlidingLinearLayout(activity);
        // The layout is only measured, never laid out, so the translation comes from the measured
        // 200 by 80: 0.5 × 200 = 100 and -1 × 80 = -80.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        layout.setSlideX(0.5f);
        layout.setSlideY(-1f);
        assertEquals(100f, layout.getTranslationX(), 0f);
        assertEquals(-80f, layout.getTranslationY(), 0f);
        // The getter returns the fraction, not the pixel translation.
        assertEquals(0.5f, layout.getSlideX(), 0f);
    }

    /** The pager is as tall as the page it was told to measure, also past the first pages, whose views it has let go. */
    @Test
    public void wrapContentPagerTakesItsCurrentPagesHeight() {
        WrapContentViewPager pager = new WrapContentViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 5; }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(activity);
                // A plain View with WRAP_CONTENT height measures to its minimum height, so the
                // pages are 50, 120, 140, 160 and 180px high.
                page.setMinimumHeight(position == 0 ? 50 : 100 + 20 * position);
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        show(pager, 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fresh layout pass after the first pages exist gives the height of page 0, 50px.
        pager.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, pager.getHeight());
        // Page 1 is measured while page 0 is still current, so the argument picks the page by
        // position, giving 120px.
        pager.reMeasureCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120, pager.getHeight());
        // ViewPager keeps one page on each side of the current one by default, so by page 3 only
        // pages 2 to 4 still have views and page 0's view is gone.
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Page 3's view is still attached, so the height becomes its 160px.
        pager.reMeasureCurrentPage(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(160, pager.getHeight());
    }

    /** The selected tab's title takes the accent colour, the others the secondary colour, all at the header size. */
    @Test
    public void themedTabsColourTheSelectedTitle() {
        activity.setTheme(R.style.AppTheme);
        ThemedTabLayout tabs = new ThemedTabLayout(activity);
        tabs.addTab(tabs.newTab());
        tabs.addTab(tabs.newTab());
        // The titles are set after both tabs exist, one title per tab in order.
        tabs.setTabTitles(java.util.Arrays.asList("Posts", "Stories"));
        show(tabs, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabs.selectTab(tabs.getTabAt(1));

        // The expected colours are read through Config with the same activity, so they match what
        // the AppTheme set above gives.
        int accent = Config.getAccentColor(activity);
        int secondary = Config.getColor(activity, R.color.secondaryColor);
        TextView first = title(tabs.getTabAt(0).view), second = title(tabs.getTabAt(1).view);
        assertEquals("Stories", second.getText().toString());
        assertEquals(accent, second.getCurrentTextColor());
        assertEquals(secondary, first.getCurrentTextColor());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.header_font_size), first.getTextSize(), 0f);

        // Selecting the first tab swaps the colours, so they follow selection changes and not only
        // the initial setup.
        tabs.selectTab(tabs.getTabAt(0));
        assertEquals(accent, first.getCurrentTextColor());
        assertEquals(secondary, second.getCurrentTextColor());
    }

    /**
     * Returns the first TextView child of a tab's view and fails the test if the tab has none.
     */
    private static TextView title(ViewGroup tabView) {
        for (int i = 0; i < tabView.getChildCount(); i++)
            if (tabView.getChildAt(i) instanceof TextView) return (TextView) tabView.getChildAt(i);
        throw new AssertionError("no title in the tab");
    }
}
