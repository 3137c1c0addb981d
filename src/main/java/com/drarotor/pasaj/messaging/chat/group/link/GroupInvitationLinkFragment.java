/*
 * Shows a group's invitation-link screen and lets the user create, share, copy or revoke the link.
 * The GroupInfo comes from the arguments, and the presenter sends the create and revoke requests.
 * Server updates come back as Runnables from updateGroupInfo, which merge into the held GroupInfo
 * and redraw the screen. loadInvitationLinkInfo switches between a layout for an existing link and
 * an invoke prompt. Each button re-checks the token so it acts only in its own state.
 */
package com.drarotor.pasaj.messaging.chat.group.link;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.group.GroupPermissions;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DeepLinker;
import com.drarotor.pasaj.view.CustomToast;

public class GroupInvitationLinkFragment extends BaseFragment<GroupInvitationLinkFragment.Listener> implements GroupInvitationLinkContract.View, RevokeLinkConfirmDialog.Listener {
    private Toolbar mToolbar;
    private TextView mInvitationText;
    private TextView mInvitationDescriptionText;
    private LinearLayout mInvokeButton;
    private LinearLayout mShareButton;
    private LinearLayout mCopyToClipboardButton;
    private LinearLayout mRevokeButton;

    /**
     * Shared by the click handlers and onGroupInfoUpdated. Updates are merged into this same
     * object, so the token checks in the handlers see the latest state.
     */
    private GroupInfo mGroupInfo;

    private GroupInvitationLinkPresenter mPresenter;

    @Override
    public void onConfirmRevokeLink() {
        // The presenter sends the request, and the new link state arrives later through
        // updateGroupInfo.
        mPresenter.revokeLink();
    }

    public interface Listener {
        void selectObjectShareCandidates(Object object);
    }

    private String getInvitationLink(String token) {
        // The token is appended to the join-group deep link. The same builder feeds the displayed,
        // shared and copied text, so all three match.
        return DeepLinker.create(DeepLinker.JoinGroup.INSTANCE)
                .append(DeepLinker.JoinGroup.Token.of(token))
                .build();
    }

