/*
 * Connects the token customization view to its request. It sends fetch and equip messages and
 * turns the results into view Runnables passed to runBlockingOnUiThread. The view is held weakly,
 * so once it is gone each view call yields null rather than a Runnable. isInProgress tracks only
 * the pending skin list load, which lets restoreViewState reapply the toolbar progress after a
 * rebuild.
 */
package com.drarotor.pasaj.games.ludo.customization.token

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.games.ludo.base.LudoBasePresenter
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkin
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkins
import java.lang.ref.WeakReference

class LudoTokenCustomizationPresenter(view: LudoTokenCustomizationContract.View) :
    LudoBasePresenter(view), LudoTokenCustomizationContract.Presenter, Ludo.Presenter {
    private val viewWeakReference: WeakReference<LudoTokenCustomizationContract.View> = view.weak
    private var isInProgress = false

    private val request: LudoTokenCustomizationRequest = LudoTokenCustomizationRequest(this)

    override fun getRequest(): LudoTokenCustomizationRequest = request

    override fun getTokenSkins() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        request.getTokenSkins()
    }

    override fun setTokenSkin(skin: LudoTokenSkin, isRim: Boolean) {
        // The row spinner is turned on before sending; both onLudoTokenSkinSet and
        // failedToSetTokenSkin turn it off.
        runBlockingOnUiThread(viewWeakReference.get()?.updateTokenSkinProgress(skin.id, isRim, true))
        request.setTokenSkin(skin.id, isRim)
    }

    override fun loadLudoTokenSkins(tokenSkins: LudoTokenSkins) {
        isInProgress = false
        // Skins are shown before the progress is hidden, and each view call looks up the weak
        // reference again.
        runBlockingOnUiThread(viewWeakReference.get()?.showTokenSkins(tokenSkins))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    /**
     * Only clears the load flag and the progress; the view keeps whatever skins it had.
     */
    override fun failedToLoadLudoDiceSkins() {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun onLudoTokenSkinSet(id: Int, value: String?, isRim: Boolean) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateTokenSkinProgress(id, isRim, false))
        // The spinner is cleared first, then the selection moves to the new skin and marks it
        // purchased.
        runBlockingOnUiThread(viewWeakReference.get()?.onTokenSkinSet(id, isRim))
    }

    override fun failedToSetTokenSkin(id: Int, isRim: Boolean) = runBlockingOnUiThread(viewWeakReference.get()?.updateTokenSkinProgress(id, isRim, false))

    fun restoreViewState() = runBlockingOnUiThread(viewWeakReference.get()?.let {
        if (isInProgress) it.showProgress()
        else it.hideProgress()
    })
}
