package com.drarotor.pasaj.component.fragment;

import annotations.CreatorAnnotation;

/**
 * Marks a fragment that should not be retained; {@link BaseFragment}
 * retains all sub classes by default.
 */
@CreatorAnnotation
public interface NonRetainable {
}
