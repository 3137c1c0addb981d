/*
 * Carries one int and one boolean into one of four unrelated static calls on the dice and token
 * customization fragments, EditClubFragment and WebSocketChatClient, selected by the action code.
 * The target field holds a fragment for codes 0 to 2 and a String for the chat client case, and
 * run casts it to the type its branch expects. Two convenience constructors fix the code to 0 or
 * 3; the general one takes any fragment and code.
 */
package com.drarotor.pasaj.games.ludo.customization.dice;

import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.games.ludo.customization.token.LudoTokenCustomizationFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.request.WebSocketChatClient;

public final /* synthetic */ class LudoDiceMultiActionRunnable implements Runnable {
    public final /* synthetic */ int action;
    public final /* synthetic */ int index;
    public final /* synthetic */ boolean setter;
    public final /* synthetic */ Object target;

    public /* synthetic */ LudoDiceMultiActionRunnable(BaseFragment fragment, boolean setter, int index, int action) {
        this.action = action;
        this.target = fragment;
        this.setter = setter;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Argument order differs by branch: the dice call takes index before setter, the token and
        // club calls take setter before index, and the chat call takes index, string, setter.
        switch (this.action) {
            case 0:
                LudoDiceCustomizationFragment.updateDiceSkinProgressOn((LudoDiceCustomizationFragment) this.target, this.index, this.setter);
                return;
            case 1:
                LudoTokenCustomizationFragment.applyTokenSkinSet((LudoTokenCustomizationFragment) this.target, this.setter, this.index);
                return;
            case 2:
                EditClubFragment.applyPostedChange((EditClubFragment) this.target, this.setter, this.index);
                return;
            default:
                WebSocketChatClient.notifyPresentersClosed(this.index, (String) this.target, this.setter);
                return;
        }
    }

    public /* synthetic */ LudoDiceMultiActionRunnable(LudoDiceCustomizationFragment ludoDiceCustomizationFragment, int index, boolean setter) {
        this.action = 0;
        this.target = ludoDiceCustomizationFragment;
        this.setter = setter;
        this.index = index;
    }

    public /* synthetic */ LudoDiceMultiActionRunnable(int index, String value, boolean setter) {
        this.action = 3;
        this.index = index;
        this.target = value;
        this.setter = setter;
    }
}
