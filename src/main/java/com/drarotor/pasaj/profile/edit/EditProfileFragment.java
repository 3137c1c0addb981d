/*
 * Lets the user edit a profile's name, username, bio, avatar, cover, birth date and gender. The
 * presenter loads the profile and answers through showProfileInfo, which fills the fields. Picking
 * an image goes out through the Listener's media picker and comes back through
 * onImageEditFinished. Pending choices are kept in fields, saved to and restored from the
 * instance-state bundle, and merged with the loaded Profile when Save hands everything to the
 * presenter. Username edits wait one second before the presenter checks availability, and its
 * reply drives the validity icon and spinner.
 */
package com.drarotor.pasaj.profile.edit;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.glide.PatoghGlideModule;
import com.drarotor.pasaj.messaging.chat.club.edit.ChangePictureDialog;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.profile.Profile;
import com.drarotor.pasaj.model.profile.UserGenders;
import com.drarotor.pasaj.model.profile.VerificationStatus;
import com.drarotor.pasaj.profile.edit.dialog.BirthDatePickerBSDialog;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.FadingToolbarAnimator;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import java.util.Locale;
import java.util.TimerTask;

/**
 * The fragment is both the presenter's view and the callback target for the picture and birth-date
 * dialogs, so all user choices end up in its fields.
 */
public class EditProfileFragment extends BaseFragment<EditProfileFragment.Listener> implements EditProfileContract.View, ChangePictureDialog.Listener, BirthDatePickerBSDialog.Listener {

    private EditProfilePresenter mPresenter;
    private Toolbar mToolbar;
    private MaterialButton mEditAvatarButton;
    private MaterialButton mEditCoverButton;
    /**
     * Holds a newly picked avatar that is not saved yet; null means none is pending. It takes
     * priority over the profile's own picture when saving and when showing the image.
     */
    private ImageRenderBundle mSelectedAvatar = null;
    /**
     * Set when the user removes the avatar on this screen. Together with mSelectedAvatar it
     * decides what onSaveClicked sends as the old picture value.
     */
    private boolean mAvatarDeleted = false;
    private ImageRenderBundle mSelectedCover = null;
    private boolean mCoverDeleted = false;
    private CircleImageView mAvatar;
    private ImageView mCover;
    private FadingToolbarAnimator mToolbarAnimator;
    private FrameLayout mProgressLayout;
    private PreImeEditText mUsernameEdit;
    private ImageView mUsernameValidityIcon;
    private CircularProgressBar mUsernameValidityProgress;
    private PreImeEditText mNameEdit;
    private PreImeEditText mBioEdit;
    private View mPersonalInfoContainer;
    private TextView mBirthDateText;
    private RadioGroup mGenderRadioGroup;
    private RadioButton mGenderUnknownRadioButton;
    private RadioButton mGenderMaleRadioButton;
    private RadioButton mGenderFemaleRadioButton;
    private TextView mAlert;
    private Profile mProfile;
    /**
     * Birth date picked in this session, in milliseconds; 0 means no date was picked.
     */
    private long mSelectedBirthDate = 0;
    private UserGenders mSelectedGender = UserGenders.UNKNOWN;
    /**
     * True while a save request runs. showProgressBar sets it and hideProgress clears it.
     * onBackPressed reads it so that the first back press cancels the request instead of leaving.
     */
    private boolean mIsInProgress = false;

