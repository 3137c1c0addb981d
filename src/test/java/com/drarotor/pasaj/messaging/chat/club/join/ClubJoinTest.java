package com.drarotor.pasaj.messaging.chat.club.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.clubs.ExploreClubsFragment;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.chat.club.ClubFragment;
import com.drarotor.pasaj.messaging.chat.club.ClubMain;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.info.dialog.lottery.ClubLotteryCoinDonationDialog;
import com.drarotor.pasaj.messaging.chat.dialog.DonationConfirmDialog;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.util.Config;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.Client;
import server.ClubSeed;
import server.Grant;
import server.WsClient;

/**
 * A club's page as a visitor sees it, opened from the explore tab's clubs: it shows how many of the members are
 * online; its join button asks to join ("Requested"), and once the owner accepts, the page lets her into the chat and
 * counts her in its reputation and its members; its lottery takes coins of hers (the dialog closes, her balance drops),
 * and its reward gives her some of them (the jackpot opens on what she won, the button counts down to the next, her balance rises),
 * and one the auto-join widget lets in is counted on her page too; the club is in her Chat tab, and opening it marks it
 * seen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubJoinTest {
    private ChatRun chat;
    private WsClient reza;
    private long club;

    @Before
    public void start() throws Exception {
        chat = ChatRun.start();
        Client client = new Client(chat.run.backend);
        client.signUp("09120000003", "reza");
        reza = new WsClient(chat.run.backend, client.token); // online, as ali is
        club = ClubSeed.club(chat.run.backend, "Hikers", "ali", "reza");
    }

    @After
    public void stop() {
        reza.close();
        chat.stop();
    }


    @Test
    public void aVisitorAsksToJoin_andTheOwnersAcceptanceLetsHerIn() throws Exception {
        Grant.coins(chat.run.backend, "sara", 100);
        MainActivity main = chat.signIn();
        chat.tab(MainActivity.TAB_MESSAGING); // her chats, loaded once: none yet
        chat.tab(MainActivity.TAB_EXPLORE);
        View clubs = chat.screen(ExploreFragment.class).requireView().findViewById(R.id.clubs);
        AppRun.await(() -> clubs.getVisibility() == View.VISIBLE, 20000);
        AppRun.tap(clubs);
        RecyclerView showcase = chat.screen(ExploreClubsFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.tap(ChatRun.rowShowing(showcase, 4, "Hikers")); // below the failed header, the top clubs and the list's title

        ClubInfoFragment page = chat.screen(ClubInfoFragment.class);
        ChatRun.rowWith(page.requireView().findViewById(R.id.recycler_view), main.getString(R.string.online_count, 2));
        TextView join = page.requireView().findViewById(R.id.join);
        assertEquals(main.getString(R.string.join_the_club), join.getText().toString());
        assertFalse(page.requireView().findViewById(R.id.chat).isShown()); // a visitor: no chat, no promotion
        assertFalse(page.requireView().findViewById(R.id.promote).isShown());
        AppRun.tap(join);
        AppRun.await(() -> main.getString(R.string.requested).equals(join.getText().toString()), 20000);

        chat.ali(Club.handleJoinRequest(club, ChatRun.id(chat.sara), true, false), "Club.updateJoinRequests");
        AppRun.await(() -> page.requireView().findViewById(R.id.chat_container).getVisibility() == View.VISIBLE, 20000);
        AppRun.screenshot(main, new File("target/club-joined.png"));
        assertTrue(page.requireView().findViewById(R.id.chat).isShown());
        assertFalse(join.isShown()); // no longer "Requested"
        MaterialButton lottery = (MaterialButton) OnMain.shownIn(page.requireView().findViewById(R.id.recycler_view), 0, R.id.lottery); // the header's button, dragged above the chat bar that now ends the list
        assertTrue(page.requireView().findViewById(R.id.lottery_label).getBottom() <= lottery.getBottom() - lottery.getInsetBottom()); // "Lottery" within its button
        AppRun.tap(lottery); // she gives the club's lottery 40 coins of her own: the finger on +, then OK and her confirmation
        ClubLotteryCoinDonationDialog donation = chat.screen(ClubLotteryCoinDonationDialog.class);
        View plus = donation.requireDialog().findViewById(R.id.increase_button);
        Rect shown = new Rect();
        assertTrue(plus.getGlobalVisibleRect(shown) && shown.height() == plus.getHeight()); // "+" whole, not cut off by the dialog's content area
        AppRun.tap(plus);
        assertTrue(OnMain.texts(donation.requireDialog().getWindow().getDecorView()).contains(main.getResources().getQuantityString(R.plurals.count_coins, 40, Config.separateCurrencyByThreeDigits(40))));
        AppRun.tap(donation.requireDialog().findViewById(R.id.ok_text));
        AppRun.tap(chat.screen(DonationConfirmDialog.class).requireDialog().findViewById(R.id.ok_text));
        AppRun.await(() -> !donation.isAdded(), 20000); // given: the dialog closes
        RecyclerView rows = page.requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> { // a member more, on the members' title row (the one with their search), brought into view
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                View row = ChatRun.shown(rows, i);
                if (row != null && row.findViewById(R.id.search) != null)
                    return "3".equals(((TextView) row.findViewById(R.id.reputation)).getText().toString());
            }
            return false;
        }, 20000);
        assertTrue(AppRun.visibleTexts(main).contains(main.getResources().getQuantityString(R.plurals.member_count, 3, 3))); // and in their count
        TextView reward = ChatRun.row(rows, 0).findViewById(R.id.reward); // back up to the header: her reward, drawn from the lottery's 40
        assertEquals(main.getString(R.string.collect_reward), reward.getText().toString());
        View coin = ChatRun.row(rows, 0).findViewById(R.id.reward_icon); // the lottery's coin on the button, past the end of its word
        int[] button = new int[2], icon = new int[2];
        reward.getLocationInWindow(button);
        coin.getLocationInWindow(icon);
        assertTrue(coin.isShown() && button[0] + reward.getTotalPaddingLeft() + reward.getLayout().getLineRight(0) <= icon[0]);
        AppRun.tap(reward);
        JackpotDialog won = chat.screen(JackpotDialog.class); // what she collected opens as the jackpot
        assertTrue(OnMain.texts(won.requireDialog().getWindow().getDecorView()).contains(main.getString(R.string.jackpot)));
        AppRun.await(() -> ((TextView) ChatRun.row(rows, 0).findViewById(R.id.reward)).getText().toString().matches("00:23:\\d\\d:\\d\\d"), 20000); // the next in a day
        TextView remaining = ChatRun.row(rows, 0).findViewById(R.id.remaining);
        int left = remaining.isShown() ? Integer.parseInt(remaining.getText().toString().replaceAll("\\P{Nd}", "")) : 0; // what the lottery keeps: the rest is hers
        assertTrue(left < 40);
        View prize = won.requireDialog().findViewById(R.id.jackpot_prize); // what she won shows over the wheel, until she confirms it
        assertTrue(prize.isShown() && OnMain.texts(prize).containsAll(java.util.List.of(main.getString(R.string.you_won_this_prize), (40 - left) + " coins")));
        AppRun.tap(won.requireDialog().findViewById(R.id.prize_confirm));
        AppRun.tap(won.requireDialog().findViewById(R.id.close));
        Grant.coins(chat.run.backend, "ali", 50); // ali switches the auto-join widget on: mina comes in without asking, and her page counts mina too
        chat.ali(Club.extendWidget(club, ClubWidgets.AUTO_JOIN, 0), "Club.applySettings");
        WsClient mina = chat.account("09120000004", "mina");
        ClubRun.ask(mina, Club.join(club, false), "Club.updateInfo");
        ClubMain.shows(page, 4, "4");
        mina.close();

        main.onBackPressed(); // back past the clubs to the tabs, then the Chat tab, where the club is listed
        main.onBackPressed();
        AppRun.tap(((TabLayout) main.findViewById(R.id.bottom_tabs)).getTabAt(MainActivity.TAB_MESSAGING).view);
        RecyclerView list = chat.screen(MessagingFragment.class).requireView().findViewById(R.id.recycler_view);
        View[] hikers = new View[1];
        AppRun.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (ChatRun.texts(list.getChildAt(i)).contains("Hikers")) hikers[0] = list.getChildAt(i);
            return hikers[0] != null;
        }, 20000);
        AppRun.tap(hikers[0]);
        chat.screen(ClubFragment.class); // opened, it is seen: the others hear so
        assertEquals(club, ChatRun.next(chat.aliSocket, "Conversation.markAsSeen").getAsJsonObject("p").get("c").getAsLong());
        main.onBackPressed(); // to the tabs: her balance, less the lottery's 40, and what its reward gave back
        OnMain.showsCoins(main, 100 - left);
    }
}
