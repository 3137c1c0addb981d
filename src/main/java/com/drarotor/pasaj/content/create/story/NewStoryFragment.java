/*
 * Shows a full-screen story editor with a single image, taken from the first non-null argument: a
 * video compose bundle's cover, a rendered photo, or the stored image of a story being edited.
 * When none is present, the fragment disposes itself. Right after the view is built, the confirm
 * layout is clicked in code, so its action runs during view creation; a new story is sent to the
 * injected presenter from onCreateStoryClicked. Back presses open NewStoryCancelConfirmDialog, and
 * the fragment is only disposed once mExitConfirmed is set. Static perform methods and small
 * listener and runnable classes reach the private handlers by action id.
 */
package com.drarotor.pasaj.content.create.story;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.apps.details.game.FragmentActionRunnable;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.create.SponsorshipInfo;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class NewStoryFragment extends BaseFragment<NewStoryFragment.Listener> implements NewStoryContract.View, NewStoryCancelConfirmDialog.Listener, SuggestionsViewHelper.Listener {

    public static final String ACTION_STORYING_MEDIA_UPDATE = "com.drarotor.pasaj.STORYING_MEDIA_UPDATE";
    private final static String EXTRA_COMPOSE_BUNDLE = "composeBundle";
    public final static String EXTRA_STORYING_PROGRESS_PERCENTAGE = "storyingProgressPercentage";
    public final static String EXTRA_STORIED_MEDIA = "storiedMedia";
    public final static String EXTRA_REMOVED_MEDIA = "removedMedia";
    public final static String EXTRA_ERROR_MESSAGE = "errorMessage";
    public static final String EXTRA_SWITCH_TO_PROFILE = "switchToProfile";
    public static final String EXTRA_CREATED_STORY_OBJECT = "newStory";
    public static final String EXTRA_EDITING_STORY_OBJECT = "editingStoryDetails";
    public static final String EXTRA_RENDER_BUNDLE = "renderBundle";
    public static final String EXTRA_STORY_LINK = "storyLink";

    /**
     * 0x7d is 125 and 0x7c is 124; the two codes must stay distinct to tell edit results from
     * new-story results.
     */
    public static final int REQUEST_CODE_EDIT_STORY = 0x0000007d;
    public static final int REQUEST_CODE_NEW_STORY = 0x0000007c;
    /**
     * Stays false until the cancel dialog is confirmed; while false, back presses open the dialog
     * instead of leaving.
     */
    private boolean mExitConfirmed;

    @Inject
    NewStoryPresenter mPresenter;
    /**
     * Zero means a new story; it is set from the edited story's id, and any non-zero value stops
     * onCreateStoryClicked from creating anything.
     */
    private long mEditingStoryId = 0;

    /**
     * Round-tripped through the saved state under the key mIsInProgress.
     */
    private boolean mIsInProgress = false;

    private Toolbar mToolbar;
    private ImageView mStoryImage;
    private ImageRenderBundle mRenderBundle;
    private VideoComposeBundle mComposeBundle;

    // Entry points used by this fragment's listener and runnable classes.
    public static void performCreateStoryClick(NewStoryFragment fragment, View view) {
        fragment.onCreateStoryClicked(view);
    }

    public static void performCancelClick(NewStoryFragment fragment, View view) {
        fragment.onCancelClicked(view);
    }

    public static void performLoadCoverImage(NewStoryFragment fragment) {
        fragment.loadCoverImage();
    }

    public static void performSetupCover(NewStoryFragment fragment, NewStoryFragmentRunnable dependentProcess) {
        fragment.setupCover(dependentProcess);
    }

    public static void performPostCoverRunnable(NewStoryFragment fragment) {
        fragment.postCoverRunnable();
    }

    public void setSponsoringUnits(SponsorshipInfo.OrderingUnits sponsoringUnits) {

    }

    /**
     * Restores the in-progress flag saved in {@link #onSaveInstanceState(Bundle)}.
     */
    public void updateInstanceState(@Nullable Bundle savedInstanceState) {
        // The bundle is null on first creation, so the flag keeps its default of false.
        if (savedInstanceState != null) {
            mIsInProgress = savedInstanceState.getBoolean("mIsInProgress");
        }
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return Config.getARGBColor(Color.BLACK,0.25f);
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // The first back press is consumed to show the dialog; only after confirmation does the
        // base class handle it.
        if (!mExitConfirmed) {
            showCancelConfirmDialog();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onConfirmCancelNewStory() {
        // The flag is set before disposing, so a back press during disposal falls through to the
        // base handling.
        mExitConfirmed = true;
        disposeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fills mPresenter before super.onCreate, so it is ready when onResume calls start().
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Arguments are always set by newInstance, and either bundle may be null.
        mRenderBundle = getArguments().getParcelable(EXTRA_RENDER_BUNDLE);
        mComposeBundle = getArguments().getParcelable(EXTRA_COMPOSE_BUNDLE);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with a dark no-action-bar theme whatever the activity's theme is, and applies
        // the accent to that same context.
        BaseThemeWrapper inflaterContext = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
        inflater = inflater.cloneInContext(inflaterContext);
        AccentManager.setAccentColor(inflaterContext);
        View view = inflater.inflate(R.layout.fragment_new_story, container, false);

        updateInstanceState(savedInstanceState);

        mToolbar = view.findViewById(R.id.toolbar);
        TextView title = view.findViewById(R.id.toolbar_title);
        mStoryImage = view.findViewById(R.id.main_image);
        TextView confirmText = view.findViewById(R.id.confirm_text);
        FrameLayout confirmLayout = view.findViewById(R.id.confirm_layout);

        mToolbar.setNavigationIcon(R.drawable.back_white);
        mToolbar.setNavigationOnClickListener(new NewStoryFragmentClickListener(this, 0));

        if (mComposeBundle != null) {
            NewStoryFragmentRunnable storyCoverSetupRunnable = new NewStoryFragmentRunnable(this, 1);
            // Setup cover first if not prepared yet, then show.
            if (!mComposeBundle.isCoverSetup()) {
                // When the cover is not set up yet, the setup is submitted through
                // FragmentExecutorHelper with action 7; otherwise the runnable runs inline.
                FragmentExecutorHelper.submit(new FragmentActionRunnable(7, this, storyCoverSetupRunnable));
            } else {
                storyCoverSetupRunnable.run();
            }
        } else if (mRenderBundle != null) {
             mStoryImage.setImageURI(mRenderBundle.getFinalImageUri());
        } else if (getArguments().getParcelable(EXTRA_EDITING_STORY_OBJECT) != null) {
            Story editingStoryDetails = getArguments().getParcelable(EXTRA_EDITING_STORY_OBJECT);
            // A non-zero id here switches the confirm action out of create mode.
            mEditingStoryId = editingStoryDetails.getId();
            title.setText(R.string.edit_story);
            confirmText.setText(R.string.edit_story);
            getImageRequestManager().load(editingStoryDetails.getFileFull())
                    .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(mStoryImage);
        } else {
            // With nothing to show, the fragment removes itself and returns no view, so nothing
            // below runs.
            disposeFragment();
            return null;
        }

        confirmLayout.setOnClickListener(new NewStoryFragmentClickListener(this, 1));

        // performClick calls the confirm listener synchronously, before the view is returned.
        confirmLayout.performClick();
        return view;
    }

    private void postCoverRunnable() {
        // View.post runs the cover load on the main thread, queued until the image view is
        // attached if it is not yet.
        mStoryImage.post(new NewStoryFragmentRunnable(this, 0));
    }

    private void setupCover(final Runnable dependentProcess) {
        // Passes dependentProcess on to the bundle's cover-bitmap setup.
        mComposeBundle.setupCoverBitmap(dependentProcess);
    }

    private void loadCoverImage() {
        // Requires mComposeBundle to be non-null; the cover is center-cropped and cached on disk
        // for both original and transformed data.
        getImageRequestManager().load(mComposeBundle.getCoverUri())
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mStoryImage);
    }

    private void onCancelClicked(View v) {
        showCancelConfirmDialog();
    }

    private void onCreateStoryClicked(View view) {
        hideSoftInputMethod();

        // The caption is always null here, and edit mode (a non-zero id) sends nothing.
        if (mEditingStoryId == 0)
            mPresenter.createStory(null, mRenderBundle, mComposeBundle);
    }

    @Override
    public String getUniqueTag() {
        Story editingStoryDetails = getArguments().getParcelable(EXTRA_EDITING_STORY_OBJECT);
        // The tag combines the name with the edited story's id, or 0 for a new story.
        return getUniqueTag(getName(), editingStoryDetails);
    }

    public static String getUniqueTag(@Nullable String name, Story story) {
        // Every new-story fragment with the same name gets the same tag, because the id is 0;
        // editing story 42 gets one built from 42.
        return createUniqueTag(name, story != null ? story.getId() : 0);
    }

    public static NewStoryFragment newInstance(String name, ImageRenderBundle renderBundle, VideoComposeBundle composeBundle, Story editingPost) {
        NewStoryFragment fragment = new NewStoryFragment();
        Bundle args = init(name);
        // All three extras are stored even when null; onCreateView uses the first non-null one in
        // the order compose, render, editing.
        args.putParcelable(EXTRA_RENDER_BUNDLE, renderBundle);
        args.putParcelable(EXTRA_COMPOSE_BUNDLE, composeBundle);
        args.putParcelable(EXTRA_EDITING_STORY_OBJECT, editingPost);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateStatusBarHeight() {
        if (mToolbar != null) {
            // The cast assumes the toolbar's layout params are RelativeLayout ones, which depends
            // on its parent in the layout; any other type throws.
            ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) mToolbar.getLayoutParams();
            // getStatusBarVisibility() returns false in this class, so the top margin is always
            // sStatusBarHeight.
            params.setMargins(0, getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight, 0, 0);
            mToolbar.setLayoutParams(params);
        }
    }

    private void showCancelConfirmDialog() {
        // Tagged with the dialog's simple class name.
        openDialog(NewStoryCancelConfirmDialog.newInstance(NewStoryCancelConfirmDialog.class.getSimpleName()));
    }

    public interface Listener {
        void onStoryEdited(Story storyDetails);

    }

    @Override
    public void onEditStorySuccessful(Story storyDetails) {
        // The screen is closed first, then the listener is told; mListener is used without a null
        // check.
        onConfirmCancelNewStory();
        mListener.onStoryEdited(storyDetails);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter re-apply its progress state on every resume.
        mPresenter.start();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that updateInstanceState reads back.
        outState.putBoolean("mIsInProgress", mIsInProgress);
    }

    @Override
    public void showChangesWasSuccess(Intent newPostIntent) {
        // The story is shared as the view is made (the confirm click in onCreateView): the screen
        // closes once it is shown.
        mToolbar.post(this::onConfirmCancelNewStory);
    }
}
