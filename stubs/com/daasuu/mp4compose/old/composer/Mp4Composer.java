// Stand-in for com.daasuu:Mp4Composer-android (the "old" composer package the app uses), which the registry
// does not serve.
// Written from the app's callers: start() composes in the calling thread and writes the output file,
// returning this composer, or null after telling the listener onFailed. Without a media codec to re-encode
// with, the video is re-muxed as it is (through the served isoparser): the output keeps the source's frame
// size and bitrate, and "mute" leaves the sound tracks out.
package com.daasuu.mp4compose.old.composer;

import android.content.Context;
import android.net.Uri;

import com.coremedia.iso.boxes.Container;
import com.daasuu.mp4compose.old.FillMode;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Mp4Composer {
    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    public static class SimpleListener implements Listener {
        @Override
        public void onProgress(double progress) {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onCanceled() {
        }

        @Override
        public void onFailed(Exception exception) {
        }
    }

    private final String mSrcPath;
    private final String mDestPath;
    private boolean mMute;
    private Listener mListener = new SimpleListener();

    public Mp4Composer(String srcPath, String destPath, Context context, Uri destUri) {
        mSrcPath = srcPath;
        mDestPath = destPath;
    }

    public Mp4Composer size(int width, int height) {
        return this;
    }

    public Mp4Composer videoBitrate(int bitrate) {
        return this;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        mMute = mute;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        mListener = listener != null ? listener : new SimpleListener();
        return this;
    }

    public Mp4Composer start() {
        try {
            Mp4ComposerEngine.sDebuggingLogs.add("compose " + mSrcPath + " -> " + mDestPath + (mMute ? " (mute)" : ""));
            mListener.onProgress(0);
            Movie source = MovieCreator.build(mSrcPath);
            List<Track> kept = new ArrayList<>();
            for (Track track : source.getTracks())
                if (!(mMute && "soun".equals(track.getHandler()))) kept.add(track);
            Movie output = new Movie();
            output.setTracks(kept);
            Container container = new DefaultMp4Builder().build(output);
            try (FileOutputStream out = new FileOutputStream(mDestPath)) {
                container.writeContainer(out.getChannel());
            }
            mListener.onProgress(1);
            mListener.onCompleted();
            return this;
        } catch (Exception e) {
            Mp4ComposerEngine.sDebuggingLogs.add("compose failed: " + e);
            mListener.onFailed(e);
            return null;
        }
    }
}
