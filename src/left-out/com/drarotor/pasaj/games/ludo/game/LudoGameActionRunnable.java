/*
 * Runnable that runs one of five LudoGameFragment actions chosen by type: 0 timer update, 1 dice
 * roll sound, 2 audio focus update, 3 chat pack refresh, and any other value the chat bubble
 * sound.
 */
package com.drarotor.pasaj.games.ludo.game;

public final class LudoGameActionRunnable implements Runnable {
    public final int type;
    public final LudoGameFragment fragment;

    public LudoGameActionRunnable(LudoGameFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: LudoGameFragment.runTimerUpdate(fragment); break;
            case 1: LudoGameFragment.runRolledDiceSound(fragment); break;
            case 2: LudoGameFragment.runAudioFocusUpdate(fragment); break;
            case 3: LudoGameFragment.refreshSelectedChatPack(fragment); break;
            default: LudoGameFragment.LudoChatAnimator.playMessageBubbleSfx(fragment); break;
        }
    }
}
