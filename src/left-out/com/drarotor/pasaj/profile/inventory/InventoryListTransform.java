/*
 * Adapts InventoryFragment.isPostingMediaListEmpty to a Kotlin one-argument function that returns
 * its result for the list it receives, which must be an ArrayList.
 */
package com.drarotor.pasaj.profile.inventory;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class InventoryListTransform implements Function1 {
    @Override
    public final Object invoke(Object list) {
        return InventoryFragment.isPostingMediaListEmpty((ArrayList) list);
    }
}
