package com.drarotor.pasaj.messaging.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.TextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.call.CallActivityTest;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.model.call.CallCompat;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.request.model.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The calls list, opened from the messaging tab's calls button: a call ali places to sara while her list is open (his
 * call screen opening the call on the stand-in) comes into it under his name, and its button calls him back; before
 * it, the empty list invites the first one.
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
        if (CallBundle.hasInstance()) CallBundle.get().getPresenter().destroy();
        CallBundle.clear();
        chat.stop();
    }

    /** Sara opens the calls list from the messaging tab's calls button; its list. */
    private RecyclerView callsList() {
        chat.tab(MainActivity.TAB_MESSAGING);
        AppRun.tap(chat.screen(MessagingFragment.class).requireView().findViewById(R.id.calls_button));
        return chat.screen(CallsFragment.class).requireView().findViewById(R.id.calls_recycler);
    }

    /**
     * The open list invites the first call; ali's call comes into it under his name; its call button calls him back:
     * the call screen opens and loads the stand-in's call page for him, and he is told of the call.
     */
    @Test
    public void aCallComesIntoTheOpenCallsList_andItsButtonCallsBack() throws Exception {
        MainActivity main = chat.signIn();
        RecyclerView list = callsList();
        AppRun.await(() -> ChatRun.texts(ChatRun.row(list, 0)).contains(main.getString(R.string.make_your_first_call)), 20000); // none yet
        AppRun.screenshot(main, new File("target/calls-empty.png"));
        chat.ali.get("/api/messaging/call?id=call-1&recipientSId=" + ChatRun.id(chat.sara)); // the page ali's call screen loads
        View row = ChatRun.rowWith(list, "ALI");
        assertTrue(row.findViewById(R.id.voice_call_button).isShown()); // calling him back
        // His call rings at hers too (the app opens its call screen); he hangs up before she answers, which the call
        // page's script (not run here) would tell the app.
        AppRun.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 20000);
        CallBundle.clear();
        AppRun.screenshot(main, new File("target/calls-list.png"));

        // The device's check (the call page's script in a WebView, which does not run here) found it able to call.
        SharedPreference.UserBasedDefault.getInstance().setCallCompatibilityStatus(CallCompat.COMPATIBLE).commit();
        AppRun.tap(row.findViewById(R.id.voice_call_button));
        assertTrue(chat.run.follow(main) instanceof CallActivity);
        CallBundle call = CallBundle.get();
        assertTrue(call.isCallInitiator());
        Uri page = Uri.parse(shadowOf(call.getWebView()).getLastLoadedUrl());
        assertEquals(String.valueOf(ChatRun.id(chat.ali)), page.getQueryParameter("recipientSId"));
        assertTrue(CallActivityTest.load(call.getWebView()).toLowerCase().contains("calling ali"));
        JsonObject incoming = chat.aliSocket.next("Call.handleIncoming").getAsJsonObject("p");
        assertEquals(call.getCallId(), incoming.get("i").getAsString());
        assertTrue(incoming.getAsJsonObject("u").get("n").getAsString().equalsIgnoreCase("sara"));
    }

    /** Ali asks to call sara: his request shows in her calls list under his name, and its accept tells him yes. */
    @Test
    public void aCallRequestShowsInTheCallsList_andAcceptingItTellsTheCaller() throws Exception {
        chat.aliSocket.sendDeflated(Call.sendRequest(String.valueOf(ChatRun.id(chat.sara))).getPayload().getBytes(StandardCharsets.UTF_8));
        MainActivity main = chat.signIn();
        View row = ChatRun.rowWith(callsList(), "ALI");
        AppRun.screenshot(main, new File("target/calls-request.png"));
        AppRun.tap(row.findViewById(R.id.accept_button));
        JsonObject result = ChatRun.next(chat.aliSocket, "Call.handleRequestResult").getAsJsonObject("p");
        assertTrue(result.get("a").getAsBoolean());
    }

    /** Sara called ali, and had no requests; a further page of requests reaches her open list: the request shows. */
    @Test
    public void requestsLoadedIntoAnEmptyRequestsRow_show() throws Exception {
        chat.sara.get("/api/messaging/call?id=call-1&recipientSId=" + ChatRun.id(chat.ali)); // into her history
        chat.signIn();
        RecyclerView list = callsList();
        ChatRun.rowWith(list, "ALI");
        CallRequest request = new Gson().fromJson("{\"i\":\"r1\",\"u\":\"reza\",\"n\":\"REZA\",\"d\":1}", CallRequest.class);
        chat.screen(CallsFragment.class).showMoreCallRequests(new ArrayList<>(List.of(request)), true).run();
        ChatRun.rowWith(list, "REZA");
    }
}
