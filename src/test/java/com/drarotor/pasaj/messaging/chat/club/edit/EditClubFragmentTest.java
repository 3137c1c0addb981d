package com.drarotor.pasaj.messaging.chat.club.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import server.Grant;
import server.WsClient;

/**
 * Making a club and editing it on the club form: the stand-in names the price, checks the typed
 * username, takes the coins and makes the club, which the form then opens; an edit renames it.
 * The test's socket sends the requests the form's presenter builds (the app's own client goes
 * through the database), and the answers go back to the presenter under its request ids.
 */
@RunWith(RobolectricTestRunner.class)
public class EditClubFragmentTest {
    private ClubRun run;

    @Before
    public void start() throws Exception {
        run = ClubRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    private static long requestId(EditClubPresenter presenter) throws Exception {
        Field field = EditClubPresenter.class.getDeclaredField("mRequestId");
        field.setAccessible(true);
        return (long) field.get(presenter);
    }

    /** Sends the request and returns the answer, which carries the request's id back. */
    private static JsonObject send(WsClient socket, WebSocketRequest request, String answer) throws InterruptedException {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        JsonObject frame = socket.next(answer);
        assertEquals(request.getId(), frame.get("i").getAsLong());
        return frame.getAsJsonObject("p");
    }

    private EditClubFragment open(ClubRun.Host host, EditClub club) {
        EditClubFragment fragment = EditClubFragment.newInstance("club", club);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void makesAClubAndRenamesIt() throws Exception {
        WsClient ali = run.user("0911", "ali");
        Grant.coins(run.backend, "ali", 100);
        SharedPreference.SecureUserBasedDefault.getInstance().setCoins(100).commit();
        ClubRun.Host host = Robolectric.buildActivity(ClubRun.Host.class).setup().get();
        EditClubFragment fragment = open(host, null);
        EditClubPresenter presenter = fragment.mPresenter;
        JsonObject price = send(ali, Club.getCreationPrice(), "Club.loadCreationPrice");
        presenter.loadClubCreationPrice(price.get("a").getAsBoolean(), price.get("p").getAsInt());

        View form = fragment.requireView();
        ((EditText) form.findViewById(R.id.name)).setText("Hikers");
        ((EditText) form.findViewById(R.id.username)).setText("_hikers");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the form checks the username once typing stops
        assertEquals(View.VISIBLE, form.findViewById(R.id.username_validity_progress).getVisibility());
        long check = requestId(presenter);
        send(ali, Club.validateUsername(0, "hikers"), "Club.validateUsername"); // a new club has no id to send
        presenter.onUsernameValidated(check, null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.username_validity_icon).getVisibility());

        form.findViewById(R.id.confirm).performClick();
        long create = requestId(presenter);
        JsonObject made = send(ali, Club.create(create, "Hikers", null, null, "hikers", ""), "Conversation.handleNew");
        Conversation club = new Conversation(new Gson().fromJson(made.get("c"), com.drarotor.pasaj.data.messaging.entities.Conversation.class));
        presenter.onNewConversationCreated(create, club, null, 0);
        assertEquals(club.getId(), host.opened.getId());
        assertEquals(Conversation.TYPE_CLUB, host.opened.getType());

        // Editing: the form starts from the club's info and sends the new name.
        EditClubFragment edit = open(host, new EditClub(ClubRun.info(ali, club.getId())));
        ((EditText) edit.requireView().findViewById(R.id.name)).setText("Mountain hikers");
        edit.requireView().findViewById(R.id.confirm).performClick();
        ali.sendDeflated(Club.setInfo(requestId(edit.mPresenter), club.getId(), "Mountain hikers", null, null, "hikers", "").getPayload().getBytes(StandardCharsets.UTF_8));
        assertEquals("Mountain hikers", ali.next("Club.updateInfo").getAsJsonObject("p").get("n").getAsString());
        assertEquals("Mountain hikers", ClubRun.info(ali, club.getId()).getName());
    }
}
