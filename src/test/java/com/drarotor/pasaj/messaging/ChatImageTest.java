package com.drarotor.pasaj.messaging;

import static org.junit.Assert.assertEquals;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.picker.Gallery;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.messaging.chat.dialog.share.attachment.ComposeAttachmentBSDialog;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment;
import com.drarotor.pasaj.model.im.Message;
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
 * An image sent in a private chat: the chat's attachment button opens the media picker, a photo picked
 * from the gallery goes through the image editor to the attachment sheet, and sending it uploads the photo, shows the
 * message as sent and relays it with its attachment to the other account.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatImageTest {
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
    public void aPickedPhotoIsSent_andReachesTheOtherAccount() throws Exception {
        chat.signIn();
        ChatFragment screen = chat.chatFromAlisPage();
        AppRun.tap(screen.requireView().findViewById(R.id.attachment_button));
        Gallery.pick(chat.main, "Image", Gallery.photo("sent.jpg", 80, 40));
        ImageEditFragment editor = OnMain.shown(chat.main, ImageEditFragment.class);
        AppRun.await(() -> !editor.isShowingActivityProgress(), 20000); // the photo shows
        AppRun.tap(editor.requireView().findViewById(R.id.continue_button));
        ComposeAttachmentBSDialog sheet = chat.screen(ComposeAttachmentBSDialog.class);
        AppRun.idle();
        AppRun.tap(sheet.requireDialog().findViewById(R.id.confirm_text));
        AppRun.await(() -> sent(screen) != null, 20000);

        JsonObject relayed = chat.aliSocket.next("Message.handleNew").getAsJsonObject("p");
        JsonObject image = relayed.getAsJsonArray("m").get(0).getAsJsonObject();
        assertEquals(sent(screen).getAttachment(), image.get("a").getAsString());
        AppRun.screenshot(chat.main, new File("target/chat-image.png"));
    }

    /** The chat's message with an uploaded attachment, once it shows as sent. */
    private static Message sent(ChatFragment screen) {
        for (Message m : screen.getMessages()) if (m.getAttachment() != null && m.isSent()) return m;
        return null;
    }
}
