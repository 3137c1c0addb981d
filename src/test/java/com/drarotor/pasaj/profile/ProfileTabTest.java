/*
 * Drives the app under Robolectric from a fresh AppRun through sign-in to the profile tab and on
 * into one post's details, checking layout and drawn pixels along the way. The test first seeds
 * the backend through SocialStandIn with one user and one post, then logs in through the intro and
 * taps the profile tab. Once the profile list fills, it inspects the header row's labels,
 * clickable areas and colours, and matches the second adapter item to the seeded post id. Tapping
 * that row's tile must open PostDetailsFragment for the same id, whose toolbar and list must not
 * overlap.
 */
package com.drarotor.pasaj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.activity.splash.SignIn;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The profile tab from the start, behind the signature check: it shows the signed-in user and their posts, and a post opens its details. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTabTest {
    /**
     * Assigned by the test and read by stop, so both act on the same app run.
     */
    private AppRun run;

    /**
     * JUnit calls this after the test whether it passed or failed.
     */
    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theProfileTab_showsTheSignedInUserAndTheirPosts_andAPostOpensItsDetails() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String phone = "09120000095";
        standIn.register(phone, "mahsa");
        // The returned id is checked twice: against adapter item 1 and against the details
        // screen's post id.
        long post = standIn.post(phone, "Sunset", 0);
        Activity main = SignIn.logInThroughIntro(run, phone, "pw-" + phone);
        assertEquals(MainActivity.class, main.getClass());
        // Samples each tab through iconColour before any tab is tapped; equal colours at the
        // sampled point fail the test.
        assertNotEquals("two unselected tabs' placeholders show in colours of their own", iconColour(main, 1), iconColour(main, 2));

        AppRun.tap(((TabLayout) main.findViewById(R.id.bottom_tabs)).getTabAt(MainActivity.TAB_PROFILE).view);
        ProfileFragment profile = OnMain.shown((MainActivity) main, ProfileFragment.class);
        RecyclerView list = profile.requireView().findViewById(R.id.recycler);
        ProfileAdapter adapter = (ProfileAdapter) list.getAdapter();
        // The condition needs at least three adapter items and the name "mahsa" among the list's
        // texts before the header row is read, with 20000 as the wait limit.
        AppRun.await(() -> adapter.getItemCount() > 2 && OnMain.texts(list).contains("mahsa"), 20000);
        View top = list.findViewHolderForAdapterPosition(0).itemView;
        // getResourceEntryName turns each id into its resource name, so a failure message names
        // the label that did not read.
        for (int words : new int[]{R.id.level, R.id.posts_label, R.id.followers_label, R.id.followings_label})
            assertTrue(main.getResources().getResourceEntryName(words) + " reads", OnMain.readable(top.findViewById(words)));
        View coins = top.findViewById(R.id.coins_clickable_view), coinHero = top.findViewById(R.id.coin_hero); // a wordless clickable view over the coins card
        assertFalse(OnMain.texts(top).toString(), OnMain.texts(top).contains("Coins clickable view"));
        // The clickable view must reach at least as high and as low as the coin hero and span the
        // full header width.
        assertTrue(coins.getTop() <= coinHero.getTop() && coins.getBottom() >= coinHero.getBottom() && coins.getWidth() == top.getWidth());
        View castle = top.findViewById(R.id.tv_castle_details); // "Details" on its white pill, not on the castle card
        // Pixel (1, 1) of the drawn Details view must be white, which is the pill's colour rather
        // than the card's.
        assertEquals(Color.WHITE, AppRun.drawn(castle).getPixel(1, 1));
        for (int words : new int[]{R.id.tv_castle_title, R.id.tv_castle_subtitle}) // on the castle card's picture
            assertTrue(main.getResources().getResourceEntryName(words) + " reads", OnMain.wordsRead(OnMain.inView(top.findViewById(words))));
        // Item 0 is the header, so item 1 is the first post and must carry the seeded id.
        assertEquals(post, adapter.getItem(1).getId());
        Rect title = new Rect(), vip = new Rect(), header = new Rect();
        profile.requireView().findViewById(R.id.toolbar_title).getGlobalVisibleRect(title);
        profile.requireView().findViewById(R.id.vip).getGlobalVisibleRect(vip);
        list.getGlobalVisibleRect(header);
        // Compares on-screen rectangles: the toolbar title may overlap neither the VIP view nor
        // the list.
        assertFalse(Rect.intersects(title, vip) || Rect.intersects(title, header));
        RecyclerView strip = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.achievements);
        // A first cell narrower than the strip shows cells are not stretched to the strip's width.
        assertTrue("the achievements strip's cells take their own width", strip.getChildAt(0).getWidth() < strip.getWidth());
        assertFalse("no code handles the toolbar's edit", profile.requireView().findViewById(R.id.edit).isShown());
        View tile = OnMain.shownRow(list, 1); // below the header (with its daily league medal)
        // A positive image height shows the tile's picture has been laid out, not just attached.
        assertTrue(tile.isShown() && tile.findViewById(R.id.image_view).getHeight() > 0);

        AppRun.tap(OnMain.inView(tile));
        PostDetailsFragment details = OnMain.shown((MainActivity) main, PostDetailsFragment.class);
        assertEquals(post, details.getPostId());
        AppRun.idle();
        Rect toolbar = new Rect(), detailsTitle = new Rect(), shown = new Rect();
        details.requireView().findViewById(R.id.toolbar).getGlobalVisibleRect(toolbar);
        details.requireView().findViewById(R.id.toolbar_title).getGlobalVisibleRect(detailsTitle);
        details.requireView().findViewById(R.id.recycler).getGlobalVisibleRect(shown);
        // The title must lie inside the toolbar, and the list must be visible and share no area
        // with the toolbar.
        assertTrue(toolbar.contains(detailsTitle) && !shown.isEmpty() && !Rect.intersects(toolbar, shown));
    }

    /** The colour drawn at the top of the bottom tab's icon (centred in the tab, 24dp high). */
    private static int iconColour(Activity main, int index) {
        View tab = ((TabLayout) main.findViewById(R.id.bottom_tabs)).getTabAt(index).view;
        // Samples the horizontal centre, 10 pixels above the vertical centre; for example, a
        // 120-pixel-high tab is read at y = 50.
        return AppRun.drawn(tab).getPixel(tab.getWidth() / 2, tab.getHeight() / 2 - 10);
    }
}
