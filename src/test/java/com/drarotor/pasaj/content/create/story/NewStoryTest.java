/*
 * Shares a photo story and then reaches that story's sponsorship screen from the profile. It
 * registers and logs in a user, opens the new story picker through Gallery, picks a 40 by 80 photo
 * and continues from the image editor. It then polls the backend until the user has exactly one
 * story. Once the app reports that no media are still being sent, it opens the story from the
 * profile header's avatar. From there it goes through the story's options dialog to
 * StorySponsorshipFragment.
 */
package com.drarotor.pasaj.content.create.story;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.picker.Gallery;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.content.view.story.set.dialog.StoryActionsDialog;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserPageTest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A photo story from the profile tab's speed dial: continued from the image editor, it is shared and its screen closes;
 * opened from her header's avatar, its actions lead to its sponsorship.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewStoryTest {
    private AppRun run;

    /**
     * Runs after each test, whether it passed or failed, to stop the AppRun the test started.
     */
    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aPickedPhoto_isSharedAsAStory_andTheScreenCloses() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String bob = standIn.register("09120000022", "bob");
        MainActivity main = OnMain.logIn(run, "09120000022");
        Context app = RuntimeEnvironment.getApplication();
        // A device that lets uploads run in the background.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        Gallery.newStory(main);
        Gallery.pick(main, "Image", Gallery.photo("sky.jpg", 40, 80));
        // No new story screen is waited for; sharing goes on from the editor's continue button.
        AppRun.tap(OnMain.shown(main, ImageEditFragment.class).requireView().findViewById(R.id.continue_button));

        // Polls the user's stories endpoint, up to 20000, until its "s" array has exactly one
        // entry; a missing array counts as not yet shared.
        AppRun.await(() -> {
            try {
                JSONArray stories = standIn.as("09120000022", "GET", "/api/user/stories?id=" + bob, null).optJSONArray("s");
                return stories != null && stories.length() == 1;
            } catch (Exception e) {
                // An exception from the request fails the test, with that exception as the cause.
                throw new AssertionError(e);
            }
        }, 20000);
        // By the time the story is on the backend, its screen must be closed and the main progress
        // layout hidden.
        assertNull(OnMain.shown(main, NewStoryFragment.class));
        assertFalse(main.findViewById(R.id.main_progress_layout).isShown());

        AppRun.await(() -> !NewStoryRequest.hasStoryingMedias(), 20000); // the app is done sending it (its story shows as sent, with its options)
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        // Row 0 of the profile list is the header, and tapping its avatar_progress opens the
        // user's story.
        AppRun.tap(OnMain.shownRow(profile, 0).findViewById(R.id.avatar_progress)); // her story
        AppRun.await(() -> OnMain.shown(main, StoryFragment.class) != null, 20000);
        AppRun.tap(OnMain.shown(main, StoryFragment.class).requireView().findViewById(R.id.options));
        // Finds and taps the options dialog entry labelled with the sponsor_story string,
        // searching the dialog window's decor view.
        UserPageTest.tap(OnMain.shown(main, StoryActionsDialog.class).requireDialog().getWindow().getDecorView(), main.getString(R.string.sponsor_story));
        AppRun.await(() -> OnMain.shown(main, StorySponsorshipFragment.class) != null, 20000);
        // The back button's icon must be readable on the sponsorship screen's bar.
        assertTrue("back reads on the sponsorship's bar", OnMain.iconReads(OnMain.shown(main, StorySponsorshipFragment.class).requireView().findViewById(R.id.back_button)));
    }
}
