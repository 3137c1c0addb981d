package com.drarotor.pasaj.notification.fragment.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.notification.Notification;

/**
 * Action sheet for a comment notification with a single item, reporting the comment.
 */
public class CommentNotificationActionsDialog extends BaseActionsDialog<CommentNotificationActionsDialog.Listener>
{
    private long mCommentId;
    private Notification mNotification;

    /**
     * Arguments go in the Bundle rather than fields so they survive fragment recreation; the keys
     * must match those read in onCreate.
     */
    public static CommentNotificationActionsDialog newInstance(String title, long commentId, @NonNull Notification notification)
    {
        CommentNotificationActionsDialog activitiesCommentActionsDialog = new CommentNotificationActionsDialog();
        Bundle args = BaseActionsDialog.init(title);
        args.putLong("commentId", commentId);
        args.putParcelable("notification", notification);
        activitiesCommentActionsDialog.setArguments(args);
        return activitiesCommentActionsDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Assumes newInstance set the arguments; a fragment created any other way has none and
        // fails here.
        mCommentId = getArguments().getLong("commentId");
        mNotification = getArguments().getParcelable("notification");
    }

    @Override
    public int getItemCount()
    {
        // Must stay in step with the cases below; raising it without adding cases makes the extra
        // positions fall back to the base class.
        return 1;
    }

    /**
     * Returns the title resource ID for the action item at the given zero-based position.
     *
     * @param position The position of the action item.
     * @return The title resource ID of the action item.
     */
    @Override public int getTitleRes(int position)
    {
        switch (position)
        {
            case 0:
                return R.string.report_violation;
        }
        return super.getTitleRes(position);
    }

    /**
     * Returns the drawable icon resource ID for the action item at the given zero-based position.
     *
     * @param position The position of the action item.
     * @return The drawable icon resource ID of the action item.
     */
    @Override public int getIcon(int position)
    {
        switch (position)
        {
            case 0:
                return R.drawable.report_icon;
        }
        return super.getIcon(position);
    }

    /**
     * Performs the action for the action item that's selected at the given position.
     *
     * @param position The position of the action item that's selected.
     */
    @Override public void onActionSelected(int position)
    {
        // The base class runs first, before the listener is called.
        super.onActionSelected(position);
        switch (position)
        {
            case 0:
                // The listener gets both the comment ID and the notification, the same values
                // given to newInstance.
                mListener.reportComment(mCommentId, mNotification);
                break;
        }
    }

    public interface Listener
    {
        void reportComment(long commentId, Notification notification);
    }
}
