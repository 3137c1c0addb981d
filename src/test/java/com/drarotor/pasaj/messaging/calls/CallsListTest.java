package com.drarotor.pasaj.messaging.calls;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.MessagingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * The calls list, opened from the messaging tab's calls button: a call ali placed to sara (his call screen opening
 * the call on the stand-in) shows in her list under his name.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallsListTest {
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
    public void aReceivedCallShowsInTheCallsList() throws Exception {
        MainActivity main = chat.signIn();
        chat.ali.get("/api/messaging/call?id=call-1&recipientSId=" + ChatRun.id(chat.sara)); // the page ali's call screen loads
        chat.tab(MainActivity.TAB_MESSAGING);
        chat.screen(MessagingFragment.class).requireView().findViewById(R.id.calls_button).performClick();
        AppRun.idle();

        RecyclerView list = chat.screen(CallsFragment.class).requireView().findViewById(R.id.calls_recycler);
        View row = ChatRun.rowWith(list, "ALI");
        assertTrue(row.findViewById(R.id.voice_call_button).isShown()); // calling him back
        AppRun.screenshot(main, new File("target/calls-list.png"));
    }
}
