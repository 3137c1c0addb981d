/*
 * Defines a fixed set of named upload categories (posts, stories, messages, avatars, covers and
 * others), each bundling the image, video and audio limits it accepts. Each category is an
 * anonymous subclass whose constructor builds its media property objects once and puts itself into
 * a shared tag-keyed map. Lookup by tag always re-runs the registrations first, so categories
 * declared in the nested holder classes are present even before those classes were touched.
 * Instances travel through Gson and Parcels as their tag string alone and are restored by that map
 * lookup. Capture files live under the app files directory and are named from a per-category
 * posting id.
 */
package com.drarotor.pasaj.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.drarotor.pasaj.component.app.MainApplication;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * Gson writes and reads this type through the nested Adapter, so JSON holds only the tag string,
 * never the media limits.
 */
@JsonAdapter(ContentType.Adapter.class)
@SuppressWarnings("unused")
public abstract class ContentType implements Parcelable {
    /**
     * Middle directory between the app files directory and each category's folder.
     */
    private static final String PARENT_FOLDER_NAME = "posting";

    public static final String IMAGE_MIME_TYPE_WEBP = "image/webp";
    public static final String IMAGE_MIME_TYPE_JPEG = "image/jpeg";
    public static final String IMAGE_MIME_TYPE_PNG = "image/png";
    public static final String IMAGE_MIME_TYPE_BMP = "image/bmp";
    /**
     * Wildcard entries are stored alongside concrete types; getExplicitSupportedMimeTypes filters
     * them out again.
     */
    public static final String IMAGE_MIME_TYPE = "image/*";

    public static final String VIDEO_MIME_TYPE_MP4 = "video/mp4";
    public static final String VIDEO_MIME_TYPE = "video/*";

    public static final String AUDIO_MIME_TYPE_MPEG = "audio/mpeg";
    public static final String AUDIO_MIME_TYPE_M4A = "audio/mp4";
    public static final String AUDIO_MIME_TYPE_WAVE = "audio/x-wav";
    public static final String AUDIO_MIME_TYPE_OGG = "audio/ogg";
    public static final String AUDIO_MIME_TYPE_FLAC = "audio/flac";
    public static final String AUDIO_MIME_TYPE = "audio/*";

    public static final String MIME_TYPE_OGG = "application/ogg";

    /**
     * Must stay declared above every ContentType constant, because each constructor writes into it
     * during static initialization and a later declaration would still be null at that moment.
     */
    public static final HashMap<String, ContentType> CONTENT_TYPES_MAP = new HashMap<>();

    private final String positiveTag;
    /**
     * Lower-cased copy of the constructor's folder argument, so Profile categories share the
     * folder "profile" while POST uses "post".
     */
    private final String folderName;
    private final ImageMedia imageProperties;
    private final VideoMedia videoProperties;
    private final AudioMedia audioProperties;

    /**
     * Zero means "not yet assigned"; getUniquePostingId generates a value lazily when it sees
     * zero.
     */
    private int uniquePostingId = 0;

    /**
     * The private constructor limits subclasses to the holder classes nested in this file
     * (Profile, Group, Club).
     */
    public abstract static class BaseContentType {
        private BaseContentType() {}
    }

    /**
     * Common base for the image, video and audio limits; it keeps a back reference to the owning
     * category for folder and posting id lookups.
     */
    public abstract static class MediaType {
        protected final ContentType contentType;
        private final HashSet<String> supportedMimeTypes;
        private final boolean isMultiSelectable;

        private MediaType(@NonNull ContentType contentType, boolean isMultiSelectable, @NonNull String... supportedMimeTypes) {
            this.contentType = contentType;
            this.isMultiSelectable = isMultiSelectable;

            // Copying into a set drops duplicate MIME strings and gives constant-time checks in
            // supports.
            this.supportedMimeTypes = new HashSet<>(Arrays.asList(supportedMimeTypes));
        }

        public HashSet<String> getSupportedMimeTypes() {
            return supportedMimeTypes;
        }

        public boolean supports(@NonNull String mimeType) {
            return supportedMimeTypes.contains(mimeType);
        }

        public boolean isMultiSelectable() {
            return isMultiSelectable;
        }
    }

