package com.drarotor.pasaj.games.wrongway.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState;
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation;
import com.google.android.exoplayer2.n1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wrong way board as the play screen drives it: taps become moves or walls only where the rules allow. */
@RunWith(RobolectricTestRunner.class)
public class WrongWayBoardViewTest {
    // 8 by 8 board. Own pawn (blue) at row 4, column 3; the opponent straight above it. A vertical wall
    // closes the step to the right, a horizontal wall closes the jump over the opponent.
    private static final String STATE = "{\"gi\":\"g1\",\"sz\":8,\"ct\":0,\"wl\":[5,5],"
            + "\"ps\":[{\"si\":7,\"n\":\"me\",\"tm\":0,\"pi\":0},{\"si\":8,\"n\":\"them\",\"tm\":1,\"pi\":1}],"
            + "\"pw\":[{\"pi\":0,\"r\":4,\"c\":3},{\"pi\":1,\"r\":3,\"c\":3}],"
            + "\"ws\":[{\"o\":1,\"r\":4,\"c\":3},{\"o\":0,\"r\":2,\"c\":3}]}";

    private WrongWayBoardView board;
    private final List<List<Object>> moves = new ArrayList<>();
    private final List<List<Object>> walls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        board = new WrongWayBoardView(activity);
        board.setOnCellTappedListener((row, col) -> { moves.add(Arrays.asList(row, col)); return Unit.INSTANCE; });
        board.setOnWallTappedListener((o, row, col) -> { walls.add(Arrays.asList(o, row, col)); return Unit.INSTANCE; });
        board.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 1000, 1000);
        // The server's state, parsed as the hub parses it, marked for the own player (sId 7) as the screen does.
        board.setGameState(n1_2.createGson().fromJson(STATE, WrongWayGameState.class).annotateOwnPlayers(7));
        board.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));
    }

    // A 1000 px square board: 960 px panel at 20 px, board 72 px inside it, 8 cells of 102 px from 92 px.
    private void tapAt(float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            board.onTouchEvent(event);
            event.recycle();
        }
    }

    private void tapCell(int row, int col) {
        tapAt(92 + 102 * col + 51, 92 + 102 * row + 51);
    }

    private void tapWallSlot(int row, int col) {
        tapAt(92 + 102 * (col + 1), 92 + 102 * (row + 1));
    }

    @Test
    public void onlyLegalCellsBecomeMoves() {
        tapCell(4, 4); // behind the vertical wall
        tapCell(3, 3); // the opponent's cell
        tapCell(2, 3); // the jump over the opponent, closed by the horizontal wall
        tapCell(6, 3); // two cells away
        assertEquals(0, moves.size());

        tapCell(5, 3); // a plain step down
        tapCell(3, 4); // the side step beside the opponent, open since the straight jump is closed
        assertEquals(Arrays.asList(Arrays.asList(5, 3), Arrays.asList(3, 4)), moves);
    }

    @Test
    public void aTapLeftOfTheBoardMovesNothing() {
        // Own pawn at row 4, column 1: the step left to column 0 is legal.
        String state = STATE.replace("{\"pi\":0,\"r\":4,\"c\":3}", "{\"pi\":0,\"r\":4,\"c\":1}");
        board.setGameState(n1_2.createGson().fromJson(state, WrongWayGameState.class).annotateOwnPlayers(7));
        board.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));
        tapAt(60, 92 + 102 * 4 + 51); // in the panel's margin, a third of a cell left of column 0
        assertEquals(0, moves.size());

        tapCell(4, 0);
        assertEquals(Arrays.asList(Arrays.asList(4, 0)), moves);
    }

    @Test
    public void wallModePlacesOnlyFreeWallSlots() {
        board.setWallPlacementMode(true);
        tapWallSlot(5, 1);
        assertEquals(Arrays.asList(WrongWayWallOrientation.HORIZONTAL, 5, 1), walls.get(0));

        // A horizontal wall overlapping the one at row 2, column 3 is refused; the nearest free slot is taken.
        tapWallSlot(2, 4);
        assertEquals(2, walls.size());
        assertNotEquals(Arrays.asList(WrongWayWallOrientation.HORIZONTAL, 2, 4), walls.get(1));
        // While placing walls, no tap moves the pawn.
        assertEquals(0, moves.size());
    }
}