    public static EditProfileFragment newInstance(String previousFragmentTag) {
        EditProfileFragment frag = new EditProfileFragment();
        // BaseFragment.init builds the argument bundle that carries the previous fragment's tag.
        frag.setArguments(BaseFragment.init(previousFragmentTag));
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        /**********************
         * View Initializations
         **********************/
        mToolbar = view.findViewById(R.id.toolbar);
        View bottomDivider = view.findViewById(R.id.toolbar_bottom_divider);
        mAvatar = view.findViewById(R.id.avatar);
        mCover = view.findViewById(R.id.cover);
        mProgressLayout = view.findViewById(R.id.progress_layout);
        mEditAvatarButton = view.findViewById(R.id.edit_avatar);
        mEditCoverButton = view.findViewById(R.id.edit_cover);
        mUsernameValidityIcon = view.findViewById(R.id.username_validity_icon);
        mUsernameValidityProgress = view.findViewById(R.id.username_validity_progress);
        mNameEdit = view.findViewById(R.id.name);
        mUsernameEdit = view.findViewById(R.id.username);
        mBioEdit = view.findViewById(R.id.bio);
        mPersonalInfoContainer = view.findViewById(R.id.personal_info_container);
        mBirthDateText = view.findViewById(R.id.birth);
        mGenderRadioGroup = view.findViewById(R.id.gender);
        mGenderUnknownRadioButton = view.findViewById(R.id.gender_not_selected);
        mGenderMaleRadioButton = view.findViewById(R.id.gender_male);
        mGenderFemaleRadioButton = view.findViewById(R.id.gender_female);
        mAlert = view.findViewById(R.id.alert);
        MaterialButton confirmButton = view.findViewById(R.id.confirm);

        /*****************
         * View Decorations
         *****************/
        mToolbar.setNavigationIcon(R.drawable.back_on_primary);
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        bottomDivider.setBackgroundResource(android.R.color.transparent);
        // Fades the toolbar in only after the avatar has scrolled up under it. The override below
        // supplies the threshold.
        mToolbarAnimator = new FadingToolbarAnimator(this, true, false, mToolbar, mToolbar, null, bottomDivider, false) {
            @Override
            public boolean canShowToolbar(int scrollY) {
                // Threshold is the avatar's top minus the toolbar height and the status bar
                // height. Example: avatar top 600, toolbar 168, status bar 72 gives 360, so the
                // toolbar shows from scrollY 361 onwards.
                return scrollY > EditProfileFragment.this.mAvatar.getTop() - EditProfileFragment.this.mToolbar.getHeight() - BaseActivity.sStatusBarHeight;
            }
        };
        NestedScrollView mainContainer = view.findViewById(R.id.main_container);
        mainContainer.setOnScrollChangeListener(this::onMainScrollChanged);
        // Sends an initial event before any user scroll, so the toolbar starts in the state for a
        // position above the top of the content.
        mToolbarAnimator.dispatchScrollEvent(-100, true);
        mBirthDateText.setOnClickListener(this::onBirthDateClicked);
        updateBirthDateLayout();
        mGenderRadioGroup.setOnCheckedChangeListener(this::onGenderChecked);
        // The gender listener is attached before this call, so the check() inside
        // updateGenderLayout also syncs mSelectedGender.
        updateGenderLayout();
        confirmButton.setOnClickListener(this::onSaveClicked);
        mAvatar.setOnClickListener(this::onAvatarEditClicked);
        mEditAvatarButton.setOnClickListener(this::onAvatarEditClicked);
        mCover.setOnClickListener(this::onCoverEditClicked);
        mEditCoverButton.setOnClickListener(this::onCoverEditClicked);

        // When the view is rebuilt, for example on return from the back stack, the profile is
        // already known, so the fields are refilled without asking the presenter again.
        if (mProfile != null)
            showProfileInfo(mProfile);

        return view;
    }

    /**************
     * Click Events
     **************/

