package com.drarotor.pasaj.messaging;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.EditText;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.activity.splash.SignIn;
import com.drarotor.pasaj.databinding.ActivityMainBinding;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.profile.OnMain;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.List;

import server.Client;
import server.WsClient;

/**
 * The messaging jobs' setting: a run begun behind the signature check, two accounts on the stand-in,
 * sara signed in on the app through the intro, ali on a socket of his own that sends the requests the
 * app's models build.
 */
public final class ChatRun {
    public static final String PHONE = "09120000001";
    public final AppRun run;
    public final Client sara, ali;
    public final WsClient aliSocket;
    public MainActivity main;

    private ChatRun(AppRun run, Client sara, Client ali) throws Exception {
        this.run = run;
        this.sara = sara;
        this.ali = ali;
        this.aliSocket = new WsClient(run.backend, ali.token);
    }

    public static ChatRun start() throws Exception {
        AppRun run = AppRun.start(true);
        Client sara = new Client(run.backend), ali = new Client(run.backend);
        sara.signUp(PHONE, "sara");
        ali.signUp("09120000002", "ali");
        return new ChatRun(run, sara, ali);
    }

    /** The account's user id on the stand-in. */
    public static int id(Client client) throws Exception {
        return client.get("/api/profile/digest").get("i").getAsInt();
    }

    /** Ali sends a request the app's models build and returns the answer with the given action. */
    public JsonObject ali(WebSocketRequest request, String answer) throws Exception {
        return ClubRun.ask(aliSocket, request, answer);
    }

    /** Sara logs in through the intro and lands on the main screen. */
    public MainActivity signIn() {
        return main = (MainActivity) SignIn.logInThroughIntro(run, PHONE, "pw-" + PHONE);
    }

    /** Sara opens ali's page (as a user row or a mention opens it) and taps its message button; returns the chat. */
    public ChatFragment chatFromAlisPage() throws Exception {
        main.onUserClicked(String.valueOf(id(ali)), "ali", null, "ALI");
        RecyclerView page = screen(UserFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> {
            View header = page.getAdapter().getItemCount() > 0 ? shown(page, 0) : null;
            return header != null && header.findViewById(R.id.message).isShown();
        }, 20000);
        View message = row(page, 0).findViewById(R.id.message);
        message.requestRectangleOnScreen(new android.graphics.Rect(0, 0, message.getWidth(), message.getHeight()), true); // the page scrolled to it
        AppRun.tap(message);
        return loaded(screen(ChatFragment.class));
    }

    /** The chat once it has loaded its conversation, as a user sees it (what is done before throws on the unset conversation). */
    private static ChatFragment loaded(ChatFragment chat) {
        AppRun.await(chat::getConversationLoaded, 20000);
        return chat;
    }

    /** Sara taps the messaging tab and, once its list shows the conversation with the name, the conversation; returns its chat. */
    public ChatFragment chatFromList(String name) {
        tab(MainActivity.TAB_MESSAGING);
        RecyclerView list = screen(MessagingFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.tap(rowWith(list, name));
        return loaded(screen(ChatFragment.class));
    }

    /** A new account on the stand-in with a socket of its own (the test closes it). */
    public WsClient account(String phone, String username) throws Exception {
        return account(new Client(run.backend), phone, username);
    }

    /** A new account signed up through the test's client, with a socket of its own (the test closes it). */
    public WsClient account(Client client, String phone, String username) throws Exception {
        client.signUp(phone, username);
        return new WsClient(run.backend, client.token);
    }

    /** Waits until some row of the list shows the text; returns that row. */
    public static View rowWith(RecyclerView list, String text) {
        View[] found = new View[1];
        AppRun.await(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = list.getAdapter().getItemViewType(i) >= 0 ? shown(list, i) : null;
                if (row != null && texts(row).contains(text)) return (found[0] = row) != null;
            }
            return false;
        }, 20000);
        return found[0];
    }

    /** Taps the chat's row that shows the message's text (a tap opens the message's actions). */
    public static void tap(ConversationFragment<?, ?> chat, String text) {
        AppRun.tap(rowWith(chat.requireView().findViewById(R.id.recycler), text));
    }

    /** Picks the action with the title in the actions sheet of the type that is open. */
    public void pick(Class<? extends androidx.fragment.app.DialogFragment> sheet, int title) {
        com.drarotor.pasaj.user.UserPageTest.tap(screen(sheet).requireDialog().getWindow().getDecorView(), main.getString(title));
    }

    /**
     * The socket's next frame with the action, the main looper running meanwhile: the app's threads wait for what they
     * post there (runBlockingOnUiThread) before they send on.
     */
    public static JsonObject next(WsClient socket, String action) throws Exception {
        java.util.concurrent.FutureTask<JsonObject> frame = new java.util.concurrent.FutureTask<>(() -> socket.next(action));
        new Thread(frame).start();
        AppRun.await(frame::isDone, 25000);
        return frame.get();
    }

    /** Types the text in the chat's compose field and taps send. */
    public static void send(ConversationFragment<?, ?> chat, String text) {
        AppRun.await(chat::getConversationLoaded, 20000); // the chat has loaded its conversation, as a user sees it
        ((EditText) chat.requireView().findViewById(R.id.message_edit)).setText(text);
        AppRun.tap(chat.requireView().findViewById(R.id.message_send_button));
    }

    /** Waits until the chat's list shows a message with the text; returns the message. */
    public static Message message(ConversationFragment<?, ?> chat, String text) {
        AppRun.await(() -> find(chat, text) != null, 20000);
        return find(chat, text);
    }

    private static Message find(ConversationFragment<?, ?> chat, String text) {
        for (Message m : chat.getMessages()) if (text.equals(m.getText())) return m;
        return null;
    }

    /** Taps a bottom tab of the main screen. */
    public TabLayout.Tab tab(int index) {
        TabLayout.Tab tab = ((TabLayout) main.findViewById(com.drarotor.pasaj.R.id.bottom_tabs)).getTabAt(index);
        AppRun.tap(tab.view);
        return tab;
    }

    /** The newest screen of this type on the main screen, once it is there. */
    public <T extends androidx.fragment.app.Fragment> T screen(Class<T> type) {
        AppRun.await(() -> OnMain.shown(main, type) != null, 20000);
        return OnMain.shown(main, type);
    }

    /** Waits until the list's row at the position shows the text; returns the row. */
    public static View rowShowing(RecyclerView list, int position, String text) {
        AppRun.await(() -> {
            View row = list.getAdapter().getItemCount() > position ? shown(list, position) : null;
            return row != null && texts(row).contains(text);
        }, 20000);
        return row(list, position);
    }

    /** Waits until the main screen shows the text. */
    public void shows(String text) {
        AppRun.await(() -> AppRun.visibleTexts(main).contains(text), 20000);
    }

    /** The list's row at the position, scrolled to the top of the list's view. */
    public static View row(RecyclerView list, int position) {
        View row = shown(list, position);
        if (row == null) throw new AssertionError("row " + position + " is not laid out");
        return row;
    }

    /** The list's row at the position once scrolled to, or null while the list has not laid it out. */
    public static View shown(RecyclerView list, int position) {
        AppRun.idle();
        if (list.getLayoutManager() instanceof LinearLayoutManager)
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        else list.scrollToPosition(position);
        AppRun.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static List<String> texts(View view) {
        return OnMain.texts(view);
    }

    public void stop() {
        aliSocket.close();
        run.stop();
    }
}
