/*
 * Draws a horizontal strip of square frames taken from a video, sized to the view's height. When
 * the width changes, onSizeChanged takes any frames a SlidesListener has cached for that width and
 * then calls getBitmap. On a background executor, getBitmap reads the video's duration, picks
 * evenly spaced times, and center-crops and scales each frame. After every frame it posts a copy
 * of the growing map through postReturnBitmaps and returnBitmaps to the UI thread, where
 * updateSlides replaces mBitmapList, invalidates so onDraw lays the frames left to right, and
 * hands the map to the listener. A load reads mVideoUri when it runs, so setVideo has to come
 * before the width change that starts it.
 */
package com.drarotor.pasaj.content.edit.video.trim.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.content.edit.video.trim.utils.BackgroundExecutor;
import com.drarotor.pasaj.content.edit.video.trim.utils.UiThreadExecutor;

import java.lang.ref.WeakReference;

/**
 * view that renders a strip of frames of the selected video
 */
public class VideoTimelineView extends View {
    /**
     * Source read by each background load; setVideo only stores it and starts nothing.
     */
    private Uri mVideoUri;
    /**
     * Pixel height used both as the measured content height and as the side of every square
     * thumbnail.
     */
    private int mViewHeight;
    /**
     * Frames drawn by onDraw, keyed 0, 1, 2 and so on by position in the strip; null until a load
     * posts a snapshot or a cache hit supplies a map.
     */
    private LongSparseArray<Bitmap> mBitmapList = null;
    /**
     * Held weakly, so the view does not keep the listener alive; once it is collected, cache
     * lookups and ready callbacks are skipped.
     */
    private WeakReference<SlidesListener> mSlidesListener;

    public interface SlidesListener {
        /**
         * Keyed by view width in pixels; onSizeChanged looks the new width up here.
         */
        SparseArray<LongSparseArray<Bitmap>> getSlides();
        void onSlidesReady(int viewWidth, LongSparseArray<Bitmap> slides);
    }

