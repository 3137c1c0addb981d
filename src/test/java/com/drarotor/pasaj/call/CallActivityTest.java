package com.drarotor.pasaj.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Parcel;
import android.webkit.WebView;


import com.drarotor.pasaj.call.receiver.CallNotificationActionsReceiver;
import com.drarotor.pasaj.call.service.CallKeepAliveService;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.messaging.request.model.Call;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.model.call.CallerInfo;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import server.Client;
import server.WsClient;

/**
 * The call screen, as far as it goes without a device (placing a call: CallsListTest): an incoming call opens the screen with the
 * caller's offer, the notification's answer reaches the page, answering puts the audio in call
 * mode, and ending it closes the screen. The page's
 * own WebRTC script does not run in the host; its JavaScript bridge (CallInterface) is called as
 * the page calls it, and the audio device is the host's AudioManager.
 */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private SocialStandIn standIn;
    private WsClient socket;
    private ActivityController<CallActivity> screen;

    @Before
    public void start() throws Exception {
        CallBundle.clear();
        standIn = SocialStandIn.start();
    }

    @After
    public void stop() {
        if (screen != null) screen.pause().stop().destroy();
        if (CallBundle.hasInstance()) CallBundle.get().getPresenter().destroy();
        CallBundle.clear();
        if (socket != null) socket.close();
        standIn.stop();
    }

    /** Opens the call page the screen loaded, with its headers, as its WebView does; returns the page. */
    public static String load(WebView view) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        c.setSSLSocketFactory(WsClient.TRUST_ALL.getSocketFactory());
        c.setHostnameVerifier((h, s) -> true);
        c.setRequestProperty("Connection", "close");
        for (Map.Entry<String, String> header : shadowOf(view).getLastAdditionalHttpHeaders().entrySet())
            c.setRequestProperty(header.getKey(), header.getValue());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private ActivityController<CallActivity> open(Intent intent) {
        screen = Robolectric.buildActivity(CallActivity.class, intent).setup();
        AppRun.idle();
        return screen;
    }

    @Test
    public void receivesAnswersAndEndsACall() throws Exception {
        int rezaId = Integer.parseInt(standIn.register("0912", "reza"));
        standIn.signIn("0912");
        socket = new WsClient(standIn.backend, SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix().substring(7));
        Client ali = new Client(standIn.backend);
        ali.signUp("0911", "ali");
        ali.get("/api/messaging/call?recipientSId=" + rezaId + "&id=call-1");

        // The stand-in's push goes through the Call model's handler to the app's global presenter, which opens the screen.
        WebSocketRequest push = WebSocketRequest.Builder.from(socket.next("Call.handleIncoming").toString()).build();
        new Call().handleIncoming(push.getId(), push.getParameters(), 0, false).run(WebSocketGlobalPresenter.getInstance());
        AppRun.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        open(started);
        CallBundle call = CallBundle.get();
        assertFalse(call.isCallInitiator());
        assertEquals("call-1", call.getCallId());
        assertTrue(call.getCallerInfo().getName().equalsIgnoreCase("ali"));
        WebView view = call.getWebView();
        assertNull(Uri.parse(shadowOf(view).getLastLoadedUrl()).getQueryParameter("recipientSId"));
        assertEquals(call.getOfferMessage(), shadowOf(view).getLastAdditionalHttpHeaders().get("X-Offer"));

        assertTrue(load(view).toLowerCase().contains("in call with ali")); // the callee's page joins the call on the stand-in

        // The notification's answer button: the page gets answerCall() once its script is ready.
        new CallNotificationActionsReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(CallNotificationActionsReceiver.ACTION_ANSWER_CALL));
        new CallInterface(call).onInitialized();
        AppRun.idle();
        assertEquals(CallInterface.getJavaScriptAnswerCallMethodCallUrl(), shadowOf(view).getLastLoadedUrl());

        // The page's script answers: the audio goes to the earpiece in call mode.
        new CallInterface(call).onAnswer();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertTrue(call.isAnswered());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());

        // The page's script ends the call: the screen closes.
        new CallInterface(call).onEnd(null);
        AppRun.idle();
        assertTrue(call.isCallFinished());
        assertTrue(screen.get().isFinishing());
    }

    /** A call that ends just after its keep-alive service was asked to start: the service stops once it is in the foreground. */
    @Test
    public void aStopBeforeTheKeepAliveServiceIsMade_stopsIt() {
        CallBundle.initiate(new CallerInfo(), null, "call-2");
        CallKeepAliveService.start(new Intent(RuntimeEnvironment.getApplication(), CallKeepAliveService.class));
        CallKeepAliveService.stop();
        CallKeepAliveService service = Robolectric.buildService(CallKeepAliveService.class).create().get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A live call's bundle goes into a parcel and comes back with the call's id and offer. */
    @Test
    public void aCallsBundleComesBackFromAParcel() {
        CallBundle.initiate(new CallerInfo(), "offer-3", "call-3");
        Parcel parcel = Parcel.obtain();
        CallBundle.get().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CallBundle copy = CallBundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("call-3", copy.getCallId());
        assertEquals("offer-3", copy.getOfferMessage());
    }
}
