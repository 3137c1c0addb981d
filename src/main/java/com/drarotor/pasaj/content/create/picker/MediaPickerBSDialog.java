/*
 * Shows a bottom sheet where the user either launches a system picker (camera, gallery image,
 * gallery video, music) or a coin donation, or picks media straight from a grid that
 * MediaPickerAdapter fills. The content type and theme come from the arguments written in
 * newInstance and read back in onCreate, which also creates the adapter, before createView wires
 * up the grid, its span and offset rules and a SelectionTracker keyed by Media. Tapping one item
 * hands it to the listener for editing. Multi-selection instead collects up to
 * MAX_SELECTABLE_MEDIA_COUNT items, keeps image and video counters in step, and sends the snapshot
 * through the listener. Storage and camera permission requests record which picker to open once
 * the grant comes back, and that choice is resolved in onRequestPermissionsResult.
 */
package com.drarotor.pasaj.content.create.picker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.CustomSpanGridLayoutManager;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.SheetScrollingParent;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * <p>A Dialog window to allow user selecting a media to send.</p>
 *
 * @see MediaPickerAdapter.Listener
 */
public class MediaPickerBSDialog extends BaseBSDialog<MediaPickerBSDialog.Listener> implements MediaPickerAdapter.Listener, NotSupportedVideoDialog.Listener
{
    /**
     * Permission request codes passed to the fragment's own requestPermissions. They only need to
     * differ from each other, because onRequestPermissionsResult tells the three requests apart by
     * these values.
     */
    private static final int GALLERY_PERMISSION_RC = 6;
    private static final int CAMERA_PERMISSION_RC = 7;
    private static final int MUSIC_PERMISSION_RC = 8;

    /**
     * Base request codes for pickers started through the activity's startActivityForResult. Each
     * one is passed through the content type's getRequestCode before use, so the activity receives
     * that value and not the raw constant.
     */
    public static final int REQUEST_CODE_GET_IMAGE_FROM_GALLERY = 3876;
    public static final int REQUEST_CODE_GET_VIDEO_FROM_GALLERY = 8673;
    public static final int REQUEST_CODE_PICK_MUSIC = 5168;
    public static final int REQUEST_CODE_GET_MEDIA_FROM_CAMERA = 8134;
    public static final int REQUEST_CODE_CROP_CAPTURED_PHOTO = 4516;
    public static final int REQUEST_CODE_CROP_PICKED_PHOTO = 7206;

    /**
     * Upper bound on the tracker's selection size, enforced by checkSelectionCount and quoted in
     * the warning toast.
     */
    public static final int MAX_SELECTABLE_MEDIA_COUNT = 10;

    /**
     * Pending-picker flags. One is set when a picker needs a storage permission first, and it is
     * consumed or cleared in onRequestGalleryPermissionResults.
     */
    private boolean mOpenGalleryIntentAfterGrant;
    private boolean mOpenVideoIntentAfterGrant;
    private boolean mOpenMusicIntentAfterGrant;

    private SheetScrollingParent mNestedScrollingParent;
    private SingleTouchRecyclerView mRecyclerView;
    private CustomSpanGridLayoutManager mLayoutManager;
    private MediaPickerAdapter mAdapter;
    private SelectionTracker<Media> mSelectionTracker;
    private View mConfirmLayout;
    private TextView mConfirmButton;
    private ContentType mContentType;
    private ClubProperties mThemeProvider;

    /**
     * Running counts of selected videos and images, kept by the selection observer's
     * onItemStateChanged and read only by updateBottomLayout to choose the confirm label.
     */
    private int mSelectedImagesCount = 0;
    private int mSelectedVideosCount = 0;

    /**
     * Makes the limit toast show once per run of refused selections. onItemStateChanged resets it
     * on any deselection.
     */
    private boolean mMaxSelectionReachedNotified = false;

    /**
     * <p>The listener interface to communicate needed data to where the fragment was initially started from</p>
     */
    public interface Listener
    {
        /**
         * <p>Checks to see whether the passed image is eligible to get into edit fragment</p>
         * @param imageUri the uri of photo to check if we should start edit image fragment with it or not
         */
        boolean checkAndStartImageEditFragment(Uri imageUri, ContentType contentType);

