/*
 * One SoundPool load-complete listener is shared by several game fragments. The kind chosen at
 * construction tells which fragment class the stored fragment is and which static handler gets the
 * callback. Kind 0 goes to the battleship game, 1 to the battleship arrangement screen, 2 to
 * bingo, 3 to ludo and 4 to snakes; any other kind goes to the trivia round. The sample id and
 * load status from SoundPool are passed through unchanged.
 */
package com.drarotor.pasaj.games.battleship.game;

import android.media.SoundPool;

import com.drarotor.pasaj.component.fragment.BaseBindingFragment;
import com.drarotor.pasaj.games.battleship.game.arrangement.BattleshipArrangementFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.ludo.game.LudoGameFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.trivia.round.TriviaRoundFragment;

public final class BattleshipGameSoundLoadListener implements SoundPool.OnLoadCompleteListener
{
    public final int kind;
    // The game fragment whose sound pool finished loading; its class depends on kind.
    public final BaseBindingFragment fragment;

    public BattleshipGameSoundLoadListener(BaseBindingFragment baseBindingFragment, int i)
    {
        this.kind = i;
        this.fragment = baseBindingFragment;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        // The cast is checked only when a sample finishes loading. If the kind does not match the
        // stored fragment, the ClassCastException happens at that point, not at construction.
        switch (this.kind)
        {
            case 0:
                BattleshipGameFragment.onSoundLoaded((BattleshipGameFragment) this.fragment, soundPool, sampleId, status);
                return;
            case 1:
                BattleshipArrangementFragment.onSoundLoaded((BattleshipArrangementFragment) this.fragment, soundPool, sampleId, status);
                return;
            case 2:
                BingoGameFragment.onSoundLoaded((BingoGameFragment) this.fragment, soundPool, sampleId, status);
                return;
            case 3:
                LudoGameFragment.onSoundPoolLoaded((LudoGameFragment) this.fragment, soundPool, sampleId, status);
                return;
            case 4:
                SnakesGameFragment.onSoundLoadComplete((SnakesGameFragment) this.fragment, soundPool, sampleId, status);
                return;
            default:
                TriviaRoundFragment.onSoundLoaded((TriviaRoundFragment) this.fragment, soundPool, sampleId, status);
                return;
        }
    }
}
