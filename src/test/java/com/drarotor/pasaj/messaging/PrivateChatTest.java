package com.drarotor.pasaj.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.debug.DebugAutoReplyStore;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Message;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.util.Config;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.Date;

import server.WsClient;

/**
 * A private chat opened from the other user's page: an empty message is not sent, a text is sent,
 * shows as sent (no spam bar for the one who starts the chat), reaches the other account through the stand-in, and its
 * answer comes back into the chat. A chat another user starts shows her the spam bar until she answers it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateChatTest {
    private ChatRun chat;

    @Before
    public void start() throws Exception {
        chat = ChatRun.start();
    }

    @After
    public void stop() {
        chat.stop();
    }

    @Test
    public void sendsAndReceives_fromTheUsersPage() throws Exception {
        chat.signIn();
        ChatFragment screen = chat.chatFromAlisPage();
        ((EditText) screen.requireView().findViewById(R.id.message_edit)).setText("   ");
        AppRun.idle();
        assertFalse(screen.requireView().findViewById(R.id.message_send_button).isShown()); // a blank message has no send button
        ChatRun.send(screen, "salam ali");
        AppRun.await(() -> ChatRun.message(screen, "salam ali").isSent(), 20000);
        chat.shows("salam ali"); // its row is on the chat's screen, not only in the list's model
        assertFalse(AppRun.visibleTexts(chat.main).contains(chat.main.getString(R.string.spam))); // she started the chat: no spam bar

        JsonObject relayed = chat.aliSocket.next("Message.handleNew").getAsJsonObject("p");
        JsonObject text = relayed.getAsJsonArray("m").get(0).getAsJsonObject();
        assertEquals("salam ali", text.get("te").getAsString()); // the blank message was not sent first
        long conversation = relayed.getAsJsonObject("c").get("i").getAsLong();
        chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 0, conversation, "salam sara, khubi?", 0), "Message.markAsSent");

        assertFalse(ChatRun.message(screen, "salam sara, khubi?").isOwn(false)); // ali's answer, in sara's open chat
        chat.shows("salam sara, khubi?");
        AppRun.screenshot(chat.main, new File("target/chat.png"));
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        View day = ChatRun.rowWith(list, Config.getFormattedDate(screen.requireContext(), new Date())); // the day's bar: today
        assertEquals(ConversationAdapter.VIEW_TYPE_DATE, list.getChildViewHolder(day).getItemViewType());
        for (int i = 1; i <= 16; i++) // more of ali's lines than the screen holds: the day's bar floats at the list's top, over a bubble
            chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 0, conversation, "line " + i + " of ali's long story", 0), "Message.markAsSent");
        chat.shows("line 16 of ali's long story");
        TextView floating = ((View) AppRun.field(list.getLayoutManager(), "mStickyHeader")).findViewById(R.id.date);
        Bitmap own = AppRun.drawn(floating), window = AppRun.drawn(floating.getRootView());
        int[] at = new int[2];
        floating.getLocationInWindow(at);
        boolean hides = true; // the screen shows the date as it draws itself: its own ground, nothing of the bubble under it
        for (int x = 0; x < own.getWidth(); x++)
            for (int y = 0; y < own.getHeight(); y++) hides &= own.getPixel(x, y) == window.getPixel(at[0] + x, at[1] + y);
        assertTrue(floating.isShown() && floating.getWidth() > 0 && hides && OnMain.readable(floating));

        WsClient reza = chat.account("09120000003", "reza"); // reza writes to her first: his chat shows her the spam bar
        ClubRun.ask(reza, Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, ChatRun.id(chat.sara), "salam from reza", 0), "Message.markAsSent");
        AppRun.tap(screen.requireView().findViewById(R.id.back_button)); // out of ali's chat and page to the tabs
        assertTrue(OnMain.shown(chat.main, UserFragment.class).requireView().isShown());
        chat.main.onBackPressed();
        ChatFragment fromReza = chat.chatFromList("REZA");
        chat.shows(chat.main.getString(R.string.spam));
        ChatRun.send(fromReza, "salam reza");
        AppRun.await(() -> !AppRun.visibleTexts(chat.main).contains(chat.main.getString(R.string.spam)), 20000); // her answer lifts it
        reza.close();
    }

    @Test
    public void aSentLineMostlyLikeALearnedOne_isLearnedOnce() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        DebugAutoReplyStore.INSTANCE.recordSentText(context, "are you coming to class today");
        DebugAutoReplyStore.INSTANCE.recordSentText(context, "are you coming to class tomorrow");
        assertEquals(1, DebugAutoReplyStore.INSTANCE.getLearnedPhrases(context).size());
    }
}
