/*
 * Shows a form for creating a new club or editing an existing one, covering name, username,
 * description, avatar and cover, and passes the result to an injected EditClubPresenter. The club
 * comes from the fragment arguments, or is a blank EditClub when none is given, and a club without
 * an id puts the form in creation mode. The presenter answers through EditClubContract.View
 * methods that return Runnables, which this fragment builds but leaves for the caller to run,
 * while the static ...Of helpers forward into instance methods. Image choices and deletions live
 * in fields that are kept in the saved state bundle and are merged into a fresh EditClub on
 * confirm. When the creation price exceeds the user's coins, the listener is asked to exchange
 * coins, and onClubCreationPaymentSuccessful finishes the save afterwards.
 */
package com.drarotor.pasaj.messaging.chat.club.edit;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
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
import com.drarotor.pasaj.games.ludo.game.LudoGameCallbacks;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoAdapter;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.model.im.club.info.ClubApprovalStatus;
import com.drarotor.pasaj.util.BundleUtils;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.FadingToolbarAnimator;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import dagger.android.support.AndroidSupportInjection;

import java.util.Locale;
import java.util.TimerTask;

import javax.inject.Inject;

public class EditClubFragment extends BaseFragment<EditClubFragment.Listener> implements EditClubContract.View, ChangePictureDialog.Listener
{
    @Inject EditClubPresenter mPresenter;
    private Toolbar mToolbar;
    private FadingToolbarAnimator mToolbarAnimator;
    private TextView mToolbarTitle;
    private CircleImageView mAvatar;
    private ImageView mCover;
    private MaterialButton mEditAvatarButton;
    private MaterialButton mEditCoverButton;
    private PreImeEditText mNameEdit;
    private TextView mNameError;
    private PreImeEditText mUsernameEdit;
    private ImageView mUsernameValidityIcon;
    private CircularProgressBar mUsernameValidityProgress;
    private TextView mUsernameError;
    private TextView mDescriptionRemaining;
    private PreImeEditText mDescriptionEdit;
    private TextView mAlert;
    private MaterialButton mConfirmButton;
    private ImageView mConfirmIcon;

    /**
     * Working copy of the club from the arguments, never null after onCreate; creation price and
     * allowance are written into it and into mIsCreationAllowed by loadCreationPriceNow.
     */
    private EditClub mEditClub;
    private boolean mIsCreationAllowed = false;
    /**
     * A newly picked avatar not yet sent; when it is non-null it wins over the club's existing
     * picture, and removePicture clears it.
     */
    private ImageRenderBundle mSelectedAvatar;
    /**
     * Set when the user removes the avatar, so confirm sends a null picture instead of the club's
     * existing one.
     */
    private boolean mAvatarDeleted = false;
    private ImageRenderBundle mSelectedCover;
    private boolean mCoverDeleted = false;

    private String mUsernameInvalidError;

    /**
     * Falls back to id 0 when no club is given, so every creation form opened with the same tag
     * shares one unique tag.
     */
    public static String getUniqueTag(String tag, @Nullable EditClub club)
    {
        return BaseFragment.createUniqueTag(tag, club != null ? club.getId() : 0);
    }

