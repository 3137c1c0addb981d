package com.drarotor.pasaj.content.edit.video.trim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.coremedia.iso.boxes.Container;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.ContentType;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Trimming a picked video on the main screen: the trimmer opened from the video editor hands the range chosen on its
 * seek bar on to the editor (which opens its next trim at that range) and writes that part of the video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void draggingTheStartAndConfirming_handsTheChosenRangeToTheEditor() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000081", "nima");
        standIn.signIn("09120000081");
        // A 10 s clip (a track of 100 ms samples); the device's media framework reports its length.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        TextTrackImpl track = new TextTrackImpl();
        for (int i = 0; i < 100; i++) track.getSubs().add(new TextTrackImpl.Line(i * 100L, (i + 1) * 100L, "s" + i));
        Movie movie = new Movie();
        movie.addTrack(track);
        Container mp4 = new DefaultMp4Builder().build(movie);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            mp4.writeContainer(out.getChannel());
        }
        Uri uri = Uri.fromFile(clip);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        MainActivity main = OnMain.open();

        main.checkAndStartVideoEditFragment(uri, ContentType.POST);
        AppRun.await(() -> trimmedFile() != null, 20000);
        VideoEditFragment editor = OnMain.shown(main, VideoEditFragment.class);
        editor.requireView().findViewById(R.id.duration_button).performClick();
        AppRun.idle();
        VideoTrimmerFragment trimmer = OnMain.shown(main, VideoTrimmerFragment.class);
        View seekBar = trimmer.requireView().findViewById(R.id.range_seek_bar);
        seekBar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        seekBar.layout(0, 0, 1000, 100);
        ShadowVideoView player = Shadow.extract(trimmer.requireView().<VideoView>findViewById(R.id.video_view));
        player.setDuration(10000);
        player.getOnPreparedListener().onPrepared(new MediaPlayer());

        // The start thumb is dragged 300 px (about 3 s) to the right.
        touch(seekBar, MotionEvent.ACTION_DOWN, 1);
        touch(seekBar, MotionEvent.ACTION_MOVE, 301);
        touch(seekBar, MotionEvent.ACTION_UP, 301);
        trimmer.requireView().findViewById(R.id.confirm_container).performClick();
        AppRun.await(() -> !trimmer.isAdded(), 20000);

        editor.requireView().findViewById(R.id.duration_button).performClick();
        AppRun.idle();
        VideoTrimmerFragment next = OnMain.shown(main, VideoTrimmerFragment.class);
        int start = next.requireArguments().getInt("startMs"), end = next.requireArguments().getInt("endMs");
        assertTrue("start " + start, start > 2900 && start < 3300);
        assertEquals(10000, end);
        Movie trimmed = MovieCreator.build(trimmedFile().getPath());
        long[] durations = trimmed.getTracks().get(0).getSampleDurations();
        assertEquals((end - start) / 100, durations.length, 1);
        assertFalse(trimmer.isAdded());
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }

    /** The editor's trimmed copy of the clip, once written. */
    private static File trimmedFile() {
        File[] files = new File(ContentType.POST.getFolderPath()).listFiles((dir, name) -> name.startsWith("trimmed_vid_"));
        return files == null || files.length == 0 || files[0].length() == 0 ? null : files[0];
    }
}
