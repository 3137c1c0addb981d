/*
 * Routes inspector-screen clicks by the int mode fixed at construction. Modes 0 and 1 treat target
 * as an InspectorFragment and call its back-button or subscribe handler. Any other mode treats
 * target as an InspectorToggleItemBinding and passes it to the toggle handler.
 */
package com.drarotor.pasaj.user.inspector;

import android.view.View;

import com.drarotor.pasaj.databinding.InspectorToggleItemBinding;

public final class InspectorClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public InspectorClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: ((InspectorFragment) target).onBackButtonClick(v); break;
            case 1: ((InspectorFragment) target).onSubscribeClick(v); break;
            default: InspectorAdapter.ToggleViewHolder.toggleOnClick((InspectorToggleItemBinding) target, v); break;
        }
    }
}