        /**
         * <p>Checks to see whether the passed video is eligible to get into edit fragment</p>
         * @param videoUri the uri of the video to check if we should start edit video fragment with it or not
         */
        boolean checkAndStartVideoEditFragment(Uri videoUri, ContentType contentType);

        /**
         * <p>Called when the user clicks the donate coins button</p>
         */
        void onDonateCoinsClicked(ContentType contentType);

        /**
         * <p>Called when the user selected medias from bottom sheet dialog</p>
         */
        void sendSelectedMedia(@NonNull ContentType contentType, @NonNull ArrayList<Media> medias);
    }

    /**
     * Deselecting (selecting false) is always allowed. Selecting is allowed only while fewer than
     * 10 items are selected, so with 9 selected a 10th is accepted and an 11th is refused. The
     * first refusal shows a toast, and later ones stay silent until a deselect clears the flag.
     */
    private boolean checkSelectionCount(boolean selecting)
    {
        boolean conditionIsOk = !selecting || mSelectionTracker.getSelection().size() < MAX_SELECTABLE_MEDIA_COUNT;
        if (!conditionIsOk && !mMaxSelectionReachedNotified) {
            mMaxSelectionReachedNotified = true;
            CustomToast.warning(getActivity(), string(R.string.you_can_select_count_media_tops, MAX_SELECTABLE_MEDIA_COUNT));
        }

        return conditionIsOk;
    }

    /**
     * Click handler for the spacer view above the sheet, so a tap outside the grid closes the
     * dialog.
     */
    void onDismissClicked(View view)
    {
        dismissDialog();
    }

    /**
     * Does nothing with an empty selection, even though the confirm layout is hidden then anyway.
     * Otherwise the dialog is dismissed first, and the listener then gets the content type and a
     * new ArrayList built from the tracker's selection.
     */
    void onSendClicked(View view)
    {
        if (!mSelectionTracker.hasSelection()) {
            return;
        }

        dismissDialog();
        mListener.sendSelectedMedia(mContentType, new ArrayList<>(CollectionsKt.toList(mSelectionTracker.getSelection())));
    }

