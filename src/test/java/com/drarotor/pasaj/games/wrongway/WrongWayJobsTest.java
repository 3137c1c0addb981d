package com.drarotor.pasaj.games.wrongway;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.viewmodel.DaggerViewModelFactory;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment_MembersInjector;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyViewModel;
import com.drarotor.pasaj.games.wrongway.lobby.repository.DefaultWrongWayLobbyRepository;
import com.drarotor.pasaj.messaging.request.model.Quoridor;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment_MembersInjector;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsViewModel;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardViewModel;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.repository.DefaultWrongWayLeaderboardRepository;
import com.drarotor.pasaj.games.wrongway.leaderboards.repository.DefaultWrongWayLeaderboardsRepository;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService;
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wrong way jobs off the board: the leaderboards, and finding an opponent. */
@RunWith(RobolectricTestRunner.class)
public class WrongWayJobsTest {
    /** Hosts the wrong way screens and injects them as the app's component does: view models over the hub. */
    public static class Host extends AppCompatActivity implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
            creators.put(WrongWayLeaderboardsViewModel.class, () -> new WrongWayLeaderboardsViewModel(new DefaultWrongWayLeaderboardsRepository(DefaultWrongWayHubService.INSTANCE)));
            creators.put(WrongWayLeaderboardViewModel.class, () -> new WrongWayLeaderboardViewModel(new DefaultWrongWayLeaderboardRepository(DefaultWrongWayHubService.INSTANCE)));
            creators.put(WrongWayLobbyViewModel.class, () -> new WrongWayLobbyViewModel(new DefaultWrongWayLobbyRepository(DefaultWrongWayHubService.INSTANCE)));
            DaggerViewModelFactory factory = new DaggerViewModelFactory(creators);
            return fragment -> {
                if (fragment instanceof WrongWayLobbyFragment) WrongWayLobbyFragment_MembersInjector.injectModelFactory((WrongWayLobbyFragment) fragment, factory);
                if (fragment instanceof WrongWayLeaderboardsFragment) WrongWayLeaderboardsFragment_MembersInjector.injectModelFactory((WrongWayLeaderboardsFragment) fragment, factory);
            };
        }
    }

    private GameHubs hubs;
    private GameHubs.Player ali, sara;
    private Host host;

    @Before
    public void setUp() throws Exception {
        hubs = GameHubs.start();
        ali = hubs.player("0911", "ali");
        sara = hubs.player("0912", "sara");
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        hubs.stop();
    }

    @Test
    public void theLeagueListsThePlayersAfterAGame() throws Exception {
        // sara and ali meet at the hub's table; sara gives up, so ali wins.
        sara.call("Quoridor.startLobby", "Quoridor.handleLobbyUpdate", "c", 1);
        ali.call("Quoridor.startLobby", "Quoridor.handleLobbyUpdate", "c", 1);
        sara.call("Quoridor.surrender", "Quoridor.handleEndedGame");

        WrongWayLeaderboardsFragment fragment = WrongWayLeaderboardsFragment.newInstance("WrongWayLeaderboardsFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // As Quoridor.loadLeaderboards and loadLeaderboard read them, to the hub service the screen waits on.
        WebSocketRequest digests = ali.forward(hubs.outbox, "Quoridor.getLeaderboards", "Quoridor.loadLeaderboards");
        DefaultWrongWayHubService.INSTANCE.loadQuoridorLeaderboards(digests.getId(),
                new GsonBuilder().create().fromJson(digests.getParameters().toString(), BingoLeaderboards.class));
        WebSocketRequest league = ali.forward(hubs.outbox, "Quoridor.getLeaderboard", "Quoridor.loadLeaderboard");
        DefaultWrongWayHubService.INSTANCE.loadQuoridorLeaderboard(league.getId(),
                new GsonBuilder().create().fromJson(league.getParameters().toString(), TriviaLeaderboard.class));

        GameHubs.awaitText(fragment, "ALI");
        GameHubs.awaitText(fragment, "SARA");
    }

    @Test
    public void theLobbySearchesUntilTheNextPlayerComes() throws Exception {
        MainApplication.setUserSId(ali.sId);
        WrongWayLobbyFragment fragment = WrongWayLobbyFragment.newInstance("WrongWayLobbyFragment", new WrongWayGameConfig());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView title = host.findViewById(R.id.title);

        // The model's own handler reads the hub's lobby updates (it keeps no database record while the lobby is open).
        WebSocketRequest searching = ali.forward(hubs.outbox, "Quoridor.startLobby", "Quoridor.handleLobbyUpdate");
        new Quoridor().handleLobbyUpdate(searching.getId(), searching.getParameters(), 0, false).run(DefaultWrongWayHubService.INSTANCE);
        AppRun.await(() -> host.getString(R.string.wrongway_searching).equals(title.getText().toString()), 5000);

        sara.call("Quoridor.startLobby", "Quoridor.handleLobbyUpdate", "c", 0); // sara comes to the same table
        WebSocketRequest ready = ali.next("Quoridor.handleLobbyUpdate");
        new Quoridor().handleLobbyUpdate(ready.getId(), ready.getParameters(), 0, false).run(DefaultWrongWayHubService.INSTANCE);
        AppRun.await(() -> host.getString(R.string.wrongway_players_ready).equals(title.getText().toString()), 5000);
    }
}
