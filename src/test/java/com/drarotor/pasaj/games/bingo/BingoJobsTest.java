package com.drarotor.pasaj.games.bingo;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.viewmodel.DaggerViewModelFactory;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersViewModel;
import com.drarotor.pasaj.games.bingo.game.friendly.repository.DefaultBingoFriendlyGameUsersRepository;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsViewModel;
import com.drarotor.pasaj.games.bingo.leaderboards.repository.DefaultBingoLeaderboardsRepository;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileViewModel;
import com.drarotor.pasaj.games.bingo.profile.repository.DefaultBingoProfileRepository;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Bingo;
import com.drarotor.pasaj.messaging.request.model.service.bingo.DefaultBingoHubService;
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers;
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards;
import com.drarotor.pasaj.model.games.bingo.BingoProfile;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bingo jobs off the board: the profile, the leaderboards, and a friendly game's opponents. */
@RunWith(RobolectricTestRunner.class)
public class BingoJobsTest {
    /** Hosts the bingo screens and injects them as the app's component does: view models over the bingo hub. */
    public static class Host extends AppCompatActivity implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
            creators.put(BingoProfileViewModel.class, () -> new BingoProfileViewModel(new DefaultBingoProfileRepository(DefaultBingoHubService.INSTANCE)));
            creators.put(BingoLeaderboardsViewModel.class, () -> new BingoLeaderboardsViewModel(new DefaultBingoLeaderboardsRepository(DefaultBingoHubService.INSTANCE)));
            creators.put(BingoFriendlyGameUsersViewModel.class, () -> new BingoFriendlyGameUsersViewModel(new DefaultBingoFriendlyGameUsersRepository(DefaultBingoHubService.INSTANCE)));
            DaggerViewModelFactory factory = new DaggerViewModelFactory(creators);
            return fragment -> {
                if (fragment instanceof BingoProfileFragment) BingoProfileFragment_MembersInjector.injectModelFactory((BingoProfileFragment) fragment, factory);
                if (fragment instanceof BingoFriendlyGameUsersFragment) BingoFriendlyGameUsersFragment_MembersInjector.injectModelFactory((BingoFriendlyGameUsersFragment) fragment, factory);
                if (fragment instanceof BingoLeaderboardsFragment) BingoLeaderboardsFragment_MembersInjector.injectModelFactory((BingoLeaderboardsFragment) fragment, factory);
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
    public void theProfileListsTheInvitationsWaitingForThePlayer() throws Exception {
        sara.ask(Bingo.Companion.startGame(1, new JSONArray().put(ali.sId), null), "Bingo.handleNewGameResult"); // sara invites ali
        BingoProfileFragment fragment = BingoProfileFragment.newInstance("BingoProfileFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebSocketRequest answer = ali.forward(hubs.outbox, "Bingo.getProfile", "Bingo.loadProfile");
        // As Bingo.loadProfile reads it, to the hub service the screen waits on.
        DefaultBingoHubService.INSTANCE.loadBingoProfile(answer.getId(),
                new GsonBuilder().create().fromJson(answer.getParameters().toString(), BingoProfile.class));
        List<String> texts = GameHubs.awaitText(fragment, "SARA");
        assertTrue(texts.toString(), texts.contains(host.getString(R.string.invited_you_to_play)));
    }

    @Test
    public void theLeaderboardsTheHubOffersAreListed() throws Exception {
        BingoLeaderboardsFragment fragment = BingoLeaderboardsFragment.newInstance("BingoLeaderboardsFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebSocketRequest answer = ali.forward(hubs.outbox, "Bingo.getLeaderboards", "Bingo.loadLeaderboards");
        // As Bingo.loadLeaderboards reads it.
        DefaultBingoHubService.INSTANCE.loadBingoLeaderboards(answer.getId(),
                new GsonBuilder().create().fromJson(answer.getParameters().toString(), BingoLeaderboards.class));
        GameHubs.awaitText(fragment, "Bingo");
    }

    @Test
    public void theFriendlyGameListsTheFollowedPlayers() throws Exception {
        ali.follow(sara);
        BingoFriendlyGameUsersFragment fragment = BingoFriendlyGameUsersFragment.newInstance("BingoFriendlyGameUsersFragment");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebSocketRequest answer = ali.forward(hubs.outbox, "Bingo.getCandidOpponents", "Bingo.loadCandidOpponents");
        // As Bingo.loadCandidOpponents reads it.
        DefaultBingoHubService.INSTANCE.loadBingoCandidOpponents(answer.getId(),
                new GsonBuilder().create().fromJson(answer.getParameters().toString(), BingoFriendlyGameUsers.class));
        GameHubs.awaitText(fragment, "SARA");
    }
}
