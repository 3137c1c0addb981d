/*
 * Declares the one call that moves to another tab, with optional animations.
 */
package com.drarotor.pasaj.fragNav;

import androidx.annotation.Nullable;

/**
 * Switches the shown tab.
 */
public interface FragNavSwitchController {
    void switchTab(int index, @Nullable FragNavTransactionOptions transactionOptions);
}
