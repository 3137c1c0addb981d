/*
 * A stateless lifecycle observer that hands every lifecycle event, together with its owner, to
 * CustomDialogFragmentNavigator.onLifecycleStateChanged.
 */
package com.drarotor.pasaj.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DialogFragmentLifecycleObserver implements LifecycleEventObserver {
    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        CustomDialogFragmentNavigator.onLifecycleStateChanged(lifecycleOwner, event);
    }
}
