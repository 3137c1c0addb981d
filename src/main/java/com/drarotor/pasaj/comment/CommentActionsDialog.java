/*
 * Shows a three-row action sheet for a single comment: edit, delete and report. The edit and
 * delete permissions and the comment are stored in the fragment arguments by newInstance and read
 * back in onCreate, so they survive re-creation; the keys in both places must match. Row
 * visibility follows the permissions, and a selected row passes the stored comment to the
 * listener.
 */
package com.drarotor.pasaj.comment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.content.comment.Comment;

public class CommentActionsDialog extends BaseActionsDialog<CommentActionsDialog.Listener>
{
    /**
     * Both default to false until onCreate reads the arguments, which hides edit and delete.
     */
    boolean mCanEdit = false, mCanDelete = false;
    Comment mComment;

    public static CommentActionsDialog newInstance(String title, boolean canEdit, boolean canDelete, Comment comment) {
        CommentActionsDialog fragment = new CommentActionsDialog();
        Bundle bundle = init(title);
        bundle.putBoolean("canEdit", canEdit);
        bundle.putBoolean("canDelete", canDelete);
        bundle.putParcelable("comment", comment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Always three rows; isHidden decides which of them are shown.
        return 3;
    }

    @Override
    public int getIcon(int position) {
        switch (position)
        {
            case 0: return R.drawable.edit_icon;
            case 1: return R.drawable.delete_icon;
            case 2: return R.drawable.report_icon;
            default: return super.getIcon(position);
        }
    }

    @Override
    public int getTitleRes(int position) {
        switch (position)
        {
            case 0: return R.string.edit_comment;
            case 1: return R.string.delete_comment;
            case 2: return R.string.report_violation;
            default: return super.getTitleRes(position);
        }
    }

    @Override
    public boolean isHidden(int position) {
        // Report is shown only when edit is hidden. Example: canEdit false and canDelete true
        // shows delete and report; canEdit true and canDelete false shows only edit.
        switch (position)
        {
            case 0: return !mCanEdit;
            case 1: return !mCanDelete;
            case 2: return mCanEdit;
            default: return super.isHidden(position);
        }
    }

    @Override
    public void onActionSelected(int position) {
        // The base handling runs before the listener is called; positions outside 0 to 2 reach no
        // listener method.
        super.onActionSelected(position);
        switch (position)
        {
            case 0: mListener.editComment(mComment); break;
            case 1: mListener.deleteComment(mComment); break;
            case 2: mListener.reportComment(mComment); break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCanEdit = getArguments().getBoolean("canEdit");
        mCanDelete = getArguments().getBoolean("canDelete");
        mComment = getArguments().getParcelable("comment");
    }

    public interface Listener
    {
        void editComment(Comment comment);
        void deleteComment(Comment comment);
        void reportComment(Comment comment);
    }
}
