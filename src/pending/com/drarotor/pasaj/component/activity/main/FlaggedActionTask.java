package com.drarotor.pasaj.component.activity.main;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.util.LongSparseArray;

import com.drarotor.pasaj.games.trivia.game.find.TriviaFindOpponentFragment;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.contacts.ContactsPresenter;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.market.ad.Advert;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.profile.friend.invite.contacts.phone.InvitePhoneContactsPresenter;

/**
 * Pairs an owner, a payload and a boolean so that one Runnable class can serve several unrelated
 * screens. Kind chooses the target, and the types of owner and payload must match that kind.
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

    /**
     * This constructor always produces kind 2, the conversation update path.
     */
    public FlaggedActionTask(boolean flag, ConversationFragment fragment, LongSparseArray items) {
        kind = 2;
        this.flag = flag;
        owner = fragment;
        payload = items;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: MainActivity.onPersonalizedOffersLoaded((MainActivity)owner, (PersonalizedOffers)payload, flag); break;
            case 1: MessagingFragment.onAdvertLoaded((MessagingFragment)owner, (Advert)payload, flag); break;
            // This target takes the flag first, unlike the other targets, which take the owner
            // first.
            case 2: ConversationFragment.applyMessageUpdates(flag, (ConversationFragment)owner, (LongSparseArray)payload); break;
            case 3: EditClubFragment.onClubEditResult((EditClubFragment)owner, flag, (String)payload); break;
            case 4: ContactsPresenter.syncContacts((ContactsPresenter)owner, flag, (Context)payload); break;
            case 5: InvitePhoneContactsPresenter.loadPhoneContacts((InvitePhoneContactsPresenter)owner, flag, (Activity)payload); break;
            // Any kind other than 0 to 5 ends up here, so the owner must then be a
            // TriviaFindOpponentFragment.
            default: TriviaFindOpponentFragment.handleOpponentFound((TriviaFindOpponentFragment)owner, flag, (TriviaGameInfo) payload);
        }
    }
}
