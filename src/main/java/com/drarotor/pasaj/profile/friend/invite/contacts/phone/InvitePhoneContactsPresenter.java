/*
 * Loads the device phonebook, sends it to the server, shows the contacts the server returns, and
 * builds the SMS intent for inviting chosen contacts. getMatchingContacts checks the contacts
 * permission, then submits a background task that ends in getMatchingContactsInBackground. That
 * method reads and groups phone rows, hashes the numbers to tell the server whether anything
 * changed, and hands the data to InvitePhoneContactsRequest. The request's callbacks come back to
 * showMatchingContacts or the failure methods, which update mState and mSendInvitationState before
 * touching the view. start() replays those two states so a recreated view shows the right spinner
 * or error.
 */
package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.FlaggedActionTask;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.singleton.ThreadExecutor;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.profile.invite.contacts.phone.PhoneContact;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitePhoneContactsPresenter implements InvitePhoneContactsContract.Presenter {
    /**
     * Load state for the contacts request, replayed by start().
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_FAILED = 2;

    /**
     * Separate state for sending invitations, so each spinner is restored on its own.
     */
    private static final int STATE_PROGRESS_SEND_INVITATION = 0;
    private static final int STATE_FAILED_SEND_INVITATION = 1;
    private static final int STATE_SEND_INVITATION_NONE = 2;

    private int mState;
    private int mSendInvitationState;
    private InvitePhoneContactsRequest mRequest;
    /**
     * Held weakly so the presenter does not keep a closed screen alive; every view call goes
     * through isViewAvailable first.
     */
    private WeakReference<InvitePhoneContactsContract.View> mViewWeakReference;

    /**
     * Orders server entries by the text before the first comma, so "111,222" and "111" compare
     * equal. A null or empty first argument sorts first without looking at the second.
     */
    public static int compareFirstNumbers(String s1, String s2) {
        if (s1 == null || s1.length() == 0)
            return -1;
        else if (s2 == null || s2.length() == 0)
            return 1;

        return s1.split(",")[0]
                .compareTo(s2.split(",")[0]);
    }

    /**
     * Null contacts or names sort before named ones, and two unnamed ones compare equal. Names
     * compare case-insensitively, so "anna" precedes "Bob".
     */
    public static int compareContactNames(PhoneContact a, PhoneContact b) {
        if (a == null || a.getName() == null)
            return (b == null || b.getName() == null) ? 0 : -1;
        else if (b == null || b.getName() == null)
            return 1;

        return a.getName().compareToIgnoreCase(b.getName());
    }

    // Entry point used by the background task that collects and uploads the contacts.
    public static void collectContactsInBackground(InvitePhoneContactsPresenter presenter, boolean cached, Activity activity) {
        presenter.getMatchingContactsInBackground(cached, activity);
    }

    public InvitePhoneContactsPresenter(InvitePhoneContactsContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new InvitePhoneContactsRequest(this);
        // mState may keep its default 0, which is STATE_NONE, but the send state must be set here.
        // Its default 0 would mean a send in progress, and start() would show that spinner.
        mSendInvitationState = STATE_SEND_INVITATION_NONE;
    }

    private boolean isViewAvailable() {
        // The view can be collected, or detached from its activity, while background work runs.
        // Either case makes this false, and the view call is skipped.
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    private void getMatchingContactsInBackground(boolean cached, Activity activity) {
        long startTime = System.currentTimeMillis();
        Logger.log(InvitePhoneContactsPresenter.class, "Started collecting user contacts.");

        JSONArray contacts = new JSONArray();
        List<PhoneContact> contactList = new ArrayList<>();
        // Stays true when cached, so a cached call sends an empty list marked as changed without
        // reading the phonebook.
        boolean changed = true;

        if (!cached) {
            // The provider returns one row per phone number, sorted so numbers marked as the
            // contact's default are read first. A contact with three numbers yields three rows
            // sharing one CONTACT_ID.
            Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY},
                    null,
                    null,
                    ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY + " DESC");
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int totalCount = cursor.getCount();
                        Logger.log(InvitePhoneContactsPresenter.class, "Found " + totalCount + " contacts with number to process. (including duplicates)");

                        PhoneContact phoneContact;
                        int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                        int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int pictureIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI);
                        // Groups rows by contact id, so each contact becomes one PhoneContact
                        // holding all its accepted numbers.
                        Map<Long, PhoneContact> map = new HashMap<>();

                        do {
                            // A failure on one row, such as a null number, skips only that row,
                            // and the loop continues.
                            try {
                                long id = cursor.getLong(idIndex);
                                boolean mapContains = map.containsKey(id);
                                if (mapContains) {
                                    phoneContact = map.get(id);
                                } else {
                                    phoneContact = new PhoneContact();
                                    phoneContact.setId(id);
                                }

                                // Spaces are stripped before the cell-number check, so "12 34" is
                                // stored as "1234".
                                String number = cursor.getString(numberIndex).replaceAll(" ", "");
                                if (phoneContact.isCellPhoneNumber(number)) {
                                    if (!mapContains) map.put(id, phoneContact);
                                    phoneContact.addNumber(number);
                                    // The name, picture and list entry are set only on the first
                                    // accepted row of a contact. A contact is mapped on its first
                                    // cell number, so rows before it that are not cell numbers
                                    // don't keep it from the list.
                                    if (phoneContact.getNumbers() != null && (!phoneContact.getNumbers().isEmpty() && !mapContains)) {
                                        phoneContact.setPicture(cursor.getString(pictureIndex));
                                        phoneContact.setName(cursor.getString(nameIndex));

                                        phoneContact.setSelected(true);
                                        contactList.add(phoneContact);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } while (cursor.moveToNext());
                    }
                    // Also reached when the cursor has no rows, in which case the count logged is
                    // zero.
                    int properContacts = contactList.size();
                    long deltaTime = System.currentTimeMillis() - startTime;
                    Logger.log(InvitePhoneContactsPresenter.class, "Finished collecting " + properContacts + " matching contacts, took: " + deltaTime + "ms");
                } finally {
                    // Closed in finally so a failure while reading does not leave the cursor open.
                    cursor.close();
                }
            }

            // showMatchingContacts walks this list alongside the server's sorted list, so the two
            // orders must agree.
            Collections.sort(contactList);
            // The set holds only the joined numbers, so renaming a contact alone does not change
            // the hash below.
            Set<String> phonebook = new HashSet<>(contactList.size());
            for (PhoneContact contact : contactList) {
                // Each contact is sent as {"n": name, "nu": numbers joined with commas}; for
                // example, numbers 111 and 222 give "111,222".
                String numbers = TextUtils.join(",", contact.getNumbers());
                Map<String, String> object = new HashMap<>(2);
                object.put("n", contact.getName());
                object.put("nu", numbers);

                contacts.put(new JSONObject(object));
                phonebook.add(numbers);
            }
            if (PatoghDB.areDatabaseOperationsAllowed()) {
                String oldHash = DB.getInstance().keyValuesDao().getPhonebookHash();
                // A HashSet hash is the sum of its elements' hashes. It therefore depends only on
                // which number strings are present, not on their order.
                String newHash = String.valueOf(phonebook.hashCode());
                if (newHash.equals(oldHash)) {
                    // The server is told nothing changed, but the full list is still sent.
                    changed = false;
                    Logger.log(InvitePhoneContactsPresenter.class, "No contact changes detected, hash: " + newHash);
                } else {
                    DB.getInstance().keyValuesDao().setPhonebookHash(newHash);
                    Logger.log(InvitePhoneContactsPresenter.class, "Contacts hash updated to: " + newHash);
                }
            } else {
                // Without database access no hash can be compared, so the load is reported as
                // failed on the UI thread and nothing is sent.
                activity.runOnUiThread(this::failedLoadingMatchingContacts);
                return;
            }
        }

        // contactList is passed along so the server's reply can be matched against it.
        mRequest.getMatchingContacts(contacts, changed, contactList);
        Logger.log(InvitePhoneContactsPresenter.class, "Sent contacts to server for processing.");
    }


    @SuppressLint("UseSparseArrays")
    @Override
    public void getMatchingContacts(Activity activity, boolean cached) {
        // Permission is checked only for a fresh read; cached calls skip the contacts provider.
        if (!cached) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (isViewAvailable())
                    mViewWeakReference.get().requestContactsPermission();
                // Returns after asking for permission, so this call loads nothing.
                return;
            } else if (isViewAvailable())
                mViewWeakReference.get().showContactsPermissionGranted();
        }

        // Set before the task is submitted, so a start() during the load shows the progress bar.
        mState = STATE_PROGRESS;

        if (isViewAvailable())
            mViewWeakReference.get().showProgressBar();

        ThreadExecutor.INSTANCE.submit(new FlaggedActionTask(5, this, cached, activity));
    }

    @Override
    public void sendInvitations(List<PhoneContact> selectedList, String message) {
        if (isViewAvailable())
            mViewWeakReference.get().showSendingInvitationsProgress();

        // Only selected contacts count, and only their first number is used.
        List<String> numbers = new ArrayList<>(selectedList.size());
        for (PhoneContact contact : selectedList)
            if (contact.isSelected())
                numbers.add(contact.getNumber(0));

        // Builds smsto:number1;number2 so one SMS screen opens addressed to every chosen number,
        // with the message as its body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, new Uri.Builder()
                .scheme("smsto")
                .opaquePart(TextUtils.join(";", numbers))
                .build());

        intent.putExtra("sms_body", message);
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        MainApplication.getAppContext().startActivity(intent);

    }

    @Override
    public void hideProgress() {
        mState = STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().hideProgress();
    }

    @Override
    public void showUnauthorized() {
        mState = STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    @Override
    public void failedLoadingMatchingContacts() {
        mState = STATE_NONE;
        if (isViewAvailable()) {
            mViewWeakReference.get().showErrorMessage(R.string.an_error_occurred);
            mViewWeakReference.get().hideProgress();
        }
    }

    @Override
    public void showMatchingContacts(JSONObject response, List<PhoneContact> phoneContacts) {
        try {
            // A missing "il" key throws JSONException and ends in the catch below.
            JSONArray uninvited_contacts_array = response.getJSONArray("il");
            List<String> invitedList = new GsonBuilder()
                    .create()
                    .fromJson(uninvited_contacts_array.toString(), TypeToken.getParameterized(List.class, String.class).getType());

            long startTime = System.currentTimeMillis();
            int uninvitedContacts = invitedList.size();
            int totalContacts = phoneContacts.size();
            Logger.log(InvitePhoneContactsPresenter.class, "Found " + uninvitedContacts + " uninvited contacts among " + totalContacts + ", started filtering out the invited ones...");

            Collections.sort(invitedList, InvitePhoneContactsPresenter::compareFirstNumbers);
            // Walks both lists from the end, keeping a contact only when its first number equals
            // the first number of the current server entry, which then advances. For contacts 111,
            // 222, 333 and server entries 222, 333, the walk keeps 333 and 222 and removes 111.
            int pos1 = phoneContacts.size() - 1;
            int pos2 = invitedList.size() - 1;
            while (pos1 >= 0) {
                // Removing at pos1 while moving backwards leaves the indices not yet visited
                // unchanged.
                if (pos2 < 0 || !phoneContacts.get(pos1).getNumber(0).equals(invitedList.get(pos2).split(",")[0]))
                    phoneContacts.remove(pos1);
                else
                    pos2--;
                pos1--;
            }

            // The kept contacts are re-sorted by name for display.
            Collections.sort(phoneContacts, InvitePhoneContactsPresenter::compareContactNames);

            mState = STATE_NONE;

            if (isViewAvailable()) {
                mViewWeakReference.get().hideProgress();
                // A missing "t" throws and goes to the catch, while a missing "ca" is passed as 0.
                mViewWeakReference.get().showMatchingContacts(phoneContacts, response.getString("t"), response.optInt("ca"));
            }

            long deltaTime = System.currentTimeMillis() - startTime;
            Logger.log(InvitePhoneContactsPresenter.class, "Finished filtering out the invited contacts, took " + deltaTime + "ms");
        } catch (JSONException e) {
            e.printStackTrace();
            mState = STATE_NONE;
            if (isViewAvailable()) {
                mViewWeakReference.get().hideProgress();
                mViewWeakReference.get().showErrorMessage(R.string.an_error_occurred);
            }
        }
    }

    @Override
    public void showNetworkFailed() {
        mState = STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void showMainRequestFailed() {
        // Unlike the other failures, this sets STATE_FAILED, so start() shows the retry state
        // again after the view is recreated.
        mState = STATE_FAILED;

        if (isViewAvailable())
            mViewWeakReference.get().showMainRequestFailed();
    }

    @Override
    public void start() {
        if (!isViewAvailable())
            return;

        // Called when the view attaches, to put the stored load state back onto it.
        switch (mState) {
            case STATE_NONE:
                mViewWeakReference.get().hideProgress();
                break;
            case STATE_PROGRESS:
                mViewWeakReference.get().showProgressBar();
                break;
            case STATE_FAILED:
                mViewWeakReference.get().showMainRequestFailed();
                break;
        }

        switch (mSendInvitationState) {
            case STATE_PROGRESS_SEND_INVITATION:
                mViewWeakReference.get().showSendingInvitationsProgress();
                break;
            // A failed send and no send both hide the send spinner.
            case STATE_FAILED_SEND_INVITATION:
                mViewWeakReference.get().hideSendInvitationsProgress();
                break;
            case STATE_SEND_INVITATION_NONE:
                mViewWeakReference.get().hideSendInvitationsProgress();
                break;
        }
    }

    @Override
    public void cancelRequest() {
        if (isViewAvailable())
            mViewWeakReference.get().hideSendInvitationsProgress();

        // Resets the send state before cancelling, so start() will not bring back a spinner for
        // the cancelled request.
        mSendInvitationState = STATE_SEND_INVITATION_NONE;
        mRequest.cancelRequest();
    }

    @Override
    public void showSendInvitationsProgress() {
        mSendInvitationState = STATE_PROGRESS_SEND_INVITATION;
        if (isViewAvailable())
            mViewWeakReference.get().showSendingInvitationsProgress();
    }

    @Override
    public void hideSendInvitationsProgress() {
        mSendInvitationState = STATE_SEND_INVITATION_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().hideSendInvitationsProgress();
    }

    @Override
    public void onSendInvitationsSuccess(List<PhoneContact> selectedContacts, int addedCoins) {
        mSendInvitationState = STATE_SEND_INVITATION_NONE;

        if (isViewAvailable()) {
            mViewWeakReference.get().hideSendInvitationsProgress();
            mViewWeakReference.get().showSendInvitationsSuccess(selectedContacts, addedCoins);
        }
    }

    @Override
    public void failedToSendInvitations() {
        // Any send failure is shown as a connection error, whatever its cause.
        mSendInvitationState = STATE_SEND_INVITATION_NONE;

        if (isViewAvailable()) {
            mViewWeakReference.get().hideSendInvitationsProgress();
            mViewWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
        }
    }

    @Override
    public void showErrorMessage(Object error) {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(error);
    }
}