    /**
     * Audio is never multi-selectable and takes no dimension or aspect limits, only fixed artwork
     * and size caps.
     */
    public static class AudioMedia extends MediaType {
        private final int maxArtworkDimensions;
        private final long maxSize;

        public AudioMedia(@NonNull ContentType contentType, @NonNull String[] supportedMimeTypes) {
            super(contentType, false, supportedMimeTypes);
            maxArtworkDimensions = 484;
            // 30 * 1024 * 1024 evaluates to 31,457,280 and fits in int before widening to long.
            maxSize = 30 * 1024 * 1024;
        }

        public int getMaxArtworkDimensions() {
            return maxArtworkDimensions;
        }

        public long getMaxSize() {
            return maxSize;
        }
    }

    /**
     * Shared size and aspect limits for images and videos, plus a file name pattern with one %d
     * slot for the posting id.
     */
    public abstract static class VisualMediaType extends MediaType {
        private final String capturedOutputPath;

        private final int minWidth;
        private final int minHeight;
        private final int maxWidth;
        private final int maxHeight;
        private final int minAspectX;
        private final int minAspectY;
        private final int maxAspectX;
        private final int maxAspectY;

        VisualMediaType(@NonNull ContentType contentType, @NonNull String capturedOutputPath, int minWidth, int minHeight, int maxWidth, int maxHeight, int minAspectX, int minAspectY, int maxAspectX, int maxAspectY, boolean isMultiSelectable, @NonNull String... supportedMimeTypes) {
            super(contentType, isMultiSelectable, supportedMimeTypes);
            this.capturedOutputPath = capturedOutputPath;

            this.minWidth = minWidth;
            this.minHeight = minHeight;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.minAspectX = minAspectX;
            this.minAspectY = minAspectY;
            this.maxAspectX = maxAspectX;
            this.maxAspectY = maxAspectY;
        }


        @NonNull
        public String getCaptureOutputPath() {
            // Uses the category's current posting id and only builds the path; nothing is created
            // on disk.
            return getCaptureOutputPath(contentType.getUniquePostingId());
        }

        @NonNull
        public String getCaptureOutputPath(int postingId) {
            return getCaptureOutputPath(postingId, false);
        }

        @NonNull
        public Uri getCaptureOutputUri(Context context) {
            // A null context falls back to the application context.
            if(context == null) context = MainApplication.getAppContext();
            // Passing true creates the parent folders and an empty file before the content URI is
            // made for it.
            return FileProvider.getUriForFile(context, "com.drarotor.pasaj.provider", new File(getCaptureOutputPath(contentType.getUniquePostingId(), true)));
        }

        @NonNull
        private String getCaptureOutputPath(int postingId, boolean createFile) {
            // Gives "<filesDir>/posting/<folder>"; for POST with posting id 12345 the image result
            // is ".../posting/post/captured_img_12345.jpeg".
            String parentPath = contentType.getFolderPath();
            // Locale.ENGLISH keeps the %d digits ASCII whatever the device locale.
            String fileName = String.format(Locale.ENGLISH, capturedOutputPath, postingId);
            File output = new File(parentPath, fileName);
            if(createFile) {
                //noinspection ResultOfMethodCallIgnored
                output.getParentFile().mkdirs();
                // Creation failures are printed and swallowed, so the path is returned even when
                // the file could not be made.
                try {
                    if(!output.exists()) //noinspection ResultOfMethodCallIgnored
                        output.createNewFile();
                } catch (Exception e) {e.printStackTrace();}
            }
            return output.getPath();
        }

        public int getMinWidth() {
            return minWidth;
        }

        public int getMinHeight() {
            return minHeight;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public int getMinAspectX() {
            return minAspectX;
        }

        public int getMinAspectY() {
            return minAspectY;
        }

        public int getMaxAspectX() {
            return maxAspectX;
        }

        public int getMaxAspectY() {
            return maxAspectY;
        }
    }

    /**
     * Adds shape, transparency and thumbnail settings to the visual limits; the constructor is
     * private, so only this file creates them.
     */
    public static class ImageMedia extends VisualMediaType {
        private final boolean isOval;
        private final boolean transparentSupport;
        private final boolean hasThumb;
        /**
         * Thumbnail bound on the smaller side, e.g. 96 for profile avatars and 480 for posts; 0
         * where hasThumb is false.
         */
        private final int thumbMaxOfMinDimension;