    /**
     * <p>Instantiate new object of {@code MediaPickerBSDialog}</p>
     *
     * @param dialogTitle                       the title of this dialog window
     * @param contentType                       the content type that this dialog will select media for
     * @param supportedAttachmentsArrayResId    the array resource containing the supported attachments
     * @param themeProvider                     the provider of the club properties for the theme
     */
    public static MediaPickerBSDialog newInstance(String dialogTitle, ContentType contentType, @ArrayRes int supportedAttachmentsArrayResId, ClubProperties themeProvider)
    {
        // Packs the title through BaseDialog.init and adds three extras. Their keys must match the
        // ones onCreate reads back.
        MediaPickerBSDialog dialogFragment = new MediaPickerBSDialog();
        Bundle args = BaseDialog.init(dialogTitle);
        args.putParcelable("contentType", contentType);
        args.putInt("supportedAttachmentsArrayResId", supportedAttachmentsArrayResId);
        args.putParcelable("themeProvider", themeProvider);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public int getMainLayoutId()
    {
        return R.layout.media_picker_dialog;
    }

    @Override @Px
    public int getDialogPeekHeight()
    {
        // Uses the full screen height as the peek height, so the sheet opens as tall as the
        // screen.
        return Config.getScreenHeight(getContext());
    }

    @Override
    public boolean hideTopDivider()
    {
        return true;
    }

    @Override
    public @Nullable View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Fields are looked up in the inflated layout here, so each member that touches views
        // relies on createView having run.
        View dialogView = super.createView(inflater, container, savedInstanceState);

        View coverView = dialogView.findViewById(R.id.spacer);
        mNestedScrollingParent = dialogView.findViewById(R.id.scroller);
        mRecyclerView = dialogView.findViewById(R.id.recycler);
        mConfirmLayout = dialogView.findViewById(R.id.confirm_layout);
        mConfirmButton = dialogView.findViewById(R.id.confirm_text);

        coverView.setOnClickListener(this::onDismissClicked);

        // Creates a grid whose span count depends on a minimum cell width of 120 dp. getSpanCount
        // is therefore read at lookup time and not cached.
        mLayoutManager = MinSpanWidthGridLayoutManager.withDp(MainApplication.getAppContext(), 120);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // Until the adapter exists every position takes a full row. View types 1 and 4
                // take one cell, type 2 fills what remains of its row, and any other type takes a
                // full row.
                int spanCount = mLayoutManager.getSpanCount();
                if (mAdapter == null) {
                    return spanCount;
                }
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                    case 4:
                        return 1;

                    case 2:
                        // fill the rest of the current row
                        return spanCount - mAdapter.getAttachmentsCount() % spanCount;

                    default:
                        return spanCount;
                }
            }
        });
        // Offset rule for each item edge, keyed on view type. Type 0 gets twice the default on
        // every edge. Types 2 and 4 get none. Type 3 gets none on top and twice the default
        // elsewhere. Type 1 grid cells are handled per edge below. With no adapter yet, the span
        // count itself is returned as the offset.
        mRecyclerView.getOffsetDecoration().setOffsetListener((int position, ItemOffsetDecoration.OffsetListener.Edge edge, int defaultOffset) -> {
            int spanCount = mLayoutManager.getSpanCount();
            if (mAdapter == null) {
                return spanCount;
            }
            switch (mAdapter.getItemViewType(position)) {
                case 1:
                    // With 3 spans, position 4 gives innerPosition 3, and 3 % 3 == 0 marks the
                    // first column, so START is doubled. Position 3 gives innerPosition 2, which
                    // is the last column, so END is doubled. TOP returns 0 and BOTTOM is always
                    // doubled.
                    int innerPosition = position - 1; // position within the grid, excluding the first item
                    switch (edge) {
                        case BOTTOM:
                            return defaultOffset * 2;

                        case START:
                            if (innerPosition % spanCount == 0) {
                                return defaultOffset * 2;
                            }
                            return defaultOffset;

                        case END:
                            // A doubled end offset is given only to the last column.
                            if (innerPosition % spanCount == spanCount - 1) {
                                return defaultOffset * 2;
                            }
                            return defaultOffset;

                        default:
                            return 0;
                    }

                case 0:
                    return defaultOffset * 2;

                case 2:
                case 4:
                    return 0;

                case 3:
                    if (edge == ItemOffsetDecoration.OffsetListener.Edge.TOP) {
                        return 0;
                    }
                    return defaultOffset * 2;

                default:
                    return defaultOffset;
            }
        });
        // The layout manager and adapter are attached before the SelectionTracker is built over
        // this RecyclerView.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The tracker stores Media keys as Parcelables so the selection can be written to and read
        // from the saved instance state bundle. The id string names this selection in that state.
        mSelectionTracker = new SelectionTracker.Builder<>(
                "media_picker_selection",
                mRecyclerView,
                new ItemKeyProvider<Media>(ItemKeyProvider.SCOPE_MAPPED)
                {
                    // SCOPE_MAPPED means the tracker can ask for keys and positions of any item,
                    // not only visible ones, so both directions go through the adapter.
                    @Override @Nullable
                    public Media getKey(int adapterPosition)
                    {
                        return mAdapter.getMediaUsingAdapterPosition(adapterPosition);
                    }

                    @Override
                    public int getPosition(@NonNull Media media)
                    {
                        return mAdapter.getItemPosition(media);
                    }
                },
                new ItemDetailsLookup<Media>()
                {
                    @Override @Nullable
                    public ItemDetails<Media> getItemDetails(@NonNull MotionEvent e)
                    {
                        // Touches that land outside any child return null, so the tracker ignores
                        // them. The adapter position is captured once and reused by both accessors
                        // of the returned details.
                        View view = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (view != null) {
                            int adapterPosition = mRecyclerView.getChildViewHolder(view).getAdapterPosition();

                            return new ItemDetailsLookup.ItemDetails<Media>()
                            {
                                @Override
                                public int getPosition()
                                {
                                    return adapterPosition;
                                }

                                @Override @Nullable
                                public Media getSelectionKey()
                                {
                                    return mAdapter.getMediaUsingAdapterPosition(adapterPosition);
                                }
                            };
                        }
                        return null;
                    }
                },
                StorageStrategy.createParcelableStorage(Media.class)
        ).withSelectionPredicate(
                new SelectionTracker.SelectionPredicate<Media>()
                {
                    @Override
                    public boolean canSetStateForKey(@NonNull Media key, boolean nextState)
                    {
                        // A key may change state only if the count rule allows it and the matching
                        // media type is multi-selectable for this content type. A key whose
                        // is((byte) 2) check passes is judged by the video properties, and any
                        // other key by the image properties.
                        return checkSelectionCount(nextState) &&
                               (key.is((byte) 2)
                               ? mContentType.supportsVideo() && mContentType.getVideoProperties().isMultiSelectable()
                               : mContentType.supportsImage() && mContentType.getImageProperties().isMultiSelectable());
                    }

                    @Override
                    public boolean canSetStateAtPosition(int position, boolean nextState)
                    {
                        // Position checks apply only the count limit, and the type rule is left to
                        // canSetStateForKey.
                        return checkSelectionCount(nextState);
                    }

                    @Override
                    public boolean canSelectMultiple()
                    {
                        // Multi-selection is always on. Per-type rules are enforced per key
                        // instead.
                        return true;
                    }
                }
        ).build();
        mSelectionTracker.addObserver(new SelectionTracker.SelectionObserver<Media>()
        {
            @Override
            public void onSelectionChanged()
            {
                // The observer only logs most events. Only onItemStateChanged changes state here.
                super.onSelectionChanged();
                Logger.log(MediaPickerBSDialog.class, "onSelectionChanged");
            }

            @Override
            public void onSelectionRestored()
            {
                super.onSelectionRestored();
                Logger.log(MediaPickerBSDialog.class, "onSelectionRestored");
            }

            @Override
            public void onSelectionRefresh()
            {
                super.onSelectionRefresh();
                Logger.log(MediaPickerBSDialog.class, "onSelectionRefresh");
            }

            @Override
            public void onItemStateChanged(@NonNull Media key, boolean selected)
            {
                Logger.log(MediaPickerBSDialog.class, "onItemStateChanged: " + (selected ? "selected" : "deselected") + " " + key);
                // Each single change adjusts the counters by one: keys passing is((byte) 2) count
                // as videos, and keys passing is((byte) 1) count as images. Keys matching neither
                // change no counter but still refresh the bottom bar.
                if (!selected && mMaxSelectionReachedNotified)
                    mMaxSelectionReachedNotified = false;
                if (key.is((byte) 2))
                    mSelectedVideosCount += selected ? 1 : -1;
                else if (key.is((byte) 1))
                    mSelectedImagesCount += selected ? 1 : -1;
                updateBottomLayout();
            }

            @Override
            public void onSelectionCleared()
            {
                super.onSelectionCleared();
                Logger.log(MediaPickerBSDialog.class, "onSelectionCleared");
            }
        });

        // Restores a saved selection only after the tracker and its observer exist, matching what
        // onSaveInstanceState wrote.
        if (savedInstanceState != null)
            mSelectionTracker.onRestoreInstanceState(savedInstanceState);

        ClubProperties themeProvider = getThemeProvider();
        // Without a theme provider the RecyclerView keeps its layout background. With one, it gets
        // a gradient in the theme color with rounded top corners, falling back to colorDialog.
        if (themeProvider != null) {
            mRecyclerView.setBackground(
                DrawableBuilder.gradient()
                .color(themeProvider.getThemeColor((byte) 4, getContext(), R.color.colorDialog))
                .topCornersRes(getContext(), R.dimen.bottom_sheet_top_corners_radius)
                .build()
            );
        }
        // Sets the confirm bar to match the current selection, which may be a restored one, before
        // the send button is wired.
        updateBottomLayout();
        mConfirmButton.setOnClickListener(this::onSendClicked);

        return dialogView;
    }

    @Override
    public ClubProperties getThemeProvider()
    {
        // Returns the value onCreate read from the arguments, so this is null before onCreate or
        // when none was passed.
        return mThemeProvider;
    }


    //region permission request
    /**
     * <p>Called when user grants or denies permission for opening camera</p>
     */
    private void onRequestCameraPermissionResults(boolean permissionGranted)
    {
        // On grant the camera chooser is opened through onAttachmentSelected(0). On denial one of
        // two error toasts is shown: the settings hint when the system will no longer show a
        // rationale, otherwise the rationale text.
        if (permissionGranted) {
            onAttachmentSelected(0);
        }

        if (!permissionGranted && getActivity() != null) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                CustomToast.error(getActivity(), R.string.camera_permission_shall_be_granted_through_settings);
            }
            else {
                CustomToast.error(getActivity(), R.string.camera_permission_rationale);
            }
        }
    }

    /**
     * <p>Asks user to grant permission to get storage access and show photos of the gallery.</p>
     */
    @Override
    public void getGalleryPermission()
    {
        // Requests storage read only when Config says it is needed, and sets no pending flag, so a
        // later grant only updates the adapter. When no request is needed, the adapter is told the
        // permission is granted right away.
        if (getActivity() != null)
        {
            if (Config.needToRequestStorageReadPermission())
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_PERMISSION_RC);
            else {
                mAdapter.showPermissionGranted();
            }
        }
    }

    /**
     * <p>Called to notify that the user has made some action to the asked permission so</p>
     * <p>to know whether the permission was denied or granted</p>
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // An empty grantResults array, as when the request is interrupted, is ignored. Only the
        // first result is checked because each request here asks for a single permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0)
            return;

        if (requestCode == GALLERY_PERMISSION_RC) {
            onRequestGalleryPermissionResults(grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
        else if (requestCode == CAMERA_PERMISSION_RC) {
            onRequestCameraPermissionResults(grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
        else if (requestCode == MUSIC_PERMISSION_RC) {
            // The music request goes through the same handler as the gallery request, which picks
            // the pending picker from the flags and not from the request code.
            onRequestGalleryPermissionResults(grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * <p>Called when the user grants or denies the permission for opening gallery</p>
     *
     * @param permissionGranted if the permission was granted or not
     */
    private void onRequestGalleryPermissionResults(boolean permissionGranted)
    {
        // let the adapter know what to show for permission
        // when the user grants or denies it
        if (mAdapter != null) {
            // Guarded because the adapter is created in onCreate and may not exist yet.
            if (permissionGranted)
                mAdapter.showPermissionGranted();
            else
                mAdapter.showPermissionDenied();
        }

        // At most one pending picker opens per grant, checked in the order gallery image, gallery
        // video, music. Each flag is cleared after its picker has been launched, and all are
        // cleared when the permission is denied.
        if (permissionGranted) {
            if (mOpenGalleryIntentAfterGrant) {
                onAttachmentSelected(1);
                mOpenGalleryIntentAfterGrant = false;
            }
            else if (mOpenVideoIntentAfterGrant) {
                onAttachmentSelected(2);
                mOpenVideoIntentAfterGrant = false;
            }
            else if (mOpenMusicIntentAfterGrant) {
                onAttachmentSelected(4);
                mOpenMusicIntentAfterGrant = false;
            }
        }
        else {
            mOpenGalleryIntentAfterGrant = false;
            mOpenVideoIntentAfterGrant = false;
            mOpenMusicIntentAfterGrant = false;
        }

        // Denial toasts mirror the camera ones but check the storage read permission's rationale
        // state.
        if (!permissionGranted && getActivity() != null) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                CustomToast.error(getActivity(), R.string.storage_permission_shall_be_granted_through_settings);
            }
            else {
                CustomToast.error(getActivity(), R.string.files_permission_rationale);
            }
        }
    }
    //endregion

    @Override
    public boolean isSelected(Media media)
    {
        // Lets the adapter ask for an item's selected state, which the tracker holds.
        return mSelectionTracker.isSelected(media);
    }

    //region Logic Utils
    @Override
    public int getSpanCount()
    {
        // Exposes the live span count so the adapter can lay out rows the same way as the span
        // lookup.
        return mLayoutManager.getSpanCount();
    }

    /**
     * <p>This method is called in media adapter when user clicks on an attachment in attachments</p>
     *
     * @param attachmentOrdinal the index of the attachment: 0 camera, 1 gallery image, 2 gallery video, 3 coins donation, 4 music
     */
    @Override
    public void onAttachmentSelected(int attachmentOrdinal)
    {
        // Each branch that launches an external picker dismisses the sheet right after launching
        // it. Results go to the activity, because the activity starts them.
        switch (attachmentOrdinal) {
            case 0:
                if (getActivity() != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The output Uri comes from the image properties and is placed into the
                    // capture intent before the chooser wraps it.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mContentType.getImageProperties().getCaptureOutputUri(getActivity()));

                    Intent intentToPass;
                    if (mContentType.supportsVideo()) {
                        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mContentType.getVideoProperties().getCaptureOutputUri(getActivity()));
                        // The duration limit extra is in seconds, so the value is divided by 1000
                        // and rounded. For example, 15500 becomes 15.5, which rounds to 16.
                        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int)Math.round(mContentType.getVideoProperties().getMaxTimeFrame() / 1000f));
                        // When video is supported, the chooser offers image capture as its main
                        // intent and video capture as an extra initial intent, under a combined
                        // title. Otherwise only image capture is offered.
                        intentToPass = Intent.createChooser(intent, string(R.string.capture_image_or_video));
                        intentToPass.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {videoIntent});
                    }
                    else {
                        intentToPass = Intent.createChooser(intent, string(R.string.capture_image));
                    }

                    getActivity().startActivityForResult(intentToPass, mContentType.getRequestCode(REQUEST_CODE_GET_MEDIA_FROM_CAMERA));
                    dismissDialog();
                }
                break;

            case 1:
                if (getActivity() != null) {
                    // When the storage permission must be requested first, the flag makes the
                    // grant handler call this case again. The picker then opens on that second
                    // call.
                    if (Config.needToRequestStorageReadPermission()) {
                        mOpenGalleryIntentAfterGrant = true;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_PERMISSION_RC);
                    }
                    else {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        // The picker's multiple-selection and MIME filter follow the content
                        // type's image properties. The chooser wraps the intent before launch.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mContentType.getImageProperties().isMultiSelectable());
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mContentType.getImageProperties().getSupportedMimeTypes().toArray(new String[0]));
                        intent = Intent.createChooser(intent, string(R.string.select_image));
                        getActivity().startActivityForResult(intent, mContentType.getRequestCode(REQUEST_CODE_GET_IMAGE_FROM_GALLERY));

                        dismissDialog();
                    }
                }
                break;

            case 3:
                // The sheet closes before the listener hears about the donation click.
                dismissDialog();
                mListener.onDonateCoinsClicked(mContentType);
                break;

            case 2:
                if (getActivity() != null) {
                    // Content types without video support show the not-supported dialog instead of
                    // a picker.
                    if (mContentType.supportsVideo()) {
                        if (Config.needToRequestStorageReadPermission()) {
                            mOpenVideoIntentAfterGrant = true;
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_PERMISSION_RC);
                        }
                        else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mContentType.getVideoProperties().isMultiSelectable());
                            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mContentType.getVideoProperties().getSupportedMimeTypes().toArray(new String[0]));
                            intent = Intent.createChooser(intent, string(R.string.select_video));
                            getActivity().startActivityForResult(intent, mContentType.getRequestCode(REQUEST_CODE_GET_VIDEO_FROM_GALLERY));

                            dismissDialog();
                        }
                    }
                    else {
                        DialogFragment dialog = NotSupportedVideoDialog.newInstance("NotSupportedVideoDialog");
                        // The dialog is added as a child fragment. commitAllowingStateLoss avoids
                        // an exception if this runs after the state has been saved, at the cost of
                        // losing the dialog on restore.
                        dialog.setShowsDialog(true);
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        ft.add(dialog, "NotSupportedVideoDialog");
                        ft.commitAllowingStateLoss();
                    }
                }
                break;

            case 4:
                // Music does nothing at all unless the content type supports audio. The permission
                // request uses the music request code, while the grant is resolved by the same
                // handler as the gallery.
                if (getActivity() != null && mContentType.supportsAudio()) {
                    if (Config.needToRequestStorageReadPermission()) {
                        mOpenMusicIntentAfterGrant = true;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MUSIC_PERMISSION_RC);
                    }
                    else {
                        Intent intent;
                        // From Android Q on, the storage access framework's ACTION_OPEN_DOCUMENT
                        // with CATEGORY_OPENABLE is used. Earlier versions pick from the audio
                        // media store Uri. Both get the audio MIME filter.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.setType("audio/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                        }
                        else {
                            intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                        }
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mContentType.getAudioProperties().getSupportedMimeTypes().toArray(new String[0]));
                        getActivity().startActivityForResult(Intent.createChooser(intent, string(R.string.select_music)), mContentType.getRequestCode(REQUEST_CODE_PICK_MUSIC));
                        dismissDialog();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * <p>User clicked on the item of the media gallery.</p>
     * <p>We ask the listener to edit the media according to its type and
     * close the dialog if it did.</p>
     * <p>Note that the user cannot click the item when other items are selected.</p>
     *
     * @param media the media that the user has clicked on
     */
    @Override
    public void onGalleryMediaSelected(Media media)
    {
        // A plain tap is ignored while any item is selected.
        if (mSelectionTracker.hasSelection())
            return;

        if (mListener != null) {
            boolean canClose;
            // The media path is parsed as a Uri. Type 2 goes to the video edit check and
            // everything else to the image edit check. The sheet closes only when the listener
            // returns true.
            Uri mediaUri = Uri.parse(media.getPath());
            if (media.getType() == 2)
                canClose = mListener.checkAndStartVideoEditFragment(mediaUri, mContentType);
            else
                canClose = mListener.checkAndStartImageEditFragment(mediaUri, mContentType);

            if (canClose)
                dismissDialog();
        }
    }

    @Override
    public void onGalleryMediaMultiSelected(Media media)
    {
        // Toggles the item in the tracker. A select still passes through the selection predicate,
        // so it may be refused silently or with the limit toast.
        if (!mSelectionTracker.isSelected(media))
            mSelectionTracker.select(media);
        else
            mSelectionTracker.deselect(media);
    }

    private void updateBottomLayout()
    {
        // With a selection, the label shows the total when both kinds are present. Otherwise it
        // uses the plural for whichever count is positive, and with neither positive it stays
        // unchanged. The confirm bar shows and sheet scrolling stops while anything is selected,
        // and both revert when the selection is empty.
        if (mSelectionTracker.hasSelection()) {
            if (mSelectedImagesCount > 0 && mSelectedVideosCount > 0) {
                mConfirmButton.setText(string(R.string.send_count_media, mSelectedImagesCount + mSelectedVideosCount));
            }
            else if (mSelectedImagesCount > 0) {
                mConfirmButton.setText(getQuantityString(R.plurals.send_count_images, mSelectedImagesCount, mSelectedImagesCount));
            }
            else if (mSelectedVideosCount > 0) {
                mConfirmButton.setText(getQuantityString(R.plurals.send_count_videos, mSelectedVideosCount, mSelectedVideosCount));
            }
            mConfirmLayout.setVisibility(View.VISIBLE);
            mNestedScrollingParent.setScrollingEnabled(false);
        }
        else {
            mConfirmLayout.setVisibility(View.GONE);
            mNestedScrollingParent.setScrollingEnabled(true);
        }
    }
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The three argument keys must match the ones written in newInstance. The adapter is built
        // here, before createView, so the grid lookups normally find it.
        mContentType = getArguments().getParcelable("contentType");
        int supportedAttachmentsArrayResId = getArguments().getInt("supportedAttachmentsArrayResId");
        mThemeProvider = getArguments().getParcelable("themeProvider");
        mAdapter = new MediaPickerAdapter(getContext(), this, mContentType, supportedAttachmentsArrayResId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Calls the adapter's clearMediaCollectorProcedure when the fragment is destroyed.
        if (mAdapter != null)
            mAdapter.clearMediaCollectorProcedure();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Writes the tracker's selection into the bundle that createView restores from.
        mSelectionTracker.onSaveInstanceState(outState);
    }
}
