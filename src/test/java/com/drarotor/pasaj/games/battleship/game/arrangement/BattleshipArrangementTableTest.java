package com.drarotor.pasaj.games.battleship.game.arrangement;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipEntity;
import com.drarotor.pasaj.model.games.battleship.BattleshipEntityState;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Placing the fleet before a battleship game: dragging and tapping ships on the 10x10 board. */
@RunWith(RobolectricTestRunner.class)
public class BattleshipArrangementTableTest {

    private BattleshipArrangementTable table;
    private ArrayList<BattleshipEntityState> states;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        table = new BattleshipArrangementTable(activity);
        table.setListener(new BattleshipArrangementTable.Listener() {
            @Override public RequestManager getImageRequestManager() { return Glide.with(activity); }
            @Override public boolean getVibrationEnabled() { return false; }
        });
        BattleshipArrangementInfo info = new BattleshipArrangementInfo();
        states = info.getStates();
        // A 1x2 ship on column 0, rows 0..1, and a 1x4 ship on column 2, rows 0..3.
        states.add(new BattleshipEntityState(BattleshipEntity.Companion.getSHIP_1(), new Point(0, 1), 0, 0));
        states.add(new BattleshipEntityState(BattleshipEntity.Companion.getSHIP_4(), new Point(2, 3), 0, 0));
        table.setInfo(info);
        // The board's design width is 344, so at this size a cell is 32 px with 2 px gaps.
        table.measure(View.MeasureSpec.makeMeasureSpec(344, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(344, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 344, 344);
    }

    /** Centre of a board cell in the view's pixels. */
    private static float at(int cell) {
        return 34 * cell + 19;
    }

    private void touch(int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at(x), at(y), 0);
        table.onTouchEvent(event);
        event.recycle();
    }

    private void drag(int fromX, int fromY, int toX, int toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        SystemClock.sleep(1000); // longer than a tap
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void draggingAShipOntoAnotherIsRefusedAndOntoFreeCellsMovesIt() {
        drag(0, 1, 2, 1);
        assertEquals(new Point(0, 1), states.get(0).getPosition());

        drag(0, 1, 1, 1);
        assertEquals(new Point(1, 1), states.get(0).getPosition());
        assertEquals(new Point(2, 3), states.get(1).getPosition());
    }

    @Test
    public void tappingAShipTurnsItOntoFreeCells() {
        touch(MotionEvent.ACTION_DOWN, 0, 1);
        touch(MotionEvent.ACTION_UP, 0, 1);

        BattleshipEntityState ship = states.get(0);
        assertEquals(90, ship.getRotation());
        // Now lying across columns 0..1 on a single row, clear of the ship on column 2.
        assertEquals(0, ship.getWidthRange().getFirst());
        assertEquals(1, ship.getWidthRange().getLast());
        assertEquals(ship.getHeightRange().getFirst(), ship.getHeightRange().getLast());
    }

    @Test
    public void aShipWithNoRoomToTurnStaysAsItWas() {
        // The long ship now stands on column 1, rows 0..3, right beside the short one.
        states.set(1, new BattleshipEntityState(BattleshipEntity.Companion.getSHIP_4(), new Point(1, 3), 0, 0));
        touch(MotionEvent.ACTION_DOWN, 0, 1);
        touch(MotionEvent.ACTION_UP, 0, 1);

        assertEquals(0, states.get(0).getRotation());
        assertEquals(new Point(0, 1), states.get(0).getPosition());
    }
}
