/*
 * Routes Android audio focus changes to static handlers in the game screens and the chat adapter,
 * choosing the handler by the kind code fixed at construction. Codes 0 through 12 each map to one
 * handler. Every other value, including negative ones, goes to the chat music handler. The focus
 * change code is passed through unchanged, so each handler receives the AudioManager constant as
 * delivered.
 */
package com.drarotor.pasaj.games.battleship.game;

import android.media.AudioManager;

import com.drarotor.pasaj.games.battleship.game.arrangement.BattleshipArrangementFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.ludo.game.LudoGameFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.trivia.round.TriviaRoundFragment;
import com.drarotor.pasaj.messaging.chat.ConversationAdapter;

public final class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    /**
     * An instance always calls the same handler, so each target needs its own listener instance.
     */
    public final int kind;

    public AudioFocusDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        // Most game screens own two codes (for example, 0 and 1 both reach the battleship screen),
        // which lets one screen register two distinct listeners that call different handlers.
        switch (this.kind) {
            case 0:
                BattleshipGameFragment.onSystemAudioFocusChanged(focusChange);
                break;
            case 1:
                BattleshipGameFragment.onFocusChanged(focusChange);
                break;
            case 2:
                BattleshipArrangementFragment.onAudioFocusChange(focusChange);
                break;
            case 3:
                BattleshipArrangementFragment.onFocusChangeEvent(focusChange);
                break;
            case 4:
                BingoGameFragment.onFocusChange(focusChange);
                break;
            case 5:
                BingoGameFragment.onAudioFocusChanged(focusChange);
                break;
            case 6:
                LudoGameFragment.onSystemAudioFocusChanged(focusChange);
                break;
            case 7:
                LudoGameFragment.onAudioFocusChanged(focusChange);
                break;
            case 8:
                SnakesGameFragment.onSystemAudioFocusChanged(focusChange);
                break;
            case 9:
                SnakesGameFragment.onAudioFocusChanged(focusChange);
                break;
            case 10:
                TriviaRoundFragment.onFocusChange(focusChange);
                break;
            case 11:
                TriviaRoundFragment.onSystemAudioFocusChanged(focusChange);
                break;
            case 12:
                ConversationAdapter.handleVoiceAudioFocusChange(focusChange);
                break;
            default:
                ConversationAdapter.handleMusicAudioFocusChange(focusChange);
                break;
        }
    }
}
