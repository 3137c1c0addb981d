package com.drarotor.pasaj.games.trivia;

import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.trivia.game.friendly.TriviaFriendlyGameUsersFragment;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUsers;
import com.drarotor.pasaj.games.trivia.leaderboards.TriviaLeaderboardsFragment;
import com.drarotor.pasaj.games.trivia.leaderboards.TriviaLeaderboardsPresenter;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.games.trivia.TriviaProfile;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trivia jobs off the board: the profile, the leaderboards, and finding an opponent. */
@RunWith(RobolectricTestRunner.class)
public class TriviaJobsTest {
    private GameHubs hubs;
    private GameHubs.Player ali;

    @Before
    public void setUp() throws Exception {
        hubs = GameHubs.start();
        ali = hubs.player("0911", "ali");
    }

    @After
    public void tearDown() throws Exception {
        hubs.stop();
    }

    @Test
    public void theProfileShowsThePlayerAndTheirScores() throws Exception {
        GameHubs.signInAs(ali, "ali");
        TriviaProfileFragment fragment = GameHubs.open(TriviaProfileFragment.newInstance("TriviaProfileFragment"));
        WebSocketRequest answer = ali.forward(hubs.outbox, "Trivia.getProfile", "Trivia.loadProfile");
        TriviaProfilePresenter presenter = (TriviaProfilePresenter) GameHubs.field(fragment, "presenter");
        // As Trivia.loadProfile reads it.
        presenter.loadTriviaProfile(new GsonBuilder().create().fromJson(answer.getParameters().toString(), TriviaProfile.class));
        List<String> texts = GameHubs.awaitText(fragment, "\u200E@ali");
        assertTrue(texts.toString(), texts.contains("ALI"));
        assertTrue(texts.toString(), !texts.contains(fragment.getString(R.string.not_ready_info))); // the scores are in
    }

    @Test
    public void theLeaderboardsTheHubOffersAreListed() throws Exception {
        TriviaLeaderboardsFragment fragment = GameHubs.open(TriviaLeaderboardsFragment.newInstance("TriviaLeaderboardsFragment", false));
        WebSocketRequest answer = ali.forward(hubs.outbox, "Trivia.getLeaderboards", "Trivia.loadLeaderboards");
        TriviaLeaderboardsPresenter presenter = (TriviaLeaderboardsPresenter) GameHubs.field(fragment, "presenter");
        // As Trivia.loadLeaderboards reads it: the "l" array.
        presenter.loadTriviaLeaderboards(answer.getId(), new GsonBuilder().create().fromJson(answer.getParameters().getJSONArray("l").toString(),
                TypeToken.getParameterized(ArrayList.class, TriviaLeaderboardDigest.class).getType()));
        GameHubs.awaitText(fragment, "Trivia");
    }

    @Test
    public void theFriendlyGameListsTheFollowedPlayers() throws Exception {
        GameHubs.Player sara = hubs.player("0912", "sara");
        ali.follow(sara);
        TriviaFriendlyGameUsersFragment fragment = GameHubs.open(TriviaFriendlyGameUsersFragment.newInstance("TriviaFriendlyGameUsersFragment"));
        WebSocketRequest answer = ali.forward(hubs.outbox, "Trivia.getCandidOpponents", "Trivia.loadCandidOpponents");
        // As Trivia.loadCandidOpponents reads it.
        fragment.presenter.loadTriviaCandidOpponents(answer.getId(), new GsonBuilder().create().fromJson(answer.getParameters().toString(), TriviaFriendlyGameUsers.class));
        GameHubs.awaitText(fragment, "SARA");
    }
}