        private ImageMedia(@NonNull ContentType contentType, int minWidth, int minHeight, int maxWidth, int maxHeight, int minAspectX, int minAspectY, int maxAspectX, int maxAspectY, boolean isOval, boolean transparentSupport, boolean isMultiSelectable, boolean hasThumb, int thumbMaxOfMinDimension, @NonNull String... supportedMimeTypes) {
            super(contentType, "captured_img_%d.jpeg", minWidth, minHeight, maxWidth, maxHeight, minAspectX, minAspectY, maxAspectX, maxAspectY, isMultiSelectable, supportedMimeTypes);
            this.isOval = isOval;
            this.transparentSupport = transparentSupport;
            this.hasThumb = hasThumb;
            this.thumbMaxOfMinDimension = thumbMaxOfMinDimension;
        }

        public boolean isTransparentSupported() {
            return transparentSupport;
        }

        public boolean isOval() {
            return isOval;
        }

        public boolean hasThumb() {
            return hasThumb;
        }

        public int getThumbMaxOfMinDimension() {
            return thumbMaxOfMinDimension;
        }
    }

    public static class VideoMedia extends VisualMediaType {
        /**
         * Fixed lower bound returned by getMinTimeFrame, in the same unit as the free and premium
         * limits.
         */
        private static final int MIN_TIME_FRAME = 2_100;
        /**
         * Subtracted from the chosen upper limit, leaving a margin below the nominal maximum.
         */
        private static final int DURATION_ERROR = 100;

        private final int maxOfMinDimen;
        private final int premiumMaxTimeFrame;
        private final int freeMaxTimeFrame;
        private final boolean hasCoverImage;
        private final int coverBlurRadius;

        /**
         * Public entry point that fixes max width at 648 and multi-selection at false, so a width
         * argument is absent from the list.
         */
        public VideoMedia(@NonNull ContentType contentType,
                              int minWidth, int minHeight,
                              int maxHeight,
                              int minAspectX, int minAspectY,
                              int maxAspectX, int maxAspectY,
                              int maxOfMinDimen,
                              int freeMaxTimeFrame,
                              int premiumMaxTimeFrame,
                              boolean hasCoverImage,
                              int coverBlurRadius,
                              @NonNull String... supportedMimeTypes) {
            // max width is fixed at 648
            this(contentType, minWidth, minHeight, 648, maxHeight, minAspectX, minAspectY, maxAspectX, maxAspectY, maxOfMinDimen, freeMaxTimeFrame, premiumMaxTimeFrame, hasCoverImage, coverBlurRadius, false, supportedMimeTypes);
        }

        private VideoMedia(@NonNull ContentType contentType,
                              int minWidth, int minHeight,
                              int maxWidth, int maxHeight,
                              int minAspectX, int minAspectY,
                              int maxAspectX, int maxAspectY,
                              int maxOfMinDimen,
                              int freeMaxTimeFrame,
                              int premiumMaxTimeFrame,
                              boolean hasCoverImage,
                              int coverBlurRadius,
                              boolean isMultiSelectable,
                              @NonNull String... supportedMimeTypes) {
            super(contentType, "captured_vid_%d.mp4", minWidth, minHeight, maxWidth, maxHeight, minAspectX, minAspectY, maxAspectX, maxAspectY, isMultiSelectable, supportedMimeTypes);
            this.maxOfMinDimen = maxOfMinDimen;
            this.freeMaxTimeFrame = freeMaxTimeFrame;
            this.premiumMaxTimeFrame = premiumMaxTimeFrame;
            this.hasCoverImage = hasCoverImage;
            this.coverBlurRadius = coverBlurRadius;
        }

        public int getMinTimeFrame() {
            return MIN_TIME_FRAME;
        }

        /**
         * Picks the free limit when Config.isMembershipExpired() returns true and the premium
         * limit otherwise; for POST that gives 30_000 - 100 = 29_900 or 120_000 - 100 = 119_900.
         */
        public int getMaxTimeFrame() {
            return (Config.isMembershipExpired() ? freeMaxTimeFrame : premiumMaxTimeFrame) - DURATION_ERROR;
        }

