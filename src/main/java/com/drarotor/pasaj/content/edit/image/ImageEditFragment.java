/*
 * Hosts a full-screen image editor. The user moves through nested action panels (main, effects,
 * position, flip, rotate, crop) and sees each change previewed on a CropImageView, and the result
 * is finally rendered to a file. Committed edit state lives in an ImageRenderBundle, while the
 * scratch Bundle mActionsExtras holds uncommitted choices and the stack of opened panels; both are
 * saved and restored across recreation. Rendering is a chain of callbacks: renderImage reloads the
 * original URI, and the completed load starts a RenderImageTask in render mode. Next,
 * onRenderComplete calls cropImage, onCropImageComplete re-decodes the cropped file,
 * renderFilterOnImageAsync applies the filter and writeRenderedImage saves it, and
 * onRenderedImageSaved re-enters onRenderComplete to finish or to report a gallery save. The
 * mRendering flag makes the shared load and crop callbacks choose between preview and render
 * behaviour.
 */
package com.drarotor.pasaj.content.edit.image;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.content.edit.image.utils.ApplyFilterOpacityTask;
import com.drarotor.pasaj.content.edit.image.utils.ApplyFilterTask;
import com.drarotor.pasaj.content.edit.image.utils.GetFiltersTask;
import com.drarotor.pasaj.content.edit.image.utils.PhotoProcessing;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.content.image.ImageFilter;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.CustomToast;
import com.theartofdev.edmodo.cropper.CropImageView;

import cropping.CropResult;

import dagger.android.support.AndroidSupportInjection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fragment is the hub for all asynchronous results: it receives CropImageView's load and crop
 * callbacks and the cancel dialog's confirmation. The Listener is the host that receives the
 * finished ImageRenderBundle.
 */
