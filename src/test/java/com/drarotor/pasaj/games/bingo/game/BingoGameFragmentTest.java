package com.drarotor.pasaj.games.bingo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.viewmodel.DaggerViewModelFactory;
import com.drarotor.pasaj.games.bingo.game.repository.DefaultBingoGameRepository;
import com.drarotor.pasaj.messaging.request.model.service.bingo.DefaultBingoHubService;
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;
import com.drarotor.pasaj.model.games.bingo.BingoGamePayload;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A bingo game: numbers are marked on the own card only once they have been called. */
@RunWith(RobolectricTestRunner.class)
public class BingoGameFragmentTest {

    /** Hosts the game screen and injects it as the app's component does: the view model factory over the bingo hub. */
    public static class Host extends AppCompatActivity implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
            creators.put(BingoGameViewModel.class, () -> new BingoGameViewModel(new DefaultBingoGameRepository(DefaultBingoHubService.INSTANCE)));
            return fragment -> BingoGameFragment_MembersInjector.injectModelFactory((BingoGameFragment) fragment, new DaggerViewModelFactory(creators));
        }
    }

    private ActivityController<Host> screen;

    /** Ends the game screen: its call timer posts to the main looper, and would go on in later tests. */
    @After
    public void stop() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void onlyCalledNumbersOnTheCardGetMarked() {
        FakeAndroidKeyStore.install(); // the hub's request reads the secure preferences
        // The own card holds 1..25 with the free centre (0); 3, 7 and 40 have been called.
        ArrayList<Byte> card = new ArrayList<>();
        for (int i = 1; i <= 25; i++) card.add((byte) (i == 13 ? 0 : i));
        ArrayList<ArrayList<Boolean>> markings = new ArrayList<>();
        for (int p = 0; p < 2; p++) markings.add(new ArrayList<>(java.util.Collections.nCopies(25, false)));
        BingoGamePayload payload = new BingoGamePayload(5L, new ArrayList<>(Arrays.asList(7, 8)),
                new ArrayList<>(Arrays.asList(card, new ArrayList<>(card))), markings,
                new ArrayList<>(Arrays.asList((byte) 3, (byte) 7, (byte) 40)));
        BingoGameInfo info = new BingoGameInfo();
        info.setPayload(payload);
        info.setImmutablePayload("{}");
        info.setSignature("s");
        info.setPlayers(new ArrayList<>(Arrays.asList(new BingoGameInfo.Player(7, "me", null, false), new BingoGameInfo.Player(8, "them", null, false))));
        info.setTimePerCall(1000);
        // The game started 3.5 calls ago, so the three numbers have been called out.
        BingoGameInfo.Companion.setStartGameTime(System.currentTimeMillis() - 3500);

        screen = Robolectric.buildActivity(Host.class).setup();
        Host host = screen.get();
        MainApplication.setUserSId(7);
        // No account is signed in on this device, so the marks sent to the hub wait in the in-memory send queue.
        SharedPreference.Default.getInstance().clearLoggedIn().commit();
        BingoGameFragment fragment = BingoGameFragment.newInstance("bingo", info, R.drawable.bingo_bg_2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.onCardClick((byte) 5); // on the card, not called yet: refused
        fragment.onCardClick((byte) 3); // called: marked
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<Boolean> mine = info.getPayload().getMarkings().get(0);
        assertFalse(mine.get(4));
        assertTrue(mine.get(2));
        assertEquals(1, mine.stream().filter(b -> b).count());
    }
}
