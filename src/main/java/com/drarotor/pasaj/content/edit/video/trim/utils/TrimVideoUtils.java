package com.drarotor.pasaj.content.edit.video.trim.utils;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.coremedia.iso.boxes.Container;
import com.drarotor.pasaj.content.edit.video.trim.interfaces.OnTrimVideoListener;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts an mp4 file to a time range without re-encoding, with mp4parser. A cut can only start on a
 * sync (key) frame, so the range is widened to the key frames around it.
 */
public final class TrimVideoUtils
{
	private TrimVideoUtils()
	{
	}

	/**
	 * Writes the part of src between startMs and endMs to dstPath and reports it to the listener.
	 * When wholeVideo is set the file is copied as it is.
	 */
	public static void startTrim(@NonNull File src, @NonNull String dstPath, int startMs, int endMs, boolean wholeVideo,
								 @NonNull OnTrimVideoListener listener) throws IOException
	{
		File dst = new File(dstPath);
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) parent.mkdirs();

		if (wholeVideo) copy(src, dst);
		else trim(src, dst, startMs / 1000d, endMs / 1000d);

		listener.getTrimResult(Uri.fromFile(src), Uri.fromFile(dst), startMs, endMs);
	}

	private static void trim(File src, File dst, double startTime, double endTime) throws IOException
	{
		try (DataSource source = new FileDataSourceImpl(src)) {
		Movie movie = MovieCreator.build(source);
		List<Track> tracks = movie.getTracks();
		movie.setTracks(new ArrayList<>());

		// The first track with sync samples (the video) decides where the cut falls.
		for (Track track : tracks) {
			long[] syncSamples = track.getSyncSamples();
			if (syncSamples != null && syncSamples.length > 0) {
				startTime = syncTime(track, startTime, false);
				endTime = syncTime(track, endTime, true);
				break;
			}
		}

		for (Track track : tracks) {
			long timescale = track.getTrackMetaData().getTimescale();
			long[] durations = track.getSampleDurations();
			long startSample = -1;
			long endSample = durations.length;
			double time = 0;
			for (int i = 0; i < durations.length; i++) {
				if (startSample == -1 && time >= startTime) startSample = i;
				if (time >= endTime) {
					endSample = i;
					break;
				}
				time += (double) durations[i] / timescale;
			}
			if (startSample == -1) startSample = durations.length;
			movie.addTrack(new CroppedTrack(track, startSample, endSample));
		}

		Container out = new DefaultMp4Builder().build(movie);
		try (FileOutputStream stream = new FileOutputStream(dst); FileChannel channel = stream.getChannel()) {
			out.writeContainer(channel);
		}
		}
	}

	/**
	 * The time of the sync sample at or before time, or at or after it when next is set.
	 */
	private static double syncTime(Track track, double time, boolean next)
	{
		long timescale = track.getTrackMetaData().getTimescale();
		long[] durations = track.getSampleDurations();
		long[] syncSamples = track.getSyncSamples();
		double[] syncTimes = new double[syncSamples.length];
		double current = 0;
		int syncIndex = 0;
		for (int i = 0; i < durations.length && syncIndex < syncSamples.length; i++) {
			// Sync sample numbers count from 1.
			if (syncSamples[syncIndex] == i + 1) syncTimes[syncIndex++] = current;
			current += (double) durations[i] / timescale;
		}
		double previous = 0;
		for (int i = 0; i < syncIndex; i++) {
			if (syncTimes[i] > time) return next ? syncTimes[i] : previous;
			previous = syncTimes[i];
		}
		return next ? current : previous;
	}

	private static void copy(File src, File dst) throws IOException
	{
		if (src.getCanonicalPath().equals(dst.getCanonicalPath())) return;
		try (FileChannel in = new FileInputStream(src).getChannel(); FileChannel out = new FileOutputStream(dst).getChannel()) {
			in.transferTo(0, in.size(), out);
		}
	}
}
