/*
 * Presenter for the customization menu; it builds one LudoCustomizationRequest bound to itself and
 * returns that same instance from getRequest.
 */
package com.drarotor.pasaj.games.ludo.customization

import com.drarotor.pasaj.games.ludo.base.LudoBasePresenter

class LudoCustomizationPresenter(view: LudoCustomizationContract.View) : LudoBasePresenter(view), LudoCustomizationContract.Presenter {
    private val request: LudoCustomizationRequest = LudoCustomizationRequest(this)
    override fun getRequest(): LudoCustomizationRequest = request
}
