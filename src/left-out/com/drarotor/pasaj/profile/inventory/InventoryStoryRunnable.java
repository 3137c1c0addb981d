/*
 * Defers one of three InventoryFragment actions that take two extra arguments whose types depend
 * on kind: confirming a delete, reporting a failed delete, or handling a viewed story.
 */
package com.drarotor.pasaj.profile.inventory;

import android.os.Handler;

import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;

import java.util.HashSet;

public final class InventoryStoryRunnable implements Runnable {
    public final int kind;
    public final InventoryFragment fragment;
    public final Object owner;
    public final Object argument;

    public InventoryStoryRunnable(InventoryFragment inventoryFragment, Object owner, Object argument, int kind) {
        this.kind = kind;
        this.fragment = inventoryFragment;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 expect a HashSet and a Handler, passed on unchanged, while any other kind
        // expects a Story and its StorySet.
        switch (this.kind) {
            default: {
                InventoryFragment.runOnStoryViewed(this.fragment, (Story) this.owner, (StorySet) this.argument);
                return;
            }
            case 1: {
                InventoryFragment.runFailedToDeletePosts(this.fragment, (HashSet) this.owner, (Handler) this.argument);
                return;
            }
            case 0: {
                InventoryFragment.runOnConfirmDelete(this.fragment, (HashSet) this.owner, (Handler) this.argument);
            }
        }
    }
}
