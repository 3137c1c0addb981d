package com.drarotor.pasaj.games.trivia.round.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.trivia.TriviaJobsTest;
import com.drarotor.pasaj.games.trivia.game.TriviaGameFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/**
 * A trivia round Sara played to its end on her socket counts each right answer as a point: Ali, from the start behind
 * the signature check, opens the game from his trivia profile on the main screen (through the app's own socket), and
 * its round shows Sara's two points, and his turn to play. (The round screen itself is out of reach from the start:
 * the hub's questions reach the app sealed for its native library, Native.dtq, which is absent.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TriviaRoundScoreTest {
    private AppRun run;
    private final List<WsClient> sockets = new ArrayList<>();

    @After
    public void stop() throws Exception {
        for (WsClient socket : sockets) socket.closeBlocking();
        run.stop();
    }

    @Test
    public void twoRightAnswersOfThreeScoreTwoForTheOpponent() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000091", "ali");
        standIn.register("09120000092", "sara");
        WsClient sara = new WsClient(run.backend, standIn.token("09120000092")), ali = new WsClient(run.backend, standIn.token("09120000091"));
        sockets.add(sara);
        sockets.add(ali);
        // Sara searches first, Ali (on another run of the app) too: the hub pairs them, Sara to pick the subject.
        sara.call("Trivia.startNewGame", 1, "ep", 0, "o", 0);
        sara.next("Trivia.handleNewGameResult");
        ali.call("Trivia.startNewGame", 1, "ep", 0, "o", 0);
        JsonObject game = sara.next("Trivia.handleNewGame").getAsJsonObject("p");
        long id = game.get("i").getAsLong();
        long subject = game.getAsJsonArray("nrs").get(0).getAsJsonObject().get("i").getAsLong();
        sara.call("Trivia.startRound", 2, "g", id, "s", subject);
        JsonObject round = sara.next("Trivia.startRound").getAsJsonObject("p");
        JsonArray questions = JsonParser.parseString(round.get("q").getAsString()).getAsJsonArray();
        // She answers the first two rightly and the third wrongly.
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            int right = q.get("ca").getAsInt() - 1;
            JsonArray choices = q.getAsJsonArray("c");
            answers.add(choices.get(i < 2 ? right : (right + 1) % choices.size()).getAsString());
        }
        assertEquals(3, answers.size());
        sara.call("Trivia.answerRound", 3, "g", id, "rn", round.get("rn").getAsInt(), "a", answers);
        ali.next("Trivia.updateGame");

        MainActivity[] main = new MainActivity[1];
        RecyclerView profile = TriviaJobsTest.profile(run, standIn, "09120000091", "ali", main);
        int[] row = {-1};
        AppRun.await(() -> {
            for (int i = 0; i < profile.getAdapter().getItemCount(); i++) {
                View shown = profile.getAdapter().getItemViewType(i) == 4 ? OnMain.row(profile, i) : null; // null where the list shrank as the main thread idled
                if (shown != null && OnMain.texts(shown).contains("sara")) row[0] = i; // a game
            }
            return row[0] >= 0;
        }, 20000);
        AppRun.tap(OnMain.shownRow(profile, row[0]).findViewById(R.id.clickable_view));
        AppRun.idle();
        TriviaGameFragment screen = OnMain.shown(main[0], TriviaGameFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        // (in the app's digits)
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && Integer.parseInt(((TextView) OnMain.row(list, 0).findViewById(R.id.opponent_score)).getText().toString()) == 2, 20000);
        AppRun.idle();
        assertTrue(AppRun.visibleTexts(main[0]).toString(), AppRun.visibleTexts(main[0]).contains(main[0].getString(R.string.play_your_turn)));
        AppRun.screenshot(main[0], new File("target/trivia-round-score.png"));
    }
}
