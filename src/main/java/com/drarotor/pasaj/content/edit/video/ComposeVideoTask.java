/*
 * Runs a video edit as a background job in two stages: it trims the source into an intermediate
 * file, then re-encodes that file to the final size and bitrate, and registers the result with the
 * media store. Progress, completion and failure all pass through publishProgress to
 * onProgressUpdate on the main thread. That handler calls the ComposeListener, updates the
 * keep-alive service and feeds the progress watchdog. The VideoComposeBundle is shared state:
 * trimming callbacks and this task write its flags, and those flags decide which stages a run
 * skips. Stage-state bytes let cancellation delete only files that a started stage may have
 * written.
 */
package com.drarotor.pasaj.content.edit.video;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.daasuu.mp4compose.old.FillMode;
import com.daasuu.mp4compose.old.composer.Mp4Composer;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.content.edit.FileHasher;
import com.drarotor.pasaj.content.edit.video.trim.VideoTrimmerFragment;
import com.drarotor.pasaj.content.edit.video.trim.interfaces.OnTrimVideoListener;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.util.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Takes no input parameters; progress values are untyped Objects whose first element's type picks
 * the handler branch, and the result is the final video Uri or null.
 */
public class ComposeVideoTask extends AsyncTask<Void, Object, Uri> implements OnTrimVideoListener
{
    private static final String TAG = "ComposeVideoTask";

    public static final float RATIO_EXCEEDING_ERROR = 0.02f;

    /**
     * Trimming stage marker; onCancelled tries to delete the trimmed file whenever this has moved
     * past NEVER_STARTED, whether or not the stage finished.
     */
    private static final byte TRIMMING_STATE_NEVER_STARTED = 0;
    private static final byte TRIMMING_STATE_STARTED = 1;
    private static final byte TRIMMING_STATE_FINISHED = 2;

    /**
     * Same three-step marker for the encoding stage, guarding deletion of the final output file on
     * cancel.
     */
    private static final byte COMPOSING_STATE_NEVER_STARTED = 0;
    private static final byte COMPOSING_STATE_STARTED = 1;
    private static final byte COMPOSING_STATE_FINISHED = 2;

    private ComposeListener mListener;
    private VideoComposeBundle mComposeBundle;
    private byte mTrimmingState = TRIMMING_STATE_NEVER_STARTED;
    private byte mComposingState = COMPOSING_STATE_NEVER_STARTED;
    /**
     * mIsFailed records that an error was already reported, so onPostExecute does not add a
     * generic error for the same null result; mComposing is true from onPreExecute until onError
     * or an end handler clears it.
     */
    private boolean mIsFailed, mComposing;
    /**
     * Built from the same bundle in the constructor, fed the integer part of each progress value,
     * and disposed by whichever end handler runs.
     */
    private ComposingPercentileReporter mPercentileReporter;

    /**
     * Invoked from onProgressUpdate and onCancelled, which AsyncTask runs on the main thread;
     * mixing in onFailed is true when the error concerns the final encoded file rather than the
     * trim output.
     */
    public interface ComposeListener
    {
        /**
         * wasAlreadySaved is true when the bundle was already marked composed before this run, in
         * which case encoding was skipped and the existing output is returned.
         */
        void onComplete(Uri outputUri, boolean wasAlreadySaved);

        void onFailed(Throwable error, boolean mixing);

        void onCancel();

        void onProgress(float progress);
    }

    public ComposeVideoTask(ComposeListener listener, VideoComposeBundle composeBundle)
    {
        Logger.sLog(true, Logger.Level.D, TAG, "Initiating video composer...");

        mListener = listener;
        mComposeBundle = composeBundle;

        mPercentileReporter = new ComposingPercentileReporter(composeBundle);
    }

    /**
     * Builds the intent that carries the whole bundle to the keep-alive service under the given
     * action string.
     */
    private Intent getServiceIntent(String action, VideoComposeBundle composeBundle)
    {
        return new Intent(MainApplication.getAppContext(), VideoComposeKeepAliveService.class)
                .setAction(action)
                .putExtra("compose_bundle", composeBundle);
    }

