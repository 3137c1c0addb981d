package com.drarotor.pasaj.component.fragment;

import androidx.annotation.Keep;

/**
 * Marks a fragment that should not be retained; {@link BaseFragment}
 * retains all sub classes by default.
 */
@Keep
public interface NonRetainable {
}
