/*
 * Runs one stranger-chat extension request at a time. extend sets a progress flag, tells the view,
 * and sends through PayToChatRequest. The Market success or failure callbacks clear the flag and
 * run the view's Runnable on the UI thread. The view is held weakly, so once it is gone a null
 * Runnable is passed on.
 */
package com.drarotor.pasaj.messaging.chat.dialog.payment

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Market
import java.lang.ref.WeakReference

/**
 * Handles the progress and result of the stranger chat extension request
 */
class PayToChatPresenter(view: PayToChatContract.View) : WebSocketBasePresenter(view), PayToChatContract.Presenter, Market.Presenter {
    private val viewWeakReference: WeakReference<PayToChatContract.View>
    private var isShowingProgress = false
    private val request: PayToChatRequest
    override fun getRequest(): PayToChatRequest = request

    override fun extend(planId: Int) {
        // Stops a second send while a request is pending.
        if (isShowingProgress)
            return

        showExtendingProgress()
        request.extendStrangerChats(planId)
    }

    override fun extendStrangerChats(id: Long) {
        hideExtendingProgress()
        // Progress is hidden first, so the buttons are re-enabled before the success Runnable
        // dismisses the dialog.
        runBlockingOnUiThread(viewWeakReference.get()?.onStrangerChatExtensionSuccessful())
    }

    override fun failedToExtendStrangerChats(id: Long) {
        hideExtendingProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.failedToExtendStrangerChats())
    }

    private fun showExtendingProgress() {
        isShowingProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showExtendingProgress())
    }

    private fun hideExtendingProgress() {
        isShowingProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideExtendingProgress())
    }

    fun isShowingProgress(): Boolean {
        return isShowingProgress
    }

    fun restoreViewState() {
        // Sends the stored flag to the recreated view again.
        if (isShowingProgress) {
            showExtendingProgress()
        } else {
            hideExtendingProgress()
        }
    }

    init {
        viewWeakReference = WeakReference(view)
        // Created last, once the view reference is set, with this presenter receiving its results.
        request = PayToChatRequest(this)
    }
}
