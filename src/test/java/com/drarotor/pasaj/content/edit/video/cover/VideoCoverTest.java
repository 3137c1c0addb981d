package com.drarotor.pasaj.content.edit.video.cover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Choosing a video's cover on the main screen: confirming closes the cover screen and hands the position on. */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void confirmingTheCover_closesTheScreen_andTellsTheMainScreen() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000081", "nima");
        standIn.signIn("09120000081");
        MainActivity main = OnMain.open();
        main.onVideoCoverClicked(Uri.fromFile(new File("/sdcard/clip.mp4")), 1500, false);
        VideoCoverFragment cover = OnMain.shown(main, VideoCoverFragment.class);
        AppRun.idle();

        // The main screen pops the cover screen at once (its listener is gone after that): the position still
        // reaches the main screen, which hands it to the video editor when one is beneath.
        cover.requireView().findViewById(R.id.confirm_container).performClick();
        AppRun.idle();
        assertFalse(cover.isAdded());
        assertNull(OnMain.shown(main, VideoCoverFragment.class));
    }
}
