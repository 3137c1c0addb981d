/*
 * Asks the user to confirm deleting one notification. newInstance packs the title and the
 * notification into the fragment arguments, and onCreate reads the notification back. Pressing OK
 * passes it to the listener after the base class handles the click. The remaining overrides supply
 * the icon, the title, message and button texts, and an orange accent.
 */
package com.drarotor.pasaj.notification.fragment.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.util.Config;

public class NotificationDeleteConfirmDialog extends BaseTextConfirmationDialog<NotificationDeleteConfirmDialog.Listener>
{
    private Notification mNotification;

    public static NotificationDeleteConfirmDialog newInstance(String title, Notification notification)
    {
        NotificationDeleteConfirmDialog notificationDeleteConfirmDialog = new NotificationDeleteConfirmDialog();
        Bundle args = init(title);
        // This key must match the one read in onCreate; if they differ, getParcelable returns null
        // and the listener receives null on OK.
        args.putParcelable("notification", notification);
        notificationDeleteConfirmDialog.setArguments(args);
        return notificationDeleteConfirmDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mNotification = getArguments().getParcelable("notification");
    }

    /**
     * Called when the OK button is clicked.
     */
    @Override public void onOkClicked()
    {
        // The base click handling runs first. The listener then gets the notification restored
        // from the arguments, which the fragment keeps when it is recreated.
        super.onOkClicked();
        mListener.onConfirmDeleteNotification(mNotification);
    }

    @Override
    public int getIconResId()
    {
        return R.drawable.delete_icon;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.delete_notification;
    }

    @Override
    public int getMessageResId()
    {
        return R.string.are_u_sure;
    }

    @Override
    public int getOkButtonResId()
    {
        return R.string.yeah;
    }

    @Override
    public int getCancelButtonResId()
    {
        return R.string.no_cancel;
    }

    @Override
    public int getAccentColor()
    {
        return Config.getColor(getContext(), R.color.orange);
    }

    public interface Listener
    {
        void onConfirmDeleteNotification(Notification activity);
    }
}
