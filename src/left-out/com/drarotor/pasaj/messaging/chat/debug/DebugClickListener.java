/*
 * Routes a view click to one of four static handlers chosen by the integer kind, passing the
 * stored target and extra objects, which each handler casts to the type it expects.
 */
package com.drarotor.pasaj.messaging.chat.debug;

import android.view.View;

import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public final class DebugClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Used for the auto-reply bar, so the kind is fixed at 1: extra holds the phrase string and
     * target the bar.
     */
    public DebugClickListener(String phrase, DebugAutoReplyBar bar) {
        kind = 1;
        this.extra = phrase;
        this.target = bar;
    }

    public DebugClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                QuickReplySettingsAdapter.PhraseViewHolder.onDeleteClicked((QuickReplySettingsAdapter.PhraseViewHolder) target, (String) extra, v);
                break;
            case 1:
                DebugAutoReplyBar.PanelAdapter.RowHolder.onPhraseClicked((String) extra, (DebugAutoReplyBar) target, v);
                break;
            case 2:
                QuickReplyPhraseDialog.onOkClicked2((ThemedEditText) target, (QuickReplyPhraseDialog) extra, v);
                break;
            // Any kind other than 0, 1 or 2 reaches the trigger dialog handler. In every branch
            // the casts throw ClassCastException if target or extra does not match the kind.
            default:
                QuickReplyTriggerDialog.onOkClicked((ThemedEditText) target, (QuickReplyTriggerDialog) extra, v);
                break;
        }
    }
}
