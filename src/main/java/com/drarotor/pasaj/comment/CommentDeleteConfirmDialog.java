/*
 * Asks the user to confirm deleting a comment, using red accent, delete icon and delete button
 * text. The comment is stored in the fragment arguments by newInstance and read back in onCreate,
 * so it survives re-creation, and pressing OK hands it to the listener.
 */
package com.drarotor.pasaj.comment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.content.comment.Comment;
import com.drarotor.pasaj.util.Config;

public class CommentDeleteConfirmDialog extends BaseTextConfirmationDialog<CommentDeleteConfirmDialog.Listener> {
    Comment mComment;

    public static CommentDeleteConfirmDialog newInstance(String title, Comment comment) {
        CommentDeleteConfirmDialog fragment = new CommentDeleteConfirmDialog();
        Bundle bundle = init(title);
        // Same key that onCreate reads.
        bundle.putParcelable("comment", comment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getAccentColor() {
        // Red accent marks deletion as a destructive action.
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.cancel;
    }

    @Override
    public int getIconResId() {
        return R.drawable.delete_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.are_u_sure;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.delete;
    }

    @Override
    public int getTitleResId() {
        return R.string.delete_comment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mComment = getArguments().getParcelable("comment");
    }

    @Override
    public void onOkClicked () {
        // The base OK handling runs first; the listener then gets the comment restored in
        // onCreate.
        super.onOkClicked();
        mListener.onConfirmDelete(mComment);
    }

    public interface Listener {
        void onConfirmDelete(Comment comment);
    }
}
