package com.drarotor.pasaj.games.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.viewmodel.DaggerViewModelFactory;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.game.BingoGameViewModel;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment_MembersInjector;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsViewModel;
import com.drarotor.pasaj.games.bingo.game.find.repository.DefaultBingoFindOpponentsRepository;
import com.drarotor.pasaj.games.bingo.game.repository.DefaultBingoGameRepository;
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
import com.drarotor.pasaj.model.games.bingo.BingoClass;
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers;
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult;
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedGame;
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards;
import com.drarotor.pasaj.model.games.bingo.BingoProfile;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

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

/** The bingo jobs: the profile, the leaderboards, a friendly game's opponents, and a game found and played. */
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
            creators.put(BingoFindOpponentsViewModel.class, () -> new BingoFindOpponentsViewModel(new DefaultBingoFindOpponentsRepository(DefaultBingoHubService.INSTANCE)));
            creators.put(BingoGameViewModel.class, () -> new BingoGameViewModel(new DefaultBingoGameRepository(DefaultBingoHubService.INSTANCE)));
            DaggerViewModelFactory factory = new DaggerViewModelFactory(creators);
            return fragment -> {
                if (fragment instanceof BingoProfileFragment) BingoProfileFragment_MembersInjector.injectModelFactory((BingoProfileFragment) fragment, factory);
                if (fragment instanceof BingoFriendlyGameUsersFragment) BingoFriendlyGameUsersFragment_MembersInjector.injectModelFactory((BingoFriendlyGameUsersFragment) fragment, factory);
                if (fragment instanceof BingoLeaderboardsFragment) BingoLeaderboardsFragment_MembersInjector.injectModelFactory((BingoLeaderboardsFragment) fragment, factory);
                if (fragment instanceof BingoFindOpponentsFragment) BingoFindOpponentsFragment_MembersInjector.injectModelFactory((BingoFindOpponentsFragment) fragment, factory);
                if (fragment instanceof BingoGameFragment) BingoGameFragment_MembersInjector.injectModelFactory((BingoGameFragment) fragment, factory);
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

    @Test
    public void twoPlayersSearchingGetAGameWhereACalledNumberMarkedReachesTheOther() throws Exception {
        MainApplication.setUserSId(ali.sId);
        BingoClass table = new BingoClass();
        table.setId(1); // the hub's one table
        BingoFindOpponentsFragment find = BingoFindOpponentsFragment.newInstance("BingoFindOpponentsFragment", table, null, null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        AtomicReference<BingoGameInfo> started = new AtomicReference<>();
        find.setListener((info, background) -> started.set(info));
        WebSocketRequest searching = ali.forward(hubs.outbox, "Bingo.startGame", "Bingo.handleNewGameResult");
        DefaultBingoHubService.INSTANCE.handleNewBingoGameResult(searching.getId(),
                new GsonBuilder().create().fromJson(searching.getParameters().toString(), BingoNewGameResult.class));

        // Sara searches at the same table: the hub starts the game for both, and the find screen hands it on.
        sara.call("Bingo.startGame", "Bingo.handleNewGameResult", "c", 1);
        WebSocketRequest start = ali.next("Bingo.startGame");
        DefaultBingoHubService.INSTANCE.handleNewBingoGame(start.getId(), startedGame(start));
        AppRun.await(() -> started.get() != null, 5000);
        BingoGameInfo game = started.get();
        assertEquals(Arrays.asList(ali.sId, sara.sId), game.getPayload().getPlayerSIds());

        // The calls go on until one of Ali's numbers is called (the game began that many calls ago).
        ArrayList<Byte> card = game.getPayload().getPlayerCards().get(0), called = game.getPayload().getCalledNumbers();
        int first = 0;
        while (!card.contains(called.get(first))) first++;
        int calls = Math.max(first + 1, 3);
        BingoGameInfo.Companion.setStartGameTime(System.currentTimeMillis() - calls * (long) game.getTimePerCall() - game.getTimePerCall() / 2);
        BingoGameFragment screen = BingoGameFragment.newInstance("BingoGameFragment", game, R.drawable.bingo_bg_2);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
        AppRun.idle();

        // A number of the card not called yet is refused; the called one is marked and goes to Sara.
        byte uncalled = card.stream().filter(n -> n != 0 && called.indexOf(n) >= calls).findFirst().get();
        screen.onCardClick(uncalled);
        screen.onCardClick(called.get(first));
        ali.forward(hubs.outbox, "Bingo.setMarking", "Bingo.updateGame");
        BingoGameInfo sarasGame = startedGame(sara.next("Bingo.startGame"));
        WebSocketRequest update = sara.next("Bingo.updateGame");
        BingoUpdatedGame updated = new GsonBuilder().create().fromJson(update.getParameters().toString(), BingoUpdatedGame.class);
        updated.setImmutablePayload(update.getParameters().optString("p"));
        assertTrue(sarasGame.update(updated).isMarksChange());
        ArrayList<Boolean> alisMarks = sarasGame.getPayload().getMarkings().get(0);
        assertTrue(alisMarks.get(card.indexOf(called.get(first))));
        assertEquals(1, alisMarks.stream().filter(b -> b).count());
    }

    /** The started game as Bingo.startGame reads it (its payload kept as sent, the start time set from the time past). */
    private static BingoGameInfo startedGame(WebSocketRequest start) {
        BingoGameInfo info = new GsonBuilder().create().fromJson(start.getParameters().toString(), BingoGameInfo.class);
        info.setImmutablePayload(start.getParameters().optString("p"));
        BingoGameInfo.Companion.setStartGameTime(System.currentTimeMillis() - info.getTimePast());
        return info;
    }
}
