/*
 * Records microphone audio on its own thread, encodes it frame by frame with OpusEncoder and
 * writes the packets into an Ogg Opus file named from a posting id taken at construction. run
 * tries the listed sample rate and format pairs until one yields an initialized AudioRecord. It
 * then reads 640-byte frames until the thread is interrupted, stops the recorder, stores the
 * elapsed duration and closes the file. Every failure goes to onError, which cancels the session
 * and keeps the Throwable. The finally block releases the recorder and deletes any recording that
 * was canceled or lasted MIN_TIME_FRAME or less.
 */
package com.drarotor.pasaj.util.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.ContentType;
import com.score.rahasak.utils.OpusEncoder;

import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

public class AudioThread extends Thread {

    private static final String TAG = "AudioThread";
    private static final boolean LOG = true;
    private static final int[] SAMPLE_RATES = { 16000 };
    private static final int[] AUDIO_FORMATS = { AudioFormat.ENCODING_PCM_16BIT };
    private static final int NUM_CHANNELS = 1;
    /**
     * At 16000 Hz a frame of 320 samples lasts 20 ms, and a mono 16-bit frame is 320 * 1 * 2 = 640
     * bytes.
     */
    private static final int FRAME_SIZE = 320; // 20 ms for 16 samples per ms
    private static final int DURATION_ERROR = 100;

    /**
     * Sessions whose measured duration is at most this many milliseconds are deleted in run's
     * finally block, so 1100 ms is discarded and 1101 ms is kept.
     */
    public static final int MIN_TIME_FRAME = 1100;
    public static final int MAX_TIME_FRAME = 299900;

    /**
     * mPostingId names the output file and is zeroed when a recording is discarded;
     * mRecordingStartTime is set just before capture starts and mSavedFileDuration once capture
     * stops.
     */
    private long mPostingId,
            mRecordingStartTime,
            mSavedFileDuration;
    private boolean mCanceled;
    private @Nullable Throwable mThrowable = null;

    /**
     * The posting id is fixed here, so getAudioFile gives the same path before, during and after
     * run until a discard zeroes it.
     */
    public AudioThread() {
        mPostingId = ContentType.MESSAGE.getUniquePostingId();
        Logger.sLog(LOG, Logger.Level.D, TAG, "Initiating audio thread...");
    }

    /**
     * Marking the session canceled makes run's finally block delete the partial file; the
     * throwable is kept for getThrowable after the thread ends.
     */
    private void onError(Throwable throwable) {
        Logger.sLog(LOG, TAG, "An error occurred while recording voice: " + throwable.getMessage());
        Logger.logWithServer(LOG, TAG, "An error occurred while recording voice: ", throwable);
        setCanceled(true);
        mThrowable = throwable;
    }

    /**
     * Builds voice_<postingId>.ogg in the message folder, or returns null once mPostingId is 0.
     */
    public File getAudioFile() {
        if (mPostingId != 0)
            return new File(ContentType.MESSAGE.getFolderPath(), String.format(Locale.ENGLISH, "voice_" + mPostingId + ".ogg"));

        return null;
    }

    /**
     * Returns the stored duration once capture has stopped, the live elapsed time while recording,
     * or 0 before capture starts.
     */
    public long getRecordingDuration() {
        if (mSavedFileDuration != 0)
            return mSavedFileDuration;
        else if (mRecordingStartTime != 0)
            return System.currentTimeMillis() - mRecordingStartTime;
        else
            return 0;
    }

    @Nullable
    public Throwable getThrowable() {
        return mThrowable;
    }

