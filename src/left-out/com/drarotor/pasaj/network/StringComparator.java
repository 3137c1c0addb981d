/*
 * Comparator that casts both arguments to String and delegates to
 * ObsoleteUrlFactory.compareStrings.
 */
package com.drarotor.pasaj.network;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        return ObsoleteUrlFactory.compareStrings((String) o, (String) o2);
    }
}
