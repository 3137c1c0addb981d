package com.drarotor.pasaj.games.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.compete.CompeteAdapter;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.ludo.game.cls.LudoClassSelectionFragment;
import com.drarotor.pasaj.games.ludo.game.friendly.LudoFriendlyGameUsersFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/**
 * The ludo profile from the start, behind the signature check, on Ali's main screen (the compete page's ludo row opens
 * it): the game request Sara sent him, on a socket of her own, and his declining it through the app's own socket.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LudoJobsTest {
    private AppRun run;
    private WsClient saras;

    @After
    public void stop() throws Exception {
        if (saras != null) saras.closeBlocking();
        run.stop();
    }

    /** Ali logs in (and takes the dark theme, by night) and opens the ludo profile from the compete page. */
    public static MainActivity profile(AppRun run, SocialStandIn standIn, String phone, boolean night) throws Exception {
        MainActivity main = CompeteFragmentTest.open(run, standIn, phone, night);
        RecyclerView compete = OnMain.shown(main, CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> compete.getAdapter().getItemCount() > 3, 20000);
        int buttons = 0;
        while (compete.getAdapter().getItemViewType(buttons) != CompeteAdapter.VIEW_TYPE_BUTTONS) buttons++;
        AppRun.tap(OnMain.shownRow(compete, buttons + 5).findViewById(R.id.clickable_view)); // the games run in reverse: ludo is the fifth
        AppRun.idle();
        return main;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            for (String t : OnMain.texts(OnMain.row(list, i))) texts.add(t.toLowerCase());
        return texts;
    }

    @Test
    public void theProfileListsTheInvitationsAndADeclinedOneGoes() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        int ali = Integer.parseInt(standIn.register("09120000071", "ali"));
        standIn.register("09120000072", "sara");
        saras = new WsClient(run.backend, standIn.token("09120000072"));
        saras.call("Ludo.startGame", 7, "c", 1, "o", List.of(ali)); // sara asks ali to a game
        saras.next("Ludo.handleNewGameResult");

        MainActivity main = profile(run, standIn, "09120000071", false);
        LudoProfileFragment profile = OnMain.shown(main, LudoProfileFragment.class);
        RecyclerView requests = profile.requireView().findViewById(R.id.requests);
        AppRun.await(() -> requests.getAdapter().getItemCount() > 0 && rows(requests).contains("sara"), 20000);
        assertTrue(rows(requests).toString(), rows(requests).contains(main.getString(R.string.invited_you_to_play_on_title_table, "Friendly").toLowerCase()));
        View request = OnMain.shownRow(requests, 0);
        OnMain.reads(request.findViewById(R.id.name), request.findViewById(R.id.description)); // on the request's indigo ground
        AppRun.screenshot(main, new File("target/ludo-profile-requests.png"));
        String exchange = ((TextView) OnMain.shownRow(profile.requireView().findViewById(R.id.buttons), 1).findViewById(R.id.content)).getText().toString();
        assertFalse(exchange, exchange.contains("%")); // the coins card's words, no raw placeholder

        // Declining sends the rejection; the hub's removal takes the row away, and sara hears her request is off.
        AppRun.tap(OnMain.shownRow(requests, 0).findViewById(R.id.decline));
        AppRun.await(() -> requests.getAdapter().getItemCount() == 0, 20000);
        saras.next("Ludo.handleNewGameResult");
    }

    @Test
    public void theFriendlyListFindsAFriend_andTheInvitationReachesHer() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        int ali = Integer.parseInt(standIn.register("09120000071", "ali"));
        standIn.register("09120000072", "sara");
        standIn.register("09120000073", "sarvin"); // listed under sara
        saras = new WsClient(run.backend, standIn.token("09120000072"));
        MainActivity main = profile(run, standIn, "09120000071", false);
        AppRun.tap(OnMain.shown(main, LudoProfileFragment.class).requireView().findViewById(R.id.friendly_match));
        AppRun.idle();

        // No one followed or played yet: the list says so, in words that read on the screen.
        LudoFriendlyGameUsersFragment friendly = OnMain.shown(main, LudoFriendlyGameUsersFragment.class);
        View search = friendly.requireView().findViewById(R.id.search_button);
        AppRun.await(search::isShown, 20000);
        RecyclerView users = friendly.requireView().findViewById(R.id.recycler);
        assertTrue("No members found reads", OnMain.readable(OnMain.shownIn(users, users.getAdapter().getItemCount() - 1, R.id.message_text)));

        // His search finds Sara and Sarvin in the list; her row, the upper (it lay under the empty refresh layout at 320x470,
        // where a finger's touch ended the app), tapped through its clickable view of no words, picks her.
        AppRun.tap(search);
        ((EditText) friendly.requireView().findViewById(R.id.search)).setText("sar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search waits for the typing to pause
        AppRun.await(() -> rows(users).contains("sara"), 20000);
        int at = 0;
        while (!OnMain.texts(OnMain.row(users, at)).contains("sara")) at++;
        assertTrue(OnMain.texts(OnMain.row(users, at + 1)).contains("sarvin"));
        TextView pick = OnMain.shownRow(users, at).findViewById(R.id.clickable_view);
        assertEquals("the clickable view over the row has no words of its own", "", pick.getText().toString());
        assertTrue("her name reads on her row, not yet picked", OnMain.readable(OnMain.shownRow(users, at).findViewById(R.id.name)));
        AppRun.tap(pick);
        assertTrue("the picked name reads on her row", OnMain.readable(OnMain.shownRow(users, at).findViewById(R.id.name)));
        AppRun.tap(friendly.requireView().findViewById(R.id.next));
        AppRun.idle();

        // The class chosen, the hub asks Sara to the game.
        RecyclerView classes = OnMain.shown(main, LudoClassSelectionFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() > 0, 20000);
        assertFalse(AppRun.visibleTexts(main).contains("Clickable view"));
        AppRun.tap(OnMain.shownRow(classes, 0).findViewById(R.id.clickable_view));
        JsonObject request = saras.next("Ludo.handleNewRequest").getAsJsonObject("p");
        assertEquals(ali, request.get("si").getAsInt());
    }
}