        public int getFreeMaxTimeFrame() {
            return freeMaxTimeFrame;
        }

        public int getPremiumMaxTimeFrame() {
            return premiumMaxTimeFrame;
        }

        public int getMaxOfMinDimen() {
            return maxOfMinDimen;
        }

        public boolean hasCoverImage() {
            return hasCoverImage;
        }

        public int getCoverBlurRadius() {
            return coverBlurRadius;
        }

        /**
         * MESSAGE uses radius 3 and so blurs; POST and STORY use 0 and do not.
         */
        public boolean shouldBlurCover() {
            return coverBlurRadius > 0;
        }
    }

    /**
     * Holds the profile categories; their constants are created only when this class is first
     * initialized, which registerMappings forces.
     */
    public static class Profile extends BaseContentType {
        private static final String TAG = "Profile";

        public Profile() {}

        /**
         * Calling this initializes the class, whose constants register themselves in their
         * constructors, and mapType then re-puts the same entries.
         */
        public static void registerMappings() {
            mapType();
        }

        private static void mapType() {
            registerType(AVATAR);
            registerType(COVER);
        }


        /**
         * Tag "ProfileAvatar" with folder "profile"; a fixed 288x288 square, oval, with a 96
         * thumbnail.
         */
        public static final ContentType AVATAR = new ContentType(TAG + "Avatar", TAG) {
            @Override
            public ImageMedia getImageProperties(ContentType contentType) {
                return new ImageMedia(contentType, 288, 288, 288, 288, 1, 1, 1, 1, true, false, false, true, 96, IMAGE_MIME_TYPE_JPEG, IMAGE_MIME_TYPE_WEBP, IMAGE_MIME_TYPE_PNG, IMAGE_MIME_TYPE_BMP, IMAGE_MIME_TYPE);
            }
        };

        /**
         * Tag "ProfileCover": 16:9 only, from 320x180 up to 1080x608, with no thumbnail.
         */
        public static final ContentType COVER = new ContentType(TAG + "Cover", TAG) {
            @Override
            public ImageMedia getImageProperties(ContentType contentType) {
                return new ImageMedia(contentType, 320, 180, 1080, 608, 16, 9, 16, 9, false, false, false, false, 0, IMAGE_MIME_TYPE_JPEG, IMAGE_MIME_TYPE_WEBP, IMAGE_MIME_TYPE_PNG, IMAGE_MIME_TYPE_BMP, IMAGE_MIME_TYPE);
            }
        };
    }

    /**
     * Holds the group category; its avatar matches the profile avatar except that it has no
     * thumbnail.
     */
    public static class Group extends BaseContentType {
        private static final String TAG = "Group";

        public Group() {}

        public static void registerMappings() {
            mapType();
        }

        private static void mapType() {
            registerType(AVATAR);
        }


        public static final ContentType AVATAR = new ContentType(TAG + "Avatar", TAG) {
            @Override
            public ImageMedia getImageProperties(ContentType contentType) {
                return new ImageMedia(contentType, 288, 288, 288, 288, 1, 1, 1, 1, true, false, false, false, 0, IMAGE_MIME_TYPE_JPEG, IMAGE_MIME_TYPE_WEBP, IMAGE_MIME_TYPE_PNG, IMAGE_MIME_TYPE_BMP, IMAGE_MIME_TYPE);
            }
        };
    }

    /**
     * Holds the club categories, whose avatar and cover limits equal those of Group and Profile
     * covers.
     */
    public static class Club extends BaseContentType {
        private static final String TAG = "Club";

        public Club() {}

        public static void registerMappings() {
            mapType();
        }

        private static void mapType() {
            registerType(AVATAR);
            registerType(COVER);
        }


        public static final ContentType AVATAR = new ContentType(TAG + "Avatar", TAG) {
            @Override
            public ImageMedia getImageProperties(ContentType contentType) {
                return new ImageMedia(contentType, 288, 288, 288, 288, 1, 1, 1, 1, true, false, false, false, 0, IMAGE_MIME_TYPE_JPEG, IMAGE_MIME_TYPE_WEBP, IMAGE_MIME_TYPE_PNG, IMAGE_MIME_TYPE_BMP, IMAGE_MIME_TYPE);
            }
        };