    public static GroupInvitationLinkFragment newInstance(String tag, GroupInfo groupInfo) {
        GroupInvitationLinkFragment fragment = new GroupInvitationLinkFragment();
        Bundle bundle = BaseFragment.init(tag);
        bundle.putParcelable("groupInfo", groupInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public long getConversationId() {
        // If mGroupInfo is not yet set, the id is read from the arguments and the GroupInfo is
        // cached.
        if (mGroupInfo != null)
            return mGroupInfo.getId();
        mGroupInfo = getArguments().getParcelable("groupInfo");
        return mGroupInfo.getId();
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupInfo = getArguments().getParcelable("groupInfo");
        mPresenter = new GroupInvitationLinkPresenter(this, getConversationId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_group_invitation_link, container, false);
        mToolbar = fragmentView.findViewById(R.id.toolbar);
        mInvitationText = fragmentView.findViewById(R.id.invitation_text);
        mInvitationDescriptionText = fragmentView.findViewById(R.id.invitation_description_text);
        mInvokeButton = fragmentView.findViewById(R.id.invoke_container);
        mShareButton = fragmentView.findViewById(R.id.share_container);
        mCopyToClipboardButton = fragmentView.findViewById(R.id.copy_to_clipboard_container);
        mRevokeButton = fragmentView.findViewById(R.id.revoke_container);

        mToolbar.setNavigationIcon(null);

        mInvokeButton.setOnClickListener(view -> {
            // A link can be created only while no token exists. Once one exists,
            // loadInvitationLinkInfo also hides this button.
            if (mGroupInfo != null && !mGroupInfo.hasInvitationToken())
                mPresenter.createLink();
        });

        mShareButton.setOnClickListener(view -> {
            if (mGroupInfo != null && mGroupInfo.hasInvitationToken())
                mListener.selectObjectShareCandidates(getInvitationLink(mGroupInfo.getInvitationToken()));
        });

        mCopyToClipboardButton.setOnClickListener(view -> {
            if (mGroupInfo != null && mGroupInfo.hasInvitationToken()) {
                // The clipboard comes from the application context. The toast needs an activity,
                // so it is skipped when the fragment has none.
                ClipboardManager clipboard = (ClipboardManager) MainApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The group name becomes the clip label, and the deep link is the copied text.
                    ClipData clip = ClipData.newPlainText(mGroupInfo.getName(), getInvitationLink(mGroupInfo.getInvitationToken()));
                    clipboard.setPrimaryClip(clip);
                    if (getActivity() != null)
                        CustomToast.success(getActivity(), R.string.copied_to_clipboard);
                }
            }
        });

        mRevokeButton.setOnClickListener(view -> {
            if (mGroupInfo != null && mGroupInfo.hasInvitationToken())
                openDialog(RevokeLinkConfirmDialog.newInstance("RevokeLinkConfirmDialog"));
        });

        // Draws the initial state from the argument GroupInfo before any server update arrives.
        loadInvitationLinkInfo(mGroupInfo);

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    @CheckResult
    public Runnable onConversationDeleted() {
        return this::disposeFragment;
    }

    @Override
    @CheckResult
    public Runnable showProgress() {
        return () -> {
        };
    }

    @Override
    @CheckResult
    public Runnable hideProgress() {
        return () -> {
        };
    }

    @Override
    @CheckResult
    public Runnable onUpdateGroupLinkFailed() {
        // Nothing to show on failure
        return () -> {
        };
    }

    @Override
    @CheckResult
    public Runnable updateGroupInfo(GroupInfo groupInfo) {
        // The update happens when the Runnable runs, not when it is created, so the presenter
        // controls which thread the view changes on.
        return () -> onGroupInfoUpdated(groupInfo);
    }

    private void onGroupInfoUpdated(GroupInfo groupInfo) {
        if (mGroupInfo != null) {
            mGroupInfo.updateValues(groupInfo);
            // If the link is gone and the user cannot manage links, the screen has nothing to
            // offer and closes. For example, an update without a token closes the screen for a
            // user lacking MANAGE_INVITATION_LINK, but shows the invoke prompt to a user who has
            // it.
            if (mGroupInfo.hasInvitationToken() || mGroupInfo.getPermissions().has(GroupPermissions.MANAGE_INVITATION_LINK))
                loadInvitationLinkInfo(mGroupInfo);
            else
                disposeFragment();
        }
    }

    @Override
    @CheckResult
    public Runnable updateGroupLinkSuccessful() {
        // The link itself is refreshed through updateGroupInfo
        return () -> {
        };
    }

    private void loadInvitationLinkInfo(GroupInfo groupInfo) {
        // Null input leaves the current screen unchanged.
        if (groupInfo == null)
            return;
        mGroupInfo = groupInfo;
        // With a token, the link is shown as small, left-aligned, left-to-right, selectable text,
        // so the URL reads correctly in right-to-left locales too. Share and copy appear, and
        // revoke appears only with MANAGE_INVITATION_LINK.
        if (mGroupInfo.hasInvitationToken()) {
            mInvitationText.setText(getInvitationLink(mGroupInfo.getInvitationToken()));
            mInvitationText.setTextColor(Config.getAccentColor(getContext()));
            mInvitationText.setTextSize(13);
            mInvitationText.setGravity(Gravity.LEFT);
            mInvitationText.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            mInvitationText.setTextIsSelectable(true);
            ExtensionKt.setBold(mInvitationText, false);

            mInvitationDescriptionText.setText(R.string.invitation_description);

            mInvokeButton.setVisibility(View.GONE);
            mShareButton.setVisibility(View.VISIBLE);
            mCopyToClipboardButton.setVisibility(View.VISIBLE);
            mRevokeButton.setVisibility(mGroupInfo.getPermissions().has(GroupPermissions.MANAGE_INVITATION_LINK) ? View.VISIBLE : View.GONE);
        } else {
            // Without a token, every link action is hidden except invoke, and the prompt is bold,
            // centred and follows the locale's direction.
            mInvitationText.setText(R.string.invitation_link_not_invoked);
            mInvitationText.setTextColor(Config.getColor(getContext(), R.color.colorOnBackground));
            mInvitationText.setTextSize(15);
            mInvitationText.setGravity(Gravity.CENTER);
            mInvitationText.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
            mInvitationText.setTextIsSelectable(false);
            ExtensionKt.setBold(mInvitationText, true);

            mInvitationDescriptionText.setText(R.string.invoke_invitation_link_description);

            mInvokeButton.setVisibility(View.VISIBLE);
            mShareButton.setVisibility(View.GONE);
            mCopyToClipboardButton.setVisibility(View.GONE);
            mRevokeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public String getUniqueTag() {
        // Built from the arguments, so the tag stays the same as mGroupInfo is updated.
        GroupInfo groupInfo = getArguments().getParcelable("groupInfo");
        return getUniqueTag(getName(), groupInfo);
    }

    public static String getUniqueTag(String name, @NonNull GroupInfo groupInfo) {
        // Depends only on the name and the group id, so screens for the same group share a tag.
        return BaseFragment.createUniqueTag(name, groupInfo.getId());
    }
}
