/*
 * Shares a photo post from start to end and checks that it reached the backend and shows on the
 * profile. It registers and logs in a user through SocialStandIn, then uses Gallery to open the
 * new post picker and pick a photo. It continues from the image editor, fills in the new post
 * screen and confirms. The expected result is read back from two places: the user's timeline on
 * the backend and the profile grid's adapter.
 */
package com.drarotor.pasaj.content.create.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.picker.Gallery;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.model.content.post.Post;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileAdapter;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * A photo post from the profile tab's speed dial: picked from the gallery, continued from the image editor and shared
 * on the new post screen; the screen closes, and the post the stand-in holds shows in the profile's grid.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPostTest {
    private AppRun run;

    /**
     * Runs after each test, whether it passed or failed, to stop the AppRun the test started.
     */
    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aSharedPhoto_closesTheScreen_andShowsInTheProfileGrid() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        // register returns the user's id, which the timeline query below uses.
        String bob = standIn.register("09120000021", "bob");
        MainActivity main = OnMain.logIn(run, "09120000021");
        Context app = RuntimeEnvironment.getApplication();
        // A device that lets uploads run in the background.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        Gallery.newPost(main);
        // An 80 by 40 JPEG in the app cache is returned as the gallery's answer to the "Image"
        // row.
        Gallery.pick(main, "Image", Gallery.photo("sunset.jpg", 80, 40));
        AppRun.tap(OnMain.shown(main, ImageEditFragment.class).requireView().findViewById(R.id.continue_button));
        // The editor hands over to the new post screen later, so the test polls for it with a
        // limit of 20000.
        AppRun.await(() -> OnMain.shown(main, NewPostFragment.class) != null, 20000);

        NewPostFragment newPost = OnMain.shown(main, NewPostFragment.class);
        assertTrue("Sponsor post reads on its row", OnMain.wordsRead(newPost.requireView().findViewById(R.id.sponsor_text)));
        TextView caption = newPost.requireView().findViewById(R.id.caption_edit_text);
        // The caption field must show a hint and take up more than half the screen's width.
        assertTrue(caption.getHint().length() > 0 && caption.getWidth() > newPost.requireView().getWidth() / 2);
        caption.setText("sunset");
        // Turns downloads off for this post, which the flag check below confirms.
        AppRun.tap(newPost.requireView().findViewById(R.id.toggle_download_container));
        AppRun.tap(newPost.requireView().findViewById(R.id.confirm_layout));
        AppRun.idle();
        // Confirming closes the new post screen.
        assertNull(OnMain.shown(main, NewPostFragment.class));

        RecyclerView grid = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        ProfileAdapter adapter = (ProfileAdapter) grid.getAdapter();
        // The grid fills in after the upload, so the test waits until it holds more than two items
        // before reading item 1.
        AppRun.await(() -> adapter.getItemCount() > 2, 20000);
        // Fetches the first post on the user's timeline, as that user, from the "p" array.
        JSONObject post = standIn.as("09120000021", "GET", "/api/user/postsTimeline?id=" + bob, null).getJSONArray("p").getJSONObject(0);
        // The post's "i" field must match the id of the grid's item 1.
        assertEquals(post.getLong("i"), adapter.getItem(1).getId());
        // Masks the post's "f" flags with FLAG_DOWNLOADABLE; it reads 0 because downloads were
        // turned off on the new post screen.
        assertEquals("downloads turned off", 0, post.getInt("f") & Post.FLAG_DOWNLOADABLE);
        assertTrue(OnMain.shownRow(grid, 1).isShown()); // below the header (with its daily league medal)
        // Once the post shows, the main progress layout must be hidden.
        assertFalse(main.findViewById(R.id.main_progress_layout).isShown());
        AppRun.screenshot(main, new File("target/new-post-shared.png"));
    }
}
