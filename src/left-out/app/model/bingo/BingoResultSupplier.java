/*
 * Returns the winner or the loser of a finished bingo game when invoked. Variant 0 calls
 * findWinner on the stored result, and any other variant calls findLoser.
 */
package app.model.bingo;

import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult;

import functions.Supplier;

public final class BingoResultSupplier implements Supplier {

    public final int variant;
    public final BingoFinishedGameResult result;

    public BingoResultSupplier(BingoFinishedGameResult result, int variant) {
        this.variant = variant;
        this.result = result;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0:
                return BingoFinishedGameResult.findWinner(result);
            default:
                return BingoFinishedGameResult.findLoser(result);
        }
    }
}
