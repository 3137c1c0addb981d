package com.drarotor.pasaj.messaging.contacts;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

/**
 * Contract between the contacts screen and its presenter.
 */
public interface ContactsContract {
    interface View extends WebSocketBaseContract.View {
        void requestContactsPermission();
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        /**
         * Collects all phonebook entries and sends them to server if there is a change to them
         * after the hashing process
         * @param requested if true and the contacts permission is missing, an empty phone book
         *                  is sent instead of asking for the permission
         */
        void sendPhoneBook(boolean requested);
    }
}
