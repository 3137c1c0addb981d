/*
 * Sets up a text confirmation dialog saying a video is not supported. newInstance packs the
 * message into the arguments through the base init, and the overrides supply a fixed accent
 * colour, icon, title, message and button text.
 */
package com.drarotor.pasaj.content.create.picker;

import android.graphics.Color;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;

public class NotSupportedVideoDialog extends BaseTextConfirmationDialog<NotSupportedVideoDialog.Listener> {
    public static NotSupportedVideoDialog newInstance(String message) {
        NotSupportedVideoDialog dialog = new NotSupportedVideoDialog();
        dialog.setArguments(init(message));
        return dialog;
    }

    @Override
    public boolean shouldSkipReportingDismissToNavigationHandler() {
        return true;
    }

    @Override
    public int getAccentColor() {
        return Color.parseColor("#F08200");
    }

    @Override
    public int getIconResId() {
        return R.drawable.unsupported_icon;
    }

    @Override
    public int getTitleResId() {
        return R.string.bummer;
    }

    @Override
    public int getMessageResId() {
        return R.string.video_is_not_supported;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.aw_snap;
    }

    public interface Listener {}
}
