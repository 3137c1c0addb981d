/*
 * Wraps a fragment, a parcelable payload and a type code into a Runnable that, when run, passes
 * the payload to one of the fragment's static handlers. Code 0 loads more contacts, 1 sets a
 * privacy setting, and any other code loads the contacts list; the payload must match the type its
 * branch casts to.
 */
package com.drarotor.pasaj.messaging.contacts.friends;

import android.os.Parcelable;

import com.drarotor.pasaj.model.im.contacts.friends.Friends;
import com.drarotor.pasaj.model.im.contacts.friends.MoreFriends;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;

public final class FriendsFragmentDataTask implements Runnable {
    public final int type;
    public final FriendsFragment fragment;
    public final Parcelable data;

    public FriendsFragmentDataTask(FriendsFragment fragment, Parcelable data, int type) {
        this.type = type;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: FriendsFragment.runLoadMoreContacts(fragment, (MoreFriends) data); break;
            case 1: FriendsFragment.runSetPrivacySetting(fragment, (PrivacySetting) data); break;
            default: FriendsFragment.runLoadContacts((Friends)data, fragment); break;
        }
    }

    public FriendsFragmentDataTask(Friends data, FriendsFragment fragment) {
        // No case matches 2, so run takes the default branch and loads contacts.
        this.type = 2;
        this.data = data;
        this.fragment = fragment;
    }
}
