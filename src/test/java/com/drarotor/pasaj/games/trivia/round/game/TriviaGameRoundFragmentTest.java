package com.drarotor.pasaj.games.trivia.round.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaGameSubjectChangePrice;
import com.drarotor.pasaj.model.games.trivia.TriviaQuestion;
import com.drarotor.pasaj.model.games.trivia.TriviaRound;
import com.drarotor.pasaj.model.games.trivia.TriviaSubject;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A trivia game round: answering a question shows the player's pick and the right answer, and locks the choices. */
@RunWith(RobolectricTestRunner.class)
public class TriviaGameRoundFragmentTest {

    private static TriviaQuestion question(String text, int correct, String... choices) {
        TriviaQuestion q = new TriviaQuestion();
        q.setQuestion(text);
        q.setChoices(new ArrayList<>(Arrays.asList(choices)));
        q.setCorrectAnswer(correct); // answers count from 1
        return q;
    }

    private static View row(RecyclerView choices, String title) {
        for (int i = 0; i < choices.getChildCount(); i++) {
            View row = choices.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) return row;
        }
        throw new AssertionError("no choice " + title);
    }

    @Test
    public void aWrongAnswerIsShownBesideTheRightOne_andTheChoicesLock() {
        TriviaQuestion first = question("Capital of Iran?", 3, "Shiraz", "Tabriz", "Tehran", "Mashhad");
        TriviaQuestion second = question("2 + 2?", 1, "4", "5", "6", "7");
        TriviaGameInfo game = new TriviaGameInfo();
        game.setId(11L);
        TriviaRound round = new TriviaRound(1, 30, 10, 5, 5, 5, 5, null, TriviaGameSubjectChangePrice.FREE, "",
                new ArrayList<>(Arrays.asList(first, second)));

        FakeAndroidKeyStore.install(); // the round's request reads the secure preferences
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TriviaGameRoundFragment fragment = TriviaGameRoundFragment.newInstance("round", game, round, new TriviaSubject());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = fragment.requireView();
        assertEquals("Capital of Iran?", ((TextView) root.findViewById(R.id.question)).getText().toString());
        RecyclerView choices = root.findViewById(R.id.choices);
        assertEquals(4, choices.getChildCount());

        row(choices, "Shiraz").findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TriviaQuestion asked = fragment.round.getQuestions().get(0);
        assertEquals(1, asked.getPlayersAnswer().getAnswer());
        assertFalse(asked.isAnswerCorrect());
        String you = activity.getString(R.string.you);
        assertEquals(you, ((TextView) row(choices, "Shiraz").findViewById(R.id.answer_text)).getText().toString());
        assertTrue(row(choices, "Shiraz").findViewById(R.id.answer_icon).isSelected());
        assertEquals(activity.getString(R.string.correct_answer),
                ((TextView) row(choices, "Tehran").findViewById(R.id.answer_text)).getText().toString());
        for (String title : new String[]{"Shiraz", "Tabriz", "Tehran", "Mashhad"})
            assertFalse(title, row(choices, title).findViewById(R.id.container).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.next_container).getVisibility());

        // A second pick on the answered question is refused.
        row(choices, "Tehran").findViewById(R.id.container).performClick();
        assertEquals(1, asked.getPlayersAnswer().getAnswer());
    }
}
