package com.drarotor.pasaj.component.activity.main;

import android.app.Activity;
import android.os.Parcelable;

import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.profile.friend.invite.contacts.phone.InvitePhoneContactsPresenter;

/**
 * Pairs an owner, a payload and a boolean so that one Runnable class can serve two unrelated
 * callers (0: MainActivity's personalized offers, 5: the phone contacts' collection). Kind chooses the target, and the types of owner and payload must match that kind.
 */
public final class FlaggedActionTask implements Runnable {
    public final Object owner;
    public final Object payload;
    public final boolean flag;
    public final int kind;

    public FlaggedActionTask(int kind, Object owner, boolean flag, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.payload = payload;
    }
    
    /**
     * This constructor does the same job as the first one. It only narrows the payload to a
     * Parcelable.
     */
    public FlaggedActionTask(Object owner, Parcelable payload, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: MainActivity.onPersonalizedOffersLoaded((MainActivity)owner, (PersonalizedOffers)payload, flag); break;
            // Any kind other than 0 ends up here, so the owner must then be an
            // InvitePhoneContactsPresenter (kind 5), which collects the contacts on this thread.
            default: InvitePhoneContactsPresenter.collectContactsInBackground((InvitePhoneContactsPresenter)owner, flag, (Activity)payload);
        }
    }
}
