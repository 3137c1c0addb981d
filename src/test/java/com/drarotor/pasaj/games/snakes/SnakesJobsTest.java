package com.drarotor.pasaj.games.snakes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.compete.CompeteAdapter;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameViewModel;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment;
import com.drarotor.pasaj.games.snakes.game.dialog.SnakesGameActionsDialog;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsViewModel;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/**
 * Snakes from the start (the compete page's snakes row, its random game, the table): Mina searches through the app's
 * own socket, Sara on a socket of her own at the same table; the hub starts the game, the main screen opens it, and
 * the die Mina picks moves her token, for Sara too.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnakesJobsTest {
    private AppRun run;
    private WsClient sara;

    @After
    public void stop() throws Exception {
        if (sara != null) sara.closeBlocking();
        run.stop();
    }

    /** The list's row that shows this text, among those laid out from the top, as the screen shows it. */
    private static View row(RecyclerView list, String text) {
        int[] found = {-1};
        AppRun.await(() -> {
            if (list.getAdapter().getItemCount() > 0) OnMain.row(list, 0);
            for (int i = 0; i < list.getChildCount(); i++) if (OnMain.texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAdapterPosition(list.getChildAt(i));
            return found[0] >= 0;
        }, 20000);
        return OnMain.shownRow(list, found[0]);
    }

    /** Mina logs in and opens the snakes profile from the compete page; its list. */
    private static RecyclerView profile(AppRun run, SocialStandIn standIn, MainActivity[] main) throws Exception {
        main[0] = CompeteFragmentTest.open(run, standIn, "09120000041");
        RecyclerView compete = OnMain.shown(main[0], CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> compete.getAdapter().getItemCount() > 3, 20000);
        int buttons = 0;
        while (compete.getAdapter().getItemViewType(buttons) != CompeteAdapter.VIEW_TYPE_BUTTONS) buttons++;
        AppRun.tap(OnMain.shownRow(compete, buttons + 3).findViewById(R.id.clickable_view)); // the games run in reverse: snakes is the third
        AppRun.idle();
        return OnMain.shown(main[0], SnakesProfileFragment.class).requireView().findViewById(R.id.recycler);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a tall window: the board's width once came from its height, past the window's edge
    public void twoPlayersSearchingGetAGameWhereTheChosenDieMovesTheToken() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        int mina = Integer.parseInt(standIn.register("09120000041", "mina"));
        int saras = Integer.parseInt(standIn.register("09120000042", "sara"));
        sara = new WsClient(run.backend, standIn.token("09120000042"));
        MainActivity[] mains = new MainActivity[1];
        RecyclerView profile = profile(run, standIn, mains);
        MainActivity main = mains[0];
        AppRun.tap(row(profile, main.getString(R.string.play_random_game)).findViewById(R.id.container));
        AppRun.idle();
        RecyclerView classes = OnMain.shown(main, SnakesClassSelectionFragment.class).requireView().findViewById(R.id.recycler);
        View friendly = row(classes, "Friendly");
        OnMain.reads(friendly.findViewById(R.id.title)); // the table's name, on the screen's ground
        TextView table = friendly.findViewById(R.id.clickable_view);
        assertEquals("the clickable view over the row has no words of its own", "", table.getText().toString());
        AppRun.tap(table); // the hub's one table, free
        AppRun.idle();
        SnakesFindOpponentsViewModel find = (SnakesFindOpponentsViewModel) ((kotlin.Lazy<?>) AppRun.field(OnMain.shown(main, SnakesFindOpponentsFragment.class), "model$delegate")).getValue();
        AppRun.await(() -> find.getResult().getValue() != null, 20000); // the hub seats her

        // Sara searches at the same table: the hub starts the game for both, and the main screen opens it.
        sara.call("Snakes.startGame", 1, "c", 1);
        AppRun.await(() -> OnMain.shown(main, SnakesGameFragment.class) != null, 30000);
        SnakesGameFragment screen = OnMain.shown(main, SnakesGameFragment.class);
        SnakesGameViewModel model = (SnakesGameViewModel) ((kotlin.Lazy<?>) AppRun.field(screen, "model$delegate")).getValue();
        assertEquals(List.of(mina, saras, 0, 0, 0), model.info.getPayload().getPlayerSIds());
        // the result waits for the game's end, the chat panel for its button
        assertFalse(screen.requireView().findViewById(R.id.result_button).isShown() || screen.requireView().findViewById(R.id.chat_close).isShown());

        // Mina, who waited first, plays first: her die moves her token, and it is Sara's turn, on both sides.
        View die = screen.requireView().findViewById(R.id.dice_1_background);
        AppRun.await(die::isEnabled, 20000);
        // Her die shows its face, the buttons the table's colour; the board lies in the window; Options lists its settings.
        LottieAnimationView face = screen.requireView().findViewById(R.id.dice_1);
        AppRun.await(() -> face.getComposition() != null && face.getFrame() == 35 + model.info.getPayload().getCurrentDice().get(0), 20000);
        assertEquals(0xFF3F51B5, ((MaterialButton) die).getBackgroundTintList().getDefaultColor());
        assertTrue(screen.requireView().findViewById(R.id.table).getRight() <= screen.requireView().getWidth());
        RecyclerView players = screen.requireView().findViewById(R.id.top_players);
        OnMain.reads(screen.requireView().findViewById(R.id.roll_coins), players.getChildAt(1).findViewById(R.id.name)); // the reroll's price and Sara's name, on the table's colour
        AppRun.tap(screen.requireView().findViewById(R.id.options));
        Dialog options = OnMain.shown(main, SnakesGameActionsDialog.class).requireDialog();
        assertTrue(OnMain.texts(options.findViewById(R.id.recycler)).containsAll(List.of(main.getString(R.string.music), main.getString(R.string.sounds), main.getString(R.string.vibration))));
        AppRun.tap(options.findViewById(R.id.back_button));
        AppRun.tap(die);
        JsonObject update = sara.next("Snakes.updateGame").getAsJsonObject("p");
        int moved = update.getAsJsonObject("p").getAsJsonArray("tl").get(0).getAsInt();
        assertTrue(moved > 0);
        AppRun.await(() -> model.info.getPayload().getTokenLocations().get(0) == moved && !die.isEnabled(), 30000);
        assertFalse(model.info.isMyTurn());
        AppRun.screenshot(main, new File("target/snakes-game.png"));

        // The chat panel lists its pack of phrases: its button shows the pack's icon, no word of its own.
        AppRun.tap(screen.requireView().findViewById(R.id.chat));
        RecyclerView packs = screen.requireView().findViewById(R.id.chat_packs);
        AppRun.await(() -> packs.isShown() && packs.getChildCount() > 0 && ((MaterialButton) packs.getChildAt(0)).getIcon() != null, 20000);
        assertFalse(AppRun.visibleTexts(main).contains("Button"));
        // the panel lies on its ground over the game, OPTIONS too (a finger there reaches the panel)
        assertTrue(assertThrows(AssertionError.class, () -> AppRun.tap(screen.requireView().findViewById(R.id.options))).getMessage().contains("covered"));
        AppRun.tap(screen.requireView().findViewById(R.id.chat_close));

        // Sara gives up: the result covers the board, OPTIONS too (a finger there reaches the result).
        sara.call("Snakes.surrender", 0);
        AppRun.await(screen.requireView().findViewById(R.id.result_container)::isShown, 20000);
        assertTrue(assertThrows(AssertionError.class, () -> AppRun.tap(screen.requireView().findViewById(R.id.options))).getMessage().contains("covered"));
    }

    @Test
    public void aFriendInvitedFromTheFriendlyListDeclines_andTheInvitingSearchCloses() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        int mina = Integer.parseInt(standIn.register("09120000041", "mina"));
        standIn.register("09120000042", "sara");
        for (int i = 3; i <= 7; i++) standIn.register("0912000004" + i, "sara" + i); // "sar" finds six
        sara = new WsClient(run.backend, standIn.token("09120000042"));
        MainActivity[] main = new MainActivity[1];
        RecyclerView profile = profile(run, standIn, main);
        AppRun.tap(row(profile, main[0].getString(R.string.play_with_friends)).findViewById(R.id.container));
        AppRun.idle();

        // No one followed or played yet: the list says so, in words that read on the screen.
        SnakesFriendlyGameUsersFragment friendly = OnMain.shown(main[0], SnakesFriendlyGameUsersFragment.class);
        View search = friendly.requireView().findViewById(R.id.search_button);
        AppRun.await(search::isShown, 20000);
        RecyclerView users = friendly.requireView().findViewById(R.id.recycler);
        assertTrue("No members found reads", OnMain.readable(OnMain.shownIn(users, users.getAdapter().getItemCount() - 1, R.id.message_text)));

        // Her search finds Sara and five more in the list; she picks Sara, the upper row (it lay under the empty refresh layout
        // at 320x470, where a finger's touch ended the app), and invites her to the table.
        AppRun.tap(search);
        ((EditText) friendly.requireView().findViewById(R.id.search)).setText("sar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search waits for the typing to pause
        AppRun.tap(row(users, "sara"));
        AppRun.tap(friendly.requireView().findViewById(R.id.next));
        AppRun.idle();
        RecyclerView classes = OnMain.shown(main[0], SnakesClassSelectionFragment.class).requireView().findViewById(R.id.recycler);
        View table = row(classes, "Friendly").findViewById(R.id.clickable_view);
        assertFalse(AppRun.visibleTexts(main[0]).contains("Clickable view"));
        AppRun.tap(table);
        AppRun.idle();
        JsonObject request = sara.next("Snakes.handleNewRequest").getAsJsonObject("p");
        assertEquals(mina, request.get("si").getAsInt());

        // Sara declines: the hub tells Mina under her request, a second result for it; the app lives on and her search closes.
        AppRun.await(() -> OnMain.shown(main[0], SnakesFindOpponentsFragment.class) != null, 20000);
        sara.call("Snakes.rejectRequest", 9, "r", request.get("i").getAsLong());
        AppRun.await(() -> OnMain.shown(main[0], SnakesFindOpponentsFragment.class) == null, 20000);
        AppRun.screenshot(main[0], new File("target/snakes-friendly-declined.png"));
    }
}
