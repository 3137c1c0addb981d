package com.drarotor.pasaj.messaging.chat.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment;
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
 * A sticker sent from a private chat's sticker panel: the panel's store button (its picture, and the store's name for its
 * word) opens the market's sticker packs, which lists the stand-in's packs; a tapped pack's page shows its stickers, and
 * getting the free one puts it in the panel, where a tapped sticker is sent to ali as a sticker message, which shows its
 * picture in the chat, and its time can be read under it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerMessageTest {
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
    public void getsAPackFromThePanelsStoreAndSendsOneOfItsStickers() throws Exception {
        chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, ChatRun.id(chat.sara), "salam from ali", 0), "Message.markAsSent");
        chat.signIn();
        ChatFragment screen = chat.chatFromList("ALI");
        chat.shows("salam from ali");
        AppRun.tap(screen.requireView().findViewById(R.id.sticker_button));
        View store = screen.requireView().findViewById(R.id.sticker_settings_button);
        assertTrue(Color.alpha(AppRun.drawn(store).getPixel(store.getWidth() / 2, store.getHeight() / 2)) > 0); // its picture
        AppRun.tap(store);

        View market = chat.screen(StickerPacksFragment.class).requireView();
        assertEquals(((TextView) market.findViewById(R.id.toolbar_title)).getText().toString(), String.valueOf(store.getContentDescription())); // its word: the store it opens
        RecyclerView packs = market.findViewById(R.id.recycler_view);
        ChatRun.rowWith(packs, "Cats");
        AppRun.tap(ChatRun.rowWith(packs, "Hello")); // free
        StickerPackDetailsFragment page = chat.screen(StickerPackDetailsFragment.class);
        RecyclerView stickers = page.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> stickers.getAdapter().getItemCount() == 4, 20000); // the pack and its three stickers
        View header = ChatRun.rowWith(stickers, "Hello");
        AppRun.tap(header.findViewById(R.id.get_button));
        String delete = chat.main.getString(R.string.delete);
        AppRun.await(() -> delete.equals(((TextView) ChatRun.rowWith(stickers, "Hello").findViewById(R.id.get_text)).getText().toString()), 20000);
        chat.main.onBackPressed();
        chat.main.onBackPressed();
        AppRun.idle();
        assertTrue(screen.isResumed());

        ViewPager2 panel = screen.requireView().findViewById(R.id.stickers_pager);
        AppRun.await(() -> panel.getAdapter().getItemCount() == 2, 20000); // emojis, then the packs' stickers
        RecyclerView pages = (RecyclerView) panel.getChildAt(0);
        RecyclerView pack = ChatRun.row(pages, 1).findViewById(R.id.recycler_view);
        AppRun.await(() -> sticker(pack) != null, 20000);
        AppRun.tap(sticker(pack));

        JsonObject sent = ChatRun.next(chat.aliSocket, "Message.handleNew").getAsJsonObject("p").getAsJsonArray("m").get(0).getAsJsonObject();
        assertEquals(2, sent.get("t").getAsInt()); // MessageType.STICKER
        assertTrue(sent.get("a").getAsString(), sent.get("a").getAsString().contains("1.png"));
        chat.main.onBackPressed(); // the panel closes: her sticker shows its picture in the chat
        RecyclerView rows = screen.requireView().findViewById(R.id.recycler);
        View[] row = new View[1];
        AppRun.await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++)
                if (rows.getChildAt(i).findViewById(R.id.photo_view) instanceof ImageView photo && photo.getDrawable() instanceof BitmapDrawable) return (row[0] = rows.getChildAt(i)) != null;
            return false;
        }, 20000);
        assertTrue(OnMain.readable(row[0].findViewById(R.id.time_text))); // its time can be read
        AppRun.screenshot(chat.main, new File("target/sticker-message.png"));
    }

    /** The panel's first sticker (after the pack's title row). */
    private static View sticker(RecyclerView pack) {
        AppRun.idle();
        for (int i = 0; i < pack.getChildCount(); i++) {
            View sticker = pack.getChildAt(i).findViewById(R.id.sticker);
            if (sticker != null) return sticker;
        }
        return null;
    }
}
