package com.drarotor.pasaj.games.battleship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.battleship.game.arrangement.BattleshipArrangementFragment;
import com.drarotor.pasaj.games.battleship.game.find.BattleshipFindOpponentFragment;
import com.drarotor.pasaj.games.battleship.game.find.BattleshipFindOpponentPresenter;
import com.drarotor.pasaj.games.battleship.game.friendly.BattleshipFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.battleship.game.friendly.BattleshipFriendlyGameUsersPresenter;
import com.drarotor.pasaj.games.battleship.leaderboards.BattleshipLeaderboardsFragment;
import com.drarotor.pasaj.games.battleship.leaderboards.BattleshipLeaderboardsPresenter;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Battleship;
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipClass;
import com.drarotor.pasaj.model.games.battleship.BattleshipEntityState;
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUsers;
import com.drarotor.pasaj.model.games.battleship.BattleshipProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest;
import com.google.gson.reflect.TypeToken;
import com.google.android.exoplayer2.n1_2;
import com.google.gson.GsonBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battleship jobs: the profile, the leaderboards, finding an opponent, and placing the fleet on the arrangement screen. */
@RunWith(RobolectricTestRunner.class)
public class BattleshipJobsTest {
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
    public void theProfileShowsThePlayerAndTheGameRequestsWaitingForThem() throws Exception {
        sara.ask(Battleship.startGame(1, ali.sId, null), "Battleship.handleNewGameResult"); // sara invites ali
        BattleshipProfileFragment fragment = GameHubs.open(BattleshipProfileFragment.newInstance("BattleshipProfileFragment"));
        assertTrue(fragment.requireView().findViewById(R.id.progress_bar).isShown()); // the profile is asked for

        WebSocketRequest answer = ali.forward(hubs.outbox, "Battleship.getProfile", "Battleship.loadProfile");
        BattleshipProfilePresenter presenter = (BattleshipProfilePresenter) GameHubs.field(fragment, "presenter");
        presenter.loadBattleshipProfile(n1_2.l(new GsonBuilder()).fromJson(answer.getParameters().toString(), BattleshipProfile.class));
        List<String> texts = GameHubs.awaitText(fragment, "SARA");
        assertTrue(texts.toString(), texts.contains("ALI"));
        assertTrue(texts.toString(), texts.contains(fragment.getString(R.string.invited_you_to_play_on_title_table, "Friendly")));
        assertTrue(!fragment.requireView().findViewById(R.id.progress_bar).isShown());
    }

    @Test
    public void theLeaderboardsTheHubOffersAreListed() throws Exception {
        BattleshipLeaderboardsFragment fragment = GameHubs.open(BattleshipLeaderboardsFragment.newInstance("BattleshipLeaderboardsFragment"));
        WebSocketRequest answer = ali.forward(hubs.outbox, "Battleship.getLeaderboards", "Battleship.loadLeaderboards");
        BattleshipLeaderboardsPresenter presenter = (BattleshipLeaderboardsPresenter) GameHubs.field(fragment, "presenter");
        // As Battleship.loadLeaderboards reads it: the "l" array.
        presenter.loadBattleshipLeaderboards(answer.getId(), new GsonBuilder().create().fromJson(answer.getParameters().getJSONArray("l").toString(),
                TypeToken.getParameterized(ArrayList.class, TriviaLeaderboardDigest.class).getType()));
        GameHubs.awaitText(fragment, "Battleship");
        assertTrue(!fragment.requireView().findViewById(R.id.progress_bar).isShown());
    }

