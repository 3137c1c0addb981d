package com.drarotor.pasaj.games.castle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.castle.attackBS.CastleAttackBSDialog;
import com.drarotor.pasaj.games.castle.attackBS.CastleManagementInvaderBSDialog;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment;
import com.drarotor.pasaj.games.castle.dialog.CastleConfirmAttackDialog;
import com.drarotor.pasaj.games.castle.game.BuySoldierDialog;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.InvasionCountAdapter;
import com.drarotor.pasaj.games.castle.game.TakeBackCastleDialog;
import com.drarotor.pasaj.games.castle.help.CastleHelpFragment;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment;
import com.drarotor.pasaj.model.games.castle.CastlePlayer;
import com.drarotor.pasaj.model.games.castle.InvasionsItem;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Grant;
import server.WsClient;

/**
 * The castle, opened from the castle card on the profile tab's header of a whole main screen, in a run begun behind
 * the check: it shows what the stand-in says it holds, answered on the app's own socket.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CastleJobsTest {
    /**
     * MINA is the player who logs in for every test, through open() or OnMain.logIn. BOB is
     * registered only by tests that need a second castle.
     */
    private static final String MINA = "09120000081", BOB = "09120000082";
    private AppRun run;
    private SocialStandIn standIn;
    /**
     * This is set by open() or logIn and reassigned after a recreate, so later lookups must read
     * the field rather than a copy taken earlier.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        standIn.register(MINA, "mina");
    }

    @After
    public void stop() {
        // Only the run is stopped here. Sockets opened inside tests are closed by those tests with
        // closeBlocking.
        run.stop();
    }

    /** Logs in and opens the castle from the profile tab's castle card, once the stand-in's answer shows. */
    private CastleGameFragment open() throws Exception {
        main = OnMain.logIn(run, MINA);
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> OnMain.row(profile, 0) != null && OnMain.row(profile, 0).findViewById(R.id.castle_container).isShown(), 20000);
        AppRun.tap(OnMain.inView(OnMain.shownRow(profile, 0).findViewById(R.id.castle_container)));
        AppRun.idle();
        CastleGameFragment castle = OnMain.shown(main, CastleGameFragment.class);
        // The castle screen shows its loading container until its state arrives. Returning earlier
        // would let soldiers() read the count from before the load.
        AppRun.await(() -> !castle.requireView().findViewById(R.id.loading_container).isShown(), 20000);
        return castle;
    }

    /** The attacker, given 5 soldiers, sends them from a socket of their own to the defender's castle. */
    private void attacks(String attacker, String username, String defender) throws Exception {
        // The attacker is granted exactly the 5 soldiers that the attack call then sends as "sc".
        Grant.soldiers(run.backend, username, 5);
        WsClient socket = new WsClient(run.backend, standIn.token(attacker));
        // The defender's castle id is the "si" field of the defender's own profile digest, fetched
        // with the defender's token.
        socket.call("Castle.attack", 5, "ci", standIn.as(defender, "GET", "/api/profile/digest", null).getInt("si"), "sc", 5);
        // Waiting for the soldiers update settles the attack on the backend before the socket
        // closes and before the castle screen loads.
        socket.next("Castle.updateSoldiers");
        socket.closeBlocking();
    }

    private String soldiers(CastleGameFragment castle) {
        // This returns the text as shown, in the locale's digits, so every expected count is
        // passed through toLocalized before comparing.
        return ((TextView) castle.requireView().findViewById(R.id.tv_castle_soldier_count)).getText().toString();
    }

    @Test
    public void theCastleShowsItsSoldiersAndNoInvader() throws Exception {
        CastleGameFragment castle = open();
        AppRun.screenshot(main, new File("target/castle.png"));
        // Each of the two buttons is checked against every listed control, and no pair of visible
        // rectangles may intersect. The inner list also holds both buttons themselves, so the
        // button == other case lets each one's self-comparison pass.
        for (int button : new int[]{R.id.buy_soldier_btn, R.id.take_back_button})
            for (int other : new int[]{R.id.back, R.id.sell_soldier_btn, R.id.help, R.id.battle_soldier_hero, R.id.castle_soldier_hero, R.id.buy_soldier_btn, R.id.take_back_button}) {
                Rect a = new Rect(), b = new Rect();
                castle.requireView().findViewById(button).getGlobalVisibleRect(a);
                castle.requireView().findViewById(other).getGlobalVisibleRect(b);
                assertTrue(button == other || !Rect.intersects(a, b));
            }
        // A new castle with no soldiers granted shows 0.
        assertEquals(ExtensionKt.toLocalized("0", Locale.getDefault()), soldiers(castle));
        // With no invader, the invasions group is gone entirely, not just hidden, while the ally
        // soldiers stay visible.
        assertEquals(View.GONE, castle.requireView().findViewById(R.id.invasions_group).getVisibility());
        assertEquals(View.VISIBLE, castle.requireView().findViewById(R.id.ally_soldiers).getVisibility());

        // Help shows its words, and its back reads and goes back to the castle.
        AppRun.tap(castle.requireView().findViewById(R.id.help));
        // The help screen is looked up right after the tap, with no idle, so it must be shown
        // synchronously.
        View help = OnMain.shown(main, CastleHelpFragment.class).requireView();
        assertTrue("the help reads", OnMain.readable(help.findViewById(R.id.tv_help)));
        assertTrue("back reads", OnMain.readable(help.findViewById(R.id.back)));
        AppRun.tap(help.findViewById(R.id.back));
        assertTrue(castle.requireView().isShown());
    }

    /** Buying the pack the buy dialog offers goes to the market's billing, which answers unpaid: no soldiers. */
    @Test
    public void buyingSoldiersGoesToTheMarketsBilling_andIsRefusedAsUnpaid() throws Exception {
        // A package with the market's name is installed on the shadow package manager so the app
        // finds a billing market to buy through.
        PackageInfo myket = new PackageInfo();
        myket.packageName = "ir.mservices.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(myket);
        CastleGameFragment castle = open();

        AppRun.tap(castle.requireView().findViewById(R.id.buy_soldier_btn));
        AppRun.idle();
        AppRun.tap(OnMain.shown(main, BuySoldierDialog.class).requireDialog().findViewById(R.id.btn_buy_soldier));
        // A non-zero payment id shows the purchase flow was started. The billing answer, handled
        // on the next idle, is unpaid, so the count stays 0.
        assertNotEquals(0, castle.getPresenter().getPaymentId()); // the market's purchase began
        AppRun.idle();
        assertEquals(ExtensionKt.toLocalized("0", Locale.getDefault()), soldiers(castle));
    }

    /** Mina's soldiers, sent from a socket of her own, hold Bob's castle: her castle's invasions list it. */
    @Test
    public void theInvasionsListTheCastleHerSoldiersHold() throws Exception {
        standIn.register(BOB, "bob");
        // The invasion exists before MINA logs in, so the castle's first load already knows about
        // it.
        attacks(MINA, "mina", BOB);
        CastleGameFragment castle = open();

        AppRun.tap(castle.requireView().findViewById(R.id.btn_invasions));
        AppRun.idle();
        RecyclerView invasions = OnMain.shown(main, CastleInvasionsFragment.class).requireView().findViewById(R.id.recycler_invasions);
        // The row must both exist and be bound to the defender's name, because the list can show
        // an empty holder before the answer arrives.
        AppRun.await(() -> invasions.findViewHolderForAdapterPosition(0) != null && OnMain.texts(OnMain.row(invasions, 0)).contains("bob"), 20000);
        invasions.requestLayout(); // in the screen's own size again, after the rows' lookup
        AppRun.idle();
        AppRun.screenshot(main, new File("target/castle-invasions.png"));
        // An equal width shows the list is laid out in the screen's size, not in the size used
        // while looking up its rows.
        assertEquals(castle.requireView().getWidth(), invasions.getWidth()); // the list is laid out on the screen
    }

    /**
     * Bob, on a socket of his own, has taken Mina's castle with 5 soldiers; she has 8. She takes it back from her castle,
     * and her battles list his attack: from it she opens his page and attacks his castle, which is then hers.
     */
    @Test
    public void theInvaderIsTakenBack_andHisCastleIsAttackedFromTheBattles() throws Exception {
        standIn.register(BOB, "bob");
        // The invader holds MINA's castle with 5 soldiers. Granting her 8 afterwards leaves 3 once
        // taking it back costs 5, which the later assertion expects.
        attacks(BOB, "bob", MINA);
        Grant.soldiers(run.backend, "mina", 8);
        CastleGameFragment castle = open();
        View invaded = castle.requireView().findViewById(R.id.invasions_group);
        // The invasions group appears only once the castle's state reports the invader.
        AppRun.await(invaded::isShown, 20000);

        AppRun.tap(castle.requireView().findViewById(R.id.take_back_button));
        // Waiting for the group to hide confirms the backend accepted the take back before the
        // count is read.
        AppRun.await(() -> !invaded.isShown(), 20000);
        assertEquals(ExtensionKt.toLocalized("3", Locale.getDefault()), soldiers(castle));

        AppRun.tap(castle.requireView().findViewById(R.id.btn_battles));
        AppRun.idle();
        RecyclerView battles = OnMain.shown(main, CastleBattlesFragment.class).requireView().findViewById(R.id.recycler_attacks);
        // The list holds three rows: the history title at 0, her take back at 1 and his attack at
        // 2.
        AppRun.await(() -> battles.getAdapter().getItemCount() == 3, 20000); // the history's title, her take back, his attack
        AppRun.idle();
        AppRun.screenshot(main, new File("target/castle-battles.png"));
        View takeBack = OnMain.shownRow(battles, 1);
        OnMain.reads(takeBack.findViewById(R.id.title), takeBack.findViewById(R.id.tv_castle_subtitle), takeBack.findViewById(R.id.time), takeBack.findViewById(R.id.my_soldiers)); // on the row's ground
        assertTrue(OnMain.texts(OnMain.row(battles, 2)).contains("bob"));
        // Tapping the attacker's avatar in the battle row opens his user page.
        AppRun.tap(OnMain.shownRow(battles, 2).findViewById(R.id.enemy_avatar));
        AppRun.idle();
        RecyclerView page = OnMain.shown(main, UserFragment.class).requireView().findViewById(R.id.recycler_view);
        // His page's header loads like her profile does, so the castle card is awaited the same
        // way before tapping.
        AppRun.await(() -> OnMain.row(page, 0) != null && OnMain.row(page, 0).findViewById(R.id.castle_container).isShown(), 20000);
        AppRun.tap(OnMain.inView(OnMain.shownRow(page, 0).findViewById(R.id.castle_container)));
        AppRun.idle();
        Dialog attack = OnMain.shown(main, CastleAttackBSDialog.class).requireDialog();
        // One press of increase before attacking sets the number of soldiers to send. The confirm
        // dialog then has to be accepted.
        AppRun.tap(attack.findViewById(R.id.increase_button));
        AppRun.tap(attack.findViewById(R.id.btn_attack));
        AppRun.idle();
        AppRun.tap(OnMain.shown(main, CastleConfirmAttackDialog.class).requireDialog().findViewById(R.id.ok));
        TextView held = OnMain.row(page, 0).findViewById(R.id.tv_castle_subtitle);
        // The subtitle is compared against the formatted castle_taken string with "you" filled in,
        // which shows only after the attack succeeds.
        AppRun.await(() -> main.getString(R.string.castle_taken, main.getString(R.string.you)).equals(held.getText().toString()), 20000);
    }

    /** Bob's 5 soldiers hold Mina's castle and she has 5 too: taking it back needs more, so the castle tells her how many. */
    @Test
    public void takingBackWithAsManySoldiersAsTheInvader_tellsHowManyItNeeds() throws Exception {
        standIn.register(BOB, "bob");
        attacks(BOB, "bob", MINA);
        // She has exactly the invader's 5 soldiers, which is not enough. The take back dialog
        // opens instead and the invasion stays.
        Grant.soldiers(run.backend, "mina", 5);
        CastleGameFragment castle = open();
        View invaded = castle.requireView().findViewById(R.id.invasions_group);
        AppRun.await(invaded::isShown, 20000);

        AppRun.tap(castle.requireView().findViewById(R.id.take_back_button));
        AppRun.idle();
        assertNotNull(OnMain.shown(main, TakeBackCastleDialog.class));
        assertTrue(invaded.isShown());
    }

    /**
     * Mina's manage dialog for the castle her 5 soldiers hold stays open as the phone turns (the main screen is built
     * anew); one soldier more, confirmed, goes there: 6 hold the castle.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aSoldierSentAfterTheScreenTurnsJoinsTheCastle() throws Exception {
        standIn.register(BOB, "bob");
        // Her 5 soldiers are spent on the defender's castle, and the extra 1 granted next is the
        // soldier the manage dialog sends later.
        attacks(MINA, "mina", BOB);
        Grant.soldiers(run.backend, "mina", 1);
        CastleGameFragment castle = open();
        AppRun.tap(castle.requireView().findViewById(R.id.btn_invasions));
        AppRun.idle();
        RecyclerView invasions = OnMain.shown(main, CastleInvasionsFragment.class).requireView().findViewById(R.id.recycler_invasions);
        AppRun.await(() -> invasions.findViewHolderForAdapterPosition(0) != null && OnMain.texts(OnMain.row(invasions, 0)).contains("bob"), 20000);
        AppRun.tap(OnMain.shownRow(invasions, 0).findViewById(R.id.management_holder));
        AppRun.idle();
        // The run keeps a controller for each activity. The one for the current main is found by
        // identity and recreated, like a rotation, and main must point at the new instance because
        // the old one is destroyed.
        main = (MainActivity) ((List<ActivityController<?>>) AppRun.field(run, "controllers")).stream()
                .filter(c -> c.get() == main).findFirst().get().recreate().get();
        AppRun.idle();
        // The dialog is looked up on the new activity, so this line fails if it did not survive
        // the recreate.
        Dialog manage = OnMain.shown(main, CastleManagementInvaderBSDialog.class).requireDialog();
        AppRun.tap(manage.findViewById(R.id.increase_button));
        AppRun.tap(manage.findViewById(R.id.btn_attack));
        AppRun.idle();
        AppRun.tap(OnMain.shown(main, CastleConfirmAttackDialog.class).requireDialog().findViewById(R.id.ok));
        // A separate socket as MINA polls getInvasions until the first invasion's "is" count
        // reaches 6, which is the 5 already held plus the 1 sent.
        WsClient socket = new WsClient(run.backend, standIn.token(MINA));
        // This is a one-element array so the await lambda can write the latest count into it.
        int[] held = new int[1];
        AppRun.await(() -> {
            socket.call("Castle.getInvasions", 6);
            try {
                held[0] = socket.next("Castle.loadInvasions").getAsJsonObject("p").getAsJsonArray("i").get(0).getAsJsonObject().get("is").getAsInt();
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of being passed on to await.
                throw new AssertionError(e);
            }
            return held[0] == 6;
        }, 20000);
        socket.closeBlocking();
    }

    /** An invasion count row bound to a player with a picture, then at once to one with none, keeps the placeholder. */
    @Test
    public void aRowReboundToAPlayerWithoutPictureKeepsThePlaceholder() throws Exception {
        main = OnMain.logIn(run, MINA);
        File picture = new File(main.getCacheDir(), "bob.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        InvasionCountAdapter.InvasionCountViewHolder row = new InvasionCountAdapter(new InvasionCountAdapter.Listener() {
            @Override
            public RequestManager getImageRequestManager() {
                return Glide.with(main);
            }

            @Override
            public void openUser(CastlePlayer player) {
            }
        }).onCreateViewHolder(list, 0);
        // The row gets an exact size so its avatar has bounds for the image request to load into.
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        row.itemView.layout(0, 0, 1080, 400);
        // The first bind starts an image load from the file written above. The second bind, with
        // an empty picture, follows at once, before that load can finish.
        row.bindView(new CastlePlayer(1, "bob", "file://" + picture.getAbsolutePath(), 5));
        row.bindView(new CastlePlayer(2, "lina", "", 5));
        ImageView avatar = row.itemView.findViewById(R.id.avatar);
        // The drawable is captured right after the second bind, so it is the placeholder for the
        // player without a picture.
        Drawable placeholder = avatar.getDrawable();
        // A hundred rounds of idling with 20 ms sleeps, about 2 seconds, give the first load time
        // to land.
        for (int i = 0; i < 100; i++) { // the first player's picture had time to arrive
            AppRun.idle();
            Thread.sleep(20);
        }
        // The same drawable instance shows the earlier load did not replace the placeholder.
        assertSame(placeholder, avatar.getDrawable());
    }

    /** The invasion count rows number themselves anew when a player comes in above them. */
    @Test
    public void invasionCountRowsNumberAnewWhenAPlayerComesInAbove() throws Exception {
        main = OnMain.logIn(run, MINA);
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        // Without an animator, removed and moved rows are not kept as extra children, so the child
        // count is exactly the three current rows.
        list.setItemAnimator(null);
        InvasionCountAdapter adapter = new InvasionCountAdapter(new InvasionCountAdapter.Listener() {
            @Override
            public RequestManager getImageRequestManager() {
                return Glide.with(main);
            }

            @Override
            public void openUser(CastlePlayer player) {
            }
        });
        list.setAdapter(adapter);
        InvasionsItem bob = new InvasionsItem(new CastlePlayer(1, "bob", "", 5), false, 5, 1);
        InvasionsItem lina = new InvasionsItem(new CastlePlayer(2, "lina", "", 3), false, 3, 1);
        InvasionsItem sam = new InvasionsItem(new CastlePlayer(3, "sam", "", 2), false, 2, 1);
        // Binding two rows and laying them out first gives bob and lina the numbers 1 and 2, which
        // the next reset must change.
        adapter.resetAdapter(Arrays.asList(bob, lina));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        adapter.resetAdapter(Arrays.asList(sam, bob, lina));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // The second layout is what binds the new list into the children checked below.
        list.layout(0, 0, 1080, 2000);

        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(Arrays.asList("sam", "bob", "lina").get(i), ((TextView) row.findViewById(R.id.tv_castle_name)).getText().toString());
            // The numbers follow the new order: sam gets 1, while bob and lina, numbered 1 and 2
            // before, must now read 2 and 3.
            assertEquals(ExtensionKt.toLocalized(String.valueOf(i + 1), Locale.getDefault()), ((TextView) row.findViewById(R.id.row)).getText().toString());
        }
    }
}