        public static final ContentType COVER = new ContentType(TAG + "Cover", TAG) {
            @Override
            public ImageMedia getImageProperties(ContentType contentType) {
                return new ImageMedia(contentType, 320, 180, 1080, 608, 16, 9, 16, 9, false, false, false, false, 0, IMAGE_MIME_TYPE_JPEG, IMAGE_MIME_TYPE_WEBP, IMAGE_MIME_TYPE_PNG, IMAGE_MIME_TYPE_BMP, IMAGE_MIME_TYPE);
            }
        };
    }

    /**
     * Single-argument constructor, so tag and folder both come from "Post".
     */
    public static final ContentType POST = new ContentType("Post") {
        @Override
        public ImageMedia getImageProperties(ContentType contentType) {
            // Images from 240x135 up to 1080x1080 with aspect between 9:16 and 16:9, and a 480
            // thumbnail.
            return new ImageMedia(contentType, 240, 135, 1080, 1080, 9, 16, 16, 9, false, false, false, true, 480, IMAGE_MIME_TYPE_JPEG, IMAGE_MIME_TYPE_PNG, IMAGE_MIME_TYPE_BMP, IMAGE_MIME_TYPE_WEBP, IMAGE_MIME_TYPE);
        }

        @Override
        public VideoMedia getVideoProperties(ContentType contentType) {
            // Videos 192x108 minimum, max height 1152 (width fixed at 648), aspect 9:16 to 2:1,
            // cover image on, no blur, MP4 only.
            return new VideoMedia(contentType, 192, 108, 1152, 9, 16, 2, 1, 480, 30_000, 120_000, true, 0, VIDEO_MIME_TYPE_MP4);
        }
    };

    public static final ContentType STORY = new ContentType("Story") {
        @Override
        public ImageMedia getImageProperties(ContentType contentType) {
            // Stories allow wider extremes, 9:21 to 21:9, with a 240x240 minimum and a 384
            // thumbnail.
            return new ImageMedia(contentType, 240, 240, 1080, 1080, 9, 21, 21, 9, false, false, false, true, 384, IMAGE_MIME_TYPE_JPEG, IMAGE_MIME_TYPE_PNG, IMAGE_MIME_TYPE_BMP, IMAGE_MIME_TYPE_WEBP, IMAGE_MIME_TYPE);
        }

        @Override
        public VideoMedia getVideoProperties(ContentType contentType) {
            // Same time limits as POST but without a cover image and a 648 max height.
            return new VideoMedia(contentType, 192, 192, 648, 9, 21, 21, 9, 384, 30_000, 120_000, false, 0, VIDEO_MIME_TYPE_MP4);
        }
    };

    public static final ContentType MESSAGE = new ContentType("Message") {
        @Override
        public ImageMedia getImageProperties(ContentType contentType) {
            // The only category with transparency and multi-selection on; aspect may range from
            // 1:100 to 100:1.
            return new ImageMedia(contentType, 10, 10, 1080, 1080, 1, 100, 100, 1, false, true, true, false, 0, IMAGE_MIME_TYPE_JPEG, IMAGE_MIME_TYPE_PNG, IMAGE_MIME_TYPE_BMP, IMAGE_MIME_TYPE_WEBP, IMAGE_MIME_TYPE);
        }

        @Override
        public VideoMedia getVideoProperties(ContentType contentType) {
            // Free and premium limits are equal here, so membership state does not change
            // getMaxTimeFrame.
            return new VideoMedia(contentType, 10, 10, 1152, 1, 100, 100, 1, 192, 240_000, 240_000, true, 3, VIDEO_MIME_TYPE_MP4);
        }

        @Override
        public AudioMedia getAudioProperties(ContentType contentType) {
            // The only category with audio; both "audio/ogg" and "application/ogg" are listed so
            // either label is accepted.
            return new AudioMedia(contentType, new String[] {AUDIO_MIME_TYPE_MPEG, AUDIO_MIME_TYPE_M4A, AUDIO_MIME_TYPE_WAVE, AUDIO_MIME_TYPE_OGG, MIME_TYPE_OGG, AUDIO_MIME_TYPE_FLAC});
        }
    };

