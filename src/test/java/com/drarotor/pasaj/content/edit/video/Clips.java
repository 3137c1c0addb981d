package com.drarotor.pasaj.content.edit.video;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.coremedia.iso.boxes.Container;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.picker.Gallery;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.util.ContentType;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/** A video picked for a new post on the main screen, and the device's player that plays it. */
public final class Clips {
    private Clips() {}

    /**
     * A 10 s clip (a track of 100 ms samples, whose length the device's media framework reports) picked from the gallery
     * for a new post from the profile tab; the video editor it opens, once it has written its trimmed copy.
     */
    public static VideoEditFragment pickedForAPost(MainActivity main) throws Exception {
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
        Gallery.newPost(main);
        Gallery.pick(main, "Video", uri);
        AppRun.await(() -> trimmedFile() != null, 20000);
        return OnMain.shown(main, VideoEditFragment.class);
    }

    /** The editor's trimmed copy of the clip, once written. */
    public static File trimmedFile() {
        File[] files = new File(ContentType.POST.getFolderPath()).listFiles((dir, name) -> name.startsWith("trimmed_vid_"));
        return files == null || files.length == 0 || files[0].length() == 0 ? null : files[0];
    }

    /** The player has the clip ready, as the device's player tells when it has loaded it. */
    public static void prepared(VideoView view) {
        ShadowVideoView player = Shadow.extract(view);
        player.setDuration(10000);
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    /** Lays the bar out 1000 px wide. */
    public static void layOut(View bar) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
    }

    public static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }
}