    @Override
    public void run() {
        AudioRecord audioRecord = null;
        FileOutputStream fileOutputStream = null;
        int SampleRateActual = SAMPLE_RATES[0];

        try {
            // -1 raises the thread slightly above the default priority of 0.
            Process.setThreadPriority(-1);
            Logger.sLog(LOG, Logger.Level.D, TAG, "Initiating voice recorder...");

            // getting minimum buffer configuration for specified sample rate and bit format for mobile processor.
            search:
            for (final int sampleRate : SAMPLE_RATES) {
                for (final int audioFormat : AUDIO_FORMATS)
                {
                    try {
                        Logger.sLog(LOG, Logger.Level.D, TAG
                                , "Checking sample rate: " + sampleRate + "Hz, audio format: "
                                        + (audioFormat == AudioFormat.ENCODING_PCM_16BIT ? "PCM 16bit" : "PCM 8bit") + " to initiate audio recorder...");

                        // getting minimum buffer size to mobile audio recorder configuration
                        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, audioFormat);
                        // ERROR_BAD_VALUE means this rate and format pair is unsupported, so the
                        // next pair is tried.
                        if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
                            continue;
                        }

                        // initiating audio recorder for default device microphone
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, audioFormat, bufferSize);

                        // check received state of audio recorder for sample rate and audio format
                        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            Logger.sLog(LOG, Logger.Level.D, TAG, "AudioRecorder initiated!");
                            SampleRateActual = sampleRate;
                            // The labeled break leaves both loops at the first pair whose recorder
                            // is initialized, and that rate is kept for the encoder and the file
                            // info.
                            break search;
                        }
                    } catch (IllegalArgumentException ignore) {
                        // an unsupported configuration is skipped and the next one is tried
                    }
                }
            }

            // If no pair produced a recorder, the else branch throws IllegalStateException, which
            // the catch below hands to onError.
            if (audioRecord != null) {
                // minimum sampling configuration matched for audio recorder
                // initiating voice encoder for configured sampling rate
                Logger.sLog(LOG, Logger.Level.D, TAG, "Initiating Opus encoder...");
                OpusEncoder opusEncoder = new OpusEncoder();
                opusEncoder.b(SampleRateActual);

                // start recording
                Logger.sLog(LOG, Logger.Level.D, TAG, "Opus encoder initiated successfully");
                // The start time is taken just before startRecording, so getRecordingDuration
                // measures from the start of capture.
                mRecordingStartTime = System.currentTimeMillis();
                audioRecord.startRecording();
                Logger.sLog(LOG, Logger.Level.D, TAG, "Recording started");

                // buffer holding one frame of 16 bit samples
                byte[] dataBuffer = new byte[FRAME_SIZE * NUM_CHANNELS * 2];

                // buffer to save for encoded data
                byte[] encodedData = new byte[1024];

                File audioFile = getAudioFile();
                File parentFile = audioFile.getParentFile();
                // mkdirs returns false when the folder already exists, so an error is raised only
                // when no directory is there afterwards.
                if (!parentFile.mkdirs() && (!parentFile.exists() || !parentFile.isDirectory())) {
                    throw new IOException("Cannot ensure parent directory for file " + audioFile);
                }

                Logger.sLog(LOG, Logger.Level.D, TAG, "Opus file created");

                fileOutputStream = new FileOutputStream(audioFile);
                OpusFile opusFile = new OpusFile(fileOutputStream);

                // interrupted() clears the interrupt flag as it checks it; interrupting this
                // thread ends recording after the current frame is finished.
                while (!interrupted()) {
                    // reading samples from audio buffer
                    int read = FRAME_SIZE * NUM_CHANNELS * 2; // size in byte
                    int bytesRemaining = read;

                    int offset = 0;

                    // AudioRecord.read may return fewer bytes than asked, so reads continue at the
                    // advanced offset until all 640 bytes are filled; a negative result is an
                    // error code and ends the session through onError.
                    while (bytesRemaining > 0) {
                        final int bytesRead = audioRecord.read(dataBuffer, offset, bytesRemaining);
                        if (bytesRead < 0) {
                            throw new RuntimeException("recorder.read() returned error " + bytesRead);
                        }
                        bytesRemaining -= bytesRead;
                        offset += bytesRead;
                    }

                    // The returned count is used as the number of valid bytes in encodedData when
                    // the packet is trimmed below.
                    int bytesoEncoded = opusEncoder.a(dataBuffer, encodedData);
                    Logger.dLog(TAG, "Encoded " + read + " bytes of audio into " + bytesoEncoded + " bytes");

                    byte[] encodedTrimmed = Arrays.copyOf(encodedData, bytesoEncoded);
                    opusFile.writeAudioData(new OpusAudioData(encodedTrimmed));
                }

                // stop recorder
                audioRecord.stop();
                Logger.sLog(LOG, Logger.Level.D, TAG, "Recording stopped");
                // mSavedFileDuration is still 0 here, so this stores the time elapsed since
                // mRecordingStartTime, for example 2500 ms.
                mSavedFileDuration = getRecordingDuration();

                opusFile.getInfo().setSampleRate(SampleRateActual);
                opusFile.getInfo().setNumChannels(NUM_CHANNELS);
                // The duration tag is written in seconds as text, so 2500 ms becomes 2.5.
                opusFile.getTags().addComment("duration", String.valueOf(mSavedFileDuration / 1000.0));
                opusFile.close();
                Logger.sLog(LOG, Logger.Level.D, TAG, "Opus file closed on \"" + audioFile.getPath() + "\"");
            } else {
                throw new IllegalStateException("Cannot initiate audio recorder.");
            }
        } catch (IllegalStateException e) {
            onError(e);
        } catch (FileNotFoundException e) {
            onError(e);
        } catch (IOException e) {
            onError(e);
        } catch (Throwable e) {
            // Catching Throwable also covers the RuntimeException from a failed read and any
            // Error, so each failure ends in onError.
            onError(e);
        } finally {
            // release the recorder and discard unusable recordings
            if (audioRecord != null) {
                // Release runs on every path where a recorder was created, including failures
                // during capture, so the microphone is not held.
                audioRecord.release();
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignore) {
                    // already closed or nothing more to release
                }
            }

            // The posting id kept by ContentType.MESSAGE is reset after every session whatever its
            // outcome; this thread keeps its own copy in mPostingId.
            ContentType.MESSAGE.resetUniquePostingId();

            // A failed or canceled session, or one of 1100 ms or less, is deleted; a failure
            // before capture stopped leaves mSavedFileDuration at 0, so it meets this test too.
            if (mCanceled || mSavedFileDuration <= MIN_TIME_FRAME) {
                Logger.sLog(LOG, Logger.Level.I, TAG, "Recording session " +
                        (mCanceled
                                ? "canceled"
                                : "discarded due to " +
                                (mSavedFileDuration <= MIN_TIME_FRAME
                                        ? "not meeting the minimum time frame (" + mSavedFileDuration + "ms)"
                                        : "not meeting the required configurations"))
                );
                getAudioFile().delete();
                // Zeroing the id after the delete makes getAudioFile return null, so later callers
                // do not get the deleted path.
                mPostingId = 0;
            } else {
                Logger.sLog(LOG, Logger.Level.D, TAG, "Recording session finished");
            }
        }

    }

    /**
     * Only read in run's finally block, so setting it after the thread ends has no effect on the
     * file.
     */
    public void setCanceled(boolean cancel) {
        mCanceled = cancel;
    }
}
