/*
 * Hosts the screen for composing a post from a rendered image or a composed video, or for editing
 * an existing post's caption and its comment and download settings. The arguments built by
 * newInstance decide the mode: onCreate reads the render and compose bundles, and onCreateView
 * picks the preview source from them, falls back to the editing post, and disposes itself when
 * none is present. Caption, sponsorship units and two toggles live in fields that the confirm
 * button hands to the injected presenter, which reports back through the NewPostContract.View
 * methods. Leaving goes through a confirmation dialog whose callback sets mExitConfirmed before
 * disposing.
 */
package com.drarotor.pasaj.content.create.post;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.content.post.PostDetails;
import com.drarotor.pasaj.model.content.post.PostFlag;
import com.drarotor.pasaj.model.content.post.sponsor.SponsorshipInfo;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.view.image.ResizingImageView;
import com.drarotor.pasaj.view.text.edit.ThemedAutoCompleteTextView;

import dagger.android.support.AndroidSupportInjection;

import java.io.File;

import javax.inject.Inject;

public class NewPostFragment extends BaseFragment<NewPostFragment.Listener> implements NewPostContract.View,
        NewPostCancelConfirmDialog.Listener, SuggestionsViewHelper.Listener {
    public static final int REQUEST_CODE_NEW_POST = 124;
    public static final int REQUEST_CODE_EDIT_POST = 125;

    public static final String ACTION_POSTING_MEDIA_UPDATE = "com.drarotor.pasaj.POSTING_MEDIA_UPDATE";
    public static final String EXTRA_POSTING_MEDIAS = "postingMedias";
    public static final String EXTRA_POSTING_PROGRESS_PERCENTAGE = "postingProgressPercentage";
    public static final String EXTRA_ERROR_MESSAGE = "errorMessage";
    public static final String EXTRA_CREATED_POST_OBJECT = "newPost";
    public static final String EXTRA_EDITING_POST_OBJECT = "editingPostDetails";
    public static final String EXTRA_SWITCH_TO_PROFILE = "switchToProfile";
    private static final String EXTRA_COMPOSE_BUNDLE = "composeBundle";
    public static final String EXTRA_RENDER_BUNDLE = "renderBundle";

    private SuggestionsViewHelper mSuggestionsHelper;
    /**
     * Both default to true for a new post; in edit mode onCreateView overwrites them from the
     * post's flags before the switches are set from them.
     */
    private boolean mCommentsEnabled = true, mDownloadable = true;
    /**
     * Null means no sponsorship: the sponsor row shows the plain prompt and createPost receives 0
     * for both the ordered units and the bounty per like.
     */
    private SponsorshipInfo.OrderingUnits mSponsoringUnits;

    private ResizingImageView mPostImage;
    private ThemedAutoCompleteTextView mCaptionEditText;
    private View mAnchorView;
    private FrameLayout mSponsorContainer;
    private TextView mSponsorText;
    private ImageButton mCancelSponsorButton;
    private LinearLayout mSponsorLayout;
    private LinearLayout mToggleCommentsContainer;
    private SwitchCompat mCommentsSwitch;
    private LinearLayout mToggleDownloadContainer;
    private SwitchCompat mDownloadSwitch;

    private int mRecyclerScrollPosition = 0;

    /**
     * Zero marks create mode; a non-zero id, taken from the editing post, routes the confirm
     * button to editPost instead of createPost.
     */
    private long mEditingPostId = 0;
    /**
     * Filled by NewPostFragment_MembersInjector during AndroidSupportInjection.inject in onCreate,
     * so it is set before setContext and every later use.
     */
    @Inject
    NewPostPresenter mPresenter;

    private ImageRenderBundle mRenderBundle;
    private VideoComposeBundle mComposeBundle;

    @NonNull
    public static String getPostingFolderPath() {
        // Appends a separator and "posting" to the app's files directory, so a files directory F
        // gives F/posting.
        return MainApplication.getAppContext().getFilesDir() + File.separator + "posting";
    }

    /**
     * Any of the three parcelables may be null; onCreateView checks the compose bundle first, then
     * the render bundle, then the post, so a compose bundle wins when several are given.
     */
    public static NewPostFragment newInstance(String previousFragmentTag, ImageRenderBundle renderBundle, VideoComposeBundle composeBundle, PostDetails post) {
        NewPostFragment fragment = new NewPostFragment();
        Bundle bundle = init(previousFragmentTag);
        bundle.putParcelable(EXTRA_RENDER_BUNDLE, renderBundle);
        bundle.putParcelable(EXTRA_COMPOSE_BUNDLE, composeBundle);
        bundle.putParcelable(EXTRA_EDITING_POST_OBJECT, post);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean mIsInProgress = false;

    /**
     * A null post counts as id 0, so every new-post screen with the same fragment tag shares one
     * unique tag while each edited post gets its own.
     */
    public static String getUniqueTag(String fragmentTag, @Nullable PostDetails post) {
        return BaseFragment.createUniqueTag(fragmentTag, post != null ? post.getId() : 0);
    }

    @Override
    public String getUniqueTag() {
        // Reads the editing post from the arguments rather than from a field, so it works even
        // before onCreate has run.
        return getUniqueTag(getName(), (PostDetails) getArguments().getParcelable(EXTRA_EDITING_POST_OBJECT));
    }

    /**
     * Stays false until the user confirms in NewPostCancelConfirmDialog; while false, back presses
     * open the dialog instead of leaving.
     */
    private boolean mExitConfirmed;

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as consumed; only after confirmation does the base
        // class handle it.
        if (!mExitConfirmed) {
            showCancelConfirmDialog();
            return true;
        } else
            return super.onBackPressed();
    }

    @Override
    public void onConfirmCancelNewPost() {
        // Set before disposing so a later onBackPressed passes to the base class instead of
        // showing the dialog again.
        mExitConfirmed = true;
        disposeFragment();
    }

    private void showCancelConfirmDialog() {
        // The flag tells the dialog whether an existing post is being edited, judged by whether
        // the editing post argument is present.
        openDialog(NewPostCancelConfirmDialog.newInstance("NewPostCancelConfirmDialog",
                getArguments().getParcelable(EXTRA_EDITING_POST_OBJECT) != null));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injecting first fills mPresenter, which setContext uses a few lines below.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        mRenderBundle = getArguments().getParcelable(EXTRA_RENDER_BUNDLE);
        mComposeBundle = getArguments().getParcelable(EXTRA_COMPOSE_BUNDLE);
        // Created once per fragment instance; onCreateView wires it to the caption and
        // onDestroyView releases its view-side part.
        mSuggestionsHelper = new SuggestionsViewHelper(this, false);
        mPresenter.setContext(getActivity());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_new_post, container, false);
        // Restores the sponsorship units before updatePostSponsorshipText runs below, so a
        // recreated screen shows the units chosen earlier.
        updateInstanceState(savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView toolbarTitle = view.findViewById(R.id.toolbar_title);
        mPostImage = view.findViewById(R.id.image);
        mCaptionEditText = view.findViewById(R.id.caption_edit_text);
        mAnchorView = view.findViewById(R.id.anchor_view);
        mSponsorContainer = view.findViewById(R.id.sponsor_container);
        mSponsorLayout = view.findViewById(R.id.sponsor_layout);
        mSponsorText = view.findViewById(R.id.sponsor_text);
        mCancelSponsorButton = view.findViewById(R.id.cancel_sponsor);
        mToggleCommentsContainer = view.findViewById(R.id.toggle_comments_container);
        mCommentsSwitch = view.findViewById(R.id.comments_switch);
        mToggleDownloadContainer = view.findViewById(R.id.toggle_download_container);
        mDownloadSwitch = view.findViewById(R.id.download_switch);
        TextView confirmText = view.findViewById(R.id.confirm_text);
        FrameLayout confirmLayout = view.findViewById(R.id.confirm_layout);


        toolbar.setNavigationIcon(R.drawable.back_on_primary);
        toolbar.setNavigationOnClickListener(v -> {
            showCancelConfirmDialog();
        });

        // Keeps the caption box as tall as the preview minus 2 pixels: a preview resized to 300
        // pixels high gives the caption a minimum height of 298.
        mPostImage.setResizeListener((width, height, oldWidth, oldHeight) -> mCaptionEditText.setMinHeight(height - 2));

        // The preview source is chosen in order: the composed video's cover, the rendered image,
        // then the existing post's full picture.
        if (mComposeBundle != null) {
            // Loads the cover into the image once its bitmap has been set up
            Runnable runnable = () -> mPostImage.post(this::loadCoverImage);

            // A cover not yet set up is prepared off the UI thread through FragmentExecutorHelper;
            // the runnable it receives posts loadCoverImage to the image view, so Glide is started
            // on the UI thread.
            if (mComposeBundle.isCoverSetup())
                runnable.run();
            else
                FragmentExecutorHelper.submit(() -> setupCoverBitmap(runnable));
        } else if (mRenderBundle != null)
            mPostImage.setImageURI(mRenderBundle.getFinalImageUri());
        else {
            // With none of the three arguments there is nothing to show, so the fragment disposes
            // itself and returns no view.
            if (getArguments().getParcelable(EXTRA_EDITING_POST_OBJECT) != null) {
                PostDetails mEditingPost = getArguments().getParcelable(EXTRA_EDITING_POST_OBJECT);
                mEditingPostId = mEditingPost.getId();
                toolbarTitle.setText(R.string.edit_post);
                confirmText.setText(R.string.edit_post);

                mCaptionEditText.setText(mEditingPost.getText());

                getImageRequestManager()
                        .load(mEditingPost.getPictureFull())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(mPostImage);

                // The sponsor row is hidden in edit mode, so sponsorship can only be chosen for a
                // new post.
                mSponsorContainer.setVisibility(View.GONE);
                // Comments use an inverted flag (COMMENTS_DISABLED) while downloads use a direct
                // one; both values seed the switches set further down.
                mCommentsEnabled = !mEditingPost.getFlags().has(PostFlag.COMMENTS_DISABLED);
                mDownloadable = mEditingPost.getFlags().has(PostFlag.DOWNLOADABLE);
            } else {
                disposeFragment();
                return null;
            }
        }

        mCaptionEditText.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSuggestionsHelper.setupAutoComplete(mCaptionEditText);
        mCaptionEditText.setOnTouchListener(NewPostFragment::handleCaptionTouch);

        // The saved anchor position is read under "mAnchorViewPosition", the key
        // onSaveInstanceState writes it with.
        if (savedInstanceState != null)
            mAnchorView.setY(savedInstanceState.getFloat("mAnchorViewPosition"));


        mCaptionEditText.setFocusableInTouchMode(true);
        mCaptionEditText.requestFocus();


        mSponsorLayout.setOnClickListener(v -> {
            // Hands the current units, possibly null, to the host.
            mListener.onSponsorPostClicked(mSponsoringUnits);
        });

        updatePostSponsorshipText();

        mCancelSponsorButton.setOnClickListener(v -> {
            // Clearing to null resets the row to the plain sponsor prompt and hides this cancel
            // button.
            setSponsoringUnits(null);
        });

        // Tapping the row only flips the switch; the switch listener then writes mCommentsEnabled,
        // so the field is changed in one place.
        mToggleCommentsContainer.setOnClickListener(view12 -> {
            mCommentsSwitch.setChecked(!mCommentsEnabled);
        });
        mCommentsSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            mCommentsEnabled = b;
        });
        // Applied after the listener is attached; when the value differs from the switch's current
        // state, the listener fires and writes the same value back to the field.
        mCommentsSwitch.setChecked(mCommentsEnabled);

        mToggleDownloadContainer.setOnClickListener(view1 -> {
            mDownloadSwitch.setChecked(!mDownloadable);
        });
        mDownloadSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            mDownloadable = b;
        });
        mDownloadSwitch.setChecked(mDownloadable);

        confirmLayout.setOnClickListener(view13 -> {
            hideSoftInputMethod();
            // Id 0 means create: the trimmed caption, the ordered units and bounty per like (0 and
            // 0 without sponsorship), both media bundles and both toggles go to createPost;
            // otherwise only the caption and toggles go to editPost.
            if (mEditingPostId == 0)
                mPresenter.createPost(
                        mCaptionEditText.getText().toString().trim(),
                        mSponsoringUnits != null ? mSponsoringUnits.getOrdered() : 0,
                        mSponsoringUnits != null ? mSponsoringUnits.getBountyPerLike() : 0,
                        mRenderBundle, mComposeBundle,
                        mCommentsEnabled, mDownloadable);
            else
                mPresenter.editPost(mEditingPostId, mCaptionEditText.getText().toString().trim(), mCommentsEnabled, mDownloadable);
        });

        View v = view.findViewById(R.id.view);
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        return view;
    }

    /**
     * Runs on the UI thread through mPostImage.post; loads the cover URI center-cropped, with
     * DiskCacheStrategy.ALL keeping both the original data and the transformed image on disk.
     */
    private void loadCoverImage() {
        getImageRequestManager()
                .load(mComposeBundle.getCoverUri())
                .apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mPostImage);
    }

    private void setupCoverBitmap(Runnable runnable) {
        // When reached from onCreateView this runs on the executor thread, and the bundle is given
        // the runnable that later loads the cover.
        mComposeBundle.setupCoverBitmap(runnable);
    }

    @Override
    public void onDestroyView() {
        // Paired with setupAutoComplete in onCreateView; the helper object itself lives as long as
        // the fragment.
        mSuggestionsHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onEditPostSuccessful(PostDetails post) {
        // Closes the screen the same way a confirmed cancel does, then passes the updated post to
        // the host.
        onConfirmCancelNewPost();
        mListener.onPostEdited(post);
    }

    @Override
    public void showChangesWasSuccess(Intent intent) {
        // The post is on its way (MainActivity shows it on the profile): the screen closes as after an edit.
        onConfirmCancelNewPost();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the presenter on every resume, not only the first one.
        mPresenter.start();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCaptionText", mCaptionEditText.getText().toString());
        mCaptionEditText.setSelection(mCaptionEditText.getText().toString().length());
        outState.putFloat("mAnchorViewPosition", mAnchorView.getY());
        outState.putParcelable("mSponsoringUnits", mSponsoringUnits);
        // The comments switch state is stored under the key "tempPost".
        outState.putBoolean("tempPost", mCommentsSwitch.isChecked());
        outState.putBoolean("mIsInProgress", mIsInProgress);
    }

    /**
     * A key missing from the bundle yields null, 0 or false, so a partial bundle leaves no
     * sponsorship, scroll position 0 and not in progress.
     */
    public void updateInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSponsoringUnits = savedInstanceState.getParcelable("mSponsoringUnits");
            mRecyclerScrollPosition = savedInstanceState.getInt("recyclerScrollPosition");
            mIsInProgress = savedInstanceState.getBoolean("mIsInProgress");
        }
    }


    private void updatePostSponsorshipText() {
        // Returns early when the views do not exist yet, for example when setSponsoringUnits is
        // called before onCreateView; the field still holds the units, and onCreateView renders
        // them later.
        if (mSponsorText == null || mCancelSponsorButton == null)
            return;

        if (mSponsoringUnits != null) {
            // Total sponsored views is ordered units times views per unit: 3 units of 1000 views
            // gives 3000, which both picks the plural form and fills in the count.
            int amount = mSponsoringUnits.getOrdered() * mSponsoringUnits.getUnitViews();
            mSponsorText.setText(getQuantityString(R.plurals.sponsor_until_count_unit_views, amount, amount));
            mSponsorText.setTextColor(Config.getColor(getContext(), R.color.colorOnPrimary));
            mCancelSponsorButton.setVisibility(View.VISIBLE);
        } else {
            mSponsorText.setText(R.string.sponsor_post);
            mSponsorText.setTextColor(Config.getColor(getContext(), R.color.colorOnPrimary));
            mCancelSponsorButton.setVisibility(View.GONE);
        }
    }

    /**
     * Applies or clears (null) the chosen units and refreshes the sponsor row at once when it
     * exists.
     */
    public void setSponsoringUnits(SponsorshipInfo.OrderingUnits sponsorshipUnits) {
        mSponsoringUnits = sponsorshipUnits;
        updatePostSponsorshipText();
    }

    /**
     * Host callbacks: the sponsor row asks the host for a sponsorship choice, and a successful
     * edit reports the updated post.
     */
    public interface Listener {
        void onSponsorPostClicked(SponsorshipInfo.OrderingUnits orderingUnits);

        void onPostEdited(PostDetails post);
    }

    // Keeps the parent from intercepting touches on the caption until the finger is lifted
    private static boolean handleCaptionTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking with ACTION_MASK removes the pointer index bits, so the action compares
        // correctly during multi-touch.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event to the text view's own handling, such as cursor
        // placement and text scrolling.
        return false;
    }
}
