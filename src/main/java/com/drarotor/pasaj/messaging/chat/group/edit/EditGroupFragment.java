/*
 * Screen for both creating a new group and editing an existing one, chosen by whether the
 * GroupInfo in the arguments has an id. The fragment gathers the name, the avatar and, for
 * creation, the chosen contacts. On confirm it writes them into the GroupInfo and hands that to
 * EditGroupPresenter, which answers through the Runnable-returning view callbacks; both success
 * callbacks close the fragment. The avatar state lives in mSelectedAvatar and mAvatarDeleted, is
 * kept across recreation through saved state, and is changed by the picture dialog and by
 * onImageEditFinished after the media picker reached through the listener.
 */
package com.drarotor.pasaj.messaging.chat.group.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.ChangePictureDialog;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.util.BundleUtils;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import java.util.ArrayList;
import java.util.List;

public class EditGroupFragment extends BaseFragment<EditGroupFragment.Listener> implements EditGroupContract.View, ChangePictureDialog.Listener
{
    private FrameLayout mPictureContainer;
    private CircleImageView mAvatarImage;
    private PreImeEditText mGroupNameEdit;
    private TextView mMemberCountText;
    private FrameLayout mConfirmButton;
    private TextView mConfirmText;
    private ImageView mConfirmIcon;
    private EditGroupPresenter mPresenter;
    /**
     * A locally picked and edited image not yet sent; null when the user has not picked one or has
     * removed it.
     */
    private ImageRenderBundle mSelectedAvatar;
    private List<Friend> mSelectedContacts = new ArrayList<>();
    /**
     * True once the user removed the picture. In edit mode this makes confirm send a null picture.
     */
    private boolean mAvatarDeleted = false;
    private GroupInfo mGroupInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no group info in the arguments an empty GroupInfo is used, so hasId() decides
        // create mode versus edit mode throughout the fragment.
        mGroupInfo = getArguments().getParcelable("groupInfo");
        mSelectedContacts = getArguments().getParcelableArrayList("selectedContacts");
        if (mGroupInfo == null)
            mGroupInfo = new GroupInfo();

        // Restores the avatar choice and the removal flag written in onSaveInstanceState. Without
        // them, a rotation would drop a picked or removed picture.
        mSelectedAvatar = (ImageRenderBundle) BundleUtils.getParcelable("selectedAvatar", savedInstanceState);
        mAvatarDeleted = BundleUtils.getBoolean("avatarDeleted", savedInstanceState);
        // mGroupInfo is already non-null here, so getConversationId() returns its id, which is the
        // one the presenter uses to filter deletion events.
        mPresenter = new EditGroupPresenter(this, getConversationId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_edit_group, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView toolbarTitle = view.findViewById(R.id.toolbar_title);
        mPictureContainer = view.findViewById(R.id.avatar_container);
        mAvatarImage = view.findViewById(R.id.avatar);
        mGroupNameEdit = view.findViewById(R.id.group_name_edit);
        mMemberCountText = view.findViewById(R.id.member_count_text);
        mConfirmButton = view.findViewById(R.id.confirm_layout);
        mConfirmText = view.findViewById(R.id.confirm_text);
        mConfirmIcon = view.findViewById(R.id.confirm_icon);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(v -> navigateBack(v));

        if (!mGroupInfo.hasId())
        {
            toolbarTitle.setText(R.string.create_new_group);
            // The count includes the creator alongside the chosen contacts; for example, 3
            // selected contacts are shown as 4 members.
            mMemberCountText.setText(getQuantityString(R.plurals.member_count, mSelectedContacts.size() + 1, mSelectedContacts.size() + 1));
            mConfirmText.setText(R.string.create_group);
            mConfirmIcon.setImageResource(R.drawable.new_group);
        }
        else
        {
            toolbarTitle.setText(R.string.edit_group);
            //noinspection ResultOfMethodCallIgnored
            getImageRequestManager().load(mGroupInfo.getPictureFull()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.group_avatar_placeholder)).into(mAvatarImage);
            mGroupNameEdit.setText(mGroupInfo.getName());
            // The whole current name is selected, so typing replaces it instead of appending.
            mGroupNameEdit.setSelection(0, mGroupInfo.getName().length());
            mMemberCountText.setText(getQuantityString(R.plurals.member_count, mGroupInfo.getMembersCount(), mGroupInfo.getMembersCount()));
            mConfirmText.setText(R.string.save_changes);
            mConfirmIcon.setImageResource(R.drawable.submit);
        }

