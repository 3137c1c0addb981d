/*
 * Customization-screen View and Presenter interfaces that add no methods over their
 * LudoBaseContract counterparts.
 */
package com.drarotor.pasaj.games.ludo.customization;

import com.drarotor.pasaj.games.ludo.base.LudoBaseContract;

import androidx.annotation.Keep;

@Keep
public interface LudoCustomizationContract {
    @Keep
    interface View extends LudoBaseContract.View {

    }

    @Keep
    interface Presenter extends LudoBaseContract.Presenter {

    }
}