    public static EditClubFragment newInstance(String tag, @Nullable EditClub editClub)
    {
        EditClubFragment fragment = new EditClubFragment();
        Bundle args = BaseFragment.init(tag);
        args.putParcelable("editClub", editClub);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Name states written by checkNameValidity and read by updateNameErrorText and
     * updateAlertText.
     */
    private static final byte STATUS_VALID = 0, STATUS_INVALID_NO_DATA = 1, STATUS_INVALID_INCORRECT_DATA = 2;
    private byte mNameValidationStatus = STATUS_VALID;
    /**
     * Tri-state: null means no username check has finished yet, TRUE or FALSE is the last result
     * stored by validateUsernameNow.
     */
    private Boolean mIsUsernameValid = null;

    public EditClub getEditClub()
    {
        return getArguments().getParcelable("editClub");
    }

    @Override
    public boolean getStatusBarVisibility()
    {
        return false;
    }

    @Override
    public boolean getBottomTabsVisibility()
    {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate so mPresenter is set before anything below uses it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        // A null argument yields an empty EditClub, which has no id and so is treated as a new
        // club throughout.
        if ((mEditClub = getEditClub()) == null)
            mEditClub = new EditClub();
        // Restores image choices and deletions from the saved state so a recreated form keeps
        // edits not yet sent.
        mSelectedAvatar = (ImageRenderBundle) BundleUtils.getParcelable("selectedAvatar", savedInstanceState);
        mAvatarDeleted = BundleUtils.getBoolean("avatarDeleted", savedInstanceState);
        mSelectedCover = (ImageRenderBundle) BundleUtils.getParcelable("selectedCover", savedInstanceState);
        mCoverDeleted = BundleUtils.getBoolean("coverDeleted", savedInstanceState);
        // Only new clubs need a price; the answer arrives later through loadCreationPrice.
        if (!mEditClub.hasId())
            mPresenter.getClubCreationPrice();
    }

    @Override
    public String getUniqueTag()
    {
        EditClub editClub = getEditClub();
        return getUniqueTag(getName(), editClub);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_edit_club, container, false);
        mToolbar = root.findViewById(R.id.toolbar);
        mToolbarTitle = root.findViewById(R.id.toolbar_title);
        View divider = root.findViewById(R.id.toolbar_bottom_divider);

        mAvatar = root.findViewById(R.id.avatar);
        mCover = root.findViewById(R.id.cover);
        mEditAvatarButton = root.findViewById(R.id.edit_avatar);
        mEditCoverButton = root.findViewById(R.id.edit_cover);
        mNameEdit = root.findViewById(R.id.name);
        mNameError = root.findViewById(R.id.name_error);
        mUsernameEdit = root.findViewById(R.id.username);
        mUsernameValidityIcon = root.findViewById(R.id.username_validity_icon);
        mUsernameValidityProgress = root.findViewById(R.id.username_validity_progress);
        mUsernameError = root.findViewById(R.id.username_error);
        mDescriptionRemaining = root.findViewById(R.id.description_remaining);
        mDescriptionEdit = root.findViewById(R.id.description);

        mAlert = root.findViewById(R.id.alert);
        mConfirmButton = root.findViewById(R.id.confirm);
        mConfirmIcon = root.findViewById(R.id.confirm_icon);

        mToolbar.setNavigationIcon(com.drarotor.pasaj.R.drawable.back_on_primary);
        mToolbar.setNavigationOnClickListener(new EditClubClickListener(this, 1));
        divider.setBackgroundResource(android.R.color.transparent);

        // canShowToolbar compares the scroll position with the avatar top minus the toolbar height
        // and status bar height, plus 10dp. For example, avatar top 400px, toolbar 56px, status
        // bar 24px and 10dp as 30px give a threshold of 350, so the toolbar shows from scrollY
        // 351.
        mToolbarAnimator = new FadingToolbarAnimator(this, false, false, mToolbar, mToolbar, mToolbarTitle, divider, false) {
            @Override
            public boolean canShowToolbar(int scrollY)
            {
                int avatarOffsetFromStart = avatarOf(EditClubFragment.this).getTop();
                int offset = Config.convertDpToPx(EditClubFragment.this.getContext(), 10.0F);
                return scrollY > avatarOffsetFromStart - toolbarOf(EditClubFragment.this).getHeight() - BaseActivity.sStatusBarHeight + offset;
            }
        };
        ((NestedScrollView)root.findViewById(R.id.main_container)).setOnScrollChangeListener(new LudoGameCallbacks(this, 15));
        // Dispatches a position of -100 before any real scroll so the toolbar starts in the state
        // it has above the top of the content.
        mToolbarAnimator.dispatchScrollEvent(-100, true);

        // Draws the initial alert and name or username errors from the current state, then sets
        // the title, confirm text, icon, tint and enabled flag.
        updateAlertText();
        updateBottomLayout();

        mConfirmButton.setOnClickListener(new EditClubClickListener(this, 2));
        // Focus goes to the name field only on a first creation, not when the view is rebuilt from
        // saved state.
        if (savedInstanceState == null)
            mNameEdit.requestFocus();
        mUsernameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable)
            {
                // Forces a leading underscore: typing "abc" becomes "_abc", and clearing the field
                // leaves "_". The setText call fires this watcher again, but the new text starts
                // with "_" so it stops there; the cursor is then moved to the end.
                if (!editable.toString().startsWith("_")) {
                    usernameEditOf(EditClubFragment.this).setText("_" + editable.toString());
                    Editable et = usernameEditOf(EditClubFragment.this).getText();
                    Selection.setSelection(et, et.length());
                }
            }
        });
        mDescriptionEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count)
            {
                // Shows the live character count against the resource limit, for example 12 typed
                // characters give "12 / N" where N is club_description_max_length.
                int maxLength = getContext().getResources().getInteger(R.integer.club_description_max_length);
                descriptionRemainingOf(EditClubFragment.this).setText(String.format(Locale.getDefault(), "%d / %d", sequence.toString().length(), maxLength));
            }
        });
        // Stored values fill the fields only on a first creation of an existing club's form; on
        // recreation the views keep what the user typed.
        if (savedInstanceState == null && mEditClub.hasId()) {
            if (mEditClub.hasName()) {
                mNameEdit.setText(mEditClub.getName());
                mNameEdit.setSelection(mEditClub.getName().length());
            }

            if (mEditClub.hasUsername())
                mUsernameEdit.setText(mEditClub.getUsername());

            if (mEditClub.hasDescription())
                mDescriptionEdit.setText(mEditClub.getDescription());
        }

        // The cover placeholder depends on the club id, or on this fragment's hashCode when the
        // club has no id yet.
        mCover.setBackground(ClubInfoAdapter.getClubCoverPlaceholderDrawableBasedOnId(getContext(), mEditClub.hasId() ? mEditClub.getId() : hashCode()));
        if (!mEditClub.hasId()) {
            // For a new club only a restored selection can exist, so the buttons read "edit" when
            // one is present and "add" otherwise.
            if (mSelectedAvatar != null) { // restoring instance
                getImageRequestManager().load(mSelectedAvatar).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.club_avatar_placeholder)).into(mAvatar);
                mEditAvatarButton.setText(R.string.edit_profile_picture);
            } else
                mEditAvatarButton.setText(R.string.add_profile_picture);
            if (mSelectedCover != null) {
                getImageRequestManager().load(mSelectedCover).transition(PatoghGlideModule.getTransition(getContext(), R.dimen.user_cover_alpha)).into(mCover);
                mEditCoverButton.setText(R.string.edit_profile_cover);
            } else
                mEditCoverButton.setText(R.string.add_profile_cover);
        } else {
            // For an existing club the server picture is shown unless the user removed it; a newly
            // picked image is drawn later in onResume.
            if (mEditClub.hasPicture() && !mAvatarDeleted) {
                getImageRequestManager().load(mEditClub.getPictureFull()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.club_avatar_placeholder)).into(mAvatar);
                mEditAvatarButton.setText(R.string.edit_profile_picture);
            } else {
                mEditAvatarButton.setText(R.string.add_profile_picture);
                mAvatar.setImageResource(R.drawable.club_avatar_placeholder);
            }
            if (mEditClub.hasCover() && !mCoverDeleted) {
                getImageRequestManager().load(mEditClub.getCoverImageFull()).transition(PatoghGlideModule.getTransition(getContext(), R.dimen.user_cover_alpha)).into(mCover);
                mEditCoverButton.setText(R.string.edit_profile_cover);
            } else {
                mEditCoverButton.setText(R.string.add_profile_cover);
                mCover.setImageResource(R.color.transparent);
            }
        }
        // The avatar view and its button share one listener, as do the cover and its button, so
        // both open the same choice.
        EditClubClickListener onAvatarClickListener = new EditClubClickListener(this, 3);
        mAvatar.setOnClickListener(onAvatarClickListener);
        mEditAvatarButton.setOnClickListener(onAvatarClickListener);
        EditClubClickListener onCoverClickListener = new EditClubClickListener(this, 0);
        mCover.setOnClickListener(onCoverClickListener);
        mEditCoverButton.setOnClickListener(onCoverClickListener);

        return root;
    }

    @Override
    public void updateStatusBarHeight()
    {
        if (mToolbar != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mToolbar.getLayoutParams();
            // getStatusBarVisibility returns false here, so the toolbar always gets a top margin
            // equal to the status bar height.
            lp.setMargins(0, !getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0, 0, 0);
            mToolbar.setLayoutParams(lp);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onCreate.
        outState.putParcelable("selectedAvatar", mSelectedAvatar);
        outState.putBoolean("avatarDeleted", mAvatarDeleted);
        outState.putParcelable("selectedCover", mSelectedCover);
        outState.putBoolean("coverDeleted", mCoverDeleted);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // Lets the presenter replay its stored view state once the fragment's views exist.
        mPresenter.restoreViewState();
        mUsernameEdit.addTextChangedListener(new SimpleTextWatcher() {
            private static final long DELAY = 1000;
            private Runnable mCheckRunnable;
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
                // Debounces the server check: each change cancels the pending check and schedules
                // a new one one second later, so only the last edit within a second is checked.
                usernameEditOf(EditClubFragment.this).removeCallbacks(mCheckRunnable);
                usernameEditOf(EditClubFragment.this).postDelayed(mCheckRunnable = new TimerTask() {
                    @Override
                    public void run()
                    {
                        // The leading underscore is stripped with substring(1) before the check; a
                        // lone "_" is sent as an empty string, while an empty field sends nothing.
                        if (editClubOf(EditClubFragment.this) != null) {
                            String username = text.toString().trim();
                            if (username.length() > 0)
                                mPresenter.checkUsernameValidity(editClubOf(EditClubFragment.this).getId(), username.substring(1));
                        }
                    }
                }, DELAY);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads any newly picked images from their final URI each time the fragment resumes,
        // which also covers existing clubs whose view setup showed only the server images.
        if (mSelectedAvatar != null) {
            getImageRequestManager().load(mSelectedAvatar.getFinalImageUri()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.club_avatar_placeholder)).into(mAvatar);
            mEditAvatarButton.setText(string(R.string.edit_profile_picture));
        }
        if (mSelectedCover != null) {
            getImageRequestManager().load(mSelectedCover.getFinalImageUri()).transition(PatoghGlideModule.getTransition(getContext(), R.dimen.user_cover_alpha)).into(mCover);
            mEditCoverButton.setText(string(R.string.edit_profile_cover));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    public boolean onBackPressed()
    {
        // The presenter gets the first chance to consume back; only if it declines is the keyboard
        // hidden and the default back handling used.
        if (!mPresenter.onBackPressed()) {
            hideSoftInputMethod();
            return super.onBackPressed();
        }
        return true;
    }

    // Static entry points called by the listeners and runnables that this fragment hands out
    public static void onNavigationClickOf(EditClubFragment fragment, View view){fragment.onNavigationClick(view);}

    void onNavigationClick(View view)
    {
        // Delegates to the activity's back handling, then hides the keyboard.
        getActivity().onBackPressed();
        hideSoftInputMethod();
    }

    public static void onAvatarClickOf(EditClubFragment fragment, View view){fragment.onAvatarClick(view);}

    public static CircleImageView avatarOf(EditClubFragment fragment){return fragment.mAvatar;}

    public static void onCoverClickOf(EditClubFragment fragment, View view){fragment.onCoverClick(view);}

    void onAvatarClick(View view)
    {
        // If there is an avatar to change or remove, either the club's own not deleted or a new
        // pick, a ChangePictureDialog offers the choice; otherwise the media picker opens
        // directly.
        if ((mEditClub.hasPicture() && !mAvatarDeleted) || mSelectedAvatar != null)
            openDialog(ChangePictureDialog.newInstance("ChangePictureDialog", ContentType.Club.AVATAR));
        else
            changePicture(ContentType.Club.AVATAR);
    }

    void onCoverClick(View view)
    {
        // Same rule as onAvatarClick, applied to the cover fields.
        if ((mEditClub.hasCover() && !mCoverDeleted) || mSelectedCover != null)
            openDialog(ChangePictureDialog.newInstance("ChangePictureDialog", ContentType.Club.COVER));
        else
            changePicture(ContentType.Club.COVER);
    }

    @Override
    public void changePicture(ContentType contentType)
    {
        mListener.onMediaPickerClicked(contentType);
    }

    @Override
    public void removePicture(ContentType contentType)
    {
        // Resets the view and button text, marks the image deleted and drops any pending pick, so
        // confirm sends a null image for that slot.
        if (ContentType.Club.AVATAR.is(contentType)) {
            mAvatar.setImageResource(R.drawable.club_avatar_placeholder);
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

    public void onImageEditFinished(ImageRenderBundle imageRenderBundle)
    {
        // The bundle's posting content type picks the slot; a fresh pick also clears the deleted
        // flag for that slot.
        if (imageRenderBundle.getPostingContentType().is(ContentType.Club.AVATAR)) {
            getImageRequestManager().load(imageRenderBundle.getFinalImageUri()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.club_avatar_placeholder)).into(mAvatar);
            mSelectedAvatar = imageRenderBundle;
            mAvatarDeleted = false;
            mEditAvatarButton.setText(R.string.edit_profile_picture);

        } else {
            getImageRequestManager().load(imageRenderBundle.getFinalImageUri()).transition(PatoghGlideModule.getTransition(getContext(), R.dimen.user_cover_alpha)).into(mCover);
            mSelectedCover = imageRenderBundle;
            mCoverDeleted = false;
            mEditCoverButton.setText(R.string.edit_profile_cover);
        }
    }

    public static void onConfirmClickOf(EditClubFragment fragment, View view){fragment.onConfirmClick(view);}

    void onConfirmClick(View view)
    {
        // Blocks confirm while the creation price is positive but creation is not allowed, and
        // shows an error toast.
        if (!mIsCreationAllowed && mEditClub.getCreationPrice() > 0) {
            CustomToast.error(getActivity(), R.string.cannot_join_club);
            return;
        }

        hideSoftInputMethod();

        // Re-checks the name length now; an existing club whose username was never re-checked
        // counts as valid, while a new club needs a finished TRUE check.
        checkNameValidity();
        if (mEditClub.hasId() && mIsUsernameValid == null)
            mIsUsernameValid = true;
        if (mNameValidationStatus != STATUS_VALID || !Boolean.TRUE.equals(mIsUsernameValid)) {
            updateAlertText();
            return;
        }

        // Builds a new EditClub from the trimmed fields rather than changing mEditClub; the
        // username loses its leading underscore unless the field is empty.
        int coins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
        EditClub editClub = new EditClub();
        if (mEditClub.hasId())
            editClub.setId(mEditClub.getId());
        editClub.setName(mNameEdit.getText().toString().trim());
        String username = mUsernameEdit.getText().toString().trim();
        editClub.setUsername(username.isEmpty() ? username : username.substring(1));
        editClub.setDescription(mDescriptionEdit.getText().toString().trim());
        editClub.setSelectedPicture(mSelectedAvatar);
        // An upload flag is true when no new image was picked, so only a picked image still needs
        // uploading.
        editClub.setPictureUploaded(mSelectedAvatar == null);
        editClub.setSelectedCover(mSelectedCover);
        editClub.setCoverUploaded(mSelectedCover == null);
        // A deleted image is sent as null, otherwise the club's existing picture or cover is kept.
        if (mAvatarDeleted)
            editClub.setPicture(null);
        else
            editClub.setPicture(mEditClub.getPicture());
        if (mCoverDeleted)
            editClub.setCoverImage(null);
        else
            editClub.setCoverImage(mEditClub.getCoverImage());
        // With enough coins the presenter saves at once and an edit closes right away, while a
        // creation waits for the presenter's callbacks. Otherwise the shortfall is requested:
        // price 500 with 300 coins asks the listener for 200 under request code 64854, passing
        // editClub along.
        if (mEditClub.getCreationPrice() <= coins) {
            mPresenter.setClubInfo(editClub);
            if (editClub.hasId())
                disposeFragment();
        } else
            mListener.onCoinExchangeClicked(64854, mEditClub.getCreationPrice() - coins, editClub);
    }

    /**
     * Completes the save after a coin exchange, with the club data that was handed to
     * onCoinExchangeClicked.
     */
    public void onClubCreationPaymentSuccessful(EditClub editClub)
    {
        mPresenter.setClubInfo(editClub);
    }

    private void checkNameValidity()
    {
        // Counts raw characters, spaces included: 0 gives STATUS_INVALID_NO_DATA, 2 or 49 gives
        // STATUS_INVALID_INCORRECT_DATA, and 10 gives STATUS_VALID.
        int length = mNameEdit.getText().length();
        if (length == 0) mNameValidationStatus = STATUS_INVALID_NO_DATA;
        else if (length < 3 || length > 48) mNameValidationStatus = STATUS_INVALID_INCORRECT_DATA;
        else mNameValidationStatus = STATUS_VALID;
    }

    private void updateIdErrorText()
    {
        // INVISIBLE rather than GONE keeps the error line's space in the layout when there is no
        // message.
        if (mUsernameInvalidError == null || mUsernameInvalidError.isEmpty())
            mUsernameError.setVisibility(View.INVISIBLE);
        else {
            mUsernameError.setText(mUsernameInvalidError);
            mUsernameError.setVisibility(View.VISIBLE);
        }
    }

    private void updateAlertText()
    {
        // Refreshes both inline errors first, then picks one alert. Name errors come first, then a
        // server username message, then a generic prompt. With no errors, an existing club gets an
        // approval notice when its status is APPROVED_AND_PROMOTING or APPROVED, and the alert is
        // hidden otherwise.
        updateNameErrorText();
        updateIdErrorText();

        if (mNameValidationStatus != STATUS_VALID || Boolean.FALSE.equals(mIsUsernameValid)) {
            if (mNameValidationStatus == STATUS_INVALID_NO_DATA)  mAlert.setText(R.string.club_name_is_not_selected);
            else if (mNameValidationStatus == STATUS_INVALID_INCORRECT_DATA) mAlert.setText(R.string.club_name_must_be_between_3_and_48);
            else if (Boolean.FALSE.equals(mIsUsernameValid) && !TextUtils.isEmpty(mUsernameInvalidError)) mAlert.setText(mUsernameInvalidError);
            else mAlert.setText(R.string.resolve_errors);
            mAlert.setVisibility(View.VISIBLE);
        } else if (mEditClub.hasId()) {
            if (mEditClub.getApprovalStatus().is(ClubApprovalStatus.APPROVED_AND_PROMOTING)) {
                mAlert.setText(R.string.promotion_resumes_after_club_approval);
                mAlert.setVisibility(View.VISIBLE);
            } else if (mEditClub.getApprovalStatus().is(ClubApprovalStatus.APPROVED)) {
                mAlert.setText(R.string.your_club_needs_validation_after_edit);
                mAlert.setVisibility(View.VISIBLE);
            } else
                mAlert.setVisibility(View.GONE);
        } else
            mAlert.setVisibility(View.GONE);
    }

    private void updateNameErrorText()
    {
        switch (mNameValidationStatus) {
            case STATUS_INVALID_NO_DATA:
                mNameError.setText(R.string.club_name_is_not_selected);
                mNameError.setVisibility(View.VISIBLE);
                break;
            case STATUS_INVALID_INCORRECT_DATA:
                mNameError.setText(R.string.club_name_must_be_between_3_and_48);
                mNameError.setVisibility(View.VISIBLE);
                break;
            case STATUS_VALID:
                mNameError.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void updateBottomLayout()
    {
        // isCreation holds for a new club that is not allowed to be created; it selects the
        // "create" label, the waiting icon and the secondary tint.
        boolean isCreation = !mEditClub.hasId() && !mIsCreationAllowed;
        if (isCreation) {
            mConfirmButton.setText(R.string.create_club);
        } else {
            if (mEditClub.hasId()) {
                mToolbarTitle.setText(R.string.edit_club);
                mConfirmButton.setText(R.string.edit_club);
            } else {
                mToolbarTitle.setText(R.string.create_club);
                // A new club allowed at a positive price shows a plural label with the price split
                // into groups of three digits, for example 1500 shown with a separator.
                if (mIsCreationAllowed && mEditClub.getCreationPrice() > 0)
                    mConfirmButton.setText(getQuantityString(R.plurals.pay_coins_and_create_club, mEditClub.getCreationPrice(), Config.separateCurrencyByThreeDigits(mEditClub.getCreationPrice())));
                else
                    mConfirmButton.setText(R.string.create_club);
            }
        }
        mConfirmIcon.setImageResource(isCreation ? R.drawable.waiting : R.drawable.submit);
        // While isCreation holds, the button is enabled only when the stored creation price is
        // above zero; in every other case it is enabled.
        mConfirmButton.setEnabled(!(isCreation && (mIsCreationAllowed || mEditClub.getCreationPrice() <= 0)));
        mConfirmButton.setBackgroundTintList(ColorStateList.valueOf(isCreation ? Config.getColor(getContext(), R.color.secondaryColor) : Config.getAccentColor(getContext())));
    }

    public static EditClub editClubOf(EditClubFragment fragment)
    {
        return fragment.mEditClub;
    }

    public static Toolbar toolbarOf(EditClubFragment fragment)
    {
        return fragment.mToolbar;
    }

    public static PreImeEditText usernameEditOf(EditClubFragment fragment)
    {
        return fragment.mUsernameEdit;
    }

    public static TextView descriptionRemainingOf(EditClubFragment fragment)
    {
        return fragment.mDescriptionRemaining;
    }

    public static void onScrollChangedOf(EditClubFragment fragment, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
    {
        fragment.onScrollChanged(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    private void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
    {
        // Only the vertical position drives the toolbar fade.
        mToolbarAnimator.dispatchScrollEvent(scrollY);
    }

    @Override
    @CheckResult
    public Runnable loadCreationPrice(boolean isCreationAllowed, int creationPrice)
    {
        // Returns work for the caller to run later, as every @CheckResult method here does;
        // nothing changes until the Runnable runs.
        return () -> loadCreationPriceOf(this, isCreationAllowed, creationPrice);
    }

    public static void loadCreationPriceOf(EditClubFragment fragment, boolean isCreationAllowed, int creationPrice){fragment.loadCreationPriceNow(isCreationAllowed, creationPrice);}

    /**
     * Applies the price only to a club without an id, then redraws the bottom layout so the button
     * text and state follow the new price.
     */
    private void loadCreationPriceNow(boolean isCreationAllowed, int creationPrice){if (!mEditClub.hasId()) {mIsCreationAllowed = isCreationAllowed; mEditClub.setCreationPrice(creationPrice); updateBottomLayout();}}

    @Override
    @CheckResult
    public Runnable showUsernameProgress()
    {
        return new EditClubActionRunnable(this, 1);
    }

    public static void showUsernameProgressOf(EditClubFragment fragment){fragment.showUsernameProgressNow();}

    /**
     * Shows the spinner and hides the validity icon, while setting its image from the last result
     * so it is ready when shown again.
     */
    void showUsernameProgressNow()
    {
        mUsernameValidityProgress.setVisibility(View.VISIBLE);
        mUsernameValidityIcon.setImageResource(Boolean.TRUE.equals(mIsUsernameValid) ? R.drawable.correct_circular : R.drawable.incorrect_circular);
        mUsernameValidityIcon.setVisibility(View.GONE);
        updateIdErrorText();
        updateAlertText();
    }

    @Override
    @CheckResult
    public Runnable validateUsername(boolean isUsernameValid, String alert)
    {
        return () -> validateUsernameOf(this, isUsernameValid, alert);
    }

    public static void validateUsernameOf(EditClubFragment fragment, boolean isUsernameValid, String alert){fragment.validateUsernameNow(isUsernameValid, alert);}

    /**
     * Only stores the result and message; they reach the screen when hideUsernameProgressNow or
     * updateAlertText runs next.
     */
    private void validateUsernameNow(boolean isUsernameValid, String alert){mIsUsernameValid = isUsernameValid; mUsernameInvalidError = alert;}

    @Override
    @CheckResult
    public Runnable hideUsernameProgress()
    {
        return new EditClubActionRunnable(this, 0);
    }

    public static void hideUsernameProgressOf(EditClubFragment fragment){fragment.hideUsernameProgressNow();}

    void hideUsernameProgressNow()
    {
        // Hides the spinner; the icon reappears only once a result exists and the field is not
        // empty, followed by a refresh of the username error and the alert.
        mUsernameValidityProgress.setVisibility(View.GONE);
        if (mIsUsernameValid != null) {
            mUsernameValidityIcon.setImageResource(mIsUsernameValid ? R.drawable.correct_circular : R.drawable.incorrect_circular);
            mUsernameValidityIcon.setVisibility(mUsernameEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
        updateIdErrorText();
        updateAlertText();
    }

    @Override
    @CheckResult
    public Runnable showProgress()
    {
        return new EditClubActionRunnable(this, 4);
    }

    @Override
    @CheckResult
    public Runnable hideProgress()
    {
        return new EditClubActionRunnable(this, 5);
    }

    @Override
    @CheckResult
    public Runnable onClubCreationSuccessful(Conversation conversation)
    {
        return () -> onClubCreationSuccessfulOf(this, conversation);
    }

    public static void onClubCreationSuccessfulOf(EditClubFragment fragment, Conversation conversation){fragment.onClubCreationSuccessfulNow(conversation);}

    private void onClubCreationSuccessfulNow(Conversation conversation)
    {
        hideSoftInputMethod();
        // The listener is read before disposeFragment so the conversation can still be opened
        // after the fragment is disposed.
        Listener listener = mListener;
        disposeFragment();
        listener.onConversationClicked(conversation);
    }

    @Override
    @CheckResult
    public Runnable onClubInfoUpdateSuccessful()
    {
        return new EditClubActionRunnable(this, 3);
    }

    public static void onClubInfoUpdateSuccessfulOf(EditClubFragment fragment){fragment.onClubInfoUpdateSuccessfulNow();}

    void onClubInfoUpdateSuccessfulNow()
    {
        hideSoftInputMethod();
        disposeFragment();
    }

    @Override
    @CheckResult
    public Runnable onUploadingMediaCanceled()
    {
        return EditClubFragment::noOpUploadingMediaCanceledOf;
    }

    /**
     * Returned by onUploadingMediaCanceled; it does nothing.
     */
    public static void noOpUploadingMediaCanceledOf(){noOpUploadingMediaCanceled();}

    private static void noOpUploadingMediaCanceled() {}

    @Override
    @CheckResult
    public Runnable onConversationDeleted()
    {
        return new EditClubActionRunnable(this, 2);
    }

    @Override
    @CheckResult
    public Runnable failedToCreateNewClub()
    {
        return EditClubFragment::noOpFailedToCreateNewClubOf;
    }

    /**
     * Returned by failedToCreateNewClub; it does nothing.
     */
    public static void noOpFailedToCreateNewClubOf(){noOpFailedToCreateNewClub();}

    private static void noOpFailedToCreateNewClub() {}

    /**
     * Callbacks the host supplies: opening the media picker for a slot, exchanging coins for a
     * shortfall with the pending club as data, and opening a conversation after creation.
     */
    public interface Listener
    {
        void onMediaPickerClicked(ContentType contentType);
        void onCoinExchangeClicked(int requestCode, int coinsToExchange, Parcelable data);
        void onConversationClicked(Conversation conversation);
    }
}
