/*
 * Request type for the customization menu that hands its presenter straight to LudoBaseRequest.
 */
package com.drarotor.pasaj.games.ludo.customization

import com.drarotor.pasaj.games.ludo.base.LudoBaseRequest

class LudoCustomizationRequest(presenter: LudoCustomizationContract.Presenter): LudoBaseRequest(presenter)
