package com.drarotor.pasaj.messaging.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.dialog.MessagingActionsDialog;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment;
import com.drarotor.pasaj.messaging.contacts.friends.FriendsFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * A private chat opened from the contacts (the messaging tab's options, phone contacts): the phone book, ali in it,
 * goes to the stand-in, the friends page lists ali as registered, and his row opens the chat with him, where a
 * message sent reaches him.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsChatTest {
    private ChatRun chat;

    /** The device's phone book: ali's number. */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, 1L);
            row.add(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Ali");
            row.add(ContactsContract.CommonDataKinds.Phone.NUMBER, "0912 000 0002");
            row.add(ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY, 1);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void start() throws Exception {
        chat = ChatRun.start();
    }

    @After
    public void stop() {
        chat.stop();
    }

    /** The messaging tab's options, phone contacts: the contacts screen's friends page. */
    private FriendsFragment contacts() {
        AppRun.tap(chat.screen(MessagingFragment.class).requireView().findViewById(R.id.options_button));
        chat.pick(MessagingActionsDialog.class, R.string.phone_contacts);
        return chat.screen(FriendsFragment.class);
    }

    private static boolean loaded(FriendsFragment page) {
        try {
            java.lang.reflect.Field friends = FriendsFragment.class.getDeclaredField("friends");
            friends.setAccessible(true);
            return friends.get(page) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensTheChatFromTheFriendsPage() throws Exception {
        MainActivity main = chat.signIn();
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        chat.tab(MainActivity.TAB_MESSAGING);
        // The friends page asks for the registered contacts as it opens, while the phone book is read and sent from
        // another thread: once the page's first answer is in, back and again, the phone book is on the stand-in.
        FriendsFragment first = contacts();
        AppRun.await(() -> loaded(first), 20000);
        main.onBackPressed();
        AppRun.idle();
        FriendsFragment friends = contacts();
        RecyclerView list = friends.requireView().findViewById(R.id.users);
        AppRun.tap(ChatRun.rowWith(list, "ALI"));
        ChatFragment screen = chat.screen(ChatFragment.class);
        ChatRun.send(screen, "salam ali");
        AppRun.await(() -> ChatRun.message(screen, "salam ali").isSent(), 20000);
        JsonObject text = ChatRun.next(chat.aliSocket, "Message.handleNew").getAsJsonObject("p").getAsJsonArray("m").get(0).getAsJsonObject();
        assertEquals("salam ali", text.get("te").getAsString());
        AppRun.screenshot(main, new File("target/contacts-chat.png"));
    }
}