    @Test
    public void searchingTheFriendlyGameUsersFindsTheOpponent() throws Exception {
        BattleshipFriendlyGameUsersFragment fragment = GameHubs.open(BattleshipFriendlyGameUsersFragment.newInstance("BattleshipFriendlyGameUsersFragment"));
        BattleshipFriendlyGameUsersPresenter presenter = (BattleshipFriendlyGameUsersPresenter) GameHubs.field(fragment, "presenter");
        WebSocketRequest answer = ali.forward(hubs.outbox, "Battleship.getCandidOpponents", "Battleship.loadCandidOpponents");
        presenter.loadBattleshipCandidOpponents(answer.getId(), users(answer));

        fragment.requireView().findViewById(R.id.search_button).performClick();
        ((EditText) fragment.requireView().findViewById(R.id.search)).setText("sar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search waits for the typing to pause
        answer = ali.forward(hubs.outbox, "Battleship.getCandidOpponents", "Battleship.loadCandidOpponents");
        presenter.loadBattleshipCandidOpponents(answer.getId(), users(answer));
        GameHubs.awaitText(fragment, "SARA");
    }

    @Test
    public void findingAnOpponentFacesThePlayerTheHubPairsWith() throws Exception {
        sara.ask(Battleship.startGame(1, null, null), "Battleship.handleNewGameResult"); // sara waits at the hub's table
        BattleshipClass table = new BattleshipClass();
        table.setId(1);
        BattleshipFindOpponentFragment fragment = GameHubs.open(BattleshipFindOpponentFragment.newInstance("BattleshipFindOpponentFragment", table, null, null, null));
        TextView state = fragment.requireView().findViewById(R.id.state);
        assertEquals(fragment.getString(R.string.looking_for_opponent), state.getText().toString());

        WebSocketRequest answer = ali.forward(hubs.outbox, "Battleship.startGame", "Battleship.startArrangement");
        BattleshipFindOpponentPresenter presenter = (BattleshipFindOpponentPresenter) GameHubs.field(fragment, "presenter");
        // As Battleship.startArrangement reads it.
        presenter.handleNewBattleshipArrangement(answer.getId(), n1_2.l(new GsonBuilder()).fromJson(answer.getParameters().toString(), BattleshipArrangementInfo.class));
        AppRun.idle();

        assertEquals("SARA", ((TextView) fragment.requireView().findViewById(R.id.opponent_name)).getText().toString());
        assertEquals(fragment.getString(R.string.game_started), state.getText().toString());
    }

    @Test
    public void theFleetPlacedOnTheArrangementScreenIsSubmitted_andThenStays() throws Exception {
        sara.ask(Battleship.startGame(1, null, null), "Battleship.handleNewGameResult");
        WebSocketRequest start = ali.ask(Battleship.startGame(1, null, null), "Battleship.startArrangement"); // the hub pairs them
        BattleshipArrangementFragment fragment = GameHubs.open(BattleshipArrangementFragment.newInstance("BattleshipArrangementFragment",
                n1_2.l(new GsonBuilder()).fromJson(start.getParameters().toString(), BattleshipArrangementInfo.class)));
        List<BattleshipEntityState> fleet = ((BattleshipArrangementInfo) GameHubs.field(fragment, "info")).getStates();
        View arrange = fragment.requireView().findViewById(R.id.arrange);

        String first = fleet.toString();
        arrange.performClick(); // the fleet is placed anew
        String placed = fleet.toString();
        assertTrue(placed, !placed.equals(first));

        fragment.requireView().findViewById(R.id.ready).performClick();
        JSONArray board = hubs.outbox.last("Battleship.submitArrangement").getParameters().getJSONArray("sp");
        for (BattleshipEntityState ship : fleet) // each ship's cells on the board sent are the ship's
            for (int y = ship.getHeightRange().getFirst(); y <= ship.getHeightRange().getLast(); y++)
                for (int x = ship.getWidthRange().getFirst(); x <= ship.getWidthRange().getLast(); x++)
                    assertEquals(ship.getEntity().value(), board.getJSONArray(y).getInt(x));

        arrange.performClick(); // refused once submitted
        assertEquals(placed, fleet.toString());
    }

    /** The users as Battleship.loadCandidOpponents reads them. */
    private static BattleshipFriendlyGameUsers users(WebSocketRequest answer) {
        return new GsonBuilder().create().fromJson(answer.getParameters().toString(), BattleshipFriendlyGameUsers.class);
    }
}
