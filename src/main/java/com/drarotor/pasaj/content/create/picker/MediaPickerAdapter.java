/*
 * Feeds a grid picker whose rows are, in order: a title, the supported attachment tiles, an
 * optional filler cell that completes the last attachment row, and then either a single permission
 * row or the device gallery. getItemCount and getItemViewType work out this layout from four
 * inputs: the attachment count, the listener's span count, the storage permission flag and the
 * gallery list. A background GalleryMediaCollector queries MediaStore, reports the total row count
 * first, then hands chunks of Media back through progress updates, which insertDataAtPosition
 * turns into change, removal and insertion notices. Until the first chunk arrives, placeholder
 * cells (99 by default) stand in for the gallery; the collector holds the adapter only weakly and
 * also writes its permission flag.
 */
package com.drarotor.pasaj.content.create.picker;

import android.view.LayoutInflater;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.ParallelAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaPickerAdapter extends BaseRecyclerAdapter<MediaPickerAdapter.Listener, BaseViewHolder<?>> {
    /**
     * Callbacks from the host: the span count drives the row-filling arithmetic, the theme
     * provider recolors the permission and gallery cells, and the select callbacks receive the
     * tapped attachment id or Media.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        int getSpanCount();

        @Nullable ClubProperties getThemeProvider();

        boolean isSelected(Media media);

        void onAttachmentSelected(int id);

        void onGalleryMediaSelected(Media media);

        void onGalleryMediaMultiSelected(Media media);

        void getGalleryPermission();
    }

    /**
     * View types in layout order; getItemViewType picks one per position and onCreateViewHolder
     * builds the matching holder.
     */
    static final byte VIEW_TYPE_TITLE = 0;
    static final byte VIEW_TYPE_ATTACHMENT = 1;
    static final byte VIEW_TYPE_VOID = 2;
    static final byte VIEW_TYPE_PERMISSION = 3;
    static final byte VIEW_TYPE_GALLERY_MEDIA = 4;

    static final int ATTACHMENT_ID_CAMERA = 0;
    static final int ATTACHMENT_ID_IMAGE = 1;
    static final int ATTACHMENT_ID_VIDEO = 2;
    static final int ATTACHMENT_ID_DONATE_COINS = 3;
    static final int ATTACHMENT_ID_MUSIC = 4;

    /**
     * Static setter used by GalleryMediaCollector, which runs its permission check inside the
     * background task and records the result here; the flag chooses between the permission row and
     * the gallery rows.
     */
    public static void setStoragePermissionGranted(MediaPickerAdapter adapter, boolean storagePermissionGranted) {
        adapter.mStoragePermissionGranted = storagePermissionGranted;
    }

    private ContentType mContentType;
    private int[] mSupportedAttachments;
    private List<Media> mDataProvider;
    /**
     * Number of gallery cells shown while mDataProvider is still null; it stays at 99 unless the
     * collector reports a total of zero.
     */
    private int mPlaceholderItemCount = 99;
    private GalleryMediaCollector mMediaCollectorInstance;
    private boolean mStoragePermissionGranted;

    public MediaPickerAdapter(Context context, Listener listener, ContentType contentType, @ArrayRes int supportedAttachments) {
        super(listener);
        // The initial flag comes from a direct permission check, so the first layout already shows
        // the permission row when access is missing; the collector checks again later.
        mStoragePermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        mContentType = contentType;
        // Resource int array of attachment ids in display order.
        mSupportedAttachments = context.getResources().getIntArray(supportedAttachments);

        // Collection starts at construction, so placeholders are shown first and replaced chunk by
        // chunk as results arrive.
        mMediaCollectorInstance = new GalleryMediaCollector(mContentType, this);
        mMediaCollectorInstance.parallelExecute();
    }

    /**
     * Cancels the running collector, if any, and drops the reference; showPermissionGranted is the
     * only place in this adapter that starts another.
     */
    public void clearMediaCollectorProcedure() {
        if (mMediaCollectorInstance != null)
            mMediaCollectorInstance.cancel(true);
        mMediaCollectorInstance = null;
    }

    public int getAttachmentsCount() {
        // One entry is hidden when the content type does not support video; since tiles map to
        // mSupportedAttachments[position - 1], it is the last array entry that drops out. Example:
        // 5 ids without video support give 4 tiles.
        return mSupportedAttachments.length - (mContentType.supportsVideo() ? 0 : 1);
    }

    @Override
    public int getItemCount() {
        // Gallery rows come from the loaded list, or from the placeholder count before the first
        // chunk.
        int count = mDataProvider != null ? mDataProvider.size() : mPlaceholderItemCount;
        int extraCount = getIndexedItemsPositionShift();
        // Under scoped storage no gallery rows are shown at all; without permission the gallery
        // collapses to the one permission row. Example: span 4, 5 attachments and no permission
        // give 7 + 1 = 8 rows.
        if (Config.isUsingScopedStorage()) {
            count = 0;
        } else {
            if (!mStoragePermissionGranted) count = 1;
        }
        return extraCount + count;
    }

    @Override
    public int getIndexedItemsPositionShift() {
        int count = getAttachmentsCount();
        // Title row plus attachments plus one filler when the last attachment row is incomplete.
        // Example: 5 attachments with span 4 give 1 + 5 + 1 = 7; 4 attachments give 1 + 4 + 0 = 5.
        return 1 + count + (count % listener.getSpanCount() == 0 ? 0 : 1);
    }

    public int getItemPosition(Media media) {
        // Returns -1 before the first chunk or when the media is not in the list; indexOf matches
        // through Media's equals.
        int indexInDataProvider = mDataProvider != null ? mDataProvider.indexOf(media) : -1;
        return indexInDataProvider != -1 ? getPosition(indexInDataProvider) : -1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_TITLE;
        } else {
            // Steps past the title so the rest compares against attachment indexes.
            position--;
            int attachmentsCount = getAttachmentsCount();
            if (position < attachmentsCount) {
                return VIEW_TYPE_ATTACHMENT;
            } else {
                // The cell right after the attachments is a filler only when the attachment count
                // is not a multiple of the span; every later position is gallery content, or the
                // permission row when access is missing.
                if (position - attachmentsCount < (attachmentsCount % listener.getSpanCount() == 0 ? 0 : 1)) {
                    return VIEW_TYPE_VOID;
                }
                if (!mStoragePermissionGranted) return VIEW_TYPE_PERMISSION;
                return VIEW_TYPE_GALLERY_MEDIA;
            }
        }
    }

    @Nullable
    public Media getMediaUsingAdapterPosition(int position) {
        // getIndex turns the adapter position into a data index; title, attachment, filler and
        // placeholder positions fall outside the list and give null.
        int index = getIndex(position);
        return mDataProvider != null && index >= 0 && index < mDataProvider.size() ? mDataProvider.get(index) : null;
    }

    /**
     * Receives chunks from GalleryMediaCollector in arrival order; the first chunk swaps the
     * placeholders for real data and every later one appends.
     */
    public void insertDataAtPosition(List<Media> data) {
        if (mDataProvider == null) {
            // First chunk replaces the placeholders; leftover placeholders are removed
            int oldItemCount = getItemCount();
            mDataProvider = new ArrayList<>(mPlaceholderItemCount);
            mDataProvider.addAll(data);
            // oldItemCount was taken before the list existed, so it still counts placeholders,
            // while getItemCount now counts the data. Example: 99 placeholders and a first chunk
            // of 24 rebind the first 24 cells and report 75 removed after them; an empty first
            // chunk removes all 99.
            notifyItemRangePartiallyChanged(getPosition(0), data.size());
            notifyItemRangeRemoved(getPosition(data.size()), Math.abs(oldItemCount - getItemCount()));
        } else {
            int prevSize = mDataProvider.size();
            mDataProvider.addAll(data);
            // Later chunks start at the old list size; an empty chunk reports an insertion of zero
            // items.
            notifyItemRangeInserted(getPosition(prevSize), data.size());
        }
    }

    public void setPlaceholderItemCount(int itemCount) {
        // Only an empty gallery drops the placeholders here
        if (itemCount == 0) {
            // With zero matches the whole list is redrawn without placeholders, and mDataProvider
            // stays null because the collector then sends no chunk; non-zero totals leave the
            // default count until the first chunk replaces it.
            mPlaceholderItemCount = itemCount;
            notifyDataSetChanged();
        }
    }

    public void showPermissionDenied() {

    }

    public void showPermissionGranted() {
        // The gallery rows are counted before and after the flag is set: the old rows (the
        // permission row) are reported removed and the new ones (the placeholders) inserted, so
        // under scoped storage, where neither is shown, nothing changes.
        int oldGalleryCount = getItemCount() - getPosition(0);
        mStoragePermissionGranted = true;
        // Any running collector is replaced by a fresh one, which re-reads storage now that access
        // is granted and sends its chunks to this adapter.
        if (mMediaCollectorInstance != null)
            mMediaCollectorInstance.cancel(true);
        mMediaCollectorInstance = new GalleryMediaCollector(mContentType, this);
        mMediaCollectorInstance.parallelExecute();

        notifyItemRangeRemoved(getPosition(0), oldGalleryCount);
        notifyItemRangeInserted(getPosition(0), getItemCount() - getPosition(0));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> baseViewHolder, int position) {
        // Branches on the holder's own view type, which matches what onCreateViewHolder built for
        // this position; gallery cells also receive their data index and the current gallery size
        // (list size or placeholder count) for their edge padding.
        if (baseViewHolder.getItemViewType() == VIEW_TYPE_TITLE) {
            ((TitleViewHolder) baseViewHolder).bindView(mContentType);
        } else if (baseViewHolder.getItemViewType() == VIEW_TYPE_ATTACHMENT) {
            // Attachment positions start at 1 after the title, so position - 1 indexes the id
            // array; the id itself then indexes the color, title and icon arrays.
            int attachment = mSupportedAttachments[position - 1];
            AttachmentViewHolder holder = (AttachmentViewHolder) baseViewHolder;
            Context context = holder.getContext();
            TypedArray colorStartArray = context.getResources().obtainTypedArray(R.array.media_attachment_gradient_top_end_backgrounds);
            TypedArray colorEndArray = context.getResources().obtainTypedArray(R.array.media_attachment_gradient_bottom_start_backgrounds);
            TypedArray icons = context.getResources().obtainTypedArray(R.array.media_attachment_icons);

            holder.bindView(colorStartArray.getColor(attachment, Color.GRAY), colorEndArray.getColor(attachment, Color.GRAY), context.getResources().getStringArray(R.array.media_attachment_titles)[attachment], icons.getResourceId(attachment, 0));

            // TypedArrays are recycled once their values have been read, as the API requires.
            colorStartArray.recycle();
            colorEndArray.recycle();
            icons.recycle();
        } else if (baseViewHolder.getItemViewType() == VIEW_TYPE_VOID) {
            ((VoidViewHolder) baseViewHolder).bindView();
        } else if (baseViewHolder.getItemViewType() == VIEW_TYPE_PERMISSION) {
            ((PermissionViewHolder) baseViewHolder).bindView();
        } else {
            ((GalleryMediaViewHolder) baseViewHolder).bindView(mContentType, getMediaUsingAdapterPosition(position), getIndex(position), mDataProvider != null ? mDataProvider.size() : mPlaceholderItemCount);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each type inflates its own layout, except the filler, which is a bare FrameLayout with
        // no content.
        if (viewType == VIEW_TYPE_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_picker_title_item, viewGroup, false), listener);
        } else if (viewType == VIEW_TYPE_ATTACHMENT) {
            return new AttachmentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_picker_attachment_item, viewGroup, false), listener, mSupportedAttachments);
        } else if (viewType == VIEW_TYPE_VOID) {
            return new VoidViewHolder(new FrameLayout(viewGroup.getContext()), listener);
        } else if (viewType == VIEW_TYPE_PERMISSION) {
            return new PermissionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_picker_permission_item, viewGroup, false), listener);
        } else {
            return new GalleryMediaViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_picker_gallery_media_item, viewGroup, false), listener);
        }
    }

    public static class TitleViewHolder extends BaseViewHolder<Listener> {
        private TextView mTitle;

        public TitleViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mTitle = itemView.findViewById(R.id.title);
        }

        public void bindView(ContentType contentType) {
            super.bindView();
            // The checks run in order, so the first matching type wins, and any type not listed
            // gets the new-post text.
            if (contentType.is(ContentType.Profile.COVER, ContentType.Club.COVER))
                mTitle.setText(R.string.cover_image);
            else if (ContentType.Profile.AVATAR.is(contentType))
                mTitle.setText(R.string.profile_picture);
            else if (ContentType.Group.AVATAR.is(contentType))
                mTitle.setText(R.string.group_picture);
            else if (ContentType.Club.AVATAR.is(contentType))
                mTitle.setText(R.string.club_picture);
            else if (ContentType.MESSAGE.is(contentType))
                mTitle.setText(R.string.send_ellipsis);
            else if (ContentType.STORY.is(contentType))
                mTitle.setText(R.string.new_story_ellipsis);
            else if (ContentType.ACCOUNT_VERIFICATION_ID.is(contentType))
                mTitle.setText(R.string.select_document_image);
            else if (ContentType.CHAT_BACKGROUND.is(contentType))
                mTitle.setText(R.string.select_ellipsis);
            else
                mTitle.setText(R.string.new_post_ellipsis);
        }
    }

    public static class AttachmentViewHolder extends BaseViewHolder<Listener> {
        private TextView mTitle;
        private ImageView mIcon;

        public AttachmentViewHolder(View itemView, Listener listener, int[] supportedAttachments) {
            super(itemView, listener);
            View clickable = itemView.findViewById(R.id.clickable_view);
            mTitle = itemView.findViewById(R.id.title);
            mIcon = itemView.findViewById(R.id.icon);

            // The id is looked up at click time from the current adapter position, using the same
            // position - 1 mapping as onBindViewHolder, so it stays right after rows move.
            clickable.setOnClickListener(v -> listener.onAttachmentSelected(supportedAttachments[getAdapterPosition() - 1]));
        }

        public void bindView(@ColorInt int topEndColorInt, @ColorInt int bottomStartColorInt, String title, int iconRes) {
            super.bindView();

            // Each tile gets a rounded gradient built from the two colors looked up for its id.
            itemView.setBackground(DrawableBuilder.gradient().topEndToBottomStart(topEndColorInt, bottomStartColorInt).cornersDp(8).build());

            mTitle.setText(title);
            mIcon.setImageResource(iconRes);
        }
    }

    public static class VoidViewHolder extends BaseViewHolder<Listener> {
        public VoidViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
        }
    }

    public static class PermissionViewHolder extends BaseViewHolder<Listener> {
        /**
         * Static entry that forwards to the listener's getGalleryPermission request.
         */
        public static void onGrantButtonClicked(Listener listener, View v) {
            requestGalleryPermission(listener, v);
        }

        public PermissionViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            TextView title = itemView.findViewById(R.id.title);
            MaterialButton grantButton = itemView.findViewById(R.id.grant_button);

            // Without a theme provider the layout's own colors are kept; with one, the title and
            // button are recolored so their text contrasts with the surfaceColor and primaryColor
            // values.
            ClubProperties clubProperties = listener.getThemeProvider();
            if (clubProperties != null) {
                @ColorInt int surfaceColor = clubProperties.getThemeColor((byte) 4, getContext());
                @ColorInt int primaryColor = clubProperties.getThemeColor((byte) 6, getContext());
                title.setTextColor(Config.getSurfaceContrastColor(surfaceColor));

                grantButton.setTextColor(Config.getContrastColor(primaryColor));
                grantButton.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
                grantButton.setRippleColor(ColorStateList.valueOf(Config.getARGBColor(Config.getContrastColor(primaryColor), 0.25f)));
            }

            grantButton.setOnClickListener(new MediaPickerClickListener(listener, 2));
        }

        private static void requestGalleryPermission(Listener listener, View v) {
            listener.getGalleryPermission();
        }

        @Override
        public void bindView() {
            super.bindView();
        }
    }

    /**
     * Non-static so that clicks can resolve their Media through the outer adapter's
     * getMediaUsingAdapterPosition.
     */
    public class GalleryMediaViewHolder extends BaseViewHolder<Listener> {
        private ImageView mImage;
        private ImageView mVideoIndicator;
        private CheckBox mCheck;

        public GalleryMediaViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mImage = itemView.findViewById(R.id.image);
            mVideoIndicator = itemView.findViewById(R.id.video_indicator);
            mCheck = itemView.findViewById(R.id.check);

            mCheck.setOnClickListener(new GalleryMediaClickListener(GalleryMediaViewHolder.this, listener, 0));
            itemView.setOnClickListener(new GalleryMediaClickListener(GalleryMediaViewHolder.this, listener, 1));
        }

        public static void onSelectClicked(GalleryMediaViewHolder holder, Listener listener, View v) {
            holder.selectMedia(listener, v);
        }

        public static void onMultiSelectClicked(GalleryMediaViewHolder holder, Listener listener, View v) {
            holder.multiSelectMedia(listener, v);
        }

        private void multiSelectMedia(Listener listener, View v) {
            // Placeholder cells have no Media, so taps on them do nothing.
            Media media = getMediaUsingAdapterPosition(getAdapterPosition());
            if (media == null) return;
            listener.onGalleryMediaMultiSelected(media);
        }

        private void selectMedia(Listener listener, View v) {
            // Same placeholder guard as multiSelectMedia, but reports a single selection.
            Media media = getMediaUsingAdapterPosition(getAdapterPosition());
            if (media == null) return;
            listener.onGalleryMediaSelected(media);
        }

        public void bindView(ContentType contentType, @Nullable Media media, int position, int size) {
            super.bindView();

            int margin = (int) getContext().getResources().getDimension(R.dimen.post_grid_item_margin);
            boolean isRtl = Config.isRtl();
            int spanCount = listener.getSpanCount();
            // Edge flags use the data index, not the adapter position, so column 0 is the first
            // gallery cell; in RTL the first and last columns swap. Example: with span 3 in LTR,
            // index 3 is first in its row and not in the top row, and index 5 is last in its row.
            boolean firstInRow = position % spanCount == (isRtl ? spanCount - 1 : 0);
            boolean topRow = position < spanCount;
            boolean lastInRow = position % spanCount == (isRtl ? 0 : spanCount - 1);
            // size is the list size or the placeholder count, so the last-row test follows
            // whatever is currently shown.
            boolean lastRow = position >= ExtensionKt.minusMod(size, spanCount);

            // Outer edges get a double margin and inner edges a single one, so two neighbours
            // leave 2 margins between them, matching the outer border; the top row gets none
            // above. Example: margin 4, first cell of the top row gives start 8, top 0, end 4.
            int horizontalStartPadding = firstInRow ? 2 * margin : margin;
            int verticalStartPadding = topRow ? 0 : margin;
            int horizontalEndPadding = lastInRow ? 2 * margin : margin;
            int verticalEndPadding = lastRow ? 2 * margin : margin;

            // The image padding and the background layer share the same insets, so the colored
            // background sits exactly behind the image area.
            mImage.setPadding(horizontalStartPadding, topRow ? 0 : margin, horizontalEndPadding, verticalEndPadding);
            ClubProperties clubProperties = listener.getThemeProvider();
            // Unthemed cells use colorSurface; themed cells blend the theme surface 12% toward its
            // contrast color.
            @ColorInt int surfaceColor = clubProperties != null ? clubProperties.getThemeColor((byte) 4, getContext()) : 0;
            @ColorInt
            int background = clubProperties == null ? Config.getColor(getContext(), R.color.colorSurface) : ColorUtils.blendARGB(surfaceColor, Config.getContrastColor(surfaceColor), 0.12f);
            itemView.setBackground(DrawableBuilder.layer().add(DrawableBuilder.gradient().color(background)).insetsPx(horizontalStartPadding, verticalStartPadding, horizontalEndPadding, verticalEndPadding).build().build());

            getImageRequestManager().load(media != null ? media.getPath() : null).into(mImage);
            mVideoIndicator.setVisibility(media != null && media.is((byte) 2) ? View.VISIBLE : View.GONE);
            // The checked state is asked of the listener on every bind, so rebinding reflects the
            // current selection.
            mCheck.setChecked(media != null && listener.isSelected(media));
            mCheck.setBackground(DrawableBuilder.stateList().add(DrawableBuilder.ofResource(getContext(), R.drawable.square_checkbox_checked)).addState(android.R.attr.state_checked, true).build().add(DrawableBuilder.ofResource(getContext(), R.drawable.square_checkbox_unchecked)).addState(android.R.attr.state_checked, false).build().build());
            // The check box appears only for real media whose kind, chosen by the same
            // media.is((byte) 2) test as the indicator, the content type both supports and allows
            // to multi-select.
            mCheck.setVisibility(media != null && (media.is((byte) 2) ? (contentType.supportsVideo() && contentType.getVideoProperties().isMultiSelectable()) : (contentType.supportsImage() && contentType.getImageProperties().isMultiSelectable())) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void recycleView() {
            super.recycleView();

            // Clears the pending image load so a recycled holder does not later show an earlier
            // cell's picture.
            getImageRequestManager().clear(mImage);
        }
    }

    /**
     * Runs the MediaStore query off the main thread and feeds results back through progress
     * updates; the WeakReference keeps the task from holding the adapter alive.
     */
    public static class GalleryMediaCollector extends ParallelAsyncTask<Void, Object, List<Media>> {
        /**
         * Upper bound on queried rows, appended to the sort clause as a LIMIT.
         */
        private static final int MEDIA_COLLECTION_COUNT_LIMIT = 5000;
        /**
         * Number of accepted items per published chunk.
         */
        private static final int LIST_UPDATE_INTERVAL = 24;

        private final WeakReference<MediaPickerAdapter> mAdapter;
        private ContentType mContentType;
        private long mStartTime;
        private int mTotalCount, mCollectedMediaCount;

        private GalleryMediaCollector(ContentType contentType, MediaPickerAdapter adapter) {
            mContentType = contentType;
            this.mAdapter = new WeakReference<>(adapter);
        }

        @Override
        public List<Media> doInBackground(Void... params) {
            return getMedias();
        }

        public List<Media> getMedias() {
            // Returns null when the adapter is already gone, under scoped storage, without
            // permission, or on any exception; otherwise the full collected list.
            if (mAdapter.get() == null) return null;
            if (Config.isUsingScopedStorage()) {
                Logger.log(GalleryMediaCollector.class, "Media collecting not supported due to scoped storage.");

                return null;
            }
            if (ContextCompat.checkSelfPermission(MainApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Both outcomes of the check are written to the adapter from this background
                // thread through the static setter.
                MediaPickerAdapter.setStoragePermissionGranted(mAdapter.get(), false);

                Logger.log(GalleryMediaCollector.class, "Media collecting cancelled, storage permission not granted.");

                return null;
            } else {
                MediaPickerAdapter.setStoragePermissionGranted(mAdapter.get(), true);
            }

            List<Media> medias = new ArrayList<>();
            Cursor cursor = null;
            try {
                String[] supportedMimeTypes = mContentType.getExplicitSupportedMimeTypes();
                String[] projection = new String[]{
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.MEDIA_TYPE,
                        MediaStore.Files.FileColumns.MIME_TYPE,
                        MediaStore.Files.FileColumns.WIDTH,
                        MediaStore.Files.FileColumns.HEIGHT,
                        MediaStore.Files.FileColumns.ORIENTATION,
                        MediaStore.Files.FileColumns.DURATION
                };
                // Selects image and video rows; below Build.VERSION_CODES.R the MIME filter also
                // goes into SQL, turning [image/jpeg, image/png] into "image/jpeg", "image/png"
                // inside IN (...).
                String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                        " OR " +
                        MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")" +
                        (Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? (" AND " + MediaStore.Files.FileColumns.MIME_TYPE + " IN (" + Arrays.toString(supportedMimeTypes).replaceAll("[\\[\\]]", "").replaceAll("([\\w/]+)", "\"$1\"") + ")") : "");
                // Newest first, with the row cap carried on the sort-order argument.
                String sort = MediaStore.Files.FileColumns.DATE_ADDED + " DESC LIMIT " + MEDIA_COLLECTION_COUNT_LIMIT;
                cursor = MainApplication.getAppContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, null, sort);
                if (cursor != null) {
                    // The total row count goes out first as an Integer; onProgressUpdate treats
                    // Integers as totals and Lists as chunks.
                    publishProgress(cursor.getCount());

                    int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                    int mediaTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
                    int mimeTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                    int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    int widthColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH);
                    int heightColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT);
                    // Orientation and duration columns may be absent, giving index -1, in which
                    // case both default to 0 below.
                    int orientationColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.ORIENTATION);
                    int durationColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION);

                    List<String> supportedMimeTypesList = Arrays.asList(supportedMimeTypes);
                    if (cursor.moveToFirst()) {
                        int sinceLast = 0;
                        do {
                            int mediaType = cursor.getInt(mediaTypeColumn);
                            String mimeType = cursor.getString(mimeTypeColumn);
                            // The MIME check runs for every row, so on newer releases, where SQL
                            // does not filter by MIME type, unsupported types are dropped here.
                            if ((mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) && supportedMimeTypesList.contains(mimeType)) {
                                Media media = new Media();
                                media.setId(cursor.getInt(idColumn));
                                media.extractTypeFromMediaStore(mediaType);
                                media.setMimeType(mimeType);
                                media.setPath("file://" + cursor.getString(dataColumn));

                                int width = cursor.getInt(widthColumn);
                                int height = cursor.getInt(heightColumn);
                                int orientation = orientationColumn != -1 ? cursor.getInt(orientationColumn) : 0;
                                int duration = durationColumn != -1 ? cursor.getInt(durationColumn) : 0;
                                media.setWidth(width);
                                media.setHeight(height);
                                media.setOrientation(orientation);
                                // The ratio is width over height as displayed, with the sides
                                // swapped for orientations of 90 or 270. Example: 4000x3000 at
                                // orientation 90 gives 3000 / 4000 = 0.75; a zero side leaves the
                                // ratio unset.
                                if (width != 0 && height != 0)
                                    media.setRatio((orientation % 180 == 0 ? width : height) / (float) (orientation % 180 == 0 ? height : width));
                                media.setDuration(duration);
                                medias.add(media);

                                // Publish collected medias in chunks
                                sinceLast++;
                                // sinceLast counts only accepted rows, so every 24th accepted item
                                // publishes the latest 24 as a copy; the copy is needed because
                                // medias keeps growing on this thread while the main thread reads
                                // the chunk.
                                if (sinceLast % LIST_UPDATE_INTERVAL == 0)
                                    publishProgress(new ArrayList<>(medias.subList(Math.max(0, medias.size() - LIST_UPDATE_INTERVAL), medias.size())));
                            }
                        } while (cursor.moveToNext());
                        // Flushes the tail not yet sent. Example: 50 accepted items publish 24,
                        // 24, then 2; with 48 the final chunk is empty and inserts nothing; if no
                        // row matches it is the only chunk and removes every placeholder.
                        publishProgress(new ArrayList<>(medias.subList(Math.max(0, medias.size() - (sinceLast % LIST_UPDATE_INTERVAL)), medias.size())));
                    }
                } else {
                    // A null cursor reports a total of zero, which clears the placeholders.
                    publishProgress(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure ends collection with null; the finally block still closes the
                // cursor.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return medias;
        }

        @Override
        public final void onProgressUpdate(Object... items) {
            // Ignores updates once the adapter has been collected or when nothing was passed.
            if (mAdapter.get() != null && items != null && items.length != 0) {
                Object item = items[0];
                if (item instanceof Integer) {
                    mTotalCount = (Integer) item;
                    mAdapter.get().setPlaceholderItemCount(mTotalCount);
                } else if (item instanceof List) {
                    List<Media> data = (List<Media>) item;
                    mCollectedMediaCount += data.size();
                    mAdapter.get().insertDataAtPosition(data);
                }

                // Percent of the reported total delivered so far, shown as 100 when the total is
                // 0. The found count is appended only at 0%, right after a non-zero total arrives;
                // otherwise String.format ignores the extra argument.
                float percentage = (mTotalCount != 0 ? (float) mCollectedMediaCount / mTotalCount : 1f) * 100f;
                String format = "Media collecting progress: %.2f%%" + (percentage == 0f ? ", found %d medias." : "");
                Logger.log(GalleryMediaCollector.class, String.format(Locale.ENGLISH, format, percentage, mTotalCount));
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Start time for the duration logged in onPostExecute.
            mStartTime = System.currentTimeMillis();

            Logger.log(GalleryMediaCollector.class, "Media collecting started.");
        }

        @Override
        public void onPostExecute(List<Media> list) {
            // The result list is not used here because every item already reached the adapter
            // through progress updates; only the elapsed time is logged.
            if (mAdapter.get() == null) return;

            long timeMillis = System.currentTimeMillis() - mStartTime;
            Logger.log(GalleryMediaCollector.class, String.format(Locale.ENGLISH, "Media collecting finished, took %dms", timeMillis));
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            Logger.log(GalleryMediaCollector.class, "Media collecting cancelled.");
        }
    }
}
