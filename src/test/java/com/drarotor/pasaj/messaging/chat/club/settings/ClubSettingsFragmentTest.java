package com.drarotor.pasaj.messaging.chat.club.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.promotion.PersonalPayConfirmDialog;
import com.drarotor.pasaj.messaging.chat.club.settings.picker.ChatSuspensionTimePickerBSDialog;
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.event.NoEventMessagesWidgetBSDialog;
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.join.AutoJoinWidgetBSDialog;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.profile.OnMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.Grant;
import server.WsClient;

/**
 * The club's settings page, opened from its info page's settings button: it shows the settings the
 * stand-in keeps; the auto-join widget bought from its row lets the next user in without a join request,
 * and switched off from its row it no longer does; the chat restriction's picker suspends the chat until
 * it is lifted: the row shows it, and the other members are told. The no-event-messages widget's sheet opens
 * (it keeps no event type at first); bought, an event type ticked on it is kept and shows ticked on the sheet
 * opened again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubSettingsFragmentTest {
    private ClubMain run;
    private final List<WsClient> sockets = new ArrayList<>();

    @Before
    public void start() throws Exception {
        run = ClubMain.start();
    }

    @After
    public void stop() {
        for (WsClient socket : sockets) socket.close();
        run.stop();
    }

    private WsClient joins(String phone, String name) throws Exception {
        WsClient socket = run.chat.account(phone, name);
        sockets.add(socket);
        return socket;
    }

    /** Whether the stand-in holds the club's auto-join widget switched on (as its settings answer Sara, the admin). */
    private static boolean autoJoinOn(WsClient admin, long club) {
        try {
            return ClubRun.ask(admin, Club.getSettings(club), "Club.loadSettings").getAsJsonObject("wi").getAsJsonObject("aj").get("ie").getAsBoolean();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void buysAndSwitchesTheAutoJoinWidget_suspendsTheChatUntilLifted_andKeepsAnEventTypeTickedOnTheNoEventMessagesWidget() throws Exception {
        Grant.coins(run.chat.run.backend, "sara", 100); // two widgets' price, from her own coins (the club has none)
        ClubInfoFragment info = run.info();
        run.tap(info, R.id.settings);
        RecyclerView list = run.chat.screen(ClubSettingsFragment.class).requireView().findViewById(R.id.recycler_view);
        ChatRun.rowShowing(list, 3, run.string(R.string.restrict_members_activity));
        assertEquals(run.string(R.string.auto_join_new_members), ((TextView) ChatRun.row(list, 7).findViewById(R.id.title)).getText().toString());
        assertEquals(run.string(R.string.inactive), ((TextView) ChatRun.row(list, 7).findViewById(R.id.hint)).getText().toString());

        // Sara buys the auto-join widget from its row (it comes on): the next user is let in without a request.
        AppRun.tap(ChatRun.row(list, 7).findViewById(R.id.clickable_view));
        AutoJoinWidgetBSDialog widget = run.dialog(AutoJoinWidgetBSDialog.class);
        RecyclerView sheet = widget.getDialog().findViewById(R.id.recycler);
        assertEquals(run.string(R.string.activate_monthly_widget), ((TextView) ChatRun.row(sheet, 0).findViewById(R.id.tv_extend)).getText().toString()); // a month's period
        AppRun.tap(ChatRun.row(sheet, 0).findViewById(R.id.extend_bg));
        AppRun.tap(run.dialog(PersonalPayConfirmDialog.class).getDialog().findViewById(R.id.ok_text));
        AppRun.await(() -> ((TextView) ChatRun.row(list, 7).findViewById(R.id.hint)).getText().toString().startsWith(run.string(R.string.active)), 20000);
        String month = String.format(Locale.getDefault(), "%d %s", 30, run.chat.main.getResources().getQuantityString(R.plurals.day, 30)).toLowerCase(Locale.getDefault());
        assertEquals(run.string(R.string.active) + " - " + run.chat.main.getString(R.string.count_remaining, month), ((TextView) ChatRun.row(list, 7).findViewById(R.id.hint)).getText().toString());
        // The sheet's presenter gets the same update after the list's, on the socket's thread.
        AppRun.await(() -> run.string(R.string.extend_monthly_widget).equals(((TextView) ChatRun.row(sheet, 0).findViewById(R.id.tv_extend)).getText().toString()), 20000);
        assertEquals(run.string(R.string.extend_monthly_widget), ((TextView) ChatRun.row(sheet, 0).findViewById(R.id.tv_extend)).getText().toString());
        assertEquals(ClubInfo.JOIN_STATUS_JOINED, ClubRun.ask(joins("09120000003", "reza"), Club.join(run.club, false), "Club.updateInfo").get("js").getAsByte());

        // Switched off from its row, a join is a request again.
        AppRun.tap(ChatRun.row(list, 7).findViewById(R.id.button));
        AppRun.await(() -> ((TextView) ChatRun.row(list, 7).findViewById(R.id.hint)).getText().toString().startsWith(run.string(R.string.suspended)), 20000);
        WsClient admin = new WsClient(run.chat.run.backend, run.chat.sara.token); // the row shows it at once; the switch goes out meanwhile
        sockets.add(admin);
        AppRun.await(() -> !autoJoinOn(admin, run.club), 20000);
        assertEquals(ClubInfo.JOIN_STATUS_REQUESTED, ClubRun.ask(joins("09120000004", "mina"), Club.join(run.club, false), "Club.updateInfo").get("js").getAsByte());

        AppRun.tap(ChatRun.row(list, 3).findViewById(R.id.clickable_view)); // the restriction row, scrolled back to
        ChatSuspensionTimePickerBSDialog picker = run.chat.screen(ChatSuspensionTimePickerBSDialog.class);
        RecyclerView options = picker.getDialog().findViewById(R.id.picker);
        View lifted = ChatRun.rowShowing(options, 2, "Until lifted");
        options.scrollBy(0, (lifted.getTop() + lifted.getBottom() - options.getHeight()) / 2); // a finger turns the wheel to it
        AppRun.idle();
        AppRun.tap(picker.getDialog().findViewById(R.id.button));
        AppRun.await(() -> OnMain.texts(ChatRun.row(list, 3)).contains(run.string(R.string.for_ever)), 20000);
        assertEquals(run.club, run.chat.aliSocket.next("Club.applySettings").getAsJsonObject("p").get("c").getAsLong());
        AppRun.screenshot(run.chat.main, new File("target/club-settings.png"));

        AppRun.tap(ChatRun.row(list, 8).findViewById(R.id.clickable_view)); // the no-event-messages row: its sheet opens
        RecyclerView events = run.dialog(NoEventMessagesWidgetBSDialog.class).getDialog().findViewById(R.id.recycler);
        AppRun.tap(ChatRun.row(events, 0).findViewById(R.id.extend_bg));
        AppRun.tap(run.dialog(PersonalPayConfirmDialog.class).getDialog().findViewById(R.id.ok_text));
        AppRun.await(() -> ((TextView) ChatRun.row(list, 8).findViewById(R.id.hint)).getText().toString().startsWith(run.string(R.string.active)), 20000);
        boolean[] answered = {false}; // the stand-in's answer to the tick rebinds the whole list (its rows may trade places)
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        AppRun.tap(ChatRun.rowShowing(events, 3, run.string(R.string.coin_donation)).findViewById(R.id.check)); // sent as it is ticked
        OnMain.shown(run.chat.main, NoEventMessagesWidgetBSDialog.class).requireDialog().onBackPressed();
        AppRun.await(() -> answered[0] && OnMain.shown(run.chat.main, NoEventMessagesWidgetBSDialog.class) == null, 20000);
        AppRun.tap(ChatRun.row(list, 8).findViewById(R.id.clickable_view));
        RecyclerView again = run.dialog(NoEventMessagesWidgetBSDialog.class).getDialog().findViewById(R.id.recycler);
        AppRun.await(() -> ((CheckBox) ChatRun.rowShowing(again, 3, run.string(R.string.coin_donation)).findViewById(R.id.check)).isChecked(), 20000);
        assertEquals(false, ((CheckBox) ChatRun.row(again, 2).findViewById(R.id.check)).isChecked());
    }

    /**
     * With too few coins, the widget sheet's insufficient balance question's buy coins opens the coin store with no
     * sheet over it (the sheet's close reaches the sheet, not the question closed just before), and back returns to the settings.
     */
    @Test
    public void tooFewCoins_buyCoinsOpensTheStoreWithNoSheetOverIt_andBackReturnsToTheSettings() throws Exception {
        ClubInfoFragment info = run.info(); // sara has too few coins for the auto-join widget, and the club none
        run.tap(info, R.id.settings);
        RecyclerView list = run.chat.screen(ClubSettingsFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.tap(ChatRun.rowShowing(list, 7, run.string(R.string.auto_join_new_members)).findViewById(R.id.clickable_view));
        AppRun.tap(ChatRun.row(run.dialog(AutoJoinWidgetBSDialog.class).getDialog().findViewById(R.id.recycler), 0).findViewById(R.id.extend_bg));
        AppRun.tap(run.dialog(PersonalPayConfirmDialog.class).getDialog().findViewById(R.id.ok_text)); // the insufficient balance question's buy coins
        View store = run.chat.screen(CoinPacksFragment.class).requireView();
        AppRun.await(store::isShown, 20000);
        assertNull(OnMain.shown(run.chat.main, DialogFragment.class)); // neither the widget's sheet nor the question over the store
        run.chat.main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the store's exit runs out
        AppRun.await(list::isShown, 20000);
        run.dialog(AutoJoinWidgetBSDialog.class); // left without buying, the widget's sheet opens again on the settings
    }
}
