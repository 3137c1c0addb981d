package com.drarotor.pasaj.messaging.chat.club.info;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;

import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.model.violation.ViolationExtras;
import com.drarotor.pasaj.model.violation.ViolationReason;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import server.WsClient;

/**
 * Handling a club's members from its info page: the page lists the members the stand-in has; the
 * creator gives one a title as an admin and removes another for good. The answers go to the page's
 * presenter as the Club model's handlers read them (the handlers themselves go through the
 * database, whose key the absent licence library holds).
 */
@RunWith(RobolectricTestRunner.class)
public class ClubInfoMembersTest {
    private ClubRun run;

    @Before
    public void start() throws Exception {
        run = ClubRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    public static class Host extends AppCompatActivity implements ClubInfoFragment.Listener, HasAndroidInjector {
        /** Injects the info page as the app's component does (its presenter from FragmentPresenterBindersModule). */
        @Override
        public AndroidInjector<Object> androidInjector() {
            return fragment -> ClubInfoFragment_MembersInjector.injectPresenter((ClubInfoFragment) fragment,
                    new FragmentPresenterBindersModule().clubInfoPresenter((ClubInfoFragment) fragment));
        }

        @Override public void onChallengesClicked() { }
        @Override public void onChangeCreatorClicked(Conversation conversation) { }
        @Override public void onClubDeletionVerificationClicked(long clubId) { }
        @Override public void onClubInfoClicked(long id, String name, String logoUrl, String invitationToken) { }
        @Override public void onClubPromotionClicked(ClubInfo clubInfo) { }
        @Override public void onClubSettingsClicked(ClubInfo clubInfo) { }
        @Override public void onCoinDonationClicked(int coins, long ownerId, String title, ClubProperties themeProvider, boolean firstPurchase) { }
        @Override public void onCoinExchangeClicked(int coins, int stars, Parcelable data) { }
        @Override public void onConversationClicked(Conversation conversation) { }
        @Override public void onEditClubPropertiesClicked(EditClub editClub) { }
        @Override public void onGroupInfoClicked(String invitationToken) { }
        @Override public void onInviteClubMemberClicked(Conversation conversation) { }
        @Override public void onTagClicked(String title) { }
        @Override public void onUserClicked(String username, String name, String typeId, String isOfficial) { }
        @Override public void onViewClubBlockedUsersClicked(Conversation conversation) { }
        @Override public void onViewClubJoinRequestsClicked(Conversation conversation) { }
        @Override public void showViolationReportConfirmationDialog(UsernameTypes type, String id, ViolationReason reason, ViolationExtras extras) { }
        @Override public void showVipDialog() { }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The answer to the request, as the Club model's handler reads it. */
    private static WebSocketRequest answer(WsClient socket, WebSocketRequest request, String action) throws Exception {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        return WebSocketRequest.Builder.from(socket.next(action).toString()).build();
    }

    private static List<ClubMember> members(ClubInfoFragment page) throws Exception {
        return ((ClubInfo) field(page, "clubInfo")).getMembers();
    }

    @Test
    public void namesAnAdminAndRemovesAMember() throws Exception {
        WsClient ali = run.user("0911", "ali"), sara = run.user("0912", "sara"), reza = run.user("0913", "reza");
        long club = run.club(ali, "ali", "hikers");
        for (String name : new String[]{"sara", "reza"}) {
            ask(name.equals("sara") ? sara : reza, Club.join(club, false), "Club.updateInfo");
            ask(ali, Club.handleJoinRequest(club, Integer.parseInt(run.id(name)), true, false), "Club.updateJoinRequests");
        }
        ClubInfo info = ClubRun.info(ali, club);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ClubInfoFragment page = ClubInfoFragment.newInstance("info", new Conversation(info), null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "info").commitNow();
        ClubInfoPresenter presenter = page.getPresenter();
        presenter.loadClubInfo((long) field(presenter, "requestId"), info);
        assertEquals(3, members(page).size());
        assertEquals("sara", members(page).get(1).getUsername());

        // Sara becomes an admin titled "Guide", as the role dialog asks.
        page.setRole(run.id("sara"), "Guide", true);
        WebSocketRequest role = answer(ali, Club.setRole(club, run.id("sara"), "Guide", true), "Club.setRole");
        presenter.setClubRole(role.getId(), club, new GsonBuilder().registerTypeAdapter(ClubMember.class, new ClubMember()).create()
                .fromJson(role.getParameters().toString(), ClubMember.class)); // as Club.setRole reads it
        assertEquals("Guide", members(page).get(1).getTitle());

        // Reza is removed and kept out.
        presenter.removeClubMembers(List.of(members(page).get(2)), true);
        WebSocketRequest removed = answer(ali, Club.removeMembers(club, new JSONArray().put(run.id("reza")), null, true), "Club.updateMembers");
        presenter.updateClubMembers(new Gson().fromJson(removed.getParameters().toString(), UpdateClubMembers.class)); // as Club.updateMembers reads it
        assertEquals(2, members(page).size());
        reza.sendDeflated(Club.join(club, false).getPayload().getBytes(StandardCharsets.UTF_8));
        assertEquals("You can't join this club.", reza.next("Club.joinFailed").getAsJsonObject("er").get("message").getAsString());
    }
}
