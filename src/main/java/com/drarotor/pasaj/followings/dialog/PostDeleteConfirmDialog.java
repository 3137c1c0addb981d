/*
 * Confirmation dialog shown before a post is deleted. newInstance stores the dialog id and the
 * post in the arguments bundle, onCreate reads the post back, and a confirm hands it to the
 * listener after the base class handles the click. The overridden getters give the base dialog the
 * delete icon, title, message, button labels and a red accent.
 */
package com.drarotor.pasaj.followings.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.content.post.Post;
import com.drarotor.pasaj.util.Config;

public class PostDeleteConfirmDialog extends BaseTextConfirmationDialog<PostDeleteConfirmDialog.Listener>
{
    public interface Listener
    {
        void onConfirmPostDelete(Post post);
    }

    public static PostDeleteConfirmDialog newInstance(String id, Post post)
    {
        PostDeleteConfirmDialog dialog = new PostDeleteConfirmDialog();
        Bundle args = BaseTextConfirmationDialog.init(id);
        // The post is kept in the fragment arguments, which Android restores when the fragment is
        // recreated. onCreate reads it back under the same "post" key.
        args.putParcelable("post", post);
        dialog.setArguments(args);
        return dialog;
    }

    Post mPost;

    @Override
    public int getIconResId()
    {
        return R.drawable.delete_icon;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.delete_post;
    }

    @Override
    public int getMessageResId()
    {
        return R.string.are_u_sure;
    }

    @Override
    public int getOkButtonResId()
    {
        return R.string.delete;
    }

    @Override
    public int getCancelButtonResId()
    {
        return R.string.cancel;
    }

    @Override
    public int getAccentColor()
    {
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mPost = getArguments().getParcelable("post");
    }

    @Override
    public void onOkClicked()
    {
        super.onOkClicked();
        mListener.onConfirmPostDelete(mPost);
    }
}
