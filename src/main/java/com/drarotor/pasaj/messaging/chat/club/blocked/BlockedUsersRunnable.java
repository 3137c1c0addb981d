/*
 * Carries a loaded page of blocked users and its meta object to the fragment inside a Runnable
 * that runs later.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import java.util.ArrayList;

import org.json.JSONObject;

public final class BlockedUsersRunnable implements Runnable
{
    public final int index;
    public final BlockedClubUsersFragment fragment;
    public final ArrayList list;
    public final JSONObject object;

    public BlockedUsersRunnable(BlockedClubUsersFragment fragment, ArrayList list, JSONObject object,int index) {
        this.index = index;
        this.fragment = fragment;
        this.list = list;
        this.object = object;
    }

    @Override
    public final void run() {
        // Index 0 goes to applyLoadedBlockedUsers and every other value to applyLoadedMoreUsers.
        // The raw ArrayList is forwarded as is, so its element type is not checked here.
        switch (index)
        {
            case 0:
                fragment.applyLoadedBlockedUsers(list,object);
                break;
            default:
                fragment.applyLoadedMoreUsers(list,object);
                break;
        }
    }
}
