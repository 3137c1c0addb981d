package com.drarotor.pasaj.messaging.chat.club.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.websocket.entities.WsMessage;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.chat.club.ClubFragment;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.info.deletion.ClubDeletionVerificationFragment;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubActionsDialog;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.DeleteClubConfirmDialog;
import com.drarotor.pasaj.messaging.dialog.MessagingActionsDialog;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.profile.OnMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.FutureTask;

import server.Grant;
import server.WsClient;

/**
 * The club form from the main screen: the messaging tab's 'Create new club' opens it; the stand-in
 * checks the typed username, takes the coins and makes the club, whose chat the form then opens. The
 * owner's 'Edit club info' (club chat -> info page -> options) renames a club on the stand-in, and her 'Delete club'
 * deletes it there with the code the stand-in texts her.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditClubFragmentTest {
    private ClubMain run;

    @Before
    public void start() throws Exception {
        run = ClubMain.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void makesAClubFromTheMessagingTab_andRenamesOneFromItsInfoPage() throws Exception {
        Grant.coins(run.chat.run.backend, "sara", 100);
        run.chat.signIn();
        run.chat.tab(MainActivity.TAB_MESSAGING);
        AppRun.tap(run.chat.screen(MessagingFragment.class).requireView().findViewById(R.id.options_button));
        run.pick(MessagingActionsDialog.class, run.string(R.string.create_new_club));
        EditClubFragment form = run.chat.screen(EditClubFragment.class);
        View view = form.requireView();
        for (int id : new int[]{R.id.edit_avatar, R.id.edit_cover}) // the picture buttons within the screen's edges
            assertTrue(view.findViewById(id).getLeft() >= 0 && view.findViewById(id).getRight() <= view.getWidth());
        ((EditText) view.findViewById(R.id.name)).setText("Climbers");
        ((EditText) view.findViewById(R.id.username)).setText("_climbers");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the form checks the username once typing stops
        AppRun.await(() -> view.findViewById(R.id.username_validity_icon).getVisibility() == View.VISIBLE, 20000);
        AppRun.tap(view.findViewById(R.id.confirm));
        AppRun.await(() -> run.chat.screen(ClubFragment.class).getConversation().getName() != null
                && run.chat.screen(ClubFragment.class).getConversation().getName().equals("Climbers"), 20000);
        AppRun.screenshot(run.chat.main, new File("target/club-created.png"));
        run.chat.main.onBackPressed(); // from the new club's chat, back to the tabs
        AppRun.idle();

        ClubInfoFragment info = run.info(); // sara's other club, Hikers
        run.tap(info, R.id.options);
        run.pick(ClubActionsDialog.class, run.string(R.string.edit_club_info));
        EditClubFragment edit = run.chat.screen(EditClubFragment.class);
        assertTrue("the title reads on the cover", OnMain.wordsRead(edit.requireView().findViewById(R.id.toolbar_title)));
        ((EditText) edit.requireView().findViewById(R.id.name)).setText("Mountain hikers");
        AppRun.tap(edit.requireView().findViewById(R.id.confirm));
        AppRun.await(() -> {
            try {
                return "Mountain hikers".equals(ClubRun.ask(run.chat.aliSocket, Club.getInfo(run.club, null, null), "Club.loadInfo").get("n").getAsString());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }, 20000);

        // Its options' Delete club, confirmed, opens the code screen (a code goes by SMS); an empty and a wrong code are
        // each told once, and the refused request is not kept to go again; the texted code deletes the club: the screen
        // closes and the club leaves her chat tab and ali's.
        run.tap(info, R.id.options);
        run.pick(ClubActionsDialog.class, run.string(R.string.delete_club));
        AppRun.tap(run.dialog(DeleteClubConfirmDialog.class).getDialog().findViewById(R.id.ok_text));
        View code = run.chat.screen(ClubDeletionVerificationFragment.class).requireView();
        AppRun.tap(code.findViewById(R.id.submit_button));
        ((EditText) code.findViewById(R.id.code_edit_text)).setText("1");
        AppRun.tap(code.findViewById(R.id.submit_button));
        AppRun.await(() -> ClubMain.told("The confirmation code is not correct.") > 0, 20000);
        // Her other phone hands the club to ali meanwhile: the screen's phone call for the code is refused, told once,
        // and its progress goes; ali hands the club back, and the texted code deletes it from the same screen.
        WsClient other = new WsClient(run.chat.run.backend, run.chat.sara.token);
        ClubRun.ask(other, Conversation.changeCreator(run.club, String.valueOf(ChatRun.id(run.chat.ali)),
                Integer.parseInt(run.chat.run.backend.lastCode(ChatRun.PHONE))), "Club.setRole");
        other.close();
        Field timer = ClubDeletionVerificationFragment.class.getDeclaredField("mTimerCounter");
        timer.setAccessible(true);
        timer.setInt(run.chat.screen(ClubDeletionVerificationFragment.class), 1); // the countdown's last second
        TextView call = code.findViewById(R.id.timer_text_view);
        AppRun.await(() -> call.getText().toString().equals(run.string(R.string.phone_call)), 20000);
        AppRun.tap(call);
        AppRun.await(() -> ClubMain.told("Only the creator can delete the club.") > 0, 20000);
        assertFalse(run.chat.main.findViewById(R.id.main_progress_layout).isShown());
        run.chat.ali.json("POST", "/api/messaging/requestCreatorChange", "ConversationId", run.club);
        run.chat.ali(Conversation.changeCreator(run.club, String.valueOf(ChatRun.id(run.chat.sara)),
                Integer.parseInt(run.chat.run.backend.lastCode("09120000002"))), "Club.setRole");
        ((EditText) code.findViewById(R.id.code_edit_text)).setText(run.chat.run.backend.lastCode(ChatRun.PHONE));
        AppRun.tap(code.findViewById(R.id.submit_button));
        ChatRun.next(run.chat.aliSocket, "Conversation.handleDeletion");
        AppRun.await(() -> OnMain.shown(run.chat.main, ClubDeletionVerificationFragment.class) == null
                && OnMain.shown(run.chat.main, ClubInfoFragment.class) == null, 20000);
        assertEquals(1, ClubMain.told(run.string(R.string.the_code_is_not_entered_correctly)));
        assertEquals(1, ClubMain.told("The confirmation code is not correct."));
        assertEquals(1, ClubMain.told("Only the creator can delete the club."));
        FutureTask<List<WsMessage>> queued = new FutureTask<>(() -> DB.getInstance().wsMessagesDao().getOrderedQueue(Long.MAX_VALUE));
        new Thread(queued).start(); // the database is not read on the main thread
        assertTrue(queued.get().stream().noneMatch(m -> m.getPayload().contains("Club.delete")));
        run.chat.tab(MainActivity.TAB_MESSAGING);
        AppRun.await(() -> !AppRun.visibleTexts(run.chat.main).contains("Mountain hikers"), 20000);
        assertTrue(AppRun.visibleTexts(run.chat.main).contains("Climbers"));
    }
}