        mPictureContainer.setOnClickListener(v -> pickAvatar(v));

        mGroupNameEdit.setOnEditTextImeListener((keyCode, event) -> onNameKey(keyCode, event));
        mConfirmButton.setOnClickListener(v -> confirm(v));

        // mIsInputMethodShowing is inherited state. The 200 ms delay gives the freshly inflated
        // field time to attach before the keyboard is requested.
        if (mIsInputMethodShowing)
            mGroupNameEdit.postDelayed(this::showNameInput, 200);
        else
            hideSoftInputMethod();
        return view;
    }

    private void navigateBack(View v)
    {
        getActivity().onBackPressed();
        hideSoftInputMethod();
    }

    private void pickAvatar(View v)
    {
        // The dialog, which offers change or remove, only appears when there is something to
        // remove: a server picture not yet marked deleted, or a freshly picked image. Otherwise
        // the picker opens directly.
        if ((mGroupInfo.hasPicture() && !mAvatarDeleted) || mSelectedAvatar != null)
            openDialog(ChangePictureDialog.newInstance("ChangePictureDialog", ContentType.Group.AVATAR));
        else
            changePicture(ContentType.Group.AVATAR);
    }

    private boolean onNameKey(int keyCode, KeyEvent event)
    {
        // Back is handled only on key-up. The method returns true only when the keyboard was
        // really hidden, which consumes the key; when it returns false the back press goes on to
        // navigation.
        if (event != null && event.getKeyCode() ==  KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isInputMethodHiding = getActivity().getCurrentFocus() != null && inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            if (isInputMethodHiding)
                mIsInputMethodShowing = false;
            return isInputMethodHiding;
        }
        return false;
    }

    private void confirm(View v)
    {
        // A name that is empty after trimming makes confirm do nothing, so a group is never sent
        // with a blank name.
        String name = mGroupNameEdit.getText().toString().trim();
        if (!name.isEmpty())
        {
            mGroupInfo.setName(name);
            mGroupInfo.setSelectedPicture(mSelectedAvatar);
            // When no new image was picked there is nothing to upload, and the presenter goes
            // straight to the group request. Otherwise it uploads the media first.
            mGroupInfo.setPictureUploaded(mSelectedAvatar == null);
            if (!mGroupInfo.hasId())
            {
                // Creation needs at least one chosen contact; with none the tap is ignored.
                if (mSelectedContacts.isEmpty())
                    return;

                ArrayList<GroupMember> members = new ArrayList<>();
                for (Friend f: mSelectedContacts)
                    members.add(new GroupMember(f));
                mGroupInfo.setMembers(members);

                // In create mode the fragment stays open until the presenter reports success or
                // failure; finishAfterCreate then closes it.
                mPresenter.setGroupInfo(mGroupInfo);
            }
            else
            {
                // A removed picture is sent as null so the server clears it.
                if (mAvatarDeleted)
                    mGroupInfo.setPicture(null);

                mPresenter.setGroupInfo(mGroupInfo);
                // Edits leave the screen at once rather than waiting for the server's reply.
                getActivity().onBackPressed();
            }
            hideSoftInputMethod();
        }
    }

    private void showNameInput()
    {
        mGroupNameEdit.openInputMethod();
    }

    private void finishAfterCreate()
    {
        hideSoftInputMethod();
        disposeFragment();
    }

    private void finishAfterUpdate()
    {
        hideSoftInputMethod();
        disposeFragment();
    }

    @Override
    public void changePicture(ContentType contentType)
    {
        // The contentType argument is ignored; the picker is always asked for a group avatar.
        mListener.onMediaPickerClicked(ContentType.Group.AVATAR);
    }

    @Override
    public void removePicture(ContentType contentType)
    {
        if (ContentType.Group.AVATAR.is(contentType))
        {
            // Shows the placeholder immediately and drops any pending pick, so confirm sends
            // neither the old picture nor a new one.
            mAvatarImage.setImageResource(R.drawable.group_avatar_placeholder);
            mAvatarDeleted = true;
            mSelectedAvatar = null;
        }
    }

    public static EditGroupFragment newInstance(String tag, GroupInfo groupInfo, ArrayList<Friend> selectedContacts)
    {
        EditGroupFragment fragment = new EditGroupFragment();
        // init(tag) builds the base arguments bundle, which this method then fills with the
        // contacts and the group info read back in onCreate.
        Bundle args = init(tag);
        args.putParcelableArrayList("selectedContacts", selectedContacts);
        args.putParcelable("groupInfo", groupInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("selectedAvatar", mSelectedAvatar);
        outState.putBoolean("avatarDeleted", mAvatarDeleted);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mPresenter.destroy();
    }

    public interface Listener
    {
        void onMediaPickerClicked(ContentType expectedImageType);
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean getInitialSoftInputMethodVisibility() {
        return true;
    }

    @Override
    public String getUniqueTag()
    {
        GroupInfo groupInfo = getArguments().getParcelable("groupInfo");
        ArrayList<Friend> selectedContacts = getArguments().getParcelableArrayList("selectedContacts");
        return getUniqueTag(getName(), groupInfo, selectedContacts);
    }

    public static String getUniqueTag(String tag, GroupInfo groupInfo, ArrayList<Friend> selectedContacts)
    {
        // An existing group's tag is derived from its id. A new group's tag is derived from the
        // contact list, because it has no id yet.
        return createUniqueTag(tag, groupInfo != null ? groupInfo.getId() : selectedContacts);
    }

    public void onImageEditFinished(ImageRenderBundle imageRenderBundle)
    {
        // Images edited for other content types are ignored. Picking a new avatar also cancels an
        // earlier removal.
        if (imageRenderBundle.getPostingContentType().is(ContentType.Group.AVATAR))
        {
            //noinspection ResultOfMethodCallIgnored
            getImageRequestManager().load(imageRenderBundle.getFinalImageUri()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.group_avatar_placeholder)).into(mAvatarImage);
            mSelectedAvatar = imageRenderBundle;
            mAvatarDeleted = false;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads a picked avatar into the image whenever the fragment resumes, so the new picture
        // is shown again after the view is rebuilt.
        if (mSelectedAvatar != null)
        {
            //noinspection ResultOfMethodCallIgnored
            getImageRequestManager().load(mSelectedAvatar.getFinalImageUri()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.group_avatar_placeholder)).into(mAvatarImage);
        }
    }

    public long getConversationId()
    {
        // Falls back to the arguments when called before onCreate has set mGroupInfo. Returns 0
        // when neither holds group info.
        if (mGroupInfo != null)
            return mGroupInfo.getId();
        else
        {
            mGroupInfo = getArguments().getParcelable("groupInfo");
            if (mGroupInfo != null)
                return mGroupInfo.getId();
        }
        return 0;
    }

    @CheckResult @Override public Runnable onConversationDeleted()
    {
        // Closes the screen when the conversation being edited is deleted.
        return this::disposeFragment;
    }

    @CheckResult @Override public Runnable onUploadingMediaCanceled()
    {
        // Failure and cancellation do nothing here; the presenter has already hidden progress, so
        // the user stays on the form and can retry.
        return () -> {};
    }

    @CheckResult @Override public Runnable failedToCreateNewGroup()
    {
        return () -> {};
    }

    @CheckResult @Override public Runnable onGroupCreationSuccessful(Conversation conversation)
    {
        return this::finishAfterCreate;
    }

    @CheckResult @Override public Runnable onGroupInfoUpdateSuccessful()
    {
        return this::finishAfterUpdate;
    }

    @CheckResult @Override public Runnable showProgress() { return this::showActivityProgress; }
    @CheckResult @Override public Runnable hideProgress() { return this::hideActivityProgress; }
}
