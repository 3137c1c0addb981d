package com.drarotor.pasaj.messaging.chat.pv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.debug.QuickReplyPhraseDialog;
import com.drarotor.pasaj.messaging.chat.debug.QuickReplySettingsFragment;
import com.drarotor.pasaj.messaging.chat.dialog.ConversationBlockConfirmDialog;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.WsClient;

/**
 * A private chat's options (its options button; they offer mute, delete, block and delete, and the quick reply
 * settings; there is no clearing of the history): a quick reply phrase saved there reads back as typed, and the two
 * spaces that open the quick reply panel in the chat are taken back with the panel by back, the chat staying open;
 * muting it on the stand-in makes the options offer unmuting,
 * deleting it closes the chat and takes it off the messaging tab, and blocking reza deletes his chat too, the
 * last one, and he can no longer write.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatOptionsTest {
    private ChatRun chat;
    private WsClient reza;

    @Before
    public void start() throws Exception {
        chat = ChatRun.start();
        reza = chat.account("09120000003", "reza");
    }

    @After
    public void stop() {
        reza.close();
        chat.stop();
    }

    @Test
    public void mutesDeletesAndBlocks() throws Exception {
        int sara = ChatRun.id(chat.sara);
        ClubRun.ask(reza, Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, sara, "salam from reza", 0), "Message.markAsSent");
        chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, sara, "salam from ali", 0), "Message.markAsSent");
        chat.signIn();
        ChatFragment ali = chat.chatFromList("ALI");
        chat.shows("salam from ali");

        options(ali);
        chat.pick(ChatActionsDialog.class, R.string.quick_reply_settings_menu);
        View phrase = ChatRun.row(chat.screen(QuickReplySettingsFragment.class).requireView().findViewById(R.id.recycler_view), 1);
        assertTrue(phrase.findViewById(R.id.drag_handle).getRight() <= phrase.findViewById(R.id.phrase_text).getLeft()
                && phrase.findViewById(R.id.phrase_text).getRight() <= phrase.findViewById(R.id.delete_button).getLeft()); // a phrase row: handle, words, delete, side by side
        AppRun.tap(chat.screen(QuickReplySettingsFragment.class).requireView().findViewById(R.id.add_button));
        QuickReplyPhraseDialog add = chat.screen(QuickReplyPhraseDialog.class);
        ((EditText) add.requireDialog().findViewById(R.id.edit)).setText("see you soon");
        AppRun.tap(add.requireDialog().findViewById(R.id.ok_text));
        chat.shows("see you soon"); // the saved phrase reads back as it was typed
        chat.main.onBackPressed();
        EditText draft = ali.requireView().findViewById(R.id.message_edit);
        draft.setText("  "); // the trigger, two spaces: the quick reply panel opens with the phrases
        View panel = ali.requireView().findViewById(R.id.quick_reply_recycler);
        AppRun.await(panel::isShown, 20000);
        chat.shows("see you soon");
        chat.main.onBackPressed(); // back closes the panel, not the chat
        AppRun.idle();
        assertTrue(ali.isResumed() && draft.isShown() && !panel.isShown());
        assertEquals("", draft.getText().toString()); // the draft without its trigger
        options(ali);
        chat.pick(ChatActionsDialog.class, R.string.mute);
        AppRun.await(() -> ali.getConversation().isMuted(), 20000);
        options(ali);
        chat.pick(ChatActionsDialog.class, R.string.unmute); // the options now offer to unmute it
        AppRun.await(() -> !ali.getConversation().isMuted(), 20000);

        options(ali);
        chat.pick(ChatActionsDialog.class, R.string.delete);
        AppRun.await(() -> !ali.isAdded(), 20000);
        RecyclerView list = chat.screen(MessagingFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> !listShows(list, "ALI") && listShows(list, "REZA"), 20000);

        ChatFragment blocked = chat.chatFromList("REZA");
        chat.shows("salam from reza");
        options(blocked);
        chat.pick(ChatActionsDialog.class, R.string.block_and_delete);
        AppRun.tap(chat.screen(ConversationBlockConfirmDialog.class).requireDialog().findViewById(R.id.ok_text));
        AppRun.await(() -> !blocked.isAdded(), 20000);
        AppRun.await(() -> !listShows(list, "REZA"), 20000); // the last conversation went
        ClubRun.ask(reza, Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, sara, "are you there?", 0), "Common.handleError");
        assertFalse(AppRun.visibleTexts(chat.main).contains("salam from reza"));
        AppRun.screenshot(chat.main, new File("target/chat-options.png"));
    }

    private void options(ChatFragment chatScreen) {
        AppRun.tap(chatScreen.requireView().findViewById(R.id.options_button));
    }

    private static boolean listShows(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (ChatRun.texts(ChatRun.row(list, i)).contains(text)) return true;
        return false;
    }
}