    /**
     * Reports a failure and removes a partially written output. The error is published with a flag
     * that is true only when composedVideoUri equals the bundle's final output, so a failure on
     * the trim file or with a null uri is reported as a trimming failure. With no listener nothing
     * is published and no file is deleted; when the delete succeeds, a scan broadcast lets the
     * media scanner drop the removed entry.
     */
    private void onError(Uri composedVideoUri, Throwable error)
    {
        mComposing = false;
        mIsFailed = true;
        Logger.sLog(true, Logger.Level.E, TAG, "Video composing encountered an error", error);
        if(mListener!=null)
        {
            boolean composing = mComposeBundle!=null && mComposeBundle.getFinalVideoUri().equals(composedVideoUri);
            publishProgress(error, composing);

            if(composedVideoUri!=null && new File(composedVideoUri.getPath()).delete())
            {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setPackage("com.drarotor.pasaj");
                mediaScanIntent.setData(composedVideoUri);
                MainApplication.getAppContext().sendBroadcast(mediaScanIntent);

                String uri = composedVideoUri.getPath();
                Logger.logWithServer(true, ComposeVideoTask.class, "Deleted file on " + uri);
            }
        }
    }

    //region Trim listener
    @Override
    public void getTrimResult(Uri originalUri, Uri outputUri, int startMillis, int endMillis)
    {
        // Called by the trimmer through this listener; it records the range actually used and
        // marks the bundle trimmed, which is the flag the encoding stage in doInBackground
        // requires.
        if(mComposeBundle==null) return;

        if(!mComposeBundle.getOriginalVideoUri().equals(originalUri))
            mComposeBundle.setOriginalVideoUri(originalUri);

        mComposeBundle.setStartMillis(startMillis);
        mComposeBundle.setEndMillis(endMillis);

        // Keeps the cover frame inside the new range: with start 2000, end 8000 and cover 9000 the
        // cover moves to 2000, while a cover of 5000 stays.
        if(mComposeBundle.getCoverPosition()<mComposeBundle.getStartMillis() || mComposeBundle.getCoverPosition()>mComposeBundle.getEndMillis())
            mComposeBundle.setCoverPosition(mComposeBundle.getStartMillis());

        mComposeBundle.setTrimmed(true);
    }

    @Override
    public void cancelTrimAction(Throwable error)
    {
        // A trimmer abort is reported against the trim output path, so onError deletes that file
        // and flags the failure as trimming, not composing.
        onError(mComposeBundle!=null ? mComposeBundle.getTrimmedVideoUri(false) : null, error);
    }
    //endregion

    public boolean isComposing()
    {
        return mComposing;
    }

    @Override
    @SuppressLint("WrongThread")
    public void onPreExecute()
    {
        // Marks the task running and starts the keep-alive service with the bundle before
        // doInBackground begins; the end handlers later call finishWith for the same bundle.
        mComposing = true;
        mIsFailed = false;
        VideoComposeKeepAliveService.start(getServiceIntent("com.drarotor.pasaj.content.edit.video.COMPOSING_STARTED", mComposeBundle));
    }

    public void setListener(ComposeListener listener)
    {
        mListener = listener;
    }

    @Override
    public void onProgressUpdate(Object... data)
    {
        // Dispatches on the type of the first argument: Integer -1 is a generic failure, Float is
        // a percentage, Uri is success with data[1] as the already-saved flag, and Throwable is an
        // error with data[1] as the composing flag. Each outcome branch also finishes the
        // keep-alive service and disposes the watchdog.
        if(data==null || data.length==0 || mListener==null) return;

        Object value;
        if((value = data[0]) instanceof Integer)
        {
            if((Integer) value == -1)
            {
                Logger.logWithServer(true, ComposeVideoTask.class, "Composing failed!");
                mListener.onFailed(null, false);

                VideoComposeKeepAliveService.finishWith(mComposeBundle);

                mPercentileReporter.dispose();
            }
        }
        else if(value instanceof Float)
        {
            Logger.log(ComposeVideoTask.class, String.format(Locale.ENGLISH, "Composing progress: %.2f%%", value));

            mListener.onProgress(((Float) value));

            // Progress is truncated here, so for 42.7f the listener gets 42.7 while the service
            // and the watchdog both get 42.
            VideoComposeKeepAliveService.updateProgress(mComposeBundle.getId(), ((Float) value).intValue());

            mPercentileReporter.onPercentageChanged(((Float) value).intValue());
        }
        else if(value instanceof Uri)
        {
            // Uri results are published only together with a Boolean, as onPostExecute does, so
            // data[1] is present here.
            boolean alreadySaved = ((Boolean) data[1]);
            String message = "Composing finished successfully, " + (alreadySaved ? "was already " : "") + "saved on \"" + value + "\"";
            Logger.logWithServer(true, ComposeVideoTask.class, message);
            mListener.onComplete(((Uri) value), alreadySaved);

            VideoComposeKeepAliveService.finishWith(mComposeBundle);

            mPercentileReporter.dispose();
        }
        else if(value instanceof Throwable)
        {
            boolean isComposing = ((Boolean) data[1]);
            Logger.logWithServer(true, Logger.Level.E, ComposeVideoTask.class, (isComposing ? "Composing" : "Trimming") + " failed with error: " + ((Throwable) value).getMessage());
            mListener.onFailed(((Throwable) value), isComposing);

            VideoComposeKeepAliveService.finishWith(mComposeBundle);

            mPercentileReporter.dispose();
        }
    }

