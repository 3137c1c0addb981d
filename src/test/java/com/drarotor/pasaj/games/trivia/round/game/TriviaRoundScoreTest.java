package com.drarotor.pasaj.games.trivia.round.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.singleton.trivia.TriviaAnswersSingleton;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.trivia.game.TriviaGameFragment;
import com.drarotor.pasaj.games.trivia.game.TriviaGamePresenter;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaGameState;
import com.drarotor.pasaj.model.games.trivia.TriviaGameSubjectChangePrice;
import com.drarotor.pasaj.model.games.trivia.TriviaQuestion;
import com.drarotor.pasaj.model.games.trivia.TriviaRound;
import com.drarotor.pasaj.model.games.trivia.TriviaSubject;
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A trivia round played to its end on the round screen: each right answer is a point, on the player's game and on the opponent's. */
@RunWith(RobolectricTestRunner.class)
public class TriviaRoundScoreTest {
    /** The questions ali writes for the first subject: the text, the right answer, then the others. */
    private static final String[][] WRITTEN = {
            {"Which planet is called the red one?", "Mars", "Venus", "Jupiter", "Saturn"},
            {"What do bees make?", "Honey", "Milk", "Silk", "Wax paper"},
            {"How many hours has a day?", "24", "12", "20", "36"},
    };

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

    private static TriviaGameInfo game(WebSocketRequest answer) {
        return new GsonBuilder().create().fromJson(answer.getParameters().toString(), TriviaGameInfo.class);
    }

    /** Taps the choice on the round screen, then its next button. */
    private static void answer(TriviaGameRoundFragment screen, String choice) {
        RecyclerView choices = screen.requireView().findViewById(R.id.choices);
        GameHubs.layOut(choices); // the new question's choices are laid out
        boolean found = false;
        for (int i = 0; i < choices.getChildCount(); i++) {
            View row = choices.getChildAt(i);
            if (choice.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
                row.findViewById(R.id.container).performClick();
                found = true;
            }
        }
        assertTrue("no choice " + choice + " of " + choices.getChildCount(), found);
        AppRun.idle();
        screen.requireView().findViewById(R.id.next).performClick();
    }

    @Test
    public void twoRightAnswersOfThreeScoreTwoOnBothSides() throws Exception {
        for (String[] q : WRITTEN)
            ali.call("Trivia.createQuestion", "Trivia.handleQuestionCreation", "s", 1, "q", q[0], "a1", q[1], "a2", q[2], "a3", q[3], "a4", q[4]);
        ali.call("Trivia.startNewGame", "Trivia.handleNewGameResult", "ep", 0, "o", 0);
        TriviaGameInfo saraGame = game(sara.call("Trivia.startNewGame", "Trivia.handleNewGame", "ep", 0, "o", 0));
        TriviaGameInfo aliGame = game(ali.next("Trivia.handleNewGame"));

        // Ali picks the first subject and the hub deals its round: the questions users wrote for it. They reach
        // the app sealed for its native library (Native.dtq), which is absent, so the round is built here as the
        // app holds it once read, its answer slots kept as Trivia.startRound keeps them.
        TriviaSubject subject = aliGame.getNextRoundSubjects().get(0);
        WebSocketRequest dealt = ali.call("Trivia.startRound", "Trivia.startRound", "g", aliGame.getId(), "s", subject.getId());
        ArrayList<TriviaQuestion> questions = new ArrayList<>();
        for (String[] q : WRITTEN) {
            TriviaQuestion question = new TriviaQuestion();
            question.setQuestion(q[0]);
            question.setChoices(new ArrayList<>(Arrays.asList(q[3], q[1], q[4], q[2])));
            question.setCorrectAnswer(2);
            questions.add(question);
        }
        TriviaRound round = new TriviaRound(dealt.getParameters().getInt("rn"), 30, 10, 5, 5, 5, 5, null, TriviaGameSubjectChangePrice.FREE, "", questions);
        TriviaAnswersSingleton.INSTANCE.onRoundStarted(aliGame.getId(), round.getRoundNumber()).commit();

        GameHubs.signInAs(ali, "ali");
        TriviaGameFragment aliScreen = GameHubs.open(TriviaGameFragment.newInstance("TriviaGame", aliGame, aliGame.getId()));
        TriviaGameRoundFragment play = GameHubs.open(TriviaGameRoundFragment.newInstance("round", aliGame, round, subject));
        answer(play, "Mars");
        answer(play, "Silk");
        answer(play, "24");

        // Ali's game counts the round as it ends: two points, and sara's turn to play it.
        TriviaGameInfo shown = (TriviaGameInfo) GameHubs.field(aliScreen, "game");
        AppRun.await(() -> shown.getPlayerScore() == 2, 5000);
        assertEquals(TriviaGameState.OPPONENTS_TURN_TO_PLAY, shown.getState());

        // The answers go to the hub, which tells sara: ali's two points, and her turn to play the round.
        ali.send(hubs.outbox.last("Trivia.answerRound"));
        TriviaUpdatedGame update = new GsonBuilder().create().fromJson(sara.next("Trivia.updateGame").getParameters().toString(), TriviaUpdatedGame.class);
        assertEquals(TriviaGameState.PLAYERS_TURN_TO_PLAY, update.getState());
        GameHubs.signInAs(sara, "sara");
        TriviaGameFragment saraScreen = GameHubs.open(TriviaGameFragment.newInstance("TriviaGame", saraGame, saraGame.getId()));
        ((TriviaGamePresenter) GameHubs.field(saraScreen, "presenter")).updateTriviaGame(0, update);
        AppRun.idle();
        RecyclerView list = saraScreen.requireView().findViewById(R.id.recycler);
        // (in the app's digits)
        assertEquals(2, Integer.parseInt(((TextView) GameHubs.row(list, 0).findViewById(R.id.opponent_score)).getText().toString()));
    }
}
