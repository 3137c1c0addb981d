/*
 * Runs the whole trim flow under Robolectric with a registered, logged-in account. A clip is
 * picked for a post, and the trimmer is opened from the editor's duration button. A simulated drag
 * moves the range bar's start, and confirming must remove the trimmer. Reopening the trimmer shows
 * which range the editor passes back as arguments. The written file is then parsed with mp4parser
 * to count its samples. The test sets the shared AppRun, and the @After hook stops it.
 */
package com.drarotor.pasaj.content.edit.video.trim;

import static org.junit.Assert.assertEquals;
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
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * Trimming a video picked for a new post from the profile tab: the trimmer opened from the video editor hands the
 * range chosen on its seek bar on to the editor (which opens its next trim at that range) and writes that part of the
 * video.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTrimTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void draggingTheStartAndConfirming_handsTheChosenRangeToTheEditor() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000082", "nima");
        MainActivity main = OnMain.logIn(run, "09120000082");
        VideoEditFragment editor = Clips.pickedForAPost(main);
        AppRun.tap(editor.requireView().findViewById(R.id.duration_button));
        VideoTrimmerFragment trimmer = OnMain.shown(main, VideoTrimmerFragment.class);
        View seekBar = trimmer.requireView().findViewById(R.id.range_seek_bar);
        // The bar is laid out and the video view prepared before any touch, since the touch x
        // positions below are pixels along the laid-out bar.
        Clips.layOut(seekBar);
        Clips.prepared(trimmer.requireView().findViewById(R.id.video_view));

        // The start thumb is dragged 300 px (about 3 s) to the right.
        Clips.touch(seekBar, MotionEvent.ACTION_DOWN, 1);
        Clips.touch(seekBar, MotionEvent.ACTION_MOVE, 301);
        Clips.touch(seekBar, MotionEvent.ACTION_UP, 301);
        AppRun.tap(trimmer.requireView().findViewById(R.id.confirm_container));
        // The trimmer does not close at once on confirm, so the test polls for up to 20 s until it
        // is removed.
        AppRun.await(() -> !trimmer.isAdded(), 20000);
        AppRun.screenshot(main, new File("target/video-trim.png"));

        AppRun.tap(editor.requireView().findViewById(R.id.duration_button));
        VideoTrimmerFragment next = OnMain.shown(main, VideoTrimmerFragment.class);
        // The editor reopens the trimmer with the range it kept, passed as the "startMs" and
        // "endMs" arguments.
        int start = next.requireArguments().getInt("startMs"), end = next.requireArguments().getInt("endMs");
        // The window allows for rounding the 300 px drag into time: about 3000 ms is expected.
        assertTrue("start " + start, start > 2900 && start < 3300);
        // Only the start thumb moved, so the end stays at 10000 ms.
        assertEquals(10000, end);
        Movie trimmed = MovieCreator.build(Clips.trimmedFile().getPath());
        // The sample durations of the first track in the written file.
        long[] durations = trimmed.getTracks().get(0).getSampleDurations();
        // One sample is expected per 100 ms of the kept range, give or take one. For example,
        // start 3000 and end 10000 give 70 samples.
        assertEquals((end - start) / 100, durations.length, 1);
        assertFalse(trimmer.isAdded());
    }
}
