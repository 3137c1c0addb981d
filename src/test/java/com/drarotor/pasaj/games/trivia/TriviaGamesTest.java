package com.drarotor.pasaj.games.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.trivia.game.TriviaGameFragment;
import com.drarotor.pasaj.games.trivia.game.find.TriviaFindOpponentFragment;
import com.drarotor.pasaj.games.trivia.ready.game.TriviaGameReadyFragment;
import com.drarotor.pasaj.games.trivia.ready.game.TriviaGameReadyPresenter;
import com.drarotor.pasaj.games.trivia.round.game.TriviaGameRoundFragment;
import com.drarotor.pasaj.games.trivia.subject.game.TriviaGameSubjectSelectionFragment;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaGameSubjectChangePrice;
import com.drarotor.pasaj.model.games.trivia.TriviaQuestion;
import com.drarotor.pasaj.model.games.trivia.TriviaRound;
import com.drarotor.pasaj.model.games.trivia.TriviaGameState;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/**
 * Starting trivia games from the start, behind the signature check, on Ali's main screen (the compete page's trivia
 * row, its profile), through the app's own socket; Sara plays on a socket of her own: a random opponent found from
 * the search screen (also when the hub answers the search and starts the game at once), and Sara's friendly request
 * accepted from the profile. Each opens the game on the main screen, once; a round played shows its answers' marks.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TriviaGamesTest {
    private AppRun run;
    private SocialStandIn standIn;
    private int ali, sara;
    private WsClient saras;

    @Before
    public void start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        ali = Integer.parseInt(standIn.register("09120000081", "ali"));
        sara = Integer.parseInt(standIn.register("09120000082", "sara"));
        saras = new WsClient(run.backend, standIn.token("09120000082"));
    }

    @After
    public void stop() throws Exception {
        saras.closeBlocking();
        run.stop();
    }

    /** The game the main screen opened, once it is in this state (a request heard while the profile shows opens too). */
    private static TriviaGameInfo opened(MainActivity main, TriviaGameState state) {
        TriviaGameInfo[] game = new TriviaGameInfo[1];
        AppRun.await(() -> {
            TriviaGameFragment screen = OnMain.shown(main, TriviaGameFragment.class);
            game[0] = screen == null ? null : (TriviaGameInfo) screen.requireArguments().getParcelable("game");
            return game[0] != null && state.equals(game[0].getState());
        }, 30000);
        return game[0];
    }

    @Test
    public void aNewGameSearchesFromTheFindScreenAndStartsWhenAnotherSearches() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = TriviaJobsTest.profile(run, standIn, "09120000081", "ali", main);
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 0).findViewById(R.id.play_random_clickable_view)));
        AppRun.await(() -> OnMain.shown(main[0], TriviaFindOpponentFragment.class) != null, 20000); // the hub searches
        View find = OnMain.shown(main[0], TriviaFindOpponentFragment.class).requireView();
        assertEquals(main[0].getString(R.string.looking_for_opponent), ((TextView) find.findViewById(R.id.state)).getText().toString());

        // Sara searches too: the hub pairs them, the search screen shows her, then hands the game on.
        saras.call("Trivia.startNewGame", 1, "ep", 0, "o", 0);
        AppRun.await(() -> "sara".equalsIgnoreCase(((TextView) find.findViewById(R.id.opponent_name)).getText().toString()), 20000);
        assertEquals(main[0].getString(R.string.versus), ((TextView) find.findViewById(R.id.state)).getText().toString());
        // Ali, who searched first, picks the first subject.
        TriviaGameInfo game = opened(main[0], TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT);
        assertFalse(game.getNextRoundSubjects().isEmpty());
        assertEquals(game.getId(), saras.next("Trivia.handleNewGame").getAsJsonObject("p").get("i").getAsLong()); // Sara's side of it
        AppRun.idle();
        AppRun.screenshot(main[0], new File("target/trivia-found-game.png"));
        openedOnce(main[0]);
        AppRun.tap(OnMain.shown(main[0], TriviaGameFragment.class).requireView().findViewById(R.id.back_button)); // back to the profile
        AppRun.idle();
        assertTrue(OnMain.shown(main[0], TriviaProfileFragment.class).requireView().isShown());

        // Sara searches first: Ali's search is answered "searching" and the start back to back, and moves on to the game.
        saras.call("Trivia.startNewGame", 2, "ep", 0, "o", 0);
        saras.next("Trivia.handleNewGameResult");
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 0).findViewById(R.id.play_random_clickable_view)));
        long second = saras.next("Trivia.handleNewGame").getAsJsonObject("p").get("i").getAsLong();
        assertEquals(second, opened(main[0], TriviaGameState.OPPONENTS_TURN_TO_PICK_SUBJECT).getId()); // Sara picks first
        openedOnce(main[0]);

        // Sara plays the first round, right, wrong, right: Ali's game page shows her marks, and his three still to come.
        saras.call("Trivia.startRound", 3, "g", second, "s", 1);
        saras.next("Trivia.startRound");
        saras.call("Trivia.answerRound", 4, "g", second, "rn", 1, "a", Arrays.asList("Carbon dioxide", "Six", "100"));
        RecyclerView rounds = OnMain.shown(main[0], TriviaGameFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> ((RecyclerView) OnMain.row(rounds, 1).findViewById(R.id.opponent_answers)).getAdapter().getItemCount() == 3, 20000);
        View round = OnMain.shownRow(rounds, 1);
        int green = main[0].getColor(R.color.dark_green), red = main[0].getColor(R.color.red), grey = main[0].getColor(R.color.disabledBackground);
        assertEquals(Arrays.asList(green, red, green), marks(round.findViewById(R.id.opponent_answers)));
        assertEquals(Arrays.asList(grey, grey, grey), marks(round.findViewById(R.id.my_answers)));
        for (int answers : new int[]{R.id.opponent_answers, R.id.my_answers}) // their digits read on the marks
            for (int i = 0; i < 3; i++) assertTrue(OnMain.standsOut(((RecyclerView) round.findViewById(answers)).getChildAt(i).findViewById(R.id.answer)));
        AppRun.screenshot(main[0], new File("target/trivia-game-round.png"));
        main[0].onBackPressed();
        AppRun.idle();
        assertTrue(OnMain.shown(main[0], TriviaProfileFragment.class).requireView().isShown());
    }

    /** The search screen handed the game on after its reveal and left (one that missed the start stays): one game page. */
    private static void openedOnce(MainActivity main) {
        AppRun.await(() -> OnMain.shown(main, TriviaFindOpponentFragment.class) == null || gamePages(main) > 1, 20000);
        assertEquals(1, gamePages(main));
    }

    private static long gamePages(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TriviaGameFragment).count();
    }

    /** The colour each answer of a round's list shows (the one most of it draws), in order. */
    private static List<Integer> marks(RecyclerView answers) {
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < answers.getChildCount(); i++) {
            View answer = answers.getChildAt(i).findViewById(R.id.answer);
            assertTrue(answer.isShown() && answer.getHeight() > 0);
            Map<Integer, Integer> counts = new HashMap<>();
            Bitmap drawn = AppRun.drawn(answer);
            for (int x = 0; x < drawn.getWidth(); x++)
                for (int y = 0; y < drawn.getHeight(); y++) if (Color.alpha(drawn.getPixel(x, y)) == 255) counts.merge(drawn.getPixel(x, y), 1, Integer::sum);
            colours.add(counts.isEmpty() ? 0 : Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey());
        }
        return colours;
    }

    /** Sara asks Ali to a game while his trivia profile shows, and Ali accepts it there; the game's id. */
    private long accepted(MainActivity[] main) throws Exception {
        TriviaJobsTest.profile(run, standIn, "09120000081", "ali", main);
        saras.call("Trivia.startNewGame", 1, "ep", 0, "o", ali); // sara asks ali to a game
        long requested = saras.next("Trivia.handleNewGame").getAsJsonObject("p").get("i").getAsLong();
        // The request heard while the profile shows opens the game's screen over it: back to the profile, as a user goes.
        AppRun.await(() -> OnMain.shown(main[0], TriviaGameFragment.class) != null, 20000);
        main[0].onBackPressed();
        RecyclerView[] list = new RecyclerView[1];
        int[] row = {-1};
        AppRun.await(() -> {
            View profile = OnMain.shown(main[0], TriviaProfileFragment.class).getView();
            if (profile == null || !profile.isShown()) return false;
            list[0] = profile.findViewById(R.id.recycler);
            for (int i = 0; i < list[0].getAdapter().getItemCount(); i++) {
                View shown = OnMain.row(list[0], i); // null where the list shrank as the main thread idled
                if (shown != null && shown.findViewById(R.id.accept) != null) row[0] = i;
            }
            return row[0] >= 0;
        }, 20000);
        assertTrue(OnMain.texts(OnMain.row(list[0], row[0])).toString(), OnMain.texts(OnMain.row(list[0], row[0])).contains("sara"));

        AppRun.tap(OnMain.shownRow(list[0], row[0]).findViewById(R.id.accept));
        return requested;
    }

    @Test
    public void aFriendlyRequestIsAcceptedFromTheProfileAndTheGameStartsForBoth() throws Exception {
        MainActivity[] main = new MainActivity[1];
        long requested = accepted(main);
        TriviaGameInfo game = opened(main[0], TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT); // the accepter picks first
        assertEquals(requested, game.getId());

        // Sara's side hears that the game is on, with ali to pick.
        JsonObject update = saras.next("Trivia.updateGame").getAsJsonObject("p");
        assertEquals(requested, update.get("i").getAsLong());
        assertEquals(64, update.get("s").getAsInt());
        AppRun.idle();
        AppRun.screenshot(main[0], new File("target/trivia-accepted-game.png"));

        // Sara gives up: back on Ali's profile, the won game's row reads on its ground.
        saras.call("Trivia.surrender", 2, "i", requested);
        main[0].onBackPressed();
        RecyclerView list = OnMain.shown(main[0], TriviaProfileFragment.class).requireView().findViewById(R.id.recycler);
        int[] row = {-1};
        AppRun.await(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View shown = OnMain.row(list, i); // null where the game's update shrank the list as the main thread idled
                if (shown != null && OnMain.texts(shown).contains(main[0].getString(R.string.sweet_victory))) row[0] = i;
            }
            return row[0] >= 0;
        }, 20000);
        View won = OnMain.shownRow(list, row[0]);
        OnMain.reads(won.findViewById(R.id.name), won.findViewById(R.id.state), won.findViewById(R.id.time));
    }

    private static TriviaQuestion question(String text, int correct, String... choices) {
        TriviaQuestion q = new TriviaQuestion();
        q.setQuestion(text);
        q.setChoices(new ArrayList<>(Arrays.asList(choices)));
        q.setCorrectAnswer(correct); // answers count from 1
        return q;
    }

    private static View choice(RecyclerView choices, String title) {
        for (int i = 0; i < choices.getChildCount(); i++) {
            View row = choices.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) return row;
        }
        throw new AssertionError("no choice " + title);
    }

    /**
     * Ali changes the subjects offered on the accepted game's page, picks the round's from the new ones and readies; the
     * round's questions come sealed for the native library (Native.dtq, absent here), so the ready screen is handed the
     * decoded round as its presenter hands it on. A wrong answer shows beside the right one, and the choices lock.
     */
    @Test
    public void aPickedSubjectsRoundShowsAWrongAnswerBesideTheRightOne_andTheChoicesLock() throws Exception {
        MainActivity[] main = new MainActivity[1];
        accepted(main);
        opened(main[0], TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT);
        AppRun.tap(OnMain.shown(main[0], TriviaGameFragment.class).requireView().findViewById(R.id.button));
        AppRun.idle();
        RecyclerView subjects = OnMain.shown(main[0], TriviaGameSubjectSelectionFragment.class).requireView().findViewById(R.id.recycler);
        // the last row's button changes the subjects, free in a new game: it says what it does
        TextView change = OnMain.shownRow(subjects, subjects.getAdapter().getItemCount() - 1).findViewById(R.id.button);
        assertEquals(main[0].getString(R.string.change_subjects), change.getText().toString());
        assertTrue("its words stand out from its blue", OnMain.standsOut(change));
        for (int i = 1; i < subjects.getAdapter().getItemCount() - 1; i++) { // Science, History, Sports: each title reads on its row's colour
            View title = OnMain.shownRow(subjects, i).findViewById(R.id.title);
            assertTrue(i + "", title.isShown() && title.getWidth() > 0 && title.getHeight() > 0 && OnMain.readable(title));
        }
        AppRun.tap(change); // other subjects in their place
        AppRun.await(() -> "Geography".contentEquals(((TextView) OnMain.row(subjects, 1).findViewById(R.id.title)).getText()), 20000);
        assertEquals(List.of("Geography", "Art", "Music"), List.of(OnMain.texts(OnMain.shownRow(subjects, 1)).get(0), OnMain.texts(OnMain.shownRow(subjects, 2)).get(0), OnMain.texts(OnMain.shownRow(subjects, 3)).get(0)));
        AppRun.tap(OnMain.shownRow(subjects, 1).findViewById(R.id.clickable_view)); // the first subject, under the title
        AppRun.idle();
        TriviaGameReadyFragment ready = OnMain.shown(main[0], TriviaGameReadyFragment.class);
        TriviaRound round = new TriviaRound(1, 30, 10, 5, 5, 5, 5, null, TriviaGameSubjectChangePrice.FREE, "", new ArrayList<>(Arrays.asList(
                question("Capital of Iran?", 3, "Shiraz", "Tabriz", "Tehran", "Mashhad"), question("2 + 2?", 1, "4", "5", "6", "7"),
                question("3 + 3?", 2, "5", "6", "7", "8"))));
        ready.onRoundStarted(round).run();
        AppRun.idle();

        TriviaGameRoundFragment screen = OnMain.shown(main[0], TriviaGameRoundFragment.class);
        View root = screen.requireView();
        assertEquals("Capital of Iran?", ((TextView) root.findViewById(R.id.question)).getText().toString());
        RecyclerView choices = root.findViewById(R.id.choices);
        assertEquals(4, choices.getChildCount());
        AppRun.tap(OnMain.inView(choice(choices, "Shiraz").findViewById(R.id.container)));
        AppRun.idle();

        TriviaQuestion asked = screen.round.getQuestions().get(0);
        assertEquals(1, asked.getPlayersAnswer().getAnswer());
        assertFalse(asked.isAnswerCorrect());
        assertTrue("its digit on the red mark", OnMain.standsOut(((RecyclerView) root.findViewById(R.id.answers)).getChildAt(0).findViewById(R.id.answer)));
        assertEquals(main[0].getString(R.string.you), ((TextView) choice(choices, "Shiraz").findViewById(R.id.answer_text)).getText().toString());
        assertTrue(choice(choices, "Shiraz").findViewById(R.id.answer_icon).isSelected());
        assertEquals(main[0].getString(R.string.correct_answer), ((TextView) choice(choices, "Tehran").findViewById(R.id.answer_text)).getText().toString());
        for (String title : new String[]{"Shiraz", "Tabriz", "Tehran", "Mashhad"})
            assertFalse(title, choice(choices, title).findViewById(R.id.container).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.next_container).getVisibility());
        // A second pick on the answered question is refused.
        AppRun.tap(OnMain.inView(choice(choices, "Tehran").findViewById(R.id.container)));
        assertEquals(1, asked.getPlayersAnswer().getAnswer());
        AppRun.screenshot(main[0], new File("target/trivia-round.png"));
    }

    /** On the ready screen with a second start request out, the first one's late round is dropped: it still waits. */
    @Test
    public void anEarlierStartRequestsLateRoundIsDroppedOnTheReadyScreen() throws Exception {
        MainActivity[] main = new MainActivity[1];
        accepted(main);
        opened(main[0], TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT);
        AppRun.tap(OnMain.shown(main[0], TriviaGameFragment.class).requireView().findViewById(R.id.button));
        AppRun.idle();
        RecyclerView subjects = OnMain.shown(main[0], TriviaGameSubjectSelectionFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.tap(OnMain.shownRow(subjects, 1).findViewById(R.id.clickable_view));
        AppRun.idle();
        TriviaGameReadyPresenter presenter = OnMain.shown(main[0], TriviaGameReadyFragment.class).getPresenter();
        presenter.setRequestId(2);
        presenter.setInProgress(true);
        presenter.onTriviaRoundStarted(1, new TriviaRound(1, 30, 10, 5, 5, 5, 5, null, TriviaGameSubjectChangePrice.FREE, "",
                new ArrayList<>(Arrays.asList(question("1 + 1?", 1, "2", "3", "4", "5"), question("2 + 2?", 1, "4", "5", "6", "7"),
                        question("3 + 3?", 1, "6", "7", "8", "9")))));
        AppRun.idle();
        assertTrue(presenter.isInProgress());
        assertNull(OnMain.shown(main[0], TriviaGameRoundFragment.class));
    }
}
