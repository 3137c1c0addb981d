/*
 * Shows a two-entry action dialog for a club picture and reports the chosen entry to a Listener,
 * along with the ContentType the dialog was created for. The content type is stored in the
 * fragment arguments, read back in onCreate, and passed unchanged to whichever listener method
 * fires.
 */
package com.drarotor.pasaj.messaging.chat.club.edit;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.util.ContentType;

public class ChangePictureDialog extends BaseActionsDialog<ChangePictureDialog.Listener>
{
    public interface Listener
    {
        void changePicture(ContentType type);
        void removePicture(ContentType type);
    }

    private ContentType mContentType;

    /**
     * Builds the bundle with the base class's init and adds the content type under "contentType",
     * so the value is restored along with the arguments when the framework recreates the fragment.
     */
    public static ChangePictureDialog newInstance(String clubTitle, ContentType contentType)
    {
        ChangePictureDialog fragment = new ChangePictureDialog();
        Bundle b = init(clubTitle);
        b.putParcelable("contentType", contentType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContentType = getArguments().getParcelable("contentType");
    }

    @Override
    public int getItemCount()
    {
        // This count limits positions to 0 and 1, which the switches below handle; any other
        // position falls back to the base class.
        return 2;
    }

    @Override
    public int getIcon(int position)
    {
        switch(position)
        {
            case 0: return R.drawable.edit_icon;
            case 1: return R.drawable.delete_icon;
            default: return super.getIcon(position);
        }
    }

    @Override
    public int getTitleRes(int position)
    {
        switch(position)
        {
            case 0: return R.string.change_picture;
            case 1: return R.string.remove_picture;
            default: return super.getTitleRes(position);
        }
    }

    @Override
    public void onActionSelected(int position)
    {
        super.onActionSelected(position);
        switch(position)
        {
            // Position 0 asks to change the picture and position 1 asks to remove it, and both
            // pass the content type read in onCreate.
            case 0: mListener.changePicture(mContentType); break;
            case 1: mListener.removePicture(mContentType); break;
        }
    }
}
