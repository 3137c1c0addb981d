/*
 * One object serving two callback interfaces for the UI settings screen: offset queries go to
 * UserInterfaceSettingsFragment.offsetForItem with the target as an adapter, and animation updates
 * go to applyThemeBlend with the target as a fragment and the value as a Float.
 */
package com.drarotor.pasaj.profile.options.setting.ui;

import com.drarotor.pasaj.util.ControlledValueAnimator;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

public final class UserInterfaceSettingsCallbacks implements ControlledValueAnimator.UpdateListener, ItemOffsetDecoration.OffsetListener {
    /**
     * Each method casts this to a different type, so an instance must be registered only for the
     * callback whose target type it was built with.
     */
    public final Object target;

    public UserInterfaceSettingsCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public int getOffset(int position, ItemOffsetDecoration.OffsetListener.Edge edge, int offset) {
        return UserInterfaceSettingsFragment.offsetForItem((UserInterfaceSettingsAdapter) target, position, edge, offset);
    }

    @Override
    public void onAnimationUpdate(Object value) {
        UserInterfaceSettingsFragment.applyThemeBlend((UserInterfaceSettingsFragment) target, (Float) value);
    }
}
