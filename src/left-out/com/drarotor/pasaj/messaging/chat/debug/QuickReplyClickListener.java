/*
 * Routes a view click to one of three static handlers chosen by the integer kind, passing the
 * single stored target, which the handler casts to its expected type.
 */
package com.drarotor.pasaj.messaging.chat.debug;

import android.view.View;

public final class QuickReplyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public QuickReplyClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                QuickReplySettingsAdapter.TriggerViewHolder.onRowClicked((QuickReplySettingsAdapter.TriggerViewHolder) target, v);
                break;
            case 1:
                DebugAutoReplyBar.onBarClicked((DebugAutoReplyBar) target, v);
                break;
            // Every kind other than 0 or 1 reaches the settings fragment handler.
            default:
                QuickReplySettingsFragment.onViewClicked((QuickReplySettingsFragment) target, v);
                break;
        }
    }
}
