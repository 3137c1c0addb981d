package com.drarotor.pasaj.games.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.compete.CompeteAdapter;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.trivia.dialog.settings.TriviaSettingsDialog;
import com.drarotor.pasaj.games.trivia.game.friendly.TriviaFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.trivia.leaderboards.TriviaLeaderboardsFragment;
import com.drarotor.pasaj.games.trivia.leaderboards.details.TriviaLeaderboardFragment;
import com.drarotor.pasaj.games.trivia.question.create.TriviaCreateQuestionFragment;
import com.drarotor.pasaj.games.trivia.question.create.TriviaCreateQuestionRulesDialog;
import com.drarotor.pasaj.games.trivia.subject.question.TriviaQuestionSubjectSelectionFragment;
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest;
import com.drarotor.pasaj.model.games.trivia.TriviaGameState;
import com.drarotor.pasaj.model.games.trivia.TriviaProfile;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import server.Scores;
import server.WsClient;

/**
 * The trivia jobs from the start, behind the signature check, on Ali's main screen (the compete page's trivia row
 * opens the trivia profile), through the app's own socket: the profile with his scores and its leaderboards (a
 * board's players), a friendly game's followed players, and a question written for a subject and sent to the hub.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TriviaJobsTest {
    private AppRun run;
    private SocialStandIn standIn;

    @Before
    public void start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000071", "ali");
    }

    @After
    public void stop() throws Exception {
        run.stop();
    }

    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        if (list.getAdapter() != null) for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.addAll(OnMain.texts(OnMain.row(list, i)));
        return texts;
    }

    /** The account (its username) logs in and opens the trivia profile from the compete page, once it has loaded; its list. */
    public static RecyclerView profile(AppRun run, SocialStandIn standIn, String phone, String username, MainActivity[] main) throws Exception {
        main[0] = CompeteFragmentTest.open(run, standIn, phone);
        RecyclerView compete = OnMain.shown(main[0], CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> compete.getAdapter().getItemCount() > 3, 20000);
        int buttons = 0;
        while (compete.getAdapter().getItemViewType(buttons) != CompeteAdapter.VIEW_TYPE_BUTTONS) buttons++;
        AppRun.tap(OnMain.shownRow(compete, buttons + 6).findViewById(R.id.clickable_view)); // the games run in reverse: trivia is the last
        AppRun.idle();
        RecyclerView list = OnMain.shown(main[0], TriviaProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> rows(list).contains("\u200E@" + username), 20000); // the profile the hub answered
        return list;
    }

    @Test
    public void theProfileShowsThePlayerAndTheirScores_andItsLeaderboardsOpen() throws Exception {
        MainActivity[] main = new MainActivity[1];
        Scores.add(run.backend, "Trivia", "ali", 10);
        RecyclerView list = profile(run, standIn, "09120000071", "ali", main);
        AppRun.await(() -> !rows(list).contains(main[0].getString(R.string.not_ready_info)), 20000); // the scores are in
        View header = OnMain.shownRow(list, 0);
        OnMain.reads(header.findViewById(R.id.name), header.findViewById(R.id.username)); // on the purple cover
        assertTrue(header.findViewById(R.id.weekly_label).getBottom() <= header.findViewById(R.id.guide_container).getTop()); // "This week league" stays above the guide and the play cards
        assertTrue(OnMain.texts(header).contains(main[0].getResources().getQuantityString(R.plurals.trivia_guide_description, 6, 6, 10))); // the guide: the hub's 6 rounds a game, 10 reputation a win

        AppRun.tap(OnMain.shown(main[0], TriviaProfileFragment.class).requireView().findViewById(R.id.leaderboards));
        AppRun.idle();
        RecyclerView boards = OnMain.shown(main[0], TriviaLeaderboardsFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> rows(boards).contains("Trivia"), 20000);
        View board = OnMain.shownRow(boards, 1), clickable = board.findViewById(R.id.clickable_view);
        OnMain.reads(board.findViewById(R.id.title), board.findViewById(R.id.hint), board.findViewById(R.id.rank)); // on the indigo card
        assertTrue(board.findViewById(R.id.title).getBottom() <= clickable.getBottom()); // the board's word lies on the view a finger taps
        AppRun.tap(clickable);
        AppRun.idle();
        RecyclerView players = OnMain.shown(main[0], TriviaLeaderboardFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> OnMain.texts(players).contains("ali"), 20000); // its rows as laid out on the screen
        players.setLayoutAnimation(null); // the host never advances a view's drawing time: the rows' fade-in would stay at its first frame
        AppRun.screenshot(main[0], new File("target/trivia-leaderboard.png"));
        AppRun.tap(OnMain.shown(main[0], TriviaLeaderboardFragment.class).requireView().findViewById(R.id.back_button)); // back to the leaderboards
        AppRun.idle();
        assertTrue(OnMain.shown(main[0], TriviaLeaderboardsFragment.class).requireView().isShown());
    }

    @Test
    public void theFriendlyGameListsTheFollowedPlayers() throws Exception {
        String sara = standIn.register("09120000072", "sara");
        standIn.as("09120000071", "PUT", "/api/user/follow", "{\"userId\":\"" + sara + "\",\"follow\":true}");
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(run, standIn, "09120000071", "ali", main);
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 0).findViewById(R.id.play_friendly_clickable_view)));
        AppRun.idle();
        RecyclerView users = OnMain.shown(main[0], TriviaFriendlyGameUsersFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> rows(users).contains("sara"), 20000);
        AppRun.screenshot(main[0], new File("target/trivia-friendly-users.png"));
    }

    @Test
    public void aQuestionIsWrittenForASubjectAndSent() throws Exception {
        standIn.register("09120000072", "sara");
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(run, standIn, "09120000071", "ali", main);
        AppRun.await(() -> !rows(list).contains(main[0].getString(R.string.not_ready_info)), 20000); // the profile is in: its card to write questions shows
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 0).findViewById(R.id.create_question_clickable_view)));
        AppRun.await(() -> OnMain.shown(main[0], TriviaCreateQuestionRulesDialog.class) != null, 20000); // the subjects are in: the rules show, once
        AppRun.tap(OnMain.shown(main[0], TriviaCreateQuestionRulesDialog.class).requireDialog().findViewById(R.id.ok_text));
        AppRun.tap(OnMain.shownIn(OnMain.shown(main[0], TriviaCreateQuestionFragment.class).requireView().findViewById(R.id.recycler), 5, R.id.button));
        RecyclerView subjects = OnMain.shown(main[0], TriviaQuestionSubjectSelectionFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.tap(OnMain.shownIn(subjects, 1, R.id.clickable_view)); // History
        View screen = OnMain.shown(main[0], TriviaCreateQuestionFragment.class).requireView();
        RecyclerView form = screen.findViewById(R.id.recycler);
        assertEquals("History", ((TextView) OnMain.shownIn(form, 5, R.id.button)).getText().toString());
        ((EditText) OnMain.shownIn(form, 3, R.id.edit)).setText("Which river flows through Cairo?");
        String[] choices = {"The Nile", "The Tigris", "The Danube", "The Volga"};
        for (int i = 0; i < choices.length; i++) ((EditText) OnMain.shownIn(form, 8 + i, R.id.edit)).setText(choices[i]);
        AppRun.tap(screen.findViewById(R.id.button)); // Send
        AppRun.await(() -> ShadowToast.getLatestToast() != null && OnMain.shown(main[0], TriviaCreateQuestionFragment.class) == null, 20000);
        assertEquals(main[0].getString(R.string.question_submitted), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertTrue(OnMain.shown(main[0], TriviaProfileFragment.class).requireView().isShown()); // back on the profile

        WsClient saras = new WsClient(run.backend, standIn.token("09120000072")); // the hub holds it: Sara's similar question finds it
        saras.call("Trivia.getSimilarQuestions", 1, "s", 2, "q", "What river flows through Cairo?");
        assertEquals("[\"Which river flows through Cairo?\"]", saras.next("Trivia.loadSimilarQuestions").getAsJsonObject("p").get("q").toString());
        saras.closeBlocking();

        // Ali writes a like one under History: the form shows the hub's question under the section's title and description.
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 0).findViewById(R.id.create_question_clickable_view)));
        AppRun.await(() -> OnMain.shown(main[0], TriviaCreateQuestionFragment.class) != null, 20000);
        RecyclerView again = OnMain.shown(main[0], TriviaCreateQuestionFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> again.getAdapter().getItemCount() == 13, 20000);
        ((EditText) OnMain.shownIn(again, 3, R.id.edit)).setText("What river flows through Cairo city?");
        AppRun.tap(OnMain.shownIn(again, 5, R.id.button));
        AppRun.tap(OnMain.shownIn(OnMain.shown(main[0], TriviaQuestionSubjectSelectionFragment.class).requireView().findViewById(R.id.recycler), 1, R.id.clickable_view));
        AppRun.await(() -> ((RecyclerView) OnMain.row(again, 12).findViewById(R.id.questions)).getChildCount() == 1, 20000);
        View similar = OnMain.shownRow(again, 12);
        TextView shown = ((RecyclerView) similar.findViewById(R.id.questions)).getChildAt(0).findViewById(R.id.text);
        assertEquals("Which river flows through Cairo?", shown.getText().toString());
        assertTrue(shown.isShown() && shown.getHeight() > 0 && AppRun.visibleTexts(main[0]).containsAll(Arrays.asList(
                main[0].getString(R.string.your_question_might_be_repetitious), main[0].getString(R.string.trivia_similar_questions_description))));
    }

    @Test
    public void aGameStartedWhileUnlimitedGamesRunWithNoneOngoingJoinsTheShownSection() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(run, standIn, "09120000071", "ali", main);
        AppRun.await(() -> !rows(list).contains(main[0].getString(R.string.not_ready_info)), 20000);
        TriviaProfileFragment screen = OnMain.shown(main[0], TriviaProfileFragment.class);
        // An hour of unlimited games bought and no game going: the section shows its title and timer alone.
        screen.showProfileInfo(new TriviaProfile("Ali", "ali", null, null, 0, 0, 0, 6, 10, false, -1,
                new RemainingSecondsEpoch(3600), new ArrayList<>(), new ArrayList<>(), new ArrayList<>())).run();
        rows(list); // laid out as shown
        assertEquals(3, list.getAdapter().getItemCount());

        screen.onNewGameStarted(new TriviaGameDigest(7, TriviaGameState.PLAYERS_TURN_TO_PLAY, 5, "sara", null, System.currentTimeMillis() / 1000, 0)).run();
        assertTrue(rows(list).contains("sara"));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** A request waiting for the player and a finished game sort to one order, whichever came first. */
    @Test
    public void gamesSortToOneOrderWhicheverCameFirst() {
        TriviaGameDigest waiting = new TriviaGameDigest(1, TriviaGameState.WAITING_FOR_PLAYER_TO_ACCEPT_REQUEST, 5, "sara", null, 100, 0);
        TriviaGameDigest won = new TriviaGameDigest(2, TriviaGameState.PLAYER_WON, 6, "mina", null, 200, 0);
        List<TriviaGameDigest> one = new ArrayList<>(Arrays.asList(waiting, won)), other = new ArrayList<>(Arrays.asList(won, waiting));
        Collections.sort(one);
        Collections.sort(other);
        assertEquals(one, other);
    }

    /** Music turned off in the settings dialog and then cancelled stays on after the dialog is opened again and saved. */
    @Test
    public void aCancelledSettingIsNotStoredByALaterSave() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(run, standIn, "09120000071", "ali", main);
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 0).findViewById(R.id.settings)));
        Dialog settings = OnMain.shown(main[0], TriviaSettingsDialog.class).requireDialog();
        AppRun.tap(OnMain.shownIn(settings.findViewById(R.id.recycler_view), 0, R.id.check)); // music off
        AppRun.tap(settings.findViewById(R.id.cancel_text));
        AppRun.await(() -> OnMain.shown(main[0], TriviaSettingsDialog.class) == null, 20000);

        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 0).findViewById(R.id.settings)));
        AppRun.tap(OnMain.shown(main[0], TriviaSettingsDialog.class).requireDialog().findViewById(R.id.ok_text)); // saved with nothing changed
        AppRun.idle();
        assertTrue(SharedPreference.TriviaSettings.getInstance().isMusicEnabled());
    }
}