    public static final ContentType ACCOUNT_VERIFICATION_ID = new ContentType("AccountVerificationId") {
        @Override
        public ImageMedia getImageProperties(ContentType contentType) {
            return new ImageMedia(contentType, 640, 360, 1080, 1080, 9, 16, 16, 9, false, false, false, false, 0, IMAGE_MIME_TYPE_JPEG, IMAGE_MIME_TYPE_PNG, IMAGE_MIME_TYPE_BMP, IMAGE_MIME_TYPE_WEBP, IMAGE_MIME_TYPE);
        }
    };

    public static final ContentType CHAT_BACKGROUND = new ContentType("ChatBackground") {
        @Override
        public ImageMedia getImageProperties(ContentType contentType) {
            // Only JPEG is listed, without the image wildcard, and the aspect is fixed at 9:16.
            return new ImageMedia(contentType, 10, 10, 1080, 1920, 9, 16, 9, 16, false, false, false, false, 0, IMAGE_MIME_TYPE_JPEG);
        }
    };

    public static String tagOf(ContentType contentType) {
        return contentType.positiveTag;
    }

    /**
     * Round-trips a category through JSON as its tag string; an unknown tag deserializes to null.
     */
    public static class Adapter implements JsonSerializer<ContentType>, JsonDeserializer<ContentType> {
        @Override
        public ContentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Reads the element as a String, then resolves it through fromTag, which refreshes the
            // registry first.
            return ContentType.fromTag(context.deserialize(json, String.class));
        }

        @Override
        public JsonElement serialize(ContentType src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(tagOf(src), String.class);
        }
    }

    /**
     * Re-puts the category under its tag; repeating it is harmless because the key and instance
     * are unchanged.
     */
    public static void registerType(ContentType contentType) {
        contentType.mapType();
    }

    private ContentType(@NonNull String tag) {
        this(tag, tag);
    }

    /**
     * Calls the overridable factories while still constructing; the anonymous subclasses use only
     * their argument and the static MIME constants, so nothing they read is uninitialized.
     */
    private ContentType(@NonNull String positiveTag, @NonNull String folderName) {
        this.positiveTag  = positiveTag;
        this.folderName = folderName.toLowerCase();

        this.imageProperties = getImageProperties(this);
        this.videoProperties = getVideoProperties(this);
        this.audioProperties = getAudioProperties(this);

        // Self-registration: every created category is reachable by tag as soon as its constructor
        // finishes.
        mapType();
    }

    private void mapType() {
        CONTENT_TYPES_MAP.put(positiveTag, this);
    }

    /**
     * Every category must describe images; video and audio default to null, meaning unsupported.
     */
    public abstract ImageMedia getImageProperties(ContentType contentType);

    public VideoMedia getVideoProperties(ContentType contentType) {
        return null;
    }

    public AudioMedia getAudioProperties(ContentType contentType) {
        return null;
    }

    /**
     * Bundle.getInt yields 0 for a missing key, which makes getUniquePostingId issue a fresh id
     * later.
     */
    public static void onRestoreInstanceState(@NonNull Bundle outState) {
        // Ensures the nested holders' categories are in the map so their ids are restored as well.
        updateMappings();
        for(ContentType type : CONTENT_TYPES_MAP.values())
            type.uniquePostingId = outState.getInt(type.positiveTag + "PostingId");
    }

    /**
     * Saves each registered category's id under "<tag>PostingId", the key that
     * onRestoreInstanceState reads back.
     */
    public static void onSaveInstanceState(@NonNull Bundle outState) {
        HashMap<String, String> contentTypesStates = new HashMap<>(10);
        for(ContentType type : CONTENT_TYPES_MAP.values())
            outState.putInt(type.positiveTag + "PostingId", type.uniquePostingId);
    }

    public int getUniquePostingId() {
        // Lazily assigns an id the first time, or again after a restore that found no saved value.
        if(uniquePostingId == 0) resetUniquePostingId();
        return uniquePostingId;
    }

    public void resetUniquePostingId() {
        // The remainder keeps the value below Integer.MAX_VALUE, so the cast cannot overflow; a
        // result of 0 is simply regenerated on the next read.
        uniquePostingId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
    }

