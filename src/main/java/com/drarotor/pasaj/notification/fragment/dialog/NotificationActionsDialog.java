package com.drarotor.pasaj.notification.fragment.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.notification.Notification;

/**
 * Action sheet for a notification with a single item, delete.
 */
public class NotificationActionsDialog extends BaseActionsDialog<NotificationActionsDialog.Listener>
{
    private Notification mNotification;

    /**
     * The notification is stored in the arguments Bundle under the key read back in onCreate, so
     * it survives recreation.
     */
    public static NotificationActionsDialog newInstance(String title, Notification notification)
    {
        NotificationActionsDialog feedActionsDialog = new NotificationActionsDialog();
        Bundle args = BaseActionsDialog.init(title);
        args.putParcelable("notification", notification);
        feedActionsDialog.setArguments(args);
        return feedActionsDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Null arguments, from not going through newInstance, throw here.
        mNotification = getArguments().getParcelable("notification");
    }

    @Override
    public int getItemCount()
    {
        // Only position 0 is handled below; other positions go to the base class.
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
                return R.string.delete;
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
                return R.drawable.delete_icon;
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
        // The base class handles selection before the listener is told to delete.
        super.onActionSelected(position);
        switch (position)
        {
            case 0:
                // This asks for deletion only; confirming it is up to the listener.
                mListener.deleteNotification(mNotification);
                break;
        }
    }

    public interface Listener
    {
        void deleteNotification(Notification notification);
    }
}
