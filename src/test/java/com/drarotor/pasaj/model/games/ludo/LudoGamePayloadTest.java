package com.drarotor.pasaj.model.games.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ludo moves the device refuses, and what a roll that leaves nothing to move does to the turn. */
@RunWith(RobolectricTestRunner.class)
public class LudoGamePayloadTest {

    @Test
    public void blockedMovesAreRefusedAndARollWithNothingToMoveEndsTheTurn() {
        LudoGamePayload payload = new LudoGamePayload();
        // Player 1's tokens: on 9 (two short of 11, where player 2's token stands on its own start),
        // on 7 (two short of its own token on 9), at home, and on 43 (one short of its route's end, 44).
        ArrayList<Integer> tokens = new ArrayList<>(Arrays.asList(9, 7, -2, 43, 11));
        for (int i = 5; i < 16; i++) tokens.add(-i);
        payload.setTokenLocations(tokens);
        payload.setCurrentTurn(LudoGameTurns.P1_TURN_TO_ROLL);
        ArrayList<ArrayList<Integer>> dice = new ArrayList<>();
        dice.add(new ArrayList<>(Arrays.asList(2)));
        for (int i = 0; i < 3; i++) dice.add(new ArrayList<>(Arrays.asList(6)));
        payload.setDice(dice);

        payload.onDiceRolled();

        assertEquals(2, payload.getCurrentDice());
        assertFalse(payload.canMove(0)); // a token on its owner's start can't be hit
        assertFalse(payload.canMove(1)); // nor can a player land on their own token
        assertFalse(payload.canMove(2)); // leaving home needs a six
        assertFalse(payload.canMove(3)); // the dice may not run past the route's end
        // Nothing can move, so the roll is the turn's last action and the turn waits to be handed on.
        assertTrue(payload.getWaitingForTurnChange());
        assertTrue(payload.isTurnToRoll());

        // One spot further back, the last token reaches the route's end exactly.
        payload.getTokenLocations().set(3, 42);
        assertTrue(payload.canMove(3));
        payload.onTokenMoved(3);
        assertEquals((Integer) 44, payload.getTokenLocations().get(3));
    }
}