    /**
     * Collects concrete image and video MIME types without wildcards; audio is not included, and
     * order follows HashSet iteration rather than declaration order.
     */
    public final String[] getExplicitSupportedMimeTypes() {
        ArrayList<String> mimeTypes = new ArrayList<>();

        if(supportsImage()) {
            for(String mimeType : imageProperties.getSupportedMimeTypes())
                if(!mimeType.equals(IMAGE_MIME_TYPE)) mimeTypes.add(mimeType);
        }

        if(supportsVideo()) {
            for(String mimeType : videoProperties.getSupportedMimeTypes())
                if(!mimeType.equals(VIDEO_MIME_TYPE)) mimeTypes.add(mimeType);
        }

        return mimeTypes.toArray(new String[mimeTypes.size()]);
    }

    /**
     * Touching each constant and holder class forces their initialization, so the map is complete
     * before any lookup.
     */
    public static void updateMappings() {
        POST.mapType();
        STORY.mapType();
        Profile.registerMappings();
        Group.registerMappings();
        Club.registerMappings();
        MESSAGE.mapType();
        ACCOUNT_VERIFICATION_ID.mapType();
        CHAT_BACKGROUND.mapType();
    }

    public final ImageMedia getImageProperties() {
        return imageProperties;
    }

    public final VideoMedia getVideoProperties() {
        return videoProperties;
    }

    public final AudioMedia getAudioProperties() {
        return audioProperties;
    }

    public final String getTag() {
        return positiveTag;
    }

    /**
     * Derived from the property objects built in the constructor, so support is fixed for the life
     * of the instance.
     */
    public final boolean supportsImage() {
        return getImageProperties() != null;
    }

    public final boolean supportsVideo() {
        return getVideoProperties() != null;
    }

    public final boolean supportsAudio() {
        return getAudioProperties() != null;
    }

    /**
     * The flags argument is ignored; this behaves exactly like the two-argument constructor.
     */
    public ContentType(String positiveTag, String folderName, @SuppressWarnings("UnusedParameters") int flags) {
        this(positiveTag, folderName);
    }

    @NonNull
    @Override
    public String toString() {
        return positiveTag;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two categories are equal when their tags match; other objects fall back to identity
        // comparison.
        if(obj instanceof ContentType) return is((ContentType) obj);
        return super.equals(obj);
    }

    /**
     * Returns null when the tag is not registered, since HashMap.get does so.
     */
    public static ContentType fromTag(final String tag) {
        return create(tag);
    }

    private static ContentType create(Parcel in) {
        return create(in.readString());
    }

    private static ContentType create(final String tag) {
        // Runs on every lookup so Profile, Group and Club entries exist even if nothing has
        // referenced those classes yet.
        updateMappings();

        return CONTENT_TYPES_MAP.get(tag);
    }

    /**
     * Tag comparison only; a null argument gives false.
     */
    public boolean is(final ContentType contentType) {
        return contentType != null && contentType.positiveTag != null && contentType.positiveTag.equals(positiveTag);
    }

    /**
     * True when any argument matches; a null array or an empty list gives false.
     */
    public boolean is(final ContentType... contentTypes) {
        if(contentTypes != null)
            for (ContentType contentType : contentTypes)
                if (is(contentType)) return true;
        return false;
    }

    public String getFolderName()
    {
        return folderName;
    }

    /**
     * Needs MainApplication's context to be available, because the path starts at its files
     * directory.
     */
    public String getFolderPath() {
        return MainApplication.getAppContext().getFilesDir() + File.separator + PARENT_FOLDER_NAME + File.separator + getFolderName();
    }


    /**
     * Reads back the single tag string written by writeToParcel and resolves it through the
     * registry.
     */
    public static final Creator<ContentType> CREATOR = new Creator<ContentType>() {
        @Override
        public ContentType createFromParcel(Parcel in) {
            return ContentType.create(in);
        }

        @Override
        public ContentType[] newArray(int size) {
            return new ContentType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(positiveTag);
    }

    /**
     * Java's remainder keeps the hash sign, so the added part lies in -999..999; with offset 5000
     * the code falls between 4001 and 5999.
     */
    public int getRequestCode(int offset) {
        return offset + (positiveTag.hashCode() % 1000);
    }

}
