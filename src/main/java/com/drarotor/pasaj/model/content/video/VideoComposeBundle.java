/*
 * Holds the editing state of one video being prepared for posting. That state covers the source,
 * the trim range, the mute flag, the cover frame position, the derived dimensions and the on-disk
 * paths of the trimmed, composed and cover files. Setters that change what the composed output
 * depends on call setComposed(false), which also drops the cached final path so getFinalVideoUri
 * rebuilds it from the id; changing the cover position only clears the cover flag. The trimmed,
 * composed and cover paths, the cover work and the dimension work all read the posting content
 * type, so it must be set before any of them is used. setupCoverBitmap and extractVideoDimensions
 * both write the original-size fields, and the whole object crosses Parcel boundaries as one Gson
 * JSON string.
 */
package com.drarotor.pasaj.model.content.video;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.gson.UriAdapter;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VideoComposeBundle implements Parcelable {
    public static final int FRAME_RATE = 30;
    public static final float BITRATE_THRESHOLD = 0.2f;

    /**
     * The serialized names are the JSON keys that writeToParcel writes and the Parcel constructor
     * reads back, so both sides share them. When this flag is false, deleteComposeFiles keeps the
     * composed file.
     */
    @SerializedName("_disposable") private boolean mDisposable = true;

    @SerializedName("_startMillis") private int mStartMillis;
    @SerializedName("_endMillis") private int mEndMillis;
    @SerializedName("_isTrimmed") private boolean mIsTrimmed = false;

    @SerializedName("_muteAudio") private boolean mAudioMuted = false;
    @SerializedName("_isComposed") private boolean mIsComposed = false;

    @SerializedName("_coverPosition") private int mCoverPosition;
    @SerializedName("_isCoverSetup") private boolean mIsCoverSetup = false;

    @SerializedName("_originalVideoWidth") private int mOriginalVideoWidth;
    @SerializedName("_originalVideoHeight") private int mOriginalVideoHeight;
    @SerializedName("_finalWidth") private int mFinalWidth;
    @SerializedName("_finalHeight") private int mFinalHeight;

    @JsonAdapter(ContentType.Adapter.class)
    @SerializedName("_postingContentType") private ContentType mPostingContentType;

    @JsonAdapter(UriAdapter.class)
    @SerializedName("_originalVideoUri") private Uri mOriginalVideoUri;

    @JsonAdapter(UriAdapter.class)
    @SerializedName("_trimmedVideoUri") private Uri mTrimmedVideoUri;

    @JsonAdapter(UriAdapter.class)
    @SerializedName("_finalVideoUri") private Uri mFinalVideoUri;

    @JsonAdapter(UriAdapter.class)
    @SerializedName("_coverUri") private Uri mCoverUri;

    @SerializedName("originalFileHash") private String mOriginalFileHash;

    /**
     * Being transient, Gson skips this field, so a cover bitmap held here is not carried through a
     * Parcel.
     */
    private transient Bitmap mCachedCover;

    /**
     * Gson writes this field under its own name because it has no serialized-name annotation; the
     * id is part of every generated file name.
     */
    private int mId;

    public VideoComposeBundle() {
    }

    public VideoComposeBundle(Parcel in, ClassLoader loader) {
        // Reads the single JSON string written by writeToParcel, parses it into a temporary
        // instance and hands that to the copying constructor; the class loader is not used.
        this(new GsonBuilder().create().fromJson(in.readString(), VideoComposeBundle.class));
    }

    public VideoComposeBundle(int id) {
        super();

        mId = id;
    }

    public VideoComposeBundle(VideoComposeBundle bundle) {
        Clone.copyFields(bundle, this);
    }

    public String getOriginalFileHash() {
        return mOriginalFileHash;
    }

    public void setOriginalFileHash(String hash) {
        mOriginalFileHash = hash;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        // A new id means the generated output name no longer matches, so the composed state is
        // reset, which also clears the cached final path.
        if( !checkEquality(mId, id) ) {
            setComposed(false);
        }
        mId = id;
    }

    public ContentType getPostingContentType() {
        return mPostingContentType;
    }

    public void setPostingContentType(ContentType contentType) {
        mPostingContentType = contentType;
    }

    public boolean isDisposable() {
        return mDisposable;
    }

    public void setDisposable(boolean disposable) {
        mDisposable = disposable;
    }


    public void setupCoverBitmap(final Runnable bitmapReadyAction) {
        MediaMetadataRetriever retriever = null;

        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(MainApplication.getAppContext(), getOriginalVideoUri());

            // getFrameAtTime takes microseconds, hence the millisecond position times 1000;
            // CLOSEST_SYNC returns the nearest sync frame, which need not be the exact requested
            // time.
            Bitmap originalFrame = retriever.getFrameAtTime(getCoverPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            // These fields are also a fallback in extractVideoDimensions when the metadata gives
            // no size.
            mOriginalVideoWidth = originalFrame.getWidth();
            mOriginalVideoHeight = originalFrame.getHeight();
            float originalFrameAspect = (float) mOriginalVideoWidth / mOriginalVideoHeight;

            Bitmap resizedBitmap = null;
            // The 0.02 tolerance leaves frames that are only slightly off the limits uncropped.
            // Example: a 1920x1080 frame (aspect 1.78) against a 4:3 maximum gives cropWidth
            // round(1440/2)*2 = 1440, cut from x = (1920-1440)/2 = 240.
            if (originalFrameAspect > getMaxAspectBasedOnContentType() + 0.02f) {
                int cropWidth = Math.round(Math.round(getMaxAspectBasedOnContentType() * mOriginalVideoHeight) / 2f) * 2;
                resizedBitmap = Bitmap.createBitmap(originalFrame, (originalFrame.getWidth() - cropWidth) / 2, 0, cropWidth, mOriginalVideoHeight);
            } else if (originalFrameAspect < getMinAspectBasedOnContentType() - 0.02f) {
                // The frame is too tall, so a centred band of height width/minAspect is kept,
                // rounded to an even number of pixels.
                int cropHeight = Math.round(Math.round(mOriginalVideoWidth / getMinAspectBasedOnContentType()) / 2f) * 2;
                resizedBitmap = Bitmap.createBitmap(originalFrame, 0, (originalFrame.getHeight() - cropHeight) / 2, mOriginalVideoWidth, cropHeight);
            } else {
                // Within the limits the frame is only rescaled to even dimensions, e.g. height
                // 1081 becomes round(540.5)*2 = 1082.
                int resizeWidth = Math.round(mOriginalVideoWidth / 2f) * 2;
                int resizeHeight = Math.round(mOriginalVideoHeight / 2f) * 2;
                resizedBitmap = Bitmap.createScaledBitmap(originalFrame, resizeWidth, resizeHeight, false);
            }

            Bitmap coverBitmap;
            coverBitmap = Config.getResizedBitmap(resizedBitmap, getPostingContentType().getVideoProperties().getMaxOfMinDimen());

            if (getPostingContentType().getVideoProperties().shouldBlurCover()) {
                // get() blocks the calling thread until Glide has produced the blurred bitmap.
                // Integer.MIN_VALUE is Glide's original-size marker, so the bitmap keeps its size.
                coverBitmap = Glide.with(MainApplication.getAppContext())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(coverBitmap)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .transform(new BlurTransformation(getPostingContentType().getVideoProperties().getCoverBlurRadius()))
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            }

            // The content type's folder may not exist yet, so parent directories are created
            // before the JPEG is written.
            new File(getCoverUri().getPath()).getParentFile().mkdirs();
            Config.saveBitmapToFile(coverBitmap, getCoverUri().getPath(), "image/jpeg");
            // The flag is set and the callback run only after the file is saved; any exception
            // above skips both and is only printed.
            mIsCoverSetup = true;

            if (bitmapReadyAction != null) {
                bitmapReadyAction.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released on both success and failure.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignorable) {
                    ignorable.printStackTrace();
                }
            }
        }
    }

    public Uri getTrimmedVideoUri(boolean forceSeparateFile) {
        // A stored path is reused unless a separate file is demanded and it is the same as the
        // original. Example: after trimmed was set equal to the original, passing true replaces it
        // with trimmed_vid_<id>.mp4 in the content type folder.
        if( mTrimmedVideoUri != null && ( !forceSeparateFile || !mTrimmedVideoUri.equals(mOriginalVideoUri) ) ) {
            return mTrimmedVideoUri;
        }
        // Locale.ENGLISH keeps the id as ASCII digits in the file name; the generated path is
        // stored so later calls return it.
        return (mTrimmedVideoUri = Uri.fromFile(new File(getPostingContentType().getFolderPath(), String.format(Locale.ENGLISH, "trimmed_vid_%d.mp4", mId))));
    }

    public Uri getFinalVideoUri() {
        // The path is built lazily from the id and stays until setComposed(false) clears it.
        if (mFinalVideoUri == null) {
            mFinalVideoUri = Uri.fromFile(new File(getPostingContentType().getFolderPath(), String.format(Locale.ENGLISH, "composed_vid_%d.mp4", mId)));
        }
        return mFinalVideoUri;
    }

    public Uri getOriginalVideoUri() {
        return mOriginalVideoUri;
    }

    public void setOriginalVideoUri(Uri mOriginalVideoUri) {
        // A different source makes any composed output stale, so it is reset; the cover flag is
        // left as it is.
        if( !checkEquality(this.mOriginalVideoUri, mOriginalVideoUri) ) {
            setComposed(false);
        }

        this.mOriginalVideoUri = mOriginalVideoUri;
    }

    public int getOriginalVideoWidth() {
        return mOriginalVideoWidth;
    }

    public int getOriginalVideoHeight() {
        return mOriginalVideoHeight;
    }

    public int getFinalWidth() {
        return mFinalWidth;
    }

    public int getFinalHeight() {
        return mFinalHeight;
    }

    public Uri getCoverUri() {
        if (mCoverUri == null) {
            // Built once from the id and then kept; neither setId nor setComposed clears it.
            mCoverUri = Uri.fromFile(new File(getPostingContentType().getFolderPath(), String.format(Locale.ENGLISH, "cover_%d.jpg", mId)));
        }
        return mCoverUri;
    }

    public long getFinalFileEstimatedSize() {
        long estimatedFileSize = 0;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // Loading the original here lets extractVideoDimensions update the original and final
            // dimension fields as a side effect. An IllegalArgumentException from a bad source
            // returns 0; other exceptions propagate after the retriever is released.
            retriever.setDataSource(MainApplication.getAppContext(), getOriginalVideoUri());

            extractVideoDimensions(retriever);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return estimatedFileSize;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignorable) {
                    ignorable.printStackTrace();
                }
            }
        }

        // only the dimensions are extracted here; no size gets estimated yet
        return 0;
    }

    /**
     * @return Size of this compose bundle if composed, otherwise the estimated size.
     */
    public long getFinalFileSize() {
        return getFinalFileSize(false);
    }

    /**
     * @param forcedUsage Proceed with {@link #getFinalVideoUri() final video's uri} even if this is not composed yet
     * @return Size of this compose bundle if composed, otherwise (or if reading the final file fails) the estimated size.
     */
    public long getFinalFileSize(boolean forcedUsage) {
        AssetFileDescriptor fileDescriptor = null;
        // Without composed output, and unless forced, the final file is not read at all.
        if (!isComposed() && !forcedUsage) {
            return getFinalFileEstimatedSize();
        }
        try {
            ContentResolver contentResolver = MainApplication.getAppContext().getContentResolver();
            // The length comes from the content resolver, so a file: uri and a content: uri both
            // work; AssetFileDescriptor reports UNKNOWN_LENGTH (-1) when the length is not known,
            // and that value is returned as is.
            fileDescriptor = contentResolver.openAssetFileDescriptor(getFinalVideoUri(), "r");
            return fileDescriptor.getLength();

        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading the final file threw.
        return getFinalFileEstimatedSize();
    }

    public void deleteComposeFiles(int captureIndex) {
        ArrayList<String> deletedPaths = new ArrayList<>();
        try {
            // The original is removed only when it is the content type's capture output for this
            // index, so videos from any other location are left alone; the matching still image
            // goes with it when the content type supports images.
            if (getOriginalVideoUri().getPath().equals(getPostingContentType().getVideoProperties().getCaptureOutputPath(captureIndex))) {
                File videoFileToDelete = new File(getOriginalVideoUri().getPath());
                if (videoFileToDelete.delete()) {
                    deletedPaths.add(videoFileToDelete.getPath());
                }

                if(getPostingContentType().supportsImage()) {
                    File imageFileToDelete = new File(getPostingContentType().getImageProperties().getCaptureOutputPath(captureIndex));
                    if (imageFileToDelete.delete()) {
                        deletedPaths.add(imageFileToDelete.getPath());
                    }
                }
            }

            // getTrimmedVideoUri(false) generates and stores a trimmed path if none exists, so
            // this comparison may create one. A trimmed path equal to the original is skipped so
            // the source is not deleted twice or by mistake.
            if(!getOriginalVideoUri().equals(getTrimmedVideoUri(false))) {
                File trimmedFileToDelete = new File(getTrimmedVideoUri(false).getPath());
                if (trimmedFileToDelete.delete()) {
                    // Fields are written directly here instead of through the setters, so a
                    // deleted trimmed file does not reset the composed state.
                    mIsTrimmed = false;
                    deletedPaths.add(trimmedFileToDelete.getPath());
                }
            }

            if(isDisposable()) {
                // getFinalVideoUri may build the path here if it was cleared; mIsComposed is
                // cleared directly and the stored final path is kept.
                File composedFileToDelete = new File(getFinalVideoUri().getPath());
                if (composedFileToDelete.delete()) {
                    mIsComposed = false;
                    deletedPaths.add(composedFileToDelete.getPath());
                }
            }

            // The cover is always attempted, but a failure earlier in the try skips it.
            File coverFileToDelete = new File(getCoverUri().getPath());
            if (coverFileToDelete.delete()) {
                mIsCoverSetup = false;
                deletedPaths.add(coverFileToDelete.getPath());
            }
        } catch (Exception e) {
            // failures are tolerated; whatever got deleted is still logged below
        } finally {
            // Each call logs once, either the deleted paths joined by line breaks or a warning
            // when nothing was deleted.
            if(!deletedPaths.isEmpty()) {
                String paths = TextUtils.join("\n", deletedPaths.toArray());
                Logger.logWithServer(true, VideoComposeBundle.class, "Deleted file(s) on \n" + paths);
            }
            else {
                Logger.logWithServer(true, Logger.Level.W, VideoComposeBundle.class, "No files deleted!");
            }
        }
    }

    public boolean isTrimmed() {
        return mIsTrimmed;
    }

    public int getEndMillis() {
        return mEndMillis;
    }

    public void setEndMillis(int mEndMillis) {
        if( !checkEquality(this.mEndMillis, mEndMillis) ) {
            setComposed(false);
        }
        this.mEndMillis = mEndMillis;
    }

    public int getStartMillis() {
        return mStartMillis;
    }

    public void setStartMillis(int mStartMillis) {
        if( !checkEquality(this.mStartMillis, mStartMillis) ) {
            setComposed(false);
        }
        this.mStartMillis = mStartMillis;
    }

    public int getDurationMillis() {
        // There is no check on order, so an end before the start gives a negative duration.
        return mEndMillis - mStartMillis;
    }

    public Bitmap getCachedCover() {
        return mCachedCover;
    }

    public void setCachedCover(Bitmap mCachedCover) {
        this.mCachedCover = mCachedCover;
    }

    public int getCoverPosition() {
        return mCoverPosition;
    }

    public void setCoverPosition(int mCoverPosition) {
        if( !checkEquality(this.mCoverPosition, mCoverPosition) ) {
            // Only the cover becomes stale when the position changes; the composed video does not
            // depend on it here.
            mIsCoverSetup = false;
        }
        this.mCoverPosition = mCoverPosition;
    }

    public boolean isAudioMuted() {
        return mAudioMuted;
    }

    public void setAudioMuted(boolean mAudioMuted) {
        if( !checkEquality(this.mAudioMuted, mAudioMuted) ) {
            setComposed(false);
        }
        this.mAudioMuted = mAudioMuted;
    }

    public void setTrimmed(boolean isTrimmed) {
        // setTrimmed, setTrimmedVideoUri and setFinalVideoUri all follow the same rule: any real
        // change resets the composed state before the new value is stored.
        if( !checkEquality(this.mIsTrimmed, isTrimmed) ) {
            setComposed(false);
        }
        this.mIsTrimmed = isTrimmed;
    }

    public void setTrimmedVideoUri(Uri trimmedVideoUri) {
        if( !checkEquality(this.mTrimmedVideoUri, trimmedVideoUri) ) {
            setComposed(false);
        }
        this.mTrimmedVideoUri = trimmedVideoUri;
    }

    public void setFinalVideoUri(Uri finalVideoUri) {
        if( !checkEquality(this.mFinalVideoUri, finalVideoUri) ) {
            setComposed(false);
        }
        this.mFinalVideoUri = finalVideoUri;
    }

    public boolean isComposed() {
        return mIsComposed;
    }

    public void setComposed(boolean composed) {
        // Clearing the composed flag also forgets the final path, so the next getFinalVideoUri
        // rebuilds it from the current id; setting it true keeps the path.
        if(!composed) {
            mFinalVideoUri = null;
        }
        mIsComposed = composed;
    }

    public boolean isCoverSetup() {
        return mIsCoverSetup;
    }

    public void extractVideoDimensions(MediaMetadataRetriever retriever) {
        String widthMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotationMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        int adjustedVideoWidth = 0, adjustedVideoHeight = 0;
        // Each size is chosen in this order: the metadata value, then the size stored earlier,
        // then the content type maximum. Non-numeric metadata would make parseInt throw.
        int originalWidth = getPostingContentType().getVideoProperties().getMaxWidth(), originalHeight = getPostingContentType().getVideoProperties().getMaxHeight();

        if (widthMetadata != null) {
            originalWidth = Integer.parseInt(widthMetadata);
        } else if (mOriginalVideoWidth != 0) {
            originalWidth = mOriginalVideoWidth;
        }

        if (heightMetadata != null) {
            originalHeight = Integer.parseInt(heightMetadata);
        } else if (mOriginalVideoHeight != 0) {
            originalHeight = mOriginalVideoHeight;
        }

        int videoRotation = 0;
        // A rotation of 90 or 270 swaps width and height so the rest works in display orientation;
        // the stored original sizes stay unswapped.
        if (rotationMetadata != null && (videoRotation = Integer.parseInt(rotationMetadata)) % 180 != 0) {
            adjustedVideoWidth = originalHeight;
            adjustedVideoHeight = originalWidth;
        } else {
            adjustedVideoWidth = originalWidth;
            adjustedVideoHeight = originalHeight;
        }

        // correct the video aspect based on the max/min aspects
        double videoAspectRatio = (double) adjustedVideoWidth / adjustedVideoHeight;
        // Example: a 1920x1080 video at rotation 90 becomes 1080x1920 (aspect 0.5625). Against a
        // 4:5 minimum (0.8) this is below 0.78, so the aspect becomes 0.8 and the height
        // round(1080/0.8) = 1350.
        if (videoAspectRatio > getMaxAspectBasedOnContentType() + 0.02f) {
            videoAspectRatio = getMaxAspectBasedOnContentType();
            adjustedVideoWidth = (int) Math.round(adjustedVideoHeight * videoAspectRatio);
        } else if (videoAspectRatio < getMinAspectBasedOnContentType() - 0.02f) {
            videoAspectRatio = getMinAspectBasedOnContentType();
            adjustedVideoHeight = (int) Math.round(adjustedVideoWidth / videoAspectRatio);
        }

        // determine final dimensions based on the video's aspect
        int finalWidth, finalHeight;
        // Landscape and square videos are capped on width first and portrait ones on height first,
        // and the other side is derived from the aspect. Continuing the example with an assumed
        // 1350 height cap gives 1350 x round(1350*0.8) = 1080.
        if (videoAspectRatio >= 1) {
            finalWidth = Math.min(adjustedVideoWidth, getPostingContentType().getVideoProperties().getMaxWidth());
            finalHeight = (int) Math.min(Math.round(finalWidth / videoAspectRatio), getPostingContentType().getVideoProperties().getMaxHeight());
        } else {
            finalHeight = Math.min(adjustedVideoHeight, getPostingContentType().getVideoProperties().getMaxHeight());
            finalWidth = (int) Math.min(Math.round(finalHeight * videoAspectRatio), getPostingContentType().getVideoProperties().getMaxWidth());
        }
        // Both sides are rounded to even numbers, matching the even sizes used for the cover crop.
        finalWidth = Math.round(finalWidth / 2f) * 2;
        finalHeight = Math.round(finalHeight / 2f) * 2;

        mOriginalVideoWidth = originalWidth;
        mOriginalVideoHeight = originalHeight;
        mFinalWidth = finalWidth;
        mFinalHeight = finalHeight;
    }

    public float getMaxAspectBasedOnContentType() {
        // The ratio is computed in float from the content type's X and Y parts, e.g. 4 and 5 give
        // 0.8.
        return (float) getPostingContentType().getVideoProperties().getMaxAspectX() / getPostingContentType().getVideoProperties().getMaxAspectY();
    }

    public float getMinAspectBasedOnContentType() {
        return (float) getPostingContentType().getVideoProperties().getMinAspectX() / getPostingContentType().getVideoProperties().getMinAspectY();
    }

    private boolean checkEquality(Object object1, Object object2) {
        // This is null-aware: two nulls count as equal, and one null against a value counts as
        // different. Boxed ints and booleans compare by value through equals.
        return object1 == object2 || (object1 != null && object1.equals(object2)) || (object2 != null && object2.equals(object1));
    }

    /**
     * As a ClassLoaderCreator, both overloads lead to the Parcel constructor, which ignores the
     * loader.
     */
    public static final Creator<VideoComposeBundle> CREATOR = new ClassLoaderCreator<VideoComposeBundle>() {
        @Override
        public VideoComposeBundle[] newArray(int size) {
            return new VideoComposeBundle[size];
        }

        @Override
        public VideoComposeBundle createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public VideoComposeBundle createFromParcel(Parcel source, ClassLoader loader) {
            return new VideoComposeBundle(source, loader);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole state goes into the parcel as one JSON string, using the Uri and content type
        // adapters on the annotated fields; the Parcel constructor must read exactly this one
        // string back.
        dest.writeString(new GsonBuilder().create().toJson(this, VideoComposeBundle.class));
    }

}
