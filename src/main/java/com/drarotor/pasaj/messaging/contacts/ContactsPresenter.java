/*
 * Reads phone numbers from the device contacts on a background executor, groups them per contact
 * and uploads them through ContactsRequest only when they differ from the last upload.
 * sendPhoneBook checks the permission and either asks the view to request it or queues
 * runPhoneBookTask, which calls collectAndSendPhoneBook. Under sContactsCollectionLock the
 * collection rebuilds the static sUninvitedContactsMap, keyed by each number's last ten
 * characters, then compares a hash of the grouped numbers with the one stored in the database.
 * When collection runs without permission, nothing is read and an empty array is sent.
 */
package com.drarotor.pasaj.messaging.contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.singleton.ThreadExecutor;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.contacts.uninvited.UninvitedPresenter;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.model.im.Uninvited;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

/**
 * Presenter for the contacts
 */
@SuppressLint("UseSparseArrays")
public class ContactsPresenter extends WebSocketBasePresenter implements ContactsContract.Presenter {
    /**
     * Specifies the maximum number of phone book rows to read
     */
    private static final int MAX_PHONEBOOK_CONTACTS_READ_COUNT = 2000;
    /**
     * Weak so a destroyed view is not kept alive; isViewAvailable checks it before use.
     */
    private WeakReference<ContactsContract.View> mViewWeakReference;
    private ContactsRequest mRequest;
    /**
     * Shared by every presenter: collection runs inside it, and notify is sent on it once the map
     * is rebuilt.
     */
    public static final Object sContactsCollectionLock = new Object();
    /**
     * Replaced by each permitted collection and set to null by destroy, so readers must expect
     * null.
     */
    public static HashMap<String, Uninvited> sUninvitedContactsMap;

