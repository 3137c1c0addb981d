package com.drarotor.pasaj.games.ludo.customization;

import com.drarotor.pasaj.games.ludo.base.LudoBaseContract;

import annotations.CreatorAnnotation;

/**
 * Customization screens add nothing beyond the ludo base contract.
 */
@CreatorAnnotation
public interface LudoCustomizationContract {
    @CreatorAnnotation
    interface View extends LudoBaseContract.View {

    }

    @CreatorAnnotation
    interface Presenter extends LudoBaseContract.Presenter {

    }
}