    @Override
    public Uri doInBackground(Void... strings)
    {
        // Returns null at any failed step; onError has usually published the error by then, and
        // onPostExecute reports a generic one only when mIsFailed is still false.
        if(mComposeBundle==null) return null;

        // Publishing 0 first starts the watchdog's timer before the slow hashing and trimming
        // steps.
        publishProgress(0f);

        Logger.sLog(true, Logger.Level.D, TAG, "Video composing task started");

        // The MD5 of the source is computed once and cached in the bundle; a hashing failure is
        // reported with a null uri because no output exists yet.
        if(mComposeBundle.getOriginalFileHash()==null)
        {
            try
            {
                Logger.sLog(true, Logger.Level.D, TAG, "Retrieving MD5 checksum of \"" + mComposeBundle.getOriginalVideoUri() + "\"");
                mComposeBundle.setOriginalFileHash(FileHasher.getMD5(mComposeBundle.getOriginalVideoUri()));
            }
            catch(Exception e)
            {
                e.printStackTrace();
                onError(null, e);
                return null;
            }
        }

        if(!mComposeBundle.isCoverSetup())
        {
            Logger.sLog(true, Logger.Level.D, TAG, "Setting up cover image at \"" + mComposeBundle.getCoverUri() + "\"");
            mComposeBundle.setupCoverBitmap(null);
        }
        else Logger.sLog(true, Logger.Level.D, TAG, "Cover was already setup at \"" + mComposeBundle.getCoverUri() + "\"");

        Context context = MainApplication.getAppContext();
        // The trimmed path is both the trim destination and the encoder input, so when trimming is
        // skipped it must already hold the trimmed video.
        Uri inFileUri = mComposeBundle.getTrimmedVideoUri(false);

        // Trimming runs synchronously with this task as listener, so getTrimResult and
        // cancelTrimAction update the bundle or report errors during the call. A false return ends
        // the task without a report from this method, and a missing or empty output file counts as
        // a failure.
        if(!mComposeBundle.isTrimmed())
        {
            Logger.sLog(true, Logger.Level.D, TAG, "Trimming video to " + mComposeBundle.getDurationMillis() + "ms saving at \"" + inFileUri + "\"");
            mTrimmingState = TRIMMING_STATE_STARTED;
            try
            {
                boolean trimmedSuccessfully = VideoTrimmerFragment.checkAndTrimVideo(mComposeBundle.getOriginalVideoUri(), mComposeBundle.getPostingContentType(), inFileUri.getPath(), mComposeBundle.getStartMillis(), mComposeBundle.getEndMillis(), this, false);
                if(!trimmedSuccessfully) return null;

                File file = new File(inFileUri.getPath());
                if(!file.exists() || file.length()==0)
                {
                    onError(inFileUri, new IllegalStateException("Trimmed video file is not usable: \"" + inFileUri + "\", exists: " + file.exists() + ", length: " + file.length()));
                    return null;
                }
            }
            catch(Exception e)
            {
                onError(inFileUri, e);
                return null;
            }
            // A caught exception ends the task after reporting, so only a successful trim is
            // marked as finished.
            mTrimmingState = TRIMMING_STATE_FINISHED;
        }
        else
        {
            File file = new File(inFileUri.getPath());
            Logger.sLog(true, Logger.Level.D, TAG, "Skipping trimming task, using the file at \"" + inFileUri + "\" " + "(duration: " + mComposeBundle.getDurationMillis() + "), exists: " + file.exists() + ", length: " + file.length());
        }

        int width, height, bitrate;
        // Encoding runs only when the bundle is trimmed but not yet composed; otherwise the stored
        // final dimensions are reused so the media-store row still gets width, height and bitrate.
        if(mComposeBundle.isTrimmed() && !mComposeBundle.isComposed())
        {
            Logger.sLog(true, Logger.Level.D, TAG, "Pre-composing process...");
            mComposingState = COMPOSING_STATE_STARTED;

            MediaMetadataRetriever retriever = null;
            try
            {
                // Metadata is read from the trimmed file, and if that throws, from the original;
                // only when both fail does the task end. The finally block releases the retriever
                // on every path, including that early return.
                retriever = new MediaMetadataRetriever();
                try
                {
                    retriever.setDataSource(context, inFileUri);
                }
                catch(RuntimeException e)
                {
                    // Fall back to the original video when the trimmed file can't be read
                    try
                    {
                        retriever.setDataSource(context, mComposeBundle.getOriginalVideoUri());
                    }
                    catch(IllegalArgumentException | IllegalStateException fallbackError)
                    {
                        e.printStackTrace();
                        onError(null, fallbackError);
                        return null;
                    }
                }
                // Lets the bundle read dimensions from whichever file opened, before the final
                // size is read back from it.
                mComposeBundle.extractVideoDimensions(retriever);
            }
            finally
            {
                if(retriever!=null)
                {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            width = mComposeBundle.getFinalWidth();
            height = mComposeBundle.getFinalHeight();
            // Bitrate is 6 × width × height; for 720x1280 that is 6 × 921,600 = 5,529,600.
            bitrate = (int) (6.0f * width * height);

            String message = "Composing video to \"" + width + "x" + height + "\" pixels " +
                    "(original=" + mComposeBundle.getOriginalVideoWidth() + "x" + mComposeBundle.getOriginalVideoHeight() + ") " +
                    "saving at \"" + mComposeBundle.getFinalVideoUri() + "\"";
            Logger.sLog(true, Logger.Level.D, TAG, message);

            // Encodes the trimmed file to the final path at the computed size, cropping to fill
            // while keeping aspect ratio, and drops audio when the bundle is muted. Encoder errors
            // reach onError with the final uri, so they are flagged as composing failures and the
            // partial output is deleted; a null from start() ends the task.
            boolean finishedWithoutError = new Mp4Composer(inFileUri.getPath(), mComposeBundle.getFinalVideoUri().getPath(), context, mComposeBundle.getFinalVideoUri())
                    .size(width, height)
                    .videoBitrate(bitrate)
                    .fillMode(FillMode.PRESERVE_ASPECT_CROP)
                    .mute(mComposeBundle.isAudioMuted())
                    .listener(new Mp4Composer.SimpleListener()
                    {
                        @Override
                        public void onFailed(Exception error) {
                            onError(mComposeBundle!=null ? mComposeBundle.getFinalVideoUri() : null , error);
                        }

                        @Override
                        public void onProgress(double progress) {
                            // The encoder's progress is scaled by 100 before publishing, so 0.425
                            // becomes 42.5.
                            publishProgress(((float) (progress * 100)));
                        }
                    })
                    .start() != null;
            if(!finishedWithoutError) return null;

            mComposingState = COMPOSING_STATE_FINISHED;
        }
        else
        {
            width = mComposeBundle.getFinalWidth();
            height = mComposeBundle.getFinalHeight();
            bitrate = (int) (6.0f * width * height);
        }

        Logger.sLog(true, Logger.Level.D, TAG, "Video composing task finished");
        // Publishing 100 brings the listener and service to the end before the media-store work
        // below.
        publishProgress(100f);

        Uri outputUri = mComposeBundle.getFinalVideoUri();

        // Disposable outputs are never registered with the media store.
        if(!mComposeBundle.isDisposable())
        {
            try
            {
                // Under scoped storage the existing MediaStore row at outputUri is filled in and
                // IS_PENDING is cleared so the item becomes visible; NUM_TRACKS is 1 when muted
                // and 2 otherwise, and the extra columns are written only on Android R or later.
                // Without scoped storage a scan broadcast is sent instead. Any error here is
                // swallowed, so the uri is still returned.
                if(Config.isUsingScopedStorage())
                {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DURATION, mComposeBundle.getDurationMillis());
                    values.put(MediaStore.Video.Media.SIZE, mComposeBundle.getFinalFileSize(true));
                    values.put(MediaStore.Video.Media.WIDTH, width);
                    values.put(MediaStore.Video.Media.HEIGHT, height);
                    values.put(MediaStore.Video.Media.IS_PENDING, 0);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    {
                        values.put(MediaStore.Video.Media.CAPTURE_FRAMERATE, 30);
                        values.put(MediaStore.Video.Media.BITRATE, bitrate);
                        values.put(MediaStore.Video.Media.NUM_TRACKS, mComposeBundle.isAudioMuted() ? 1 : 2);
                    }
                    context.getContentResolver().update(outputUri, values, null, null);
                }
                else
                {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
                    mediaScanIntent.setPackage("com.drarotor.pasaj");
                    context.sendBroadcast(mediaScanIntent);
                }
            }
            catch(Exception ignored){}
        }

        return outputUri;
    }

    @Override
    public void onCancelled(@Nullable Uri uri)
    {
        // Runs instead of onPostExecute after cancellation: it closes the service and watchdog,
        // tells the listener, then deletes only the outputs of stages that started and logs their
        // paths.
        mComposing = false;

        VideoComposeKeepAliveService.finishWith(mComposeBundle);

        mPercentileReporter.dispose();

        // A cleared listener is skipped, and the partial-file cleanup still runs.
        if(mListener!=null) mListener.onCancel();
        if(mComposeBundle==null)
        {
            Logger.logWithServer(true, ComposeVideoTask.class, "Composing cancelled");
            return;
        }

        String trimmedPath = null, composedPath = null;
        // Each path is assigned before its delete, so the log lists every path whose stage
        // started, whether or not the delete succeeded.
        if(mTrimmingState != TRIMMING_STATE_NEVER_STARTED) if(new File((trimmedPath = mComposeBundle.getTrimmedVideoUri(false).getPath())).delete())
        {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mComposeBundle.getTrimmedVideoUri(false));
            mediaScanIntent.setPackage("com.drarotor.pasaj");
            MainApplication.getAppContext().sendBroadcast(mediaScanIntent);
        }

        if(mComposingState != COMPOSING_STATE_NEVER_STARTED) if(new File((composedPath = mComposeBundle.getFinalVideoUri().getPath())).delete())
        {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mComposeBundle.getFinalVideoUri());
            mediaScanIntent.setPackage("com.drarotor.pasaj");
            MainApplication.getAppContext().sendBroadcast(mediaScanIntent);
        }

        List<String> uris = new ArrayList<>();
        if(trimmedPath!=null) uris.add(trimmedPath);
        if(composedPath!=null) uris.add(composedPath);
        Object[] files = uris.toArray();
        String message = "Composing cancelled, " + "deleted file(s) on " + Arrays.toString(files);
        Logger.logWithServer(true, ComposeVideoTask.class, message);
    }

    @Override
    @SuppressLint("WrongThread")
    public void onPostExecute(Uri uri)
    {
        mComposing = false;

        // With no listener only the service and watchdog are closed, since nothing would receive
        // the result.
        if(mListener==null)
        {
            VideoComposeKeepAliveService.finishWith(mComposeBundle);
            mPercentileReporter.dispose();
            return;
        }

        if(uri!=null)
        {
            // The already-saved flag is read before setComposed(true), so a first successful run
            // reports false, and a rerun on a composed bundle, which skipped encoding, reports
            // true.
            publishProgress(uri, mComposeBundle.isComposed());
            mComposeBundle.setComposed(true);
        }
        else if(!mIsFailed) onError(null, new IllegalStateException("Composed video uri is null."));
    }
}
