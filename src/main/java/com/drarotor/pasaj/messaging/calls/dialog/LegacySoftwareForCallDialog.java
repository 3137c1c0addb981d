/*
 * Tells the user a call is unsupported because an installed component is too old, and on OK opens
 * the store page to update it. The CallCompat status is saved as its int value under "status" and
 * parsed back in onCreate. Both the message and the package opened depend on whether that status
 * is LEGACY_WEB_VIEW, and every other status is treated as the browser case.
 */
package com.drarotor.pasaj.messaging.calls.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.call.CallCompat;

public class LegacySoftwareForCallDialog extends BaseTextConfirmationDialog<LegacySoftwareForCallDialog.Listener> {
    private CallCompat mStatus;

    public static LegacySoftwareForCallDialog newInstance(String tag, CallCompat status) {
        LegacySoftwareForCallDialog dialog = new LegacySoftwareForCallDialog();
        Bundle args = BaseTextConfirmationDialog.init(tag);
        // Stored as an int so the status survives fragment recreation; onCreate reverses this with
        // CallCompat.parse.
        args.putInt("status", status.value());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getIconResId() {
        return R.drawable.unsupported_call_icon;
    }

    @Override
    public int getMessageResId() {
        return mStatus.is(CallCompat.LEGACY_WEB_VIEW)
                ? R.string.legacy_web_view_call_compat_status_error
                : R.string.legacy_browser_call_compat_status_error;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.update;
    }

    @Override
    public int getTitleResId() {
        return R.string.call_is_unsupported;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatus = CallCompat.parse(getArguments().getInt("status"));
    }

    @Override
    public void onOkClicked() {
        String packageName = mStatus.is(CallCompat.LEGACY_WEB_VIEW)
                ? "com.google.android.webview" : "com.android.chrome";
        // The store app's URI is tried first; if no activity can handle it, the same package's web
        // store page is opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // Runs after the store intent is started, so the base OK handling follows the launch.
        super.onOkClicked();
    }

    public interface Listener {}
}
