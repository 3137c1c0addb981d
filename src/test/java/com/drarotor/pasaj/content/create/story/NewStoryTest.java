package com.drarotor.pasaj.content.create.story;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.picker.Gallery;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** A photo story from the profile tab's speed dial: continued from the image editor, it is shared and its screen closes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewStoryTest {
    private AppRun run;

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
        AppRun.tap(OnMain.shown(main, ImageEditFragment.class).requireView().findViewById(R.id.continue_button));

        AppRun.await(() -> {
            try {
                JSONArray stories = standIn.as("09120000022", "GET", "/api/user/stories?id=" + bob, null).optJSONArray("s");
                return stories != null && stories.length() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
        assertNull(OnMain.shown(main, NewStoryFragment.class));
        assertFalse(main.findViewById(R.id.main_progress_layout).isShown());
    }
}
