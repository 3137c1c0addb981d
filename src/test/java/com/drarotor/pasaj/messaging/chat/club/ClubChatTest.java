package com.drarotor.pasaj.messaging.chat.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Message;
import com.drarotor.pasaj.profile.OnMain;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * Club chat from the messaging tab: sara's club shows in the tab's list; opened, her message shows as
 * sent and reaches ali, a member, and his message comes back into her chat; the bar's back, join requests and more read on it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubChatTest {
    private ClubMain run;

    @Before
    public void start() throws Exception {
        run = ClubMain.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void sendsAndReceives_inTheClubFromTheMessagingTab() throws Exception {
        ClubFragment chat = run.chat();
        ChatRun.send(chat, "salam hikers");
        AppRun.await(() -> ChatRun.message(chat, "salam hikers").isSent(), 20000);

        JsonObject relayed = run.chat.aliSocket.next("Message.handleNew").getAsJsonObject("p");
        assertEquals(run.club, relayed.getAsJsonObject("c").get("i").getAsLong());
        assertEquals("salam hikers", relayed.getAsJsonArray("m").get(0).getAsJsonObject().get("te").getAsString());
        run.chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 0, run.club, "welcome sara", 0), "Message.markAsSent");
        assertFalse(ChatRun.message(chat, "welcome sara").isOwn(false));
        for (int id : new int[]{R.id.back_button, R.id.join_requests_button, R.id.options_button}) // tinted for the club's bar
            assertTrue(chat.getResources().getResourceEntryName(id) + " reads on the bar", OnMain.iconReads(chat.requireView().findViewById(id)));
        AppRun.screenshot(run.chat.main, new File("target/club-chat.png"));
    }
}
