package com.drarotor.pasaj.messaging.chat.club;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.TestDatabase;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.UserPageTest;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.Grant;
import server.WsClient;

/**
 * The club jobs' setting: the messaging jobs' two accounts (ChatRun), sara's club "Hikers", made by an
 * earlier device of hers (she is its owner), and the way the program reaches its screens: the messaging
 * tab's conversation list, the club's chat, its info page (the chat's toolbar) and the info page's actions.
 */
public final class ClubMain {
    public final ChatRun chat;
    public final long club;
    private final WsClient device;

    private ClubMain(ChatRun chat, long club, WsClient device) {
        this.chat = chat;
        this.club = club;
        this.device = device;
    }

    /**
     * Sara's earlier device makes the club (with the coins it costs), ali asks to join and her device lets
     * him in; nobody is signed in on the app yet.
     */
    public static ClubMain start() throws Exception {
        ChatRun chat = ChatRun.start();
        Grant.coins(chat.run.backend, "sara", 100);
        WsClient device = new WsClient(chat.run.backend, chat.sara.token);
        long club = ClubRun.ask(device, Club.create(0, "Hikers", null, null, "hikers", "Walks on weekends"), "Conversation.handleNew")
                .getAsJsonObject("c").get("i").getAsLong();
        ClubMain run = new ClubMain(chat, club, device);
        chat.ali(Club.join(club, false), "Club.updateInfo");
        run.device(Club.handleJoinRequest(club, ChatRun.id(chat.ali), true, false), "Club.updateJoinRequests");
        chat.aliSocket.next("Club.updateInfo"); // he is let in: the club, its messages (its creation event) and then its info come to him
        return run;
    }

    /** Sara's earlier device sends the request (before she signs in on the app) and returns the answer. */
    public JsonObject device(WebSocketRequest request, String answer) throws InterruptedException {
        return ClubRun.ask(device, request, answer);
    }

    /** Sara signs in and opens the club's chat from the messaging tab's list. */
    public ClubFragment chat() throws Exception {
        if (chat.main == null) {
            device.close();
            // As AppRun.start does, again after the club's setting took its time: an earlier test's notification
            // refresh could make the preferences' singletons anew meanwhile (see AppRun.stop), from its own application,
            // signed in there, and the launch then skipped the intro
            if (MainApplication.getInstance() != null) TestDatabase.tearDown(); // none before the JVM's first application
            chat.signIn();
        }
        chat.tab(MainActivity.TAB_MESSAGING);
        RecyclerView list = chat.screen(MessagingFragment.class).requireView().findViewById(R.id.recycler_view);
        chat.shows("Hikers");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (ChatRun.texts(ChatRun.row(list, i)).contains("Hikers")) {
                AppRun.tap(ChatRun.row(list, i));
                break;
            }
        return chat.screen(ClubFragment.class);
    }

    /** From the club's chat, its toolbar opens the info page, which shows once the club's info has come. */
    public ClubInfoFragment info() throws Exception {
        ClubFragment room = chat();
        AppRun.await(room::getConversationLoaded, 20000);
        AppRun.tap(room.requireView().findViewById(R.id.toolbar));
        ClubInfoFragment page = chat.screen(ClubInfoFragment.class);
        AppRun.await(() -> info(page).isLoaded(), 20000);
        return page;
    }

    /** The club's info as the info page holds it. */
    public static ClubInfo info(ClubInfoFragment page) {
        try {
            Field field = ClubInfoFragment.class.getDeclaredField("clubInfo");
            field.setAccessible(true);
            return (ClubInfo) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the info page's members title row (the one with their search), brought into view, counts the members,
     * and shows the reputation unless it is null.
     */
    public static void shows(ClubInfoFragment page, int members, String reputation) {
        RecyclerView rows = page.requireView().findViewById(R.id.recycler_view);
        String count = page.getResources().getQuantityString(R.plurals.member_count, members, members);
        AppRun.await(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                View row = ChatRun.shown(rows, i);
                if (row != null && row.findViewById(R.id.search) != null)
                    return ChatRun.texts(row).contains(count)
                            && (reputation == null || reputation.equals(((TextView) row.findViewById(R.id.reputation)).getText().toString()));
            }
            return false;
        }, 20000);
    }

    /** Taps the view on the info page's toolbar (its options, settings, join requests) or buttons. */
    public void tap(ClubInfoFragment page, int id) {
        AppRun.tap(page.requireView().findViewById(id));
    }

    /** The dialog of this type, once it shows. */
    public <T extends DialogFragment> T dialog(Class<T> type) {
        AppRun.await(() -> OnMain.shown(chat.main, type) != null && OnMain.shown(chat.main, type).getDialog() != null, 20000);
        return OnMain.shown(chat.main, type);
    }

    /** Picks the action with the title in the dialog of this type, once it shows. */
    public void pick(Class<? extends DialogFragment> type, String title) {
        UserPageTest.tap(dialog(type).getDialog().getWindow().getDecorView(), title);
    }

    public String string(int id) {
        return chat.main.getString(id);
    }

    /** How many toasts have told the text. */
    public static long told(String text) {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().filter(t -> t.getView() != null
                && text.equals(((TextView) t.getView().findViewById(R.id.text)).getText().toString())).count();
    }

    public void stop() {
        device.close();
        chat.stop();
    }
}
