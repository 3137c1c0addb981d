/*
 * Exercises the battleship game table and game info under Robolectric. The first test gives a bare
 * activity a table whose two seas are empty 10x10 grids and a listener that records each shot it
 * is handed and marks it on the payload. Touches at block centres then show which taps reach the
 * listener. The second test uses the info alone: it places a ship and a mine on the second sea,
 * applies an update with shots on their blocks, and reads which entities the result reports fully
 * hit and how many blocks each state counts.
 */
package com.drarotor.pasaj.games.battleship.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.games.battleship.BattleshipEntity;
import com.drarotor.pasaj.model.games.battleship.BattleshipEntityState;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipGamePayload;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedGame;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdateResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Firing in a battleship game: a tap on the opponent's sea shoots that block, once. */
@RunWith(RobolectricTestRunner.class)
public class BattleshipGameTableTest {

    /**
     * Two boards, index 0 and 1 for the two players, each read as board.get(row).get(column). Each
     * row is copied into an ArrayList because the nCopies list is immutable and the tests call set
     * on it.
     */
    private static ArrayList<ArrayList<ArrayList<Integer>>> boards() {
        ArrayList<ArrayList<ArrayList<Integer>>> boards = new ArrayList<>();
        for (int b = 0; b < 2; b++) {
            ArrayList<ArrayList<Integer>> board = new ArrayList<>();
            for (int r = 0; r < 10; r++) board.add(new ArrayList<>(java.util.Collections.nCopies(10, 0)));
            boards.add(board);
        }
        return boards;
    }

    /**
     * Sends a tap on block (x, y) straight to the view. The down and up share one time and point,
     * so the table sees a tap and not a drag.
     */
    private static void tap(View table, int x, int y) {
        // At 344 px (the design width) a block is 32 px with 2 px gaps after a 1 px border.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Block 5 gives 34 * 5 + 19 = 189 px, inside the block under the layout described
            // above.
            MotionEvent event = MotionEvent.obtain(now, now, action, 34 * x + 19, 34 * y + 19, 0);
            table.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs whatever the touch posted to the main looper, so the listener call has happened
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapShootsAFreeBlockOfTheOpponentsSea_onlyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 7 matches the first of the player ids set below, so the signed-in user is the first
        // player and 8 is the opponent.
        MainApplication.setUserSId(7);
        BattleshipGameInfo info = new BattleshipGameInfo();
        info.getPayload().setPlayerSIds(new ArrayList<>(Arrays.asList(7, 8)));
        info.getPayload().setPositions(boards());
        info.getPayload().setShots(boards());
        // Row 4, column 3: block (3, 4) in the (x, y) order that tap uses.
        info.getPayload().getShots().get(1).get(4).set(3, 1); // the opponent's block (3, 4) was shot before

        List<Point> shots = new ArrayList<>();
        BattleshipGameTable table = new BattleshipGameTable(activity);
        table.setInfo(info);
        table.setListener(new BattleshipGameTable.Listener() {
            @Override public boolean getVibrationEnabled() { return false; }
            @Override public boolean getCanPerformAction() { return true; }
            @Override public View getHelperConfirmButton() { return null; }
            @Override public View getHelperProgress() { return null; }
            @Override public RequestManager getImageRequestManager() { return Glide.with(activity); }
            @Override public boolean onBlockSelectedToShoot(Point point) {
                // As the game screen's presenter does: the shot goes onto the opponent's sea.
                shots.add(new Point(point));
                // Marking the shot here is what makes the later repeat tap on the same block count
                // as shot before.
                info.getPayload().onBlockShot(1, 0, point);
                return false;
            }
            @Override public void onNewShotsAnimated(BattleshipUpdateResult result, int playerIndex) { }
            @Override public void onRadarAnimationStatusUpdated(View strongRefView, boolean starting, BattleshipUpdateResult result) { }
            @Override public void playBlockHitSfxSound() { }
            @Override public void playBlockMissedSfxSound() { }
            @Override public void playShipExplodedSfx() { }
            @Override public void playMineHitVibration() { }
        });
        table.setPlayerIndex(1); // the opponent's sea, as the upper table of the game screen
        FrameLayout root = new FrameLayout(activity);
        // The size matches the design width the tap geometry assumes; at any other size the touch
        // points would not land on the intended blocks.
        root.addView(table, new FrameLayout.LayoutParams(344, 344));
        activity.setContentView(root);
        // Lets layout finish so the table has its size before any touch.
        shadowOf(Looper.getMainLooper()).idle();

        tap(table, 3, 4); // shot before: refused
        tap(table, 5, 6);
        // Only (5, 6) was recorded, so the tap on the block shot before never reached the
        // listener.
        assertEquals(Arrays.asList(new Point(5, 6)), shots);
        // Row 6, column 5: the block just fired on, now marked by onBlockShot.
        assertEquals(1, (int) info.getPayload().getShots().get(1).get(6).get(5));
        assertTrue(info.getPayload().getWaitingForTurnChange()); // open water: the turn passes

        tap(table, 5, 6); // the same block again: refused
        assertEquals(1, shots.size());
    }

