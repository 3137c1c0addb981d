package com.drarotor.pasaj.content.edit.video.cover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.edit.video.Clips;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * Choosing the cover of a video picked for a new post from the profile tab: the cover screen opened from the video
 * editor closes on confirming and hands the chosen frame's position to the editor, whose next cover screen opens there.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCoverTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void confirmingACover_closesTheScreen_andTheEditorKeepsIt() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000083", "nima");
        MainActivity main = OnMain.logIn(run, "09120000083");
        VideoEditFragment editor = Clips.pickedForAPost(main);
        AppRun.tap(editor.requireView().findViewById(R.id.cover_image_button));
        VideoCoverFragment cover = OnMain.shown(main, VideoCoverFragment.class);
        View seekBar = cover.requireView().findViewById(R.id.seek_bar);
        Clips.layOut(seekBar);
        Clips.prepared(cover.requireView().findViewById(R.id.video_view));

        // A tap halfway along the bar moves the frame there.
        Clips.touch(seekBar, MotionEvent.ACTION_DOWN, 500);
        Clips.touch(seekBar, MotionEvent.ACTION_UP, 500);
        AppRun.tap(cover.requireView().findViewById(R.id.confirm_container));
        assertFalse(cover.isAdded());
        AppRun.screenshot(main, new File("target/video-cover.png"));

        AppRun.tap(editor.requireView().findViewById(R.id.cover_image_button));
        VideoCoverFragment next = OnMain.shown(main, VideoCoverFragment.class);
        int position = next.requireArguments().getInt("coverPosition");
        assertTrue("cover at " + position, position > 3000 && position < 7000);
        AppRun.tap(next.requireView().findViewById(R.id.back_button)); // the bar's back returns to the editor
        AppRun.idle();
        assertFalse(next.isAdded());
        assertTrue(editor.isVisible());
    }
}
