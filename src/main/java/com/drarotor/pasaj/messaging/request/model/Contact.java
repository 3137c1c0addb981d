/*
 * Builds the contact-list requests and turns their responses into Caller lambdas that reach the
 * Presenter through the static dispatch methods. Most success handlers parse with the Gson from
 * n1_2.removeErrorHandlerAndCreateGson; updateLastSeen uses n1_2.createGson instead. Payload keys
 * read here are f (friends array), nc (next cursor), n (phone numbers) and l (last-seen list).
 * loadUninvitedList joins the returned numbers against the shared
 * ContactsPresenter.sUninvitedContactsMap while holding ContactsPresenter.sContactsCollectionLock.
 * Failure handlers resolve the error message first; the presenter then shows it and gets a
 * separate failure callback.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.messaging.contacts.ContactsPresenter;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.im.Uninvited;
import com.drarotor.pasaj.model.im.UserLastSeen;
import com.drarotor.pasaj.model.im.contacts.friends.Friends;
import com.drarotor.pasaj.model.im.contacts.friends.MoreFriends;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class Contact extends Model<Contact.Presenter, Contact.NotificationOnlyPresenter> {

    /**
     * Action names, followed by the short parameter keys that the server expects in request
     * parameters.
     */
    public static class Api {
        static final String GET_LIST = "getList";
        static final String SEND_PHONE_BOOK = "sendPhoneBook";
        static final String GET_REGISTERED_LIST="getRegisteredList";
        static final String GET_UNINVITED_LIST="getUninvitedList";

        static final String SEND_PHONE_BOOK_TYPE_PARAM = "t";
        static final String SEND_PHONE_BOOK_PARAM_PHONE_NUMBERS = "pn";
        static final String CONTACT_PARAM_SEARCH_TERM = "st";
        static final String CONTACT_PARAM_EXCLUDE_CLUB = "ec";
        static final String CONTACT_PARAM_CLUB_INVITATION = "ci";
        static final String CONTACT_PARAM_GROUP_INVITATION = "gi";
        static final String CONTACT_PARAM_EXCLUDE_GROUP = "eg";


    }

    public interface NotificationOnlyPresenter extends Presenter {}
    public interface Presenter extends Model.Presenter {
        /**
         * loadContacts receives the first page from loadList, and loadMoreContacts receives later
         * pages from appendToList. Both get the nc cursor, which is null when absent.
         */
        void loadContacts(long requestId, ArrayList<Friend> data, JSONObject nextCursor);
        void loadMoreContacts(long requestId, ArrayList<Friend> data, JSONObject nextCursor);
        void failedToLoadContacts();

        void loadRegisteredContacts(long requestId, @NonNull Friends data);
        void loadMoreRegisteredContacts(long requestId, @NonNull MoreFriends data);
        void loadUninvitedContacts(long requestId, ArrayList<Uninvited> data);
        void failedToLoadUninvitedContacts();

        void setUsersLastSeen(@NonNull ArrayList<UserLastSeen> data);
    }

    public static void dispatchAppendToList(long requestId, ArrayList<Friend> data, JSONObject nextCursor, Presenter presenter) { appendContactsOnPresenter(requestId, data, nextCursor, presenter); }
    public static void dispatchAppendToRegisteredList(long requestId, MoreFriends data, Presenter presenter) { appendRegisteredContactsOnPresenter(requestId, data, presenter); }
    public static void dispatchListFailed(Object errorResponse, Presenter presenter) { failListOnPresenter(errorResponse, presenter); }
    public static void dispatchUninvitedListFailed(Object errorResponse, Presenter presenter) { failUninvitedListOnPresenter(errorResponse, presenter); }
    public static void dispatchLoadList(long requestId, ArrayList<Friend> data, JSONObject nextCursor, Presenter presenter) { loadContactsOnPresenter(requestId, data, nextCursor, presenter); }
    public static void dispatchLoadRegisteredList(long requestId, Friends data, Presenter presenter) { loadRegisteredContactsOnPresenter(requestId, data, presenter); }
    public static void dispatchLoadUninvitedList(long requestId, ArrayList<Uninvited> data, Presenter presenter) { loadUninvitedContactsOnPresenter(requestId, data, presenter); }
    public static void dispatchUpdateLastSeen(ArrayList<UserLastSeen> data, Presenter presenter) { setLastSeenOnPresenter(data, presenter); }

    /**
     * A non-null filters object replaces every other argument, so keyword, type and
     * exceptClubOrGroup are then ignored. Example: no filters, type 1, exceptClubOrGroup 42 and
     * keyword "an" give gi=true, eg=42, st="an". Type 2 uses ci and ec instead, and any other type
     * sends only st.
     */
    public static WebSocketRequest getList(JSONObject filters, String keyword, byte type, long exceptClubOrGroup) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create().setAction(Contact.class, Api.GET_LIST);
        if (filters != null)
            builder.setParameters(filters);
        else {
            switch (type) {
                case 1:
                    builder.addParameter(Api.CONTACT_PARAM_GROUP_INVITATION, true);
                    // Ids of zero or below mean no exclusion, so no exclude key is sent.
                    if (exceptClubOrGroup > 0)
                        builder.addParameter(Api.CONTACT_PARAM_EXCLUDE_GROUP, exceptClubOrGroup);
                    break;
                case 2:
                    builder.addParameter(Api.CONTACT_PARAM_CLUB_INVITATION, true);
                    if (exceptClubOrGroup > 0)
                        builder.addParameter(Api.CONTACT_PARAM_EXCLUDE_CLUB, exceptClubOrGroup);
                    break;
            }
            // The search term is sent for every type value, including types other than 1 and 2.
            builder.addParameter(Api.CONTACT_PARAM_SEARCH_TERM, keyword);
        }
        // The 4000 initial timeout is applied in both branches.
        return builder.setInitialTimeout(4000).build();
    }



    public static WebSocketRequest getUninvitedList() {
        return n1_2.buildActionRequest(Api.GET_UNINVITED_LIST, 4000, Contact.class);
    }
    public static WebSocketRequest getRegisteredList(JSONObject filters) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create().setAction(Contact.class, Api.GET_REGISTERED_LIST);
        // The filters object is passed through as given; there is no keyword or type fallback
        // here, unlike getList.
        return builder.setParameters(filters).setInitialTimeout(4000).build();
    }
    public static WebSocketRequest getUninvited() {
        // Uses the same action as getRegisteredList, but with a fixed "t" parameter of 2 in place
        // of a filters object.
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create().setAction(Contact.class, Api.GET_REGISTERED_LIST);
        builder.addParameter("t",2);
        return builder.setInitialTimeout(4000).build();
    }

    public static WebSocketRequest sendPhoneBook(JSONArray phoneNumbers) {
        // Built with withNoId and without an initial timeout, unlike the other requests here. The
        // numbers go under the pn key.
        return WebSocketRequest.Builder.withNoId().setAction(Contact.class, Api.SEND_PHONE_BOOK).addParameter(Api.SEND_PHONE_BOOK_PARAM_PHONE_NUMBERS, phoneNumbers).build();
    }


    private static void appendContactsOnPresenter(long requestId, ArrayList<Friend> data, JSONObject nextCursor, Presenter presenter) { presenter.loadMoreContacts(requestId, data, nextCursor); }
    private static void appendRegisteredContactsOnPresenter(long requestId, MoreFriends data, Presenter presenter) { presenter.loadMoreRegisteredContacts(requestId, data); }
    private static void loadContactsOnPresenter(long requestId, ArrayList<Friend> data, JSONObject nextCursor, Presenter presenter) { presenter.loadContacts(requestId, data, nextCursor); }
    private static void loadRegisteredContactsOnPresenter(long requestId, Friends data, Presenter presenter) { presenter.loadRegisteredContacts(requestId, data); }
    private static void loadUninvitedContactsOnPresenter(long requestId, ArrayList<Uninvited> data, Presenter presenter) { presenter.loadUninvitedContacts(requestId, data); }
    /**
     * The error is shown before the failure callback, so the presenter can reset its list state
     * after the message is up.
     */
    private static void failListOnPresenter(Object errorResponse, Presenter presenter) {
        presenter.showErrorMessage(errorResponse);
        presenter.failedToLoadContacts();
    }
    private static void failUninvitedListOnPresenter(Object errorResponse, Presenter presenter) {
        presenter.showErrorMessage(errorResponse);
        presenter.failedToLoadUninvitedContacts();
    }
    private static void setLastSeenOnPresenter(final ArrayList<UserLastSeen> data, Presenter presenter) { presenter.setUsersLastSeen(data); }


    public Caller<Presenter> appendToList(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        // Expects an array under f. The cursor under nc is optional and becomes null when missing.
        ArrayList<Friend> contacts = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(payload.optJSONArray("f").toString(), TypeToken.getParameterized(ArrayList.class, Friend.class).getType());
        JSONObject nextCursor = payload.optJSONObject("nc");
        // Routed through the public dispatch method, so this path and direct dispatch callers
        // reach the presenter the same way.
        return presenter -> dispatchAppendToList(requestId, contacts, nextCursor, presenter);
    }


    public Caller<Presenter> appendToRegisteredList(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        // The whole payload maps onto MoreFriends, rather than one array key as in appendToList.
        final MoreFriends contacts = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(payload.toString(), MoreFriends.class);
        return presenter -> dispatchAppendToRegisteredList(requestId, contacts, presenter);
    }

    public Caller<Presenter> getListFailed(long requestId, JSONObject payload, JSONObject errorJson) {
        // Resolved when the handler runs; the Caller only carries the resulting object.
        Object errorMessage = getErrorMessage(errorJson);
        return presenter -> dispatchListFailed(errorMessage, presenter);
    }

    public Caller<Presenter> getUninvitedListFailed(long requestId, JSONObject payload, JSONObject errorJson) {
        Object errorMessage = getErrorMessage(errorJson);
        return presenter -> dispatchUninvitedListFailed(errorMessage, presenter);
    }

    public Caller<Presenter> loadList(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        // This is the same parsing as appendToList, but it loads a fresh list instead of
        // appending.
        ArrayList<Friend> contacts = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(payload.optJSONArray("f").toString(), TypeToken.getParameterized(ArrayList.class, Friend.class).getType());
        JSONObject nextCursor = payload.optJSONObject("nc");
        return presenter -> dispatchLoadList(requestId, contacts, nextCursor, presenter);
    }

    public Caller<Presenter> loadRegisteredList(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        // Parsed the same way as appendToRegisteredList, but delivered as a first page through
        // loadRegisteredContacts.
        final Friends contacts = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(payload.toString(), Friends.class);
        return presenter -> dispatchLoadRegisteredList(requestId, contacts, presenter);
    }

    public Caller<Presenter> loadUninvitedList(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        // Created first so the handler removal happens even when the payload holds no numbers.
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        // isNull covers both a missing n and an explicit JSON null; a non-array value also ends as
        // null through optJSONArray.
        JSONArray phoneNumbersArray = payload.isNull("n") ? null : payload.optJSONArray("n");
        ArrayList<Long> phoneNumbers = phoneNumbersArray == null ? null : gson.fromJson(phoneNumbersArray.toString(), TypeToken.getParameterized(ArrayList.class, Long.class).getType());
        // With no numbers or no contact map, the result is an empty list, never null. Otherwise it
        // is presized to the number count as an upper bound.
        ArrayList<Uninvited> uninvitedContactList = phoneNumbers == null || ContactsPresenter.sUninvitedContactsMap == null ?
                new ArrayList<>() : new ArrayList<>(phoneNumbers.size());

        if(phoneNumbers != null && ContactsPresenter.sUninvitedContactsMap != null){
            // The lock is held only for the map lookups; sorting happens after it is released.
            synchronized (ContactsPresenter.sContactsCollectionLock){
                Uninvited uninvited;

                for(long phone : phoneNumbers){
                    // The map is keyed by the number's decimal text, and matches are stored with a
                    // leading zero. For example, 5321234567 looks up "5321234567" and yields
                    // "05321234567". Numbers with no entry are dropped, and repeated numbers give
                    // repeated entries.
                    uninvited = ContactsPresenter.sUninvitedContactsMap.get(String.valueOf(phone));
                    if(uninvited != null)
                        uninvitedContactList.add(new Uninvited(uninvited, "0" + String.valueOf(phone)));
                }
            }
            // String.compareTo is case-sensitive, so "Zed" sorts before "ali".
            Collections.sort(uninvitedContactList, (first, second) -> first.getName().compareTo(second.getName()));
        }
        return presenter -> dispatchLoadUninvitedList(requestId, uninvitedContactList, presenter);
    }


    public Caller<Presenter> updateLastSeen(long requestId, JSONObject payload, long responseIdentifier, boolean showError) {
        // Uses createGson rather than the handler-removing variant, and expects an array under l.
        ArrayList<UserLastSeen> lastSeenList = n1_2.createGson().fromJson(payload.optJSONArray("l").toString(), TypeToken.getParameterized(ArrayList.class, UserLastSeen.class).getType());
        return presenter -> dispatchUpdateLastSeen(lastSeenList, presenter);
    }
}
