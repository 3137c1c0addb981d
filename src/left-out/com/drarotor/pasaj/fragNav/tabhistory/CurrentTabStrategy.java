/*
 * A navigation strategy with no state of its own; it passes null to the NavigationStrategy
 * constructor.
 */
package com.drarotor.pasaj.fragNav.tabhistory;

import metadata.CreatorAnnotation;

@CreatorAnnotation
public final class CurrentTabStrategy extends NavigationStrategy {
    public CurrentTabStrategy() {
        super(null);
    }
}
