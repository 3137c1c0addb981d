/*
 * Shows an informational dialog saying a call is unsupported on the device's OS version, with a
 * single OK label. It overrides neither the cancel label nor the OK handling, so both come from
 * the base confirmation dialog. Its empty Listener gives that base class a type argument with no
 * callbacks.
 */
package com.drarotor.pasaj.messaging.calls.dialog;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;

public class LegacyOsForCallDialog extends BaseTextConfirmationDialog<LegacyOsForCallDialog.Listener> {
    public static LegacyOsForCallDialog newInstance(String tag) {
        LegacyOsForCallDialog dialog = new LegacyOsForCallDialog();
        dialog.setArguments(BaseTextConfirmationDialog.init(tag));
        return dialog;
    }

    @Override
    public int getIconResId() {
        return R.drawable.unsupported_call_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.legacy_os_call_compat_status_error;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.ok;
    }

    @Override
    public int getTitleResId() {
        return R.string.call_is_unsupported;
    }

    public interface Listener {}
}