public class ImageEditFragment extends BaseFragment<ImageEditFragment.Listener> implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener, CancelImageEditConfirmDialog.Listener {
    /**
     * Argument keys shared by newInstance and onCreate; EXTRA_RENDER_BUNDLE is also the
     * saved-state key for the bundle.
     */
    public static final String EXTRA_IMAGE_URI = "uri";
    public static final String EXTRA_CONTENT_TYPE = "contentType";
    public static final String EXTRA_RENDER_BUNDLE = "renderBundle";
    /**
     * Package-private, unlike the other views here, so classes in this package can reach it. It
     * shows the working image and performs crop, flip and rotate.
     */
    CropImageView mImageView;
    /**
     * Committed edit state: the source and cropped URIs, crop limits, output format, applied
     * actions and selected filter. It is written to saved state and handed to the listener when
     * editing ends.
     */
    private ImageRenderBundle mRenderBundle;
    private LinearLayout mToolbar;
    private ImageButton mSaveButton;
    private TextView mHintText;
    private FrameLayout mActionsContainer;
    /**
     * Set once the view has loaded any URI. onCreateView treats a true value like saved state, so
     * a view rebuilt on the same instance restores the current panel instead of reloading the
     * original image.
     */
    private boolean mHasSetImageUri = false;
    /**
     * Set when the view is rebuilt over existing state; it is passed to RenderImageTask on
     * preview-mode loads.
     */
    boolean mHasRecoveredFromSystemKill = false;
    /**
     * Chosen by renderImage: true for the continue button, false for a gallery save.
     * onRenderComplete branches on it once rendering is over.
     */
    private boolean mFinishAfterRender;
    /**
     * Scratch state for the open panel, saved alongside the bundle. Keys used here:
     * selectedFilter, selectedAspectX, selectedAspectY, hasFlippedHorizontally,
     * hasFlippedVertically, rotatedDegrees, cropRect, wholeImageRect, and selectedActionsSequence,
     * which is the stack of opened panels.
     */
    Bundle mActionsExtras = new Bundle();
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int GALLERY_PERMISSION = 9;
    //for cases where user saves an image and goes back to edit it again,
    // we have to manually save next edits
    boolean saveFlag = false;
    /**
     * Set by renderImage(true). It is cleared by onPostRenderComplete or by the content-type
     * branch in onRenderComplete. While it is true, onRenderComplete does not notify the listener.
     */
    boolean mPostRendering;
    /**
     * True from renderImage until onRenderComplete reaches its final branch. It switches the
     * image-load and crop callbacks from preview mode to render mode.
     */
    private boolean mRendering;
    /**
     * Lets onBackPressed fall through to the base behaviour once the cancel dialog has been
     * confirmed.
     */
    private boolean mExitConfirmed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // A saved bundle wins over the arguments. The early return keeps recreation from
        // rebuilding the bundle from arguments, which would discard applied edits.
        if (savedInstanceState != null && savedInstanceState.getParcelable(EXTRA_RENDER_BUNDLE) != null) {
            mRenderBundle = savedInstanceState.getParcelable(EXTRA_RENDER_BUNDLE);
            return;
        }
        // On a fresh start every field is copied from the arguments written by newInstance.
        // Enum.valueOf throws on a missing or unknown name, so the arguments must come from
        // newInstance.
        ContentType contentType = getArguments().getParcelable(EXTRA_CONTENT_TYPE);
        // The bundle is keyed by the content type's unique posting id, which onDestroy resets.
        mRenderBundle = new ImageRenderBundle(contentType.getUniquePostingId());
        mRenderBundle.setOriginalImageUri((Uri) getArguments().getParcelable(EXTRA_IMAGE_URI));
        mRenderBundle.setPostingContentType(contentType);
        mRenderBundle.setCropShape(CropImageView.CropShape.valueOf(getArguments().getString("cropShape")));
        mRenderBundle.setMinAspectX(getArguments().getFloat("minAspectX"));
        mRenderBundle.setMinAspectY(getArguments().getFloat("minAspectY"));
        mRenderBundle.setMaxAspectX(getArguments().getFloat("maxAspectX"));
        mRenderBundle.setMaxAspectY(getArguments().getFloat("maxAspectY"));
        mRenderBundle.setMinCropResultWidth(getArguments().getInt("minCropResultWidth"));
        mRenderBundle.setMinCropResultHeight(getArguments().getInt("minCropResultHeight"));
        mRenderBundle.setRequestedWidth(getArguments().getInt("requestedWidth"));
        mRenderBundle.setRequestedHeight(getArguments().getInt("requestedHeight"));
        mRenderBundle.setRequestSizeOptions(CropImageView.RequestSizeOptions.valueOf(getArguments().getString("requestSizeOptions")));
        mRenderBundle.setInitialCropRect((Rect) getArguments().getParcelable("initialCropRect"));
        mRenderBundle.setOutputCompressQuality(getArguments().getInt("outputCompressQuality"));
        mRenderBundle.setOutputCompressFormat(Bitmap.CompressFormat.valueOf(getArguments().getString("outputCompressFormat")));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The editor always inflates with a dark, no-action-bar theme regardless of the host
        // activity's theme, and applies the accent colour to that wrapper.
        BaseThemeWrapper contextThemeWrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        AccentManager.setAccentColor(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.fragment_image_edit, container, false);
        // State is restored before any view is bound, so onActionChange below sees the saved panel
        // and extras.
        restoreInstanceState(savedInstanceState);
        mToolbar = view.findViewById(R.id.toolbar);
        mSaveButton = view.findViewById(R.id.save_button);
        mHintText = view.findViewById(R.id.hint_text);
        mImageView = view.findViewById(R.id.main_image);
        mActionsContainer = view.findViewById(R.id.actions_container);
        // Rebuilds the current panel with manualUpdate true. This skips the isOn early return,
        // uses a zero-length animation, and keeps restored extras such as the pending filter
        // instead of reseeding them.
        onActionChange(mRenderBundle.getCurrentAction(), true, false);
        TooltipCompat.setTooltipText(mSaveButton, string(R.string.save_to_gallery));
        mSaveButton.setOnClickListener(this::onSaveClick);
        mImageView.setOnSetImageUriCompleteListener(this);
        mImageView.setOnCropImageCompleteListener(this);
        mImageView.setShowProgressBar(false);
        // Saved state or an earlier load means the image was already processed, so views are
        // refreshed from the bundle. Otherwise the original URI is loaded and
        // onSetImageUriComplete continues from there.
        if (savedInstanceState != null || mHasSetImageUri) {
            mHasRecoveredFromSystemKill = true;
            RenderImageTask.updateViewsBasedOnCurrentAction(this, mRenderBundle, false);
        }
        else {
            setImageViewUri(mRenderBundle.getOriginalImageUri());
            showActivityProgress();
        }
        return view;
    }

    /**
     * Switches the bottom panel to newAction. It records the action in the bundle, updates the
     * save button, inflates and animates the panel, wires its buttons, and then updates the panel
     * stack. previousResult true means going back, which pops the stack instead of pushing.
     */
    private void onActionChange(ImageRenderBundle.Action newAction, boolean manualUpdate, boolean previousResult) {
        // Ignores a request for the panel already shown, except during manual rebuilds.
        if (!manualUpdate && mRenderBundle.isOn(newAction))
            return;

        mRenderBundle.setCurrentAction(newAction);
        updateToolbar(newAction);
        Context context = mActionsContainer.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (newAction) {
            // Main panel: entry points to decorations, effects and position, plus continue, which
            // renders and then finishes.
            case MAIN:
                View mainActionsView = inflater.inflate(R.layout.image_edit_main_actions, mActionsContainer, false);
                animateActionSelection(mainActionsView, manualUpdate, previousResult);
                View decorationsButton = mainActionsView.findViewById(R.id.decorations_button);
                View effectButton = mainActionsView.findViewById(R.id.effect_button);
                View positionButton = mainActionsView.findViewById(R.id.position_button);
                View continueButton = mainActionsView.findViewById(R.id.continue_button);
                decorationsButton.setOnClickListener(this::openDecorationsActions);
                effectButton.setOnClickListener(this::openEffectsActions);
                positionButton.setOnClickListener(this::openPositionActions);
                continueButton.setOnClickListener(this::renderAndFinish);
                break;
            // Effects panel: a thumbnail list of filters and, for non-default filters, an opacity
            // slider. The pending choice stays in mActionsExtras until confirmEffects commits it.
            case EFFECTS:
                View effectsActionsView = inflater.inflate(R.layout.image_edit_effects, mActionsContainer, false);
                animateActionSelection(effectsActionsView, manualUpdate, previousResult);
                RelativeLayout opacityContainer = effectsActionsView.findViewById(R.id.opacity_container);
                AppCompatSeekBar opacitySeek = effectsActionsView.findViewById(R.id.opacity_seek);
                RecyclerView effectsRecycler = effectsActionsView.findViewById(R.id.recycler);
                View effectsCancelContainer = effectsActionsView.findViewById(R.id.cancel_container);
                View effectsConfirmContainer = effectsActionsView.findViewById(R.id.confirm_container);
                // Opacity is a percentage from 0 to 100.
                opacitySeek.setMax(100);
                opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags re-render. setProgress calls from updateOpacityViews
                        // report fromUser false, so they do not loop back here.
                        if (fromUser) {
                            // Sets the opacity on the resolved pending filter object itself, then
                            // previews it. setImageFilterAsync takes its opacity-only path when a
                            // filtered scaled bitmap is cached.
                            ImageFilter filter = mRenderBundle.getSelectedFilter((ImageFilter) mActionsExtras.getParcelable("selectedFilter"));
                            filter.setOpacityPercentage(progress);
                            setImageFilterAsync(filter);
                            setHint(filter.getHintText(getContext()));
                            // A one-millisecond pulse with no repeat gives tactile feedback for
                            // each slider step. Nothing happens when no vibrator service is
                            // returned.
                            Vibrator vibrator = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null)
                                vibrator.vibrate(new long[]{0, 1}, -1);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                // The shared filter list; onDestroy clears it.
                ArrayList<ImageFilter> filters = ImageFilter.getList();

                // When the panel is entered normally, the pending choice is seeded with the list
                // entry equal to the committed filter, so selection marks compare against list
                // objects. A manual rebuild keeps whatever was restored.
                if (!manualUpdate) {
                    for (int i = 0; i < filters.size(); i++) {
                        ImageFilter filter = filters.get(i);
                        if (filter.equals(mRenderBundle.getSelectedFilter())) {
                            mActionsExtras.putParcelable("selectedFilter", filter);
                            break;
                        }
                    }
                }

                // Kept as a Runnable so item clicks can refresh the slider and hint after the
                // selection changes.
                final Runnable updateViewsOnFilterSelection = () -> updateOpacityViews(opacityContainer, opacitySeek);
                updateViewsOnFilterSelection.run();
                // With a single filter there is nothing to choose, so the list is hidden.
                effectsRecycler.setVisibility(filters.size() > 1 ? View.VISIBLE : View.GONE);
                effectsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @Override
                    @NonNull
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        return new EffectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_edit_effect_item, parent, false));
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ImageFilter filter = filters.get(position);
                        ((EffectViewHolder) holder).bindView(filter);
                    }

                    @Override
                    public int getItemCount() {
                        return filters.size();
                    }

                    public class EffectViewHolder extends BaseViewHolder {
                        private ImageView mImage, mSelectedIcon;

                        public EffectViewHolder(@NonNull View itemView) {
                            super(itemView, new ImageEditTaskDispatcher(ImageEditFragment.this, 2));
                            mImage = itemView.findViewById(R.id.image);
                            mSelectedIcon = itemView.findViewById(R.id.selected_icon);
                        }

                        public void bindView(ImageFilter filter) {
                            super.bindView();
                            // Shows the filter's rendered thumbnail; loadFilterThumbnails redraws
                            // the whole adapter once thumbnails are ready.
                            mImage.setImageBitmap(filter.getRenderedBitmap());
                            // The check mark compares against the pending selection, resolved
                            // through the bundle.
                            boolean isSelectedFilter = filter.equals(mRenderBundle.getSelectedFilter((ImageFilter) mActionsExtras.getParcelable("selectedFilter")));
                            mSelectedIcon.setVisibility(isSelectedFilter ? View.VISIBLE : View.GONE);
                            itemView.setOnClickListener(v -> onFilterItemClick(filter, updateViewsOnFilterSelection));
                        }

                        /**
                         * setImageFilterAsync always returns true. So each click stores the
                         * pending selection, refreshes the slider and hint, and redraws every row
                         * to move the check mark.
                         */
                        private void onFilterItemClick(ImageFilter filter, Runnable updateViewsOnFilterSelection) {
                            if (setImageFilterAsync(filter)) {
                                mActionsExtras.putParcelable("selectedFilter", filter);
                                updateViewsOnFilterSelection.run();
                                notifyDataSetChanged();
                            }
                        }
                    }
                };
                effectsRecycler.setAdapter(adapter);
                // Posted to the image view so thumbnails are generated from its scaled bitmap on a
                // later main-loop turn rather than during inflation.
                mImageView.post(() -> loadFilterThumbnails(context, adapter, filters));
                effectsCancelContainer.setOnClickListener(this::cancelEffects);
                effectsConfirmContainer.setOnClickListener(this::confirmEffects);
                break;
            // Position panel: opens the flip, rotate and crop panels; back returns to main.
            case POSITION:
                View positionActionsView = inflater.inflate(R.layout.image_edit_position_actions, mActionsContainer, false);
                animateActionSelection(positionActionsView, manualUpdate, previousResult);
                View flipButton = positionActionsView.findViewById(R.id.flip_button);
                View rotateButton = positionActionsView.findViewById(R.id.rotate_button);
                View cropButton = positionActionsView.findViewById(R.id.crop_button);
                View backButton = positionActionsView.findViewById(R.id.back_button);
                flipButton.setOnClickListener(this::openFlipActions);
                rotateButton.setOnClickListener(this::openRotateActions);
                cropButton.setOnClickListener(this::openCropActions);
                backButton.setOnClickListener(this::openMainActions);
                break;
            // Rotate panel: each turn is applied to the view at once and summed in rotatedDegrees.
            // Cancel undoes the sum and confirm commits it.
            case POSITION_ROTATE:
                View positionRotateView = inflater.inflate(R.layout.image_edit_position_rotate, mActionsContainer, false);
                animateActionSelection(positionRotateView, manualUpdate, previousResult);
                View rotateRightButton = positionRotateView.findViewById(R.id.rotate_right_container);
                View rotateLeftButton = positionRotateView.findViewById(R.id.rotate_left_container);
                View rotateCancelContainer = positionRotateView.findViewById(R.id.cancel_container);
                View rotateConfirmContainer = positionRotateView.findViewById(R.id.confirm_container);
                rotateRightButton.setOnClickListener(this::rotateRight);
                rotateLeftButton.setOnClickListener(this::rotateLeft);
                rotateCancelContainer.setOnClickListener(this::cancelRotation);
                rotateConfirmContainer.setOnClickListener(this::confirmRotation);
                break;
            // Flip panel: each flip toggles a flag and is applied at once. Cancel receives both
            // buttons so it can replay a click for each flip still in effect.
            case POSITION_FLIP:
                View positionFlipView = inflater.inflate(R.layout.image_edit_position_flip, mActionsContainer, false);
                animateActionSelection(positionFlipView, manualUpdate, previousResult);
                View horizontalFlipButton = positionFlipView.findViewById(R.id.horizontal_flip_container);
                View verticalFlipButton = positionFlipView.findViewById(R.id.vertical_flip_container);
                View flipCancelContainer = positionFlipView.findViewById(R.id.cancel_container);
                View flipConfirmContainer = positionFlipView.findViewById(R.id.confirm_container);
                horizontalFlipButton.setOnClickListener(this::flipHorizontally);
                verticalFlipButton.setOnClickListener(this::flipVertically);
                flipCancelContainer.setOnClickListener(v -> cancelFlip(v, horizontalFlipButton, verticalFlipButton));
                flipConfirmContainer.setOnClickListener(this::confirmFlip);
                break;
            // Crop panel: the original image is reloaded so the crop is chosen over the full
            // source. A list offers the aspect ratios allowed by the bundle's limits.
            case POSITION_CROP:
                View positionCropView = inflater.inflate(R.layout.image_edit_position_crop, mActionsContainer, false);
                animateActionSelection(positionCropView, manualUpdate, previousResult);
                RecyclerView cropRecycler = positionCropView.findViewById(R.id.recycler);
                View cropCancelContainer = positionCropView.findViewById(R.id.cancel_container);
                View cropConfirmContainer = positionCropView.findViewById(R.id.confirm_container);

                setImageViewUri(mRenderBundle.getOriginalImageUri());
                // On normal entry the pending aspect is reapplied; the default 0,0 selects free
                // mode.
                if (!manualUpdate)
                    resetCropAspect(
                            mActionsExtras.getInt("selectedAspectX", 0),
                            mActionsExtras.getInt("selectedAspectY", 0)
                    );

                // Candidate ratios as x,y pairs; 0,0 is the free entry.
                List<Pair<Integer, Integer>> availableAspects = Arrays.asList(
                        Pair.create(0, 0),
                        Pair.create(1, 1),
                        Pair.create(4, 3),
                        Pair.create(3, 4),
                        Pair.create(16, 9),
                        Pair.create(9, 16)
                );
                availableAspects = new ArrayList<>(availableAspects);
                // Walks backwards so removals don't shift entries not yet visited, and stops at
                // index 1 so the free entry is always kept. Example: limits 1/1 to 16/9 keep 1:1
                // (1.0), 4:3 (1.33) and 16:9 (1.78), and remove 3:4 (0.75) and 9:16 (0.56).
                for (int i = availableAspects.size() - 1; i >= 1; i--) {
                    Pair<Integer, Integer> aspect = availableAspects.get(i);
                    float ratio = (float) aspect.first / aspect.second;
                    if (!(ratio >= mRenderBundle.getMinAspectX() / mRenderBundle.getMinAspectY() && ratio <= mRenderBundle.getMaxAspectX() / mRenderBundle.getMaxAspectY()))
                        availableAspects.remove(i);
                }
                // Hidden when only the free entry is left.
                cropRecycler.setVisibility(availableAspects.size() > 1 ? View.VISIBLE : View.GONE);
                cropRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                // An effectively final copy for use in the anonymous adapter.
                List<Pair<Integer, Integer>> finalAvailableAspects = availableAspects;
                cropRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @Override
                    @NonNull
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        return new AspectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_crop_aspect_item, parent, false));
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        Pair<Integer, Integer> aspectRatio = finalAvailableAspects.get(position);
                        ((AspectViewHolder) holder).bindView(aspectRatio.first, aspectRatio.second);
                    }

                    @Override
                    public int getItemCount() {
                        return finalAvailableAspects.size();
                    }

                    public class AspectViewHolder extends BaseViewHolder {
                        private ImageView mIcon;
                        private TextView mTitle;

                        public AspectViewHolder(@NonNull View itemView) {
                            super(itemView, new ImageEditTaskDispatcher(ImageEditFragment.this, 2));
                            mIcon = itemView.findViewById(R.id.icon);
                            mTitle = itemView.findViewById(R.id.title);
                        }

                        @SuppressWarnings({"SuspiciousNameCombination", "IntegerDivisionInFloatingPointContext"})
                        public void bindView(int aspectX, int aspectY) {
                            super.bindView();
                            Context context = getContext();
                            // The selected entry is tinted with the accent colour; the others are
                            // white.
                            int orangeColor = (aspectX == mActionsExtras.getInt("selectedAspectX", 0) &&
                                    aspectY == mActionsExtras.getInt("selectedAspectY", 0)) ? Config.getAccentColor(getContext()) : Config.getColor(context, R.color.white);
                            int iconResId;
                            // Fixed ratios load a drawable by name and show an x:y label, so 4:3
                            // uses crop_aspect_4_3 and the label 4:3. getIdentifier gives 0 when
                            // no such drawable exists. The free entry has its own icon and label.
                            if (aspectY != 0) {
                                iconResId = context.getResources().getIdentifier("crop_aspect_" + aspectX + "_" + aspectY, "drawable", context.getPackageName());
                                mTitle.setText(String.format(Locale.getDefault(), "%d:%d", aspectX, aspectY));
                            } else {
                                iconResId = R.drawable.crop_aspect_free;
                                mTitle.setText(R.string.open);
                            }
                            mIcon.setImageDrawable(Config.tintDrawable(getContext(), iconResId, orangeColor));
                            mTitle.setTextColor(orangeColor);

                            // Selecting an entry stores it as pending, applies it to the crop view
                            // and redraws all rows.
                            itemView.setOnClickListener(v -> {
                                mActionsExtras.putInt("selectedAspectX", aspectX);
                                mActionsExtras.putInt("selectedAspectY", aspectY);
                                resetCropAspect(aspectX, aspectY);
                                notifyDataSetChanged();
                            });
                        }
                    }
                });
                cropCancelContainer.setOnClickListener(this::cancelCrop);
                cropConfirmContainer.setOnClickListener(this::confirmCrop);
                break;
        }

        // Maintains the panel stack used by back animations: going forward pushes newAction unless
        // it is already on top, and going back pops the top. Example: MAIN, then POSITION, then
        // POSITION_ROTATE gives [MAIN, POSITION, POSITION_ROTATE]; confirming the rotation returns
        // to POSITION and pops the stack to [MAIN, POSITION].
        ArrayList<ImageRenderBundle.Action> actions = mActionsExtras.getParcelableArrayList("selectedActionsSequence");
        if (actions == null)
            actions = new ArrayList<>();
        if (!previousResult) {
            if (actions.isEmpty() || !actions.get(actions.size() - 1).equals(newAction))
                actions.add(newAction);
        } else {
            if (!actions.isEmpty())
                actions.remove(actions.size() - 1);
        }
        mActionsExtras.putParcelableArrayList("selectedActionsSequence", actions);
    }

    /**
     * Adds newView to the container and animates between panels by horizontal scale and alpha
     * around a pivot chosen per action. It runs before onActionChange updates the stack. Going
     * back therefore uses the stack top, which is the panel being left. Going forward uses the
     * bundle's current action, already set to the new panel.
     */
    private void animateActionSelection(View newView, boolean manualUpdate, boolean backwards) {
        ArrayList<ImageRenderBundle.Action> actions = mActionsExtras.getParcelableArrayList("selectedActionsSequence");
        ImageRenderBundle.Action initiationPoint = backwards ?
                (actions == null || actions.isEmpty() ? ImageRenderBundle.Action.MAIN : actions.get(actions.size() - 1)) :
                mRenderBundle.getCurrentAction();
        float pivotX;
        switch (initiationPoint) {
            case POSITION:
                pivotX = 0.5f;
                break;
            case POSITION_CROP:
                pivotX = 0.625f;
                break;
            case POSITION_FLIP:
                pivotX = 0.125f;
                break;
            case POSITION_ROTATE:
                pivotX = 0.375f;
                break;
            case EFFECTS:
                pivotX = 0.167f;
                break;
            case MAIN:
            default:
                pivotX = 0.5f;
                break;
        }
        // Going back, the new panel goes underneath and the old one, still the last child, shrinks
        // from 1 to 0. Going forward, the new panel is added last and grows from 0 to 1. The
        // update listener always animates the last child.
        if (backwards) {
            mActionsContainer.addView(newView, 0);
        } else {
            mActionsContainer.addView(newView);
        }
        float targetValue = 1f;
        ValueAnimator animator = ValueAnimator.ofFloat(backwards ? 1f : 0f, backwards ? 0f : targetValue);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Manual rebuilds switch instantly; user navigation animates over 150 ms.
        animator.setDuration(manualUpdate ? 0 : 150);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the animation ends, only the panel that should remain is kept: going back
                // removes the old top view, and going forward removes everything beneath the new
                // one.
                if (mActionsContainer.getChildCount() > 1) {
                    if (backwards)
                        mActionsContainer.removeViewAt(mActionsContainer.getChildCount() - 1);
                    else
                        mActionsContainer.removeViews(0, mActionsContainer.getChildCount() - 1);
                }
            }
        });
        // The pivot fraction is mirrored for right-to-left layouts, so 0.125 becomes 0.875.
        pivotX = Config.isRtl() ? (1 - pivotX) : pivotX;
        final float finalPivotX = pivotX;
        animator.addUpdateListener(animation -> {
            View view = mActionsContainer.getChildAt(mActionsContainer.getChildCount() - 1);
            view.setPivotX(finalPivotX * view.getMeasuredWidth());
            // Alpha is the square of the scale, so the panel fades faster than it shrinks: at
            // scale 0.5, alpha is 0.25.
            view.setAlpha((float) Math.pow((float) animation.getAnimatedValue(), 2));
            view.setScaleX((float) animation.getAnimatedValue());
        });
        animator.start();
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public int getNavigationBarColor() {
        return Color.BLACK;
    }

    /**
     * Overwrites both state holders from saved state. It is called from onCreateView before any
     * view is bound.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;
        mRenderBundle = savedInstanceState.getParcelable(EXTRA_RENDER_BUNDLE);
        mActionsExtras = savedInstanceState.getParcelable("mActionsExtras");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reassigns the bundle from saved state once more, using the same key as onCreate and
        // restoreInstanceState.
        if (savedInstanceState != null)
            mRenderBundle = savedInstanceState.getParcelable(EXTRA_RENDER_BUNDLE);
    }

    /**
     * Ends the post-render phase begun by renderImage(true) and hands the bundle to the listener.
     */
    public void onPostRenderComplete() {
        mPostRendering = false;
        mListener.onImageEditFinished(mRenderBundle);
    }

    /**
     * Joins the lines with newlines; calling it with no arguments clears the hint.
     */
    private void setHint(String... lines) {
        mHintText.setText(TextUtils.join("\n", lines));
    }

    public static String getUniqueTag(String baseTag) {
        return BaseFragment.createUniqueTag(baseTag);
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    /**
     * Both the bundle and the scratch extras are saved, so a recreated editor returns to the same
     * panel with its pending choices.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_RENDER_BUNDLE, mRenderBundle);
        outState.putParcelable("mActionsExtras", mActionsExtras);
    }

    /**
     * The first back press only opens the confirmation dialog and consumes the event. After
     * onConfirmCancel sets mExitConfirmed, back goes to the base class.
     */
    @Override
    public boolean onBackPressed() {
        if (mExitConfirmed)
            return super.onBackPressed();
        else {
            showCancelConfirmDialog();
            return true;
        }
    }

    private void showCancelConfirmDialog() {
        openDialog(CancelImageEditConfirmDialog.newInstance("CancelImageEditConfirmDialog"));
    }

    @Override
    public void onConfirmCancel() {
        mExitConfirmed = true;
        disposeFragment();
    }

    /**
     * Packs every option into the arguments under the keys onCreate reads. aspectRatioX and
     * aspectRatioY are stored as the minimum aspect, and enums are stored by name.
     */
    public static ImageEditFragment newInstance(String lastFragment, Uri imageUri, ContentType contentType, CropImageView.CropShape shape, float aspectRatioX, float aspectRatioY, float maxAspectX, float maxAspectY, int minCropResultWidth, int minCropResultHeight,
                                                int requestedWidth, int requestedHeight, CropImageView.RequestSizeOptions requestSizeOptions, Rect initialCropRect, int outputCompressQuality, Bitmap.CompressFormat outputCompressFormat) {
        ImageEditFragment fragment = new ImageEditFragment();
        Bundle extras = BaseFragment.init(lastFragment);
        extras.putParcelable(EXTRA_IMAGE_URI, imageUri);
        extras.putParcelable(EXTRA_CONTENT_TYPE, contentType);
        extras.putString("cropShape", shape.name());
        extras.putFloat("minAspectX", aspectRatioX);
        extras.putFloat("minAspectY", aspectRatioY);
        extras.putFloat("maxAspectX", maxAspectX);
        extras.putFloat("maxAspectY", maxAspectY);
        extras.putInt("minCropResultWidth", minCropResultWidth);
        extras.putInt("minCropResultHeight", minCropResultHeight);
        extras.putInt("requestedWidth", requestedWidth);
        extras.putInt("requestedHeight", requestedHeight);
        extras.putString("requestSizeOptions", requestSizeOptions.name());
        extras.putParcelable("initialCropRect", initialCropRect);
        extras.putInt("outputCompressQuality", outputCompressQuality);
        extras.putString("outputCompressFormat", outputCompressFormat.name());
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error == null) {
            mHasSetImageUri = true;
            if (!mRendering) {
                mImageView.setCropShape(mRenderBundle.getCropShape());
                new RenderImageTask(this, mHasRecoveredFromSystemKill, false).execute(mRenderBundle);
            } else
                new RenderImageTask(this, false, true).execute(mRenderBundle);
        } else
            onError(error, false);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropResult result) {
        if (mRendering) {
            FragmentExecutorHelper.submit(this::renderCroppedImage);
        } else {
            mRenderBundle.setCropped(true);
            setImageViewUri(mRenderBundle.getCroppedImageUri(false));
        }
    }

    /**
     * Decodes the cropped file scaled to the content type's maximum width and height, then applies
     * the committed filter. A missing file is reported on the main thread, since onError shows
     * toasts.
     */
    private void renderCroppedImage() {
        try {
            renderFilterOnImageAsync(Config.getResizedBitmapFromUri(mRenderBundle.getCroppedImageUri(false),
                    mRenderBundle.getPostingContentType().getImageProperties().getMaxWidth(),
                    mRenderBundle.getPostingContentType().getImageProperties().getMaxHeight(), 0),
                    mRenderBundle.getSelectedFilter());
        } catch (FileNotFoundException e) {
            new Handler(Looper.getMainLooper()).post(() -> onError(e, true));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // reset the unique id at the end of the lifecycle
        mRenderBundle.getPostingContentType().resetUniquePostingId();
        // Clears the shared filter list that the effects panel reads.
        ImageFilter.clearList();
        hideActivityProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only this fragment's request code with a non-empty result; the empty array an
        // interrupted request returns is ignored.
        if (requestCode == GALLERY_PERMISSION && grantResults.length > 0)
            onRequestGalleryPermissionResults(grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * On grant, the save button is clicked again to restart onSaveClick now that the permission
     * check passes. On denial, the toast depends on shouldShowRequestPermissionRationale: false
     * selects the message pointing to the settings. Both denial toasts are followed by closing the
     * editor.
     */
    public void onRequestGalleryPermissionResults(boolean permissionGranted) {
        if (mSaveButton != null && permissionGranted)
            mSaveButton.performClick();
        if (!permissionGranted) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                CustomToast.error(getActivity(), R.string.storage_permission_shall_be_granted_through_settings);
            else
                CustomToast.error(getActivity(), R.string.files_permission_rationale);
            disposeFragment();
        }
    }

    /**
     * Calls RenderImageTask.onFinished first, even when throwable is null. The checks run in
     * order: SecurityException is tested before IOException, and FileNotFoundException, being an
     * IOException, gets the rendering or initialization message. A Throwable that is not an
     * Exception gets no toast but is still logged.
     */
    public void onError(Throwable throwable, boolean isRendering) {
        RenderImageTask.onFinished(this);
        if (throwable != null) {
            throwable.printStackTrace();
            if (throwable instanceof SecurityException)
                CustomToast.error(getContext(), R.string.error_in_accessing_file);
            else if (throwable instanceof IOException)
                CustomToast.error(getContext(), isRendering ? R.string.error_in_saving_rendered_image : R.string.error_in_initializing_file);
            else if (throwable instanceof Exception)
                CustomToast.error(getContext(), R.string.an_error_occurred);
            String action = isRendering ? "rendering" : "setting image uri";
            Logger.sLog(true, ImageEditFragment.class, "Exception occured while " + action, throwable);
        }
    }

    /**
     * Makes a three-way decision and is also reached from onRenderedImageSaved. If the bundle is
     * not yet rendered, it records how many applied actions the crop covers and crops. If saveFlag
     * is set, it clears the flag and crops again, so edits made after a gallery save are written.
     * Otherwise rendering is over.
     */
    public void onRenderComplete(Uri uri, boolean alreadyRendered) {
        Log.v("ImageEditBug2", "onRenderComplete: " +
                " alreadyRendered=" + alreadyRendered +
                " isRendered=" + mRenderBundle.isRendered() +
                " saveFlag=" + saveFlag);
        // A typical render run: renderImage loads the original; here the bundle is unrendered, so
        // it crops; onCropImageComplete in render mode filters and saves; onRenderedImageSaved
        // marks the bundle rendered and calls back here, which now takes the last branch.
        if (!mRenderBundle.isRendered()) {
            Log.v("ImageEditBug2", "onRenderComplete:  1");
            mRenderBundle.setAppliedIndex(mRenderBundle.getAppliedActions().size());
            cropImage();
        } else if (saveFlag) {
            Log.v("ImageEditBug2", "onRenderComplete:  2");
            saveFlag = false;
            cropImage();
        } else {
            mRendering = false;

            // Asks the media scanner, restricted to this app's own package, to index the written
            // file.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            scanIntent.setPackage("com.drarotor.pasaj");
            MainApplication.getAppContext().sendBroadcast(scanIntent);

            RenderImageTask.onFinished(this);
            if (mFinishAfterRender) {
                // For these content types the editor closes itself and clears mPostRendering, so
                // the listener is notified right here. For other types, mPostRendering stays set
                // from renderImage(true), and the listener is left to onPostRenderComplete.
                if (mRenderBundle.getPostingContentType().is(ContentType.MESSAGE, ContentType.Profile.AVATAR, ContentType.Profile.COVER, ContentType.Group.AVATAR, ContentType.Club.AVATAR, ContentType.Club.COVER, ContentType.ACCOUNT_VERIFICATION_ID, ContentType.CHAT_BACKGROUND)) {
                    onConfirmCancel();
                    mPostRendering = false;
                }
                if (!mPostRendering && mListener != null)
                    mListener.onImageEditFinished(mRenderBundle);
            } else {
                // After a gallery save, a first save sets saveFlag so the next render pass crops
                // again; saving an already rendered image only shows a different toast.
                CustomToast.success(getContext(), alreadyRendered ? R.string.image_was_already_saved_in_gallery : R.string.image_saved_in_gallery);
                if (!alreadyRendered)
                    saveFlag = true;
            }
            // The view returns to the cropped preview so editing can continue.
            setImageViewUri(mRenderBundle.getCroppedImageUri(false));
        }
    }

    /**
     * Each image load shows the activity progress and clears the crop rectangle before the
     * asynchronous load starts; onSetImageUriComplete receives the result.
     */
    private void setImageViewUri(Uri uri) {
        Log.v("ImageEditBug2", "2: setImageViewUri");
        showActivityProgress();
        mImageView.b(false);
        mImageView.setCropRect(null);
        mImageView.setImageUriAsync(uri);
    }

    /**
     * Redraws every row once GetFiltersTask reports back from loadFilterThumbnails.
     */
    @SuppressWarnings("IntegerDivisionInFloatingPointContext")

    //Image Filtering
    private static void notifyAdapterChanged(RecyclerView.Adapter<?> adapter, ArrayList<ImageFilter> filters) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Filters the image for the final render, mirroring setImageFilterAsync but writing a file
     * instead of updating the view; a null filter means DEFAULT. Example: a first call with a
     * non-default filter and no cached bitmap runs ApplyFilterTask, caches the result and calls
     * itself with the copy. That second call matches the selected filter and the cache, so
     * ApplyFilterOpacityTask's output is saved and the cache is dropped.
     */
    private void renderFilterOnImageAsync(Bitmap bitmap, ImageFilter filter) {
        if (filter == null)
            filter = ImageFilter.DEFAULT;

        final ImageFilter actualFilter = filter;
        if (filter.equals(mRenderBundle.getSelectedFilter()) && !filter.equals(ImageFilter.DEFAULT) && mRenderBundle.hasFilteredScaledBitmap()) {
            //only opacity has changed
            new ApplyFilterOpacityTask(
                    renderedBitmap -> {
                        if (renderedBitmap != null) {
                            saveRenderedImage(renderedBitmap);
                            mRenderBundle.clearFilteredScaledBitmap();
                        }
                    },
                    bitmap,
                    mRenderBundle.getFilteredScaledBitmap()
            ).execute(filter);
        } else {
            // A mutable copy is taken first, so the second pass gets its own bitmap rather than
            // the one handed to ApplyFilterTask.
            Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), true);
            if (filter.equals(ImageFilter.DEFAULT)) {
                // The default filter needs no processing, so the decoded bitmap is saved as it is.
                saveRenderedImage(bitmap);
            } else {
                new ApplyFilterTask(
                        filteredBitmap -> {
                            if (filteredBitmap != null) {
                                mRenderBundle.setFilteredScaledBitmap(filteredBitmap);
                                renderFilterOnImageAsync(bitmapCopy, actualFilter);
                            }
                        },
                        bitmap
                ).execute(filter);
            }
        }
    }

    /**
     * Both branches run writeRenderedImage on the calling thread. A main-thread caller has the
     * write deferred to a later message instead of run inside the current callback.
     */
    void saveRenderedImage(Bitmap bitmap) {
        Runnable myRunnable = () -> writeRenderedImage(bitmap);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Post the Runnable to the main thread's message queue
            Handler mainHandler = new Handler();
            mainHandler.post(myRunnable);
        } else {
            // Execute the Runnable in the current thread
            myRunnable.run();
        }
    }

    /**
     * Under scoped storage the bitmap is written through the content URI; otherwise it goes to the
     * file path. Either way it uses the bundle's output MIME type. Width, height and the thumbnail
     * are recorded only after a successful write. Results are posted to the main thread because
     * both outcomes update views and show toasts.
     */
    private void writeRenderedImage(Bitmap bitmap) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            if (Config.isUsingScopedStorage()) {
                Config.saveBitmapToFileViaScopedStorage(bitmap, mRenderBundle.getFinalImageUri(), mRenderBundle.getOutputCompressFormatMimeType());
            } else {
                Config.saveBitmapToFile(bitmap, mRenderBundle.getFinalImageUri().getPath(), mRenderBundle.getOutputCompressFormatMimeType());
            }
            mRenderBundle.setRenderedImageWidth(bitmap.getWidth());
            mRenderBundle.setRenderedImageHeight(bitmap.getHeight());
            mRenderBundle.setupThumbIfRequired();
            handler.post(this::onRenderedImageSaved);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(() -> onSaveError(e));
        }
    }

    private void onRenderedImageSaved() {
        // Marking the bundle rendered before onRenderComplete makes it take the finishing branch
        // instead of cropping again.
        mRenderBundle.setRendered(true);
        onRenderComplete(mRenderBundle.getFinalImageUri(), false);
    }

    private void onSaveError(IOException e) {
        onError(e, true);
    }

    private void renderAndFinish(View v) {
        renderImage(true);
    }

    /**
     * Filters the preview shown in the image view. Example: picking a new non-default filter
     * copies the view's scaled original, runs ApplyFilterTask, caches the result and calls itself.
     * The second call matches the pending filter and the cache, so the scaled original and the
     * cache go to ApplyFilterOpacityTask and the view shows its output. Later slider moves reuse
     * the cache. It always returns true.
     */
    private boolean setImageFilterAsync(ImageFilter filter) {
        if (filter == null)
            filter = ImageFilter.DEFAULT;

        final ImageFilter actualFilter = filter;
        ImageFilter currentFilter = mRenderBundle.getSelectedFilter((ImageFilter) mActionsExtras.getParcelable("selectedFilter"));
        if (filter.equals(currentFilter) && !filter.equals(ImageFilter.DEFAULT) && mRenderBundle.hasFilteredScaledBitmap()) {
            //only opacity has changed
            ApplyFilterOpacityTask manageFilterOpacityTask = new ApplyFilterOpacityTask(
                    filteredBitmap -> {
                        if (filteredBitmap != null) {
                            setImageViewBitmap(filteredBitmap);
                            // The cache is dropped only when no pending selection remains, as
                            // after cancelEffects, which removes the key right after starting this
                            // task.
                            if (!mActionsExtras.containsKey("selectedFilter"))
                                mRenderBundle.clearFilteredScaledBitmap();
                        }
                    },
                    mImageView.getOriginalScaledBitmap(),
                    mRenderBundle.getFilteredScaledBitmap()
            );
            manageFilterOpacityTask.execute(filter);
        } else {
            // The source is always a fresh copy of the view's scaled original, so filters are not
            // applied on top of an earlier filtered preview.
            Bitmap bitmap = mImageView.getOriginalScaledBitmap().copy(mImageView.getOriginalScaledBitmap().getConfig(), true);
            if (filter.equals(ImageFilter.DEFAULT)) {
                setImageViewBitmap(bitmap);
            } else {
                ApplyFilterTask applyFilterTask = new ApplyFilterTask(
                        filteredBitmap -> {
                            if (filteredBitmap != null) {
                                mRenderBundle.setFilteredScaledBitmap(filteredBitmap);
                                setImageFilterAsync(actualFilter);
                                hideActivityProgress();
                            }
                        },
                        bitmap
                );
                applyFilterTask.execute(filter);
            }
        }
        return true;
    }

    /**
     * A synchronous variant that returns a filtered copy of the view's scaled original without
     * touching the view or the cache. DEFAULT or null returns the plain copy.
     */
    public Bitmap setImageFilter(ImageFilter filter) {
        if (filter == null)
            filter = ImageFilter.DEFAULT;

        Bitmap bitmap = mImageView.getOriginalScaledBitmap().copy(mImageView.getOriginalScaledBitmap().getConfig(), true);
        if (filter.equals(ImageFilter.DEFAULT))
            return bitmap;
        else
            return PhotoProcessing.filterPhoto(bitmap, filter);
    }

    private void clearHint() {
        setHint();
    }

    public void setImageViewBitmap(Bitmap resource) {
        mImageView.setImageBitmap(resource);
    }

    /**
     * Hides the slider for the default filter, moves it to the pending filter's opacity and shows
     * that filter's hint. Nothing changes when no filter resolves.
     */
    private void updateOpacityViews(RelativeLayout opacityContainer, AppCompatSeekBar opacitySeek) {
        ImageFilter selectedFilter = mRenderBundle.getSelectedFilter((ImageFilter) mActionsExtras.getParcelable("selectedFilter"));
        if (selectedFilter != null) {
            opacityContainer.setVisibility(ImageFilter.DEFAULT.equals(selectedFilter) ? View.GONE : View.VISIBLE);
            opacitySeek.setProgress(selectedFilter.getOpacityPercentage());
            setHint(selectedFilter.getHintText(getContext()));
        }
    }

    private void openCropActions(View v) {
        onActionChange(ImageRenderBundle.Action.POSITION_CROP, false, false);
    }

    private void openFlipActions(View v) {
        onActionChange(ImageRenderBundle.Action.POSITION_FLIP, false, false);
    }

    private void flipHorizontally(View v) {
        // Toggles the flag, so two horizontal flips leave it false, matching an image back in its
        // starting orientation.
        mActionsExtras.putBoolean("hasFlippedHorizontally", !mActionsExtras.getBoolean("hasFlippedHorizontally"));
        flipImage(true, true);
    }

    private void flipVertically(View v) {
        mActionsExtras.putBoolean("hasFlippedVertically", !mActionsExtras.getBoolean("hasFlippedVertically"));
        flipImage(false, true);
    }

    /**
     * Undoes each flip still in effect by replaying its button click, which flips again and
     * toggles the flag back. It then clears both flags and returns to the position panel.
     */
    private void cancelFlip(View v, View horizontalFlipButton, View verticalFlipButton) {
        if (mActionsExtras.getBoolean("hasFlippedHorizontally"))
            horizontalFlipButton.performClick();
        if (mActionsExtras.getBoolean("hasFlippedVertically"))
            verticalFlipButton.performClick();
        mActionsExtras.remove("hasFlippedHorizontally");
        mActionsExtras.remove("hasFlippedVertically");
        onActionChange(ImageRenderBundle.Action.POSITION, false, true);
    }

    /**
     * Commits a single POSITION_FLIP action covering both directions, and only when at least one
     * flip is still in effect; flipping twice the same way commits nothing.
     */
    private void confirmFlip(View v) {
        boolean hH = mActionsExtras.getBoolean("hasFlippedHorizontally");
        boolean hV = mActionsExtras.getBoolean("hasFlippedVertically");
        if (hH || hV) {
            mRenderBundle.addAppliedAction(
                    ImageRenderBundle.Action.POSITION_FLIP,
                    ImageRenderBundle.Action.flip(hH, hV)
            );
        }
        mActionsExtras.remove("hasFlippedHorizontally");
        mActionsExtras.remove("hasFlippedVertically");
        onActionChange(ImageRenderBundle.Action.POSITION, false, true);
    }

    private void openEffectsActions(View v) {
        onActionChange(ImageRenderBundle.Action.EFFECTS, false, false);
    }

    private void openRotateActions(View v) {
        onActionChange(ImageRenderBundle.Action.POSITION_ROTATE, false, false);
    }

    private void rotateRight(View v) {
        // The running total is unbounded here; it is reduced modulo 360 on cancel or confirm.
        mActionsExtras.putInt("rotatedDegrees", mActionsExtras.getInt("rotatedDegrees") + 90);
        rotateImage(90, true);
    }

    private void rotateLeft(View v) {
        mActionsExtras.putInt("rotatedDegrees", mActionsExtras.getInt("rotatedDegrees") - 90);
        rotateImage(-90, true);
    }

    private void cancelRotation(View v) {
        // Completes the turn to a full circle instead of reversing each step: a total of 180
        // applies a further 180.
        int degrees = Config.mod(mActionsExtras.getInt("rotatedDegrees"), 360);
        if (degrees != 0)
            rotateImage(360 - degrees, true);
        mActionsExtras.remove("rotatedDegrees");
        onActionChange(ImageRenderBundle.Action.POSITION, false, true);
    }


    private void confirmRotation(View v) {
        // Only a net rotation is committed, so four right turns add no action.
        int degrees = Config.mod(mActionsExtras.getInt("rotatedDegrees"), 360);
        if (degrees != 0)
            mRenderBundle.addAppliedAction(ImageRenderBundle.Action.POSITION_ROTATE, degrees);
        mActionsExtras.remove("rotatedDegrees");
        onActionChange(ImageRenderBundle.Action.POSITION, false, true);
    }

    /**
     * Returns to the position panel, then reloads the bundle's cropped image URI. setImageViewUri
     * clears the crop view's pending rectangle.
     */
    private void cancelCrop(View v) {
        onActionChange(ImageRenderBundle.Action.POSITION, false, true);
        setImageViewUri(mRenderBundle.getCroppedImageUri(false));
    }

    /**
     * The panel changes first. Then the rotated crop rectangle is stored for later flip and rotate
     * updates, the applied index is set to the current count of applied actions, and the crop
     * starts. Its result arrives in onCropImageComplete outside render mode.
     */
    private void confirmCrop(View v) {
        onActionChange(ImageRenderBundle.Action.POSITION, false, true);
        mActionsExtras.putParcelable("cropRect", mImageView.getRotatedCropRect());
        mRenderBundle.setAppliedIndex(mRenderBundle.getAppliedActions().size());
        cropImage();
    }


    /**
     * Restores the preview to the committed filter, then drops the pending choice, clears the hint
     * and returns to main.
     */
    private void cancelEffects(View v) {
        setImageFilterAsync(mRenderBundle.getSelectedFilter());
        mActionsExtras.remove("selectedFilter");
        clearHint();
        onActionChange(ImageRenderBundle.Action.MAIN, false, true);
    }


    /**
     * Commits a new ImageFilter built from the pending one. It removes the first earlier EFFECTS
     * entry from the applied actions and appends the new entry. Then it drops the pending choice
     * and the cached filtered bitmap, so the next selection starts fresh.
     */
    private void confirmEffects(View v) {
        ImageFilter actualFilter = new ImageFilter(mRenderBundle.getSelectedFilter((ImageFilter) mActionsExtras.getParcelable("selectedFilter")));
        mRenderBundle.setSelectedFilter(actualFilter);
        for (int i = 0; i < mRenderBundle.getAppliedActions().size(); i++) {
            Map.Entry<ImageRenderBundle.Action, ?> action = mRenderBundle.getAppliedActions().get(i);
            if (ImageRenderBundle.Action.EFFECTS.equals(action.getKey())) {
                mRenderBundle.getAppliedActions().remove(i);
                break;
            }
        }
        mRenderBundle.addAppliedAction(ImageRenderBundle.Action.EFFECTS, actualFilter);
        mActionsExtras.remove("selectedFilter");
        mRenderBundle.clearFilteredScaledBitmap();
        clearHint();
        onActionChange(ImageRenderBundle.Action.MAIN, false, true);
    }

    /**
     * Generates thumbnails from the view's scaled, rotated bitmap and redraws the adapter when
     * done.
     */
    private void loadFilterThumbnails(Context context, RecyclerView.Adapter<?> adapter, ArrayList<ImageFilter> filters) {
        GetFiltersTask task = new GetFiltersTask(context, loadedFilters -> notifyAdapterChanged(adapter, loadedFilters), mImageView.getOriginalScaledRotatedBitmap(), filters);
        task.execute();
    }

    private void openPositionActions(View v) {
        onActionChange(ImageRenderBundle.Action.POSITION, false, false);
    }

    private void openDecorationsActions(View v) {
        onActionChange(ImageRenderBundle.Action.DECORATIONS, false, false);
    }

    /**
     * Opens main as a back navigation, so the stack is popped and the reverse animation is used.
     */
    private void openMainActions(View v) {
        onActionChange(ImageRenderBundle.Action.MAIN, false, true);
    }

    /**
     * The save button is offered only on the main and position panels; the sub-panels have their
     * own cancel and confirm buttons and hide it.
     */
    private void updateToolbar(ImageRenderBundle.Action action) {
        int visibility;
        switch (action) {
            case POSITION:
            case MAIN:
                visibility = View.VISIBLE;
                break;
            case POSITION_FLIP:
            case EFFECTS:
            case POSITION_ROTATE:
            case POSITION_CROP:
            default:
                visibility = View.GONE;
                break;
        }
        mSaveButton.setVisibility(visibility);
    }

    /**
     * Without storage permission, it requests the permission and resumes through
     * onRequestGalleryPermissionResults. Otherwise it picks a gallery destination and renders
     * without finishing.
     */
    private void onSaveClick(View v) {
        if (Config.needToRequestStorageWritePermission()) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_PERMISSION);
        } else {
            if (Config.isUsingScopedStorage()) {
                ContentResolver resolver = getContext().getContentResolver();
                ContentValues contentValues = new ContentValues();
                // The name comes from the current time, formatted with Locale.ENGLISH so the
                // digits stay ASCII under any device locale; the extension is always .jpg.
                String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
                contentValues.put(MediaStore.MediaColumns.TITLE, name);
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mRenderBundle.getOutputCompressFormatMimeType());
                contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                // The image goes under Pictures in a folder named after the app, and the URI the
                // resolver returns becomes the final image URI.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + string(R.string.app_name));
                Uri url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                mRenderBundle.setFinalImageUri(url);
            } else {
                String todateString = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String externalPublicDirectory = externalDirectory.getPath();
                // A destination already inside the public Pictures directory is kept, so repeated
                // saves target the same path.
                if (!mRenderBundle.getFinalImageUri().getPath().contains(externalPublicDirectory)) {
                    final File folder = new File(externalPublicDirectory + File.separator + string(R.string.app_name));

                    externalPublicDirectory = folder + File.separator + "IMG_" + todateString + ".jpg";
                    File file = new File(externalPublicDirectory);

                    mRenderBundle.setFinalImageUri(Uri.fromFile(file));
                }
            }
            mRenderBundle.setDisposable(false);
            // false keeps the editor open: onRenderComplete shows a toast instead of finishing.
            renderImage(false);
        }
    }


    /**
     * Starts a render run by reloading the original image; with mRendering set,
     * onSetImageUriComplete takes the render path. finish true also marks the post-render phase.
     */
    private void renderImage(boolean finish) {
        mRendering = true;
        if (finish) {
            mPostRendering = true;
        }
        mFinishAfterRender = finish;
        setImageViewUri(mRenderBundle.getOriginalImageUri());
    }

    /**
     * Applies the crop aspect limits. Equal min and max force that ratio, truncated to int, so 16
     * by 9 gives 16:9. A chosen x:y with non-zero y is forced. y of 0 means free cropping within
     * the bundle's min and max.
     */
    public void resetCropAspect(int x, int y) {
        if (mRenderBundle.getMinAspectX() == mRenderBundle.getMaxAspectX() &&
                mRenderBundle.getMinAspectY() == mRenderBundle.getMaxAspectY()) {
            mImageView.setAspectRatio((int) mRenderBundle.getMinAspectX(), (int) mRenderBundle.getMinAspectY());
        } else if (y != 0) {
            mImageView.setAspectRatio(x, y);
        } else {
            mImageView.setMinAspectRatioX(mRenderBundle.getMinAspectX());
            mImageView.setMinAspectRatioY(mRenderBundle.getMinAspectY());
            mImageView.setMaxAspectRatioX(mRenderBundle.getMaxAspectX());
            mImageView.setMaxAspectRatioY(mRenderBundle.getMaxAspectY());
        }
    }

    /**
     * Makes sure the crop target file and its parent exist. Then it starts a crop into that URI
     * with the bundle's requested size, size options, format and quality. The result arrives in
     * onCropImageComplete.
     */
    public void cropImage() {
        showActivityProgress();
        Uri uri = mRenderBundle.getCroppedImageUri(false);
        try {
            File file = new File(uri.getPath());
            File parentFile = file.getParentFile();
            // mkdirs returns false when the directory already exists, so an error is raised only
            // if the path is not an existing directory.
            boolean directoryExistence = parentFile.mkdirs();
            if (!directoryExistence && (!parentFile.exists() || !parentFile.isDirectory())) {
                throw new IOException("Cannot ensure parent directory for file " + parentFile);
            }
            // createNewFile returns false for an existing file, which is accepted.
            boolean fileCreated = file.createNewFile();
            if (!fileCreated && !parentFile.exists()) {
                throw new FileNotFoundException("Cannot create file: " + file);
            }
        } catch (Throwable e) {
            // Errors are shown as toasts and logged but not rethrown, so the crop below is still
            // attempted.
            if (e instanceof SecurityException)
                CustomToast.error(getActivity(), R.string.error_in_accessing_file);
            else if (e instanceof FileNotFoundException)
                CustomToast.error(getActivity(), R.string.error_in_creating_file);
            else if (e instanceof IOException)
                CustomToast.error(getActivity(), R.string.error_in_creating_parent_directory);
            else if (e instanceof Exception)
                CustomToast.error(getActivity(), R.string.an_error_occurred);
            Logger.logWithServer(true, ImageEditFragment.class, "Exception occured while cropping", e);
        }
        // starts the crop only when a crop-complete listener is set
        if (mImageView.C != null) {
            mImageView.k(
                    mRenderBundle.getRequestedWidth(),
                    mRenderBundle.getRequestedHeight(),
                    mRenderBundle.getRequestSizeOptions(),
                    uri,
                    mRenderBundle.getOutputCompressFormat(),
                    mRenderBundle.getOutputCompressQuality()
            );
        }
    }

    /**
     * Flips the view and, when asked, mirrors the tracked crop rectangle. It uses the pending
     * cropRect in extras, falling back to the bundle's initial crop rect, and needs wholeImageRect
     * for the image size. Example: with width 400, a rect with left 10 and right 110 flipped
     * horizontally gives left 290 and right 390.
     */
    public void flipImage(boolean horizontally, boolean shouldUpdateCropRect) {
        if (horizontally)
            mImageView.flipImageHorizontally();
        else
            mImageView.flipImageVertically();
        if (shouldUpdateCropRect) {
            Rect rect = mRenderBundle.getInitialCropRect();
            Rect cropRect = mActionsExtras.getParcelable("cropRect");
            Rect imageRect = mActionsExtras.getParcelable("wholeImageRect");
            if ((cropRect != null || rect != null) && imageRect != null) {
                if (cropRect != null)
                    rect = cropRect;
                int left = rect.left;
                int top = rect.top;
                int right = rect.right;
                int bottom = rect.bottom;

                int width = imageRect.width();
                int height = imageRect.height();

                if (horizontally) {
                    left = width - rect.right;
                    right = width - rect.left;
                } else {
                    top = height - rect.bottom;
                    bottom = height - rect.top;
                }
                // The rectangle is written back to whichever source it came from.
                rect.set(new Rect(left, top, right, bottom));
                if (cropRect != null)
                    mActionsExtras.putParcelable("cropRect", rect);
                else
                    mRenderBundle.setInitialCropRect(rect);
            }
        }
    }

    /**
     * Rotates the view and, when asked, maps the tracked crop rectangle into the rotated frame,
     * swapping the stored image size on quarter turns. Degrees are reduced modulo 360; values
     * other than 90, 180 and 270 leave the coordinates as they were.
     */
    public void rotateImage(int degrees, boolean shouldUpdateCropRect) {
        mImageView.rotateImage(degrees);

        if (shouldUpdateCropRect) {
            Rect rect = mRenderBundle.getInitialCropRect();
            Rect cropRect = mActionsExtras.getParcelable("cropRect");
            Rect imageRect = mActionsExtras.getParcelable("wholeImageRect");
            if ((cropRect != null || rect != null) && imageRect != null) {
                if (cropRect != null)
                    rect = cropRect;
                int left = rect.left;
                int top = rect.top;
                int right = rect.right;
                int bottom = rect.bottom;

                int width = imageRect.width();
                int height = imageRect.height();

                degrees = Config.mod(degrees, 360);
                int swap;
                switch (degrees) {
                    // Example for 90 with a 400 by 300 image and rect 10,20,110,70: left
                    // 300-70=230, top 10, right 230+50=280, bottom 110, and the image becomes 300
                    // by 400.
                    case 90:
                        left = height - rect.bottom;
                        top = rect.left;
                        right = left + rect.height();
                        bottom = rect.right;
                        swap = height;
                        height = width;
                        width = swap;
                        break;
                    // Example for 180 with the same input: 290,230,390,280, and the size is
                    // unchanged.
                    case 180:
                        left = width - rect.right;
                        top = height - rect.bottom;
                        right = left + rect.width();
                        bottom = height - rect.top;
                        break;
                    // Example for 270 with the same input: left 20, top 400-110=290, right 70,
                    // bottom 290+100=390, and the image becomes 300 by 400.
                    case 270:
                        left = rect.top;
                        top = width - rect.right;
                        right = rect.bottom;
                        bottom = top + rect.width();
                        swap = height;
                        height = width;
                        width = swap;
                        break;
                }

                rect.set(new Rect(left, top, right, bottom));
                imageRect.set(new Rect(0, 0, width, height));
                if (cropRect != null)
                    mActionsExtras.putParcelable("cropRect", rect);
                else
                    mRenderBundle.setInitialCropRect(rect);
                // The updated size is saved so the next flip or rotation uses the rotated
                // dimensions.
                mActionsExtras.putParcelable("wholeImageRect", imageRect);
            }
        }
    }

    /**
     * Host callbacks; onImageEditFinished receives the bundle after the final render.
     */
    public interface Listener {
        void onImageEditFinished(ImageRenderBundle imageRenderBundle);

        void showVipDialog();
    }

    @Override
    public void updateStatusBarHeight() {
        // Because getStatusBarVisibility returns false, the toolbar is always pushed down by the
        // status bar height.
        if (mToolbar != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mToolbar.getLayoutParams();
            params.setMargins(0, getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight, 0, 0);
            mToolbar.setLayoutParams(params);
        }
    }
}