    /** New shots on a sea with a mine land on the ship and the mine on their blocks. */
    @Test
    public void newShotsOnASeaWithAMineHitTheShipAndTheMineThere() {
        BattleshipEntity.Companion entities = BattleshipEntity.Companion;
        BattleshipGameInfo info = new BattleshipGameInfo();
        info.getPayload().setPositions(boards());
        info.getPayload().setShots(boards());
        // Positions hold the entity value per block: 2 for this ship on column 0, rows 0 and 1,
        // and 1 for the mine below.
        info.getPayload().getPositions().get(1).get(0).set(0, 2); // the first ship, the second of the entities, on (0, 0) and (0, 1)
        info.getPayload().getPositions().get(1).get(1).set(0, 2);
        info.getPayload().getPositions().get(1).get(5).set(5, 1); // the mine, the first of the entities, on (5, 5)
        ArrayList<BattleshipEntityState> sea = new ArrayList<>(); // as the sea is read: the ships by value, then the mine
        for (BattleshipEntity ship : Arrays.asList(entities.getSHIP_1(), entities.getSHIP_2(), entities.getSHIP_3(), entities.getSHIP_4(), entities.getSHIP_5(), entities.getSHIP_6()))
            sea.add(new BattleshipEntityState(ship, new Point(0, ship == entities.getSHIP_1() ? 1 : 9), 0, 0));
        sea.add(new BattleshipEntityState(entities.getMINE(), new Point(5, 5), 0, 0));
        info.getPayload().setStates(new ArrayList<>(Arrays.asList(new ArrayList<>(), sea)));

        BattleshipGamePayload shot = new BattleshipGamePayload();
        shot.setShots(boards());
        shot.getShots().get(1).get(0).set(0, 1);
        shot.getShots().get(1).get(1).set(0, 1);
        shot.getShots().get(1).get(5).set(5, 1);
        // The update's second shots board hits both ship blocks and the mine, and nothing on the
        // first sea.
        BattleshipUpdateResult result = info.update(new BattleshipUpdatedGame(shot, "", "", false));

        // Index 1 is the second sea; its map is keyed by the entity's position point, here (0, 1)
        // and (5, 5).
        HashMap<Point, BattleshipEntity> sunk = result.getFullyHitEntitiesLastShot()[1];
        assertEquals(entities.getSHIP_1(), sunk.get(new Point(0, 1)));
        assertEquals(entities.getMINE(), sunk.get(new Point(5, 5)));
        // Both of the first ship's blocks count as hit, and the mine's single block.
        assertEquals(2, sea.get(0).getBlocksHit());
        assertEquals(1, sea.get(6).getBlocksHit());
    }
}