    void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    private void onMainScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        mToolbarAnimator.dispatchScrollEvent(scrollY);
    }

    void onBirthDateClicked(View view) {
        // Seeds the picker with the current choice; 0 means nothing has been picked yet.
        openDialog(BirthDatePickerBSDialog.newInstance("BirthDatePickerBSDialog", mSelectedBirthDate));
    }

    void onGenderChecked(RadioGroup group, int checkedId) {
        if (checkedId == mGenderMaleRadioButton.getId())
            mSelectedGender = UserGenders.MALE;
        else if (checkedId == mGenderFemaleRadioButton.getId())
            mSelectedGender = UserGenders.FEMALE;
        else
            mSelectedGender = UserGenders.UNKNOWN;
        // Calling back into updateGenderLayout re-checks the same button, and RadioGroup ignores
        // checking the button that is already checked, so the loop ends after one pass.
        updateGenderLayout();
    }

    void onSaveClicked(View view) {
        // Nothing is saved until the profile has loaded, because the old picture and cover values
        // and the bio limit come from it.
        if (mProfile == null) return;
        // Turns the bio limit into digits for the current locale, for use in the too-long error
        // message passed below.
        String biographyMustBe = Config.localizeString(String.valueOf(mProfile.getBioMaxLength()), Locale.getDefault());

        mPresenter.saveInfo(
                mNameEdit.getText().toString().trim(),
                mUsernameEdit.getText().toString().trim(),
                mBioEdit.getText().toString().trim(),
                mSelectedAvatar != null ? mSelectedAvatar.getFinalImageUri() : null,
                mSelectedAvatar != null ? mSelectedAvatar.getThumbUri() : null,
                (mProfile.hasAvatar() && mAvatarDeleted) || mSelectedAvatar != null ? "null" : mProfile.getPicture(),
                mSelectedCover != null ? mSelectedCover.getFinalImageUri() : null,
                (mProfile.hasCover() && mCoverDeleted) || mSelectedCover != null ? "null" : mProfile.getCoverImage(),
                mSelectedBirthDate,
                mSelectedGender,
                mProfile.getBioMaxLength(),
                getString(R.string.biography_is_150_characters_tops, biographyMustBe)
        );
    }

    void onAvatarEditClicked(View view) {
        if (mProfile == null) return;
        // If a picture is currently shown, whether the existing one or a new pick, a dialog for
        // changing it opens. With no picture, the media picker opens directly.
        if ((mProfile.hasAvatar() && !mAvatarDeleted) || mSelectedAvatar != null)
            openDialog(ChangePictureDialog.newInstance("ChangePictureDialog", ContentType.Profile.AVATAR));
        else
            changePicture(ContentType.Profile.AVATAR);
    }

    void onCoverEditClicked(View view) {
        if (mProfile == null) return;
        // Mirrors onAvatarEditClicked for the cover image.
        if ((mProfile.hasCover() && !mCoverDeleted) || mSelectedCover != null)
            openDialog(ChangePictureDialog.newInstance("ChangePictureDialog", ContentType.Profile.COVER));
        else
            changePicture(ContentType.Profile.COVER);
    }

    @Override
    public void onBirthDateSelected(long date) {
        // Stores the dialog's result. updateBirthDateLayout still shows the profile's own date if
        // it has one.
        mSelectedBirthDate = date;
        updateBirthDateLayout();
    }

    /*******************
     * Life Cycle Events
     *******************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, once per fragment instance. It outlives view recreation,
        // so onViewStateRestored and onFirstViewCreated can use it.
        mPresenter = new EditProfilePresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so any showProfileInfo done there saw the values from before
        // this restore. onResume reloads restored image picks into the views.
        if (savedInstanceState != null) {
            mSelectedAvatar = savedInstanceState.getParcelable("avatarUri");
            mSelectedCover = savedInstanceState.getParcelable("coverUri");
            mAvatarDeleted = savedInstanceState.getBoolean("deletedAvatar");
            mCoverDeleted = savedInstanceState.getBoolean("deletedCover");
            mSelectedBirthDate = savedInstanceState.getLong("selectedBirthDate");
            mSelectedGender = savedInstanceState.getParcelable("selectedGender");
            mIsInProgress = savedInstanceState.getBoolean("isInProgress");
        }
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // Starts the profile load. The answer arrives through showProfileInfo or
        // failedToGetProfileInfo, with show/hideGetProfileProgress around it.
        mPresenter.getProfileInfo();
    }

    /**
     * Called when an edited image is ready. The bundle's content type chooses between avatar and
     * cover. A new pick clears the deleted flag so the save logic treats it as a replacement.
     */
    public void onImageEditFinished(ImageRenderBundle bundle) {
        if(bundle.getPostingContentType().is(ContentType.Profile.AVATAR)) {
            getImageRequestManager().load(bundle.getFinalImageUri())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mAvatar);
            mSelectedAvatar = bundle;
            mAvatarDeleted = false;
            mEditAvatarButton.setText(R.string.edit_profile_picture);
        } else {
            getImageRequestManager().load(bundle.getFinalImageUri())
                    .placeholder(new ColorDrawable(Config.getColor(getContext(), R.color.colorBackground)))
                    .transition(PatoghGlideModule.getTransition(getContext(), R.dimen.user_cover_alpha))
                    .into(mCover);
            mSelectedCover = bundle;
            mCoverDeleted = false;
            mEditCoverButton.setText(R.string.edit_profile_cover);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies pending picks each time the fragment resumes, because view rebuilds and state
        // restore can leave the ImageViews showing the profile's stored images.
        if (mSelectedAvatar != null) {
            getImageRequestManager().load(mSelectedAvatar.getFinalImageUri())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mAvatar);
            mEditAvatarButton.setText(string(R.string.edit_profile_picture));
        }
        if (mSelectedCover != null) {
            getImageRequestManager().load(mSelectedCover.getFinalImageUri())
                    .placeholder(new ColorDrawable(Config.getColor(getContext(), R.color.colorBackground)))
                    .transition(PatoghGlideModule.getTransition(getContext(), R.dimen.user_cover_alpha))
                    .into(mCover);
            mEditCoverButton.setText(string(R.string.edit_profile_cover));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every pending choice is saved under the same key that onActivityCreated reads. A new
        // field needs both a put here and a get there.
        outState.putParcelable("avatarUri", mSelectedAvatar);
        outState.putParcelable("coverUri", mSelectedCover);
        outState.putBoolean("deletedAvatar", mAvatarDeleted);
        outState.putBoolean("deletedCover", mCoverDeleted);
        outState.putLong("selectedBirthDate", mSelectedBirthDate);
        outState.putParcelable("selectedGender", mSelectedGender);
        outState.putBoolean("isInProgress", mIsInProgress);
    }

    @Override
    public boolean onBackPressed() {
        // The first back press during a save cancels the request and consumes the event. A second
        // press goes to the base behaviour.
        if(mIsInProgress) {
            mIsInProgress = false;
            mPresenter.cancelRequest();
            return true;
        }
        return super.onBackPressed();
    }

    /*********************
     * Mutators / Accessor
     *********************/

    public static String getUniqueTag(String name) {
        return BaseFragment.createUniqueTag(name);
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    /**************
     * View Methods
     **************/

    @Override
    public void changePicture(ContentType type) {
        // Image picking is handed to the host through the Listener.
        mListener.onMediaPickerClicked(type);
    }

    @Override
    public void failedToGetProfileInfo() {
        // The screen cannot work without a profile, so a failed load closes it.
        disposeFragment();
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public void hideGetProfileProgress() {
        mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // The flag is cleared at once. The view change is posted to the UI thread, and it is
        // skipped if the fragment is no longer attached to an activity.
        mIsInProgress = false;
        if (getActivity() != null)
            getActivity().runOnUiThread(this::hideProgressLayout);
    }

    @Override
    public void hideUsernameValidityStatus() {
        mUsernameValidityProgress.setVisibility(View.GONE);
        mUsernameValidityIcon.setVisibility(View.GONE);
    }

    private void hideProgressLayout() {
        mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void removePicture(ContentType type) {
        // Removing shows the placeholder and drops any pending pick. On save, "null" is sent only
        // if the profile itself had a picture. Otherwise its stored value is passed unchanged.
        if (ContentType.Profile.AVATAR.is(type)) {
            mAvatar.setImageResource(R.drawable.user_avatar_placeholder);
            mEditAvatarButton.setText(R.string.add_profile_picture);
            mAvatarDeleted = true;
            mSelectedAvatar = null;
        } else {
            mCover.setImageResource(R.color.transparent);
            mEditCoverButton.setText(R.string.add_profile_cover);
            mCoverDeleted = true;
            mSelectedCover = null;
        }
    }

    @Override
    public void showGetProfileProgress() {
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProfileEditWasSuccessful(Profile newProfile) {
        // The fragment is disposed before the listener is told, so the listener sees the screen
        // already closed; closing it detaches it, so the listener is taken first.
        Listener listener = mListener;
        disposeFragment();
        listener.onProfileEditSuccessful(newProfile);
    }

    @Override
    public void showProfileInfo(Profile profile) {
        // Runs on the first load and again from onCreateView after view rebuilds. Text fields are
        // set only where the profile has a value, so empty ones keep their hint.
        mProfile = profile;

        if (mProfile.hasFullName())
            mNameEdit.setText(mProfile.getFullName());
        if (mProfile.hasUsername())
            mUsernameEdit.setText(mProfile.getUsername());
        if (mProfile.hasBiography())
            mBioEdit.setText(mProfile.getBiography());
        // A removal made in this session wins over the picture stored in the profile.
        if (mProfile.hasAvatar() && !mAvatarDeleted) {
            getImageRequestManager().load(mProfile.getPictureFull()).into(mAvatar);
            mEditAvatarButton.setText(R.string.edit_profile_picture);
        } else {
            mEditAvatarButton.setText(R.string.add_profile_picture);
            mAvatar.setImageResource(R.drawable.user_avatar_placeholder);
        }
        if (mProfile.hasCover() && !mCoverDeleted) {
            getImageRequestManager().load(mProfile.getCoverImageFull())
                    .transition(PatoghGlideModule.getTransition(getContext(), R.dimen.user_cover_alpha))
                    .into(mCover);
            mEditCoverButton.setText(R.string.edit_profile_cover);
        } else {
            mEditCoverButton.setText(R.string.add_profile_cover);
            mCover.setImageResource(R.color.transparent);
        }
        // Verified profiles show a notice that changes go through support review. Pending-review
        // profiles show a notice that changes are saved and waiting.
        if (VerificationStatus.VERIFIED.is(profile.getVerificationStatus())) {
            mAlert.setText(R.string.profile_info_changes_will_take_effect_upon_support_review);
            mAlert.setVisibility(View.VISIBLE);
        } else if (VerificationStatus.VERIFIED_AND_PENDING.is(profile.getVerificationStatus())) {
            mAlert.setText(R.string.profile_info_is_saved_and_pending_support_review);
            mAlert.setVisibility(View.VISIBLE);
        } else {
            mAlert.setVisibility(View.GONE);
        }
        updateBirthDateLayout();
        updateGenderLayout();
    }

    @Override
    public void showProgressBar() {
        mProgressLayout.setVisibility(View.VISIBLE);
        mIsInProgress = true;
    }

    @Override
    public void showUsernameIsAvailable() {
        mUsernameValidityProgress.setVisibility(View.GONE);
        mUsernameValidityIcon.setVisibility(View.VISIBLE);
        mUsernameValidityIcon.setImageResource(R.drawable.correct_circular);
    }

    @Override
    public void showUsernameIsUnavailable() {
        mUsernameValidityProgress.setVisibility(View.GONE);
        mUsernameValidityIcon.setVisibility(View.VISIBLE);
        mUsernameValidityIcon.setImageResource(R.drawable.incorrect_circular);
    }

    @Override
    public void showUsernameUnavailableMessage(String messageResId) {
        mUsernameValidityProgress.setVisibility(View.GONE);
        mUsernameValidityIcon.setVisibility(View.VISIBLE);
        mUsernameValidityIcon.setImageResource(R.drawable.incorrect_circular);
        showErrorMessage(messageResId);
    }

    @Override
    public void showUsernameValidityCheckProgress() {
        mUsernameValidityIcon.setVisibility(View.GONE);
        mUsernameValidityProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateStatusBarHeight() {
        if (mToolbar != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
            // getStatusBarVisibility is always false here, so the toolbar is pushed down by the
            // full status bar height.
            params.setMargins(0, getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight, 0, 0);
            mToolbar.setLayoutParams(params);
        }
    }

    private void updateBirthDateLayout() {
        // Once the profile has a birth date, that date is shown and the field is disabled.
        // Otherwise the session's pick is shown and stays editable. Example: no stored date and
        // mSelectedBirthDate 0 shows "select".
        if ((mProfile != null && mProfile.hasBirthDate()) || (mSelectedBirthDate != 0)) {
            boolean disable = mProfile != null && mProfile.hasBirthDate();
            long date = disable ? mProfile.getBirthDate() : mSelectedBirthDate;
            mBirthDateText.setText(Config.getFormattedDate(getContext(), new java.util.Date(date)));
            mBirthDateText.setEnabled(!disable);
        } else {
            mBirthDateText.setText(R.string.select);
            mBirthDateText.setEnabled(true);
        }
    }

    private void updateGenderLayout() {
        // A known gender on the profile locks all radio buttons and shows that gender. Otherwise
        // the user's current choice is shown.
        boolean disable = mProfile != null && !UserGenders.UNKNOWN.is(mProfile.getGender());
        UserGenders genderIndex = disable ? mProfile.getGender() : mSelectedGender;
        mGenderRadioGroup.setEnabled(!disable);
        mGenderUnknownRadioButton.setEnabled(!disable);
        mGenderMaleRadioButton.setEnabled(!disable);
        mGenderFemaleRadioButton.setEnabled(!disable);
        if (UserGenders.MALE.is(genderIndex))
            mGenderRadioGroup.check(mGenderMaleRadioButton.getId());
        else if (UserGenders.FEMALE.is(genderIndex))
            mGenderRadioGroup.check(mGenderFemaleRadioButton.getId());
        else
            mGenderRadioGroup.check(mGenderUnknownRadioButton.getId());
    }

    /***********
     * Listeners
     ***********/

    public interface Listener {
        /**
         * The host receives the saved profile after this fragment has disposed itself.
         */
        void onProfileEditSuccessful(Profile profile);
        /**
         * The host opens a media picker for the given avatar or cover type, and the result later
         * reaches onImageEditFinished.
         */
        void onMediaPickerClicked(ContentType type);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The text watcher is added after super restores the EditText contents, so restoring the
        // saved username does not start an availability check.
        mPresenter.restoreViewState();
        mUsernameEdit.addTextChangedListener(new SimpleTextWatcher() {

            private static final long DELAY = 1000; // milliseconds
            private Runnable mCheckRunnable;

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Cancels the pending check before scheduling a new one, so only the last edit in
                // a one-second window is checked. Example: typing "abc" quickly produces one
                // check, for "abc".
                mUsernameEdit.removeCallbacks(mCheckRunnable);
                mUsernameEdit.postDelayed(mCheckRunnable = new TimerTask() {
                    @Override
                    public void run() {
                        // Skips the check if the fragment was detached during the delay.
                        if (EditProfileFragment.this.isAdded())
                            mPresenter.checkUsernameValidity(text.toString().trim());
                    }
                }, DELAY);
            }
        }, true);
    }
}
