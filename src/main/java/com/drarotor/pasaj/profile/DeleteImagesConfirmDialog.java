/*
 * Shows a red-accented confirmation before posts are deleted. newInstance stores the post list in
 * the fragment arguments next to the title, and onCreate reads it back. The list size then drives
 * the title and the pluralized message. Confirming runs the base OK handling first, then hands the
 * listener the posts as a set.
 */
package com.drarotor.pasaj.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.content.post.PostDigest;
import com.drarotor.pasaj.util.Config;

import java.util.ArrayList;
import java.util.HashSet;

public class DeleteImagesConfirmDialog extends BaseTextConfirmationDialog<DeleteImagesConfirmDialog.Listener>
{
    /**
     * Null until onCreate reads it from the arguments; the title, message and OK handlers all
     * dereference it.
     */
    ArrayList<PostDigest> mPosts;

    public static DeleteImagesConfirmDialog newInstance(String title, ArrayList<PostDigest> posts)
    {
        DeleteImagesConfirmDialog dialog = new DeleteImagesConfirmDialog();
        // The base class's init creates the Bundle holding the title. Adding the posts to the same
        // Bundle lets both be restored when Android recreates the fragment.
        Bundle args = init(title);
        args.putParcelableArrayList("posts", posts);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getAccentColor()
    {
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public int getCancelButtonResId()
    {
        return R.string.no_cancel;
    }

    @Override
    public int getIconResId()
    {
        return R.drawable.delete_icon;
    }

    @NonNull
    @Override
    public String getMessageString()
    {
        // The size is used twice: the raw count picks the plural form, and
        // separateCurrencyByThreeDigits formats the number that is shown.
        return getQuantityString(R.plurals.are_u_sure_you_want_to_delete_count_posts, mPosts.size(), Config.separateCurrencyByThreeDigits(mPosts.size()));
    }

    @Override
    public int getOkButtonResId()
    {
        return R.string.yeah_delete_it;
    }

    @Override
    public int getTitleResId()
    {
        // Exactly one post gets the singular title; zero or several posts get the plural one.
        return mPosts.size() == 1 ? R.string.delete_post : R.string.delete_posts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mPosts = getArguments().getParcelableArrayList("posts");
    }

    @Override
    public void onOkClicked()
    {
        super.onOkClicked();
        // Copying into a HashSet drops entries that PostDigest equality treats as duplicates, and
        // it loses the list order.
        mListener.onConfirmDelete(new HashSet<>(mPosts));
    }

    public interface Listener
    {
        void onConfirmDelete(HashSet<PostDigest> posts);
    }
}