    /**
     * Instantiates an instance of the presenter and communicates with a contracted view to communicate
     * @param view the view to communicate with
     */
    public ContactsPresenter(ContactsContract.View view)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new ContactsRequest(this);
    }

    public static void runPhoneBookTask(ContactsPresenter presenter, boolean permissionGranted, Context context) {
        presenter.collectAndSendPhoneBook(permissionGranted, context);
    }

    /**
     * True only while the view still exists and is added to its host.
     */
    private boolean isViewAvailable() { return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded(); }

    private void collectAndSendPhoneBook(boolean permissionGranted, Context context) {
        long started = System.currentTimeMillis();
        Logger.log(UninvitedPresenter.class, "Started collecting user contacts.");

        final JSONArray jsonNumbers = new JSONArray();
        final ArrayList<Uninvited> uninvitedList = new ArrayList<>();
        // Stays null without permission; that path skips the hash check that uses it.
        Set<String> uninvitedListHashSet = null;
        final String PHONE_ID = android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
        final String PHONE_NAME = android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
        final String PHONE_NUMBER = android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER;
        final String PHONE_PICTURE = android.provider.ContactsContract.CommonDataKinds.Phone.PHOTO_URI;
        final String PHONE_SUPER_PRIMARY = android.provider.ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY;
        if (permissionGranted)
        {
            synchronized (sContactsCollectionLock)
            {
                ContentResolver resolver = context.getContentResolver();
                final String[] projection = new String[]{PHONE_ID, PHONE_NAME, PHONE_NUMBER, PHONE_PICTURE, PHONE_SUPER_PRIMARY};
                // The limit is appended to the sort order, so super-primary numbers come first and
                // at most 2000 rows are read; a contact with several numbers yields one row per
                // number.
                try (final Cursor contacts = resolver.query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, PHONE_SUPER_PRIMARY + " DESC LIMIT " + MAX_PHONEBOOK_CONTACTS_READ_COUNT)) {
                    // A null cursor or no rows skips the loop, leaving the list empty.
                    if (contacts != null && contacts.moveToFirst()) {
                        int totalContacts = contacts.getCount();
                        Logger.log(UninvitedPresenter.class, "Found " + totalContacts + " contacts with number to process. (including duplicates)");

                        final int ID_INDEX = contacts.getColumnIndex(PHONE_ID);
                        final int NAME_INDEX = contacts.getColumnIndex(PHONE_NAME);
                        final int NUMBER_INDEX = contacts.getColumnIndex(PHONE_NUMBER);
                        final int PICTURE_INDEX = contacts.getColumnIndex(PHONE_PICTURE);

                        Uninvited uninvited;
                        String number;
                        long id;
                        boolean found;

                        // Keyed by contact id, so later rows of the same contact add to the
                        // existing entry instead of making a new one.
                        HashMap<Long, Uninvited> contactOrganizationsMap = new HashMap<>();
                        do {
                            try {
                                found = false;
                                id = contacts.getLong(ID_INDEX);
                                if (contactOrganizationsMap.containsKey(id)) {
                                    found = true;
                                    uninvited = contactOrganizationsMap.get(id);
                                } else {
                                    uninvited = new Uninvited();
                                    uninvited.setId(id);
                                }
                                // A null number throws here, and the catch drops that row.
                                number = contacts.getString(NUMBER_INDEX).replaceAll(" ", "");
                                // A rejected number skips the row before the entry is registered,
                                // so a contact whose first row fails is built afresh from its next
                                // row; continue in a do-while still moves the cursor.
                                if (!uninvited.isCellPhoneNumber(number)) continue;
                                if (!found) contactOrganizationsMap.put(id, uninvited);
                                uninvited.addNumber(number);
                                // Later rows of a contact stop here after adding their number;
                                // only the first accepted row sets picture and name and adds the
                                // entry to the list.
                                if (uninvited.getNumbers() == null || uninvited.getNumbers().isEmpty() || found) continue;
                                uninvited.setPicture(contacts.getString(PICTURE_INDEX));
                                String name = contacts.getString(NAME_INDEX);
                                if (name == null || name.isEmpty())
                                    name = uninvited.getNumber(0);
                                uninvited.setName(name);
                                uninvitedList.add(uninvited);
                            } catch (Exception e) {
                                // A failing row is printed and skipped; the loop continues with
                                // the next one.
                                e.printStackTrace();
                            }
                        } while (contacts.moveToNext());
                    }

                    if (contacts != null) {
                        int validContactsCount = uninvitedList.size();
                        long elapsedTime = System.currentTimeMillis() - started;
                        Logger.log(UninvitedPresenter.class, "Finished collecting " + validContactsCount + " matching contacts, took: " + elapsedTime + "ms");
                    }

                    Collections.sort(uninvitedList);
                    uninvitedListHashSet = new HashSet<>(uninvitedList.size());
                    final HashMap<String, Uninvited> uninvitedContactsMap = new HashMap<>(uninvitedList.size());
                    sUninvitedContactsMap = uninvitedContactsMap;
                    String joinedNumbers;
                    for (Uninvited uninvitedItem : uninvitedList) {
                        // Example: numbers 09120000001 and 09350000002 join to
                        // "09120000001,09350000002", which becomes one array element and one hash
                        // set entry.
                        joinedNumbers = TextUtils.join(",", uninvitedItem.getNumbers());
                        jsonNumbers.put(joinedNumbers);
                        uninvitedListHashSet.add(joinedNumbers);
                        for (String phoneNumber : uninvitedItem.getNumbers()) {
                            // Numbers under ten characters get no key; others are keyed by their
                            // last ten, so 09120000001 and +989120000001 both map under
                            // 9120000001.
                            if (phoneNumber.length() < 10) continue;
                            uninvitedContactsMap.put(phoneNumber.substring(phoneNumber.length() - 10), uninvitedItem);
                        }
                    }

                    // Wakes one thread waiting on the lock, if any; notify needs the monitor held,
                    // hence its place inside the block.
                    sContactsCollectionLock.notify();
                }
            }

            // When database work is not allowed, the method returns without sending anything.
            if (!PatoghDB.areDatabaseOperationsAllowed()) return;
            String hash = DB.getInstance().keyValuesDao().getPhonebookHash();
            // HashSet.hashCode sums element hashes, so order does not matter and contacts with
            // identical joined lists count once; an empty set gives 0.
            String calculatedHashCode = String.valueOf(uninvitedListHashSet.hashCode());
            // An unchanged hash ends the run, so an identical phone book is not uploaded again.
            if (calculatedHashCode.equals(hash)) {
                Logger.log(UninvitedPresenter.class, "Sending phone book canceled due to identical hashes: " + calculatedHashCode);
                return;
            }
            DB.getInstance().keyValuesDao().setPhonebookHash(calculatedHashCode);
            Logger.log(UninvitedPresenter.class, "Contacts hash updated to: " + calculatedHashCode);
        }

        mRequest.sendPhoneBook(jsonNumbers);
    }


    @Override
    public void destroy() {
        super.destroy();
        // This static map is shared, so destroying any presenter clears it for all.
        sUninvitedContactsMap = null;
    }

    @Override
    public void sendPhoneBook(boolean requested) {
        final Context context = MainApplication.getAppContext();
        boolean permissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (!permissionGranted && !requested) {
            // Nothing is sent here; if the view is still added it requests the permission, and a
            // grant leads to another call.
            if (isViewAvailable()) mViewWeakReference.get().requestContactsPermission();
            return;
        }

        // Collection runs off the main thread through the shared executor.
        ThreadExecutor.INSTANCE.submit(() -> runPhoneBookTask(this, permissionGranted, context));
    }

    @NonNull
    @Override
    public ContactsRequest getRequest() {
        return mRequest;
    }
}
