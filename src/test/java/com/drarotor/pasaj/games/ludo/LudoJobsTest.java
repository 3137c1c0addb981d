package com.drarotor.pasaj.games.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.ludo.game.find.LudoFindOpponentsFragment;
import com.drarotor.pasaj.games.ludo.game.find.LudoFindOpponentsPresenter;
import com.drarotor.pasaj.model.games.ludo.LudoClass;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Ludo;
import com.drarotor.pasaj.model.games.ludo.LudoProfile;
import com.google.android.exoplayer2.n1_2;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ludo jobs off the board: the profile with its game requests, and finding an opponent. */
@RunWith(RobolectricTestRunner.class)
public class LudoJobsTest {
    private GameHubs hubs;
    private GameHubs.Player ali, sara;

    @Before
    public void setUp() throws Exception {
        hubs = GameHubs.start();
        ali = hubs.player("0911", "ali");
        sara = hubs.player("0912", "sara");
    }

    @After
    public void tearDown() throws Exception {
        hubs.stop();
    }

    @Test
    public void theProfileListsTheInvitationsAndADeclinedOneGoes() throws Exception {
        sara.ask(Ludo.startGame(1, new org.json.JSONArray().put(ali.sId), null), "Ludo.handleNewGameResult"); // sara invites ali
        LudoProfileFragment fragment = GameHubs.open(LudoProfileFragment.newInstance("LudoProfileFragment"));
        LudoProfilePresenter presenter = (LudoProfilePresenter) GameHubs.field(fragment, "presenter");

        WebSocketRequest answer = ali.forward(hubs.outbox, "Ludo.getProfile", "Ludo.loadProfile");
        presenter.loadLudoProfile(n1_2.l(new GsonBuilder()).fromJson(answer.getParameters().toString(), LudoProfile.class));
        List<String> texts = GameHubs.awaitText(fragment, R.id.requests, "SARA");
        assertTrue(texts.toString(), texts.contains(fragment.getString(R.string.invited_you_to_play_on_title_table, "Friendly")));

        // Declining sends the rejection; the hub's removal takes the row away.
        RecyclerView requests = fragment.requireView().findViewById(R.id.requests);
        GameHubs.row(requests, 0).findViewById(R.id.decline).performClick();
        WebSocketRequest removed = ali.forward(hubs.outbox, "Ludo.rejectRequest", "Ludo.removeRequest");
        presenter.onLudoGameRequestRemoved(removed.getParameters().getLong("r"));
        AppRun.idle();
        assertEquals(0, requests.getAdapter().getItemCount());
    }

    @Test
    public void findingAnOpponentTakesASeatAndStartsTheGameWhenAnotherSearches() throws Exception {
        MainApplication.setUserSId(ali.sId);
        LudoClass table = new LudoClass();
        table.setId(1); // the hub's one table
        LudoFindOpponentsFragment fragment = GameHubs.open(LudoFindOpponentsFragment.newInstance("LudoFindOpponentsFragment", table, null, null, null));
        TextView state = fragment.requireView().findViewById(R.id.state);
        assertEquals(fragment.getString(R.string.looking_for_players), state.getText().toString());

        WebSocketRequest answer = ali.forward(hubs.outbox, "Ludo.startGame", "Ludo.handleNewGameResult");
        LudoFindOpponentsPresenter presenter = (LudoFindOpponentsPresenter) GameHubs.field(fragment, "presenter");
        // As Ludo.handleNewGameResult reads it.
        presenter.handleNewLudoGameResult(answer.getId(), new GsonBuilder().create().fromJson(answer.getParameters().toString(), LudoNewGameResult.class));
        AppRun.idle();
        // The own seat is taken at the table the hub holds (its countdown ticks only while the app
        // is in the foreground, which the host's process lifecycle doesn't report).
        assertTrue(fragment.requireView().findViewById(R.id.my_name).isShown());

        // Sara searches at the same table: the hub starts the game for both, and the find screen hands it on.
        java.util.concurrent.atomic.AtomicReference<LudoGameInfo> started = new java.util.concurrent.atomic.AtomicReference<>();
        fragment.setListener(started::set);
        sara.call("Ludo.startGame", "Ludo.handleNewGameResult", "c", 1);
        WebSocketRequest start = ali.next("Ludo.startGame");
        // As Ludo.startGame reads it.
        LudoGameInfo game = new GsonBuilder().create().fromJson(start.getParameters().toString(), LudoGameInfo.class);
        game.setImmutablePayload(start.getParameters().optString("p"));
        presenter.handleNewLudoGame(start.getId(), game);
        AppRun.await(() -> started.get() != null, 5000);
        assertEquals(java.util.Arrays.asList(ali.sId, sara.sId), started.get().getPayload().getPlayerSIds());
        assertTrue(started.get().isYourTurn());
    }
}