    /**
     * get the thumbs needed to fill the given width from the video
     *
     * @param slides - already loaded frames by index, may be null
     */
    private void getBitmap(final int viewWidth, final LongSparseArray<Bitmap> slides) {
        // The work runs off the UI thread, and its results reach the view only by posting
        // snapshots back, never by writing mBitmapList here.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0L, "") {
                    @Override
                    public void execute() {
                        // Declared outside the try so the finally block can release it whichever
                        // step fails.
                        MediaMetadataRetriever mediaMetadataRetriever = null;

                        try {
                            mediaMetadataRetriever = new MediaMetadataRetriever();

                            // Extraction adds to a copy of the given map, so an already cached list
                            // is extended rather than rebuilt.
                            LongSparseArray<Bitmap> thumbnailList = slides == null ? null : slides.clone();
                            // A null input means no frames yet, so extraction starts from an empty
                            // map.
                            if (thumbnailList == null)
                                thumbnailList = new LongSparseArray<>();

                            //video uri
                            mediaMetadataRetriever.setDataSource(getContext(), mVideoUri);

                            //get the video length - in microseconds
                            //you will get this wired at first. We are converting the total video length as microseconds not as milliseconds
                            long videoLengthInMs = Integer.parseInt(
                                    mediaMetadataRetriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;

                            // Both sides come from the view height, so thumbnails are square; a
                            // height of 120 gives 120x120 frames.
                            final int thumbWidth = getViewHeight(VideoTimelineView.this);
                            final int thumbHeight = getViewHeight(VideoTimelineView.this);

                            // Rounds up so the strip covers the whole width: 1000 px wide at 120
                            // px each gives ceil(8.33) = 9. A zero width gives 0 here, and the
                            // division below then throws ArithmeticException, which the outer
                            // catch logs.
                            final int numThumbs = (int) Math.ceil(((float) viewWidth) / thumbWidth);

                            // Spacing of the sampled times in microseconds: a 9000 ms video gives
                            // 9,000,000 / 9 = 1,000,000, so frames near 0 s, 1 s, 2 s and so on.
                            final long interval = videoLengthInMs / numThumbs;

                            // Starts at size() - 1 of the given map, so frames already held below
                            // that index are kept and extraction continues up to numThumbs - 1.
                            for (int i = thumbnailList.size() - 1; i < numThumbs; ++i) {
                                // OPTION_CLOSEST_SYNC returns the nearest sync frame, which may
                                // sit a little away from i * interval.
                                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(i * interval, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                                // A failure while cropping or scaling is logged, and the frame is
                                // stored as it stands at that point.
                                try {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();

                                    // Center-crops to a square so scaling does not distort it: a
                                    // 1920x1080 frame starts at x = 960 - 540 = 420 and keeps
                                    // 1080x1080.
                                    if (width > height) {
                                        bitmap = Bitmap.createBitmap(
                                                bitmap,
                                                width / 2 - height / 2,
                                                0,
                                                height,
                                                height);
                                    } else if (width < height) {
                                        // Portrait case: keeps the full width and trims top and
                                        // bottom equally, so a 1080x1920 frame starts at y = 420.
                                        bitmap = Bitmap.createBitmap(
                                                bitmap,
                                                0,
                                                height / 2 - width / 2,
                                                width,
                                                width);
                                    }

                                    // Scales the square to the thumbnail size; filter false skips
                                    // bilinear filtering.
                                    bitmap = Bitmap.createScaledBitmap(
                                            bitmap,
                                            thumbWidth,
                                            thumbHeight,
                                            false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The key is the strip position, which onDraw uses to read the
                                // frames back in order.
                                thumbnailList.put(i, bitmap);

                                // Posts a fresh clone after every frame, so the strip fills in
                                // step by step and the UI thread never holds the map this loop
                                // keeps writing to.
                                VideoTimelineView.postReturnBitmaps(viewWidth, thumbnailList.clone(), VideoTimelineView.this);
                            }

                        } catch (Throwable e) {
                            // Catches any failure, such as a missing duration in parseInt or a bad
                            // data source, so the task ends without crashing; frames posted before
                            // the failure stay shown.
                            e.printStackTrace();
                        } finally {
                            // Releasing in finally frees the retriever on every path; a failure of
                            // release itself is only logged.
                            if (mediaMetadataRetriever != null) {
                                try {
                                    mediaMetadataRetriever.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    public VideoTimelineView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTimelineView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * read the default frame height
     */
    private void init() {
        // Default height from resources; setViewHeight can replace it later.
        mViewHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.video_frames_height);
    }

    /**
     * set video uri to get thumbs of
     * @param videoUri - Uri
     */
    public void setVideo(@NonNull Uri videoUri) {
        mVideoUri = videoUri;
    }

    /**
     * The new height is used by the next measure and by the thumbnail size of the next load;
     * invalidate redraws the frames already held.
     */
    public void setViewHeight(int viewHeight) {
        mViewHeight = viewHeight;
        invalidate();
    }

    /**
     * Only a weak reference is kept, so the caller must hold its own reference for callbacks to
     * keep arriving.
     */
    public void setOnSlidesReadyListener(SlidesListener listener) {
        mSlidesListener = new WeakReference<>(listener);
    }

    /**
     * Runs on the UI thread by way of returnBitmaps; each call shows the latest snapshot.
     */
    private void updateSlides(LongSparseArray<Bitmap> slides, int viewWidth) {
        // Replaces the whole list with the given map, which is a snapshot of the map the background
        // task keeps filling.
        mBitmapList = slides;

        invalidate();

        // Skipped if no listener was set or it has been collected; the width tells the listener
        // which size the frames were built for.
        if (mSlidesListener != null && mSlidesListener.get() != null)
            mSlidesListener.get().onSlidesReady(viewWidth, mBitmapList);
    }

    // hands the loaded frames over to the UI thread
    private void returnBitmaps(int viewWidth, LongSparseArray<Bitmap> slides) {
        // Moves to the UI thread because updateSlides invalidates the view and replaces
        // mBitmapList, which onDraw reads there.
        UiThreadExecutor.runTask(
                "",
                () -> updateSlides(slides, viewWidth),
                0L);
    }

    /**
     * Reads keys 0 to size() - 1 with get(i), relying on getBitmap storing frames under
     * consecutive indices; null entries are skipped and leave no gap.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        if (mBitmapList != null) {
            canvas.save();

            // x advances by each drawn frame's width, so the square thumbnails sit edge to edge
            // from the left.
            int leftPos = 0;
            for (int i = 0; i < mBitmapList.size(); ++i) {
                Bitmap slideValue = mBitmapList.get(i);
                if (slideValue != null) {
                    canvas.drawBitmap(slideValue, (float) leftPos, (float) 0, null);
                    leftPos += slideValue.getWidth();
                }
            }
        }
    }

    /**
     * Width is padding plus the suggested minimum, resolved against the parent's spec; height is
     * padding plus mViewHeight, so the thumbnails fill the content height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSizeAndState(
                getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(),
                widthMeasureSpec,
                1);

        int height = resolveSizeAndState(
                getPaddingTop() + getPaddingBottom() + mViewHeight,
                heightMeasureSpec,
                1);

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only a width change starts a load; a change in height alone keeps the current frames.
        if (w != oldw) {
            // check if a slides list for the new width is cached
            if (mSlidesListener != null && mSlidesListener.get() != null) {
                // A hit for the new width lets the strip show at once, and the load then only adds
                // the frames that are missing.
                SparseArray<LongSparseArray<Bitmap>> cachedSlidesList = mSlidesListener.get().getSlides();
                LongSparseArray<Bitmap> cachedSlides = cachedSlidesList.get(w, null);

                // attempt to use cached slides if available
                if (cachedSlides != null) {
                    // The frames cached for the new width are stored under it again, and loading
                    // then extends a copy of them.
                    cachedSlidesList.put(w, cachedSlides);
                    mBitmapList = cachedSlides;
                } else
                    mBitmapList = cachedSlidesList.get(w, null);
            }

            // With a listener and no cached entry, mBitmapList is null and the load starts from
            // empty; without a listener it still holds the previous width's frames, and the load
            // extends a copy of those.
            getBitmap(w, mBitmapList);
        }
    }

    public static Uri getVideo(VideoTimelineView view) {
        return view.mVideoUri;
    }

    public static int getViewHeight(VideoTimelineView view) {
        return view.mViewHeight;
    }

    /**
     * Calls updateSlides directly with no thread hop, so it has to be called on the UI thread.
     */
    public static void runReturnBitmaps(int viewWidth, LongSparseArray<Bitmap> slides, VideoTimelineView view) {
        view.updateSlides(slides, viewWidth);
    }

    /**
     * Posts through returnBitmaps and can be called from any thread; the background task calls it
     * after each frame.
     */
    public static void postReturnBitmaps(int viewWidth, LongSparseArray<Bitmap> slides, VideoTimelineView view) {
        view.returnBitmaps(viewWidth, slides);
    }
}
