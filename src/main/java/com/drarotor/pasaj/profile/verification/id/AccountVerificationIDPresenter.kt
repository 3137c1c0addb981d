/*
 * Uploads the selected ID image for verification and relays the outcome to the fragment, on top of
 * the shared coin purchase presenter. The view is held weakly, and each callback checks that it is
 * still added before touching it. A static set records the path of the image being uploaded; it is
 * filled when a request starts and cleared on success or failure.
 */
package com.drarotor.pasaj.profile.verification.id

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.market.coin.purchase.CoinPurchasePresenter
import com.drarotor.pasaj.model.content.image.ImageRenderBundle
import com.drarotor.pasaj.model.profile.verification.AccountVerification
import javax.inject.Inject
import kotlin.jvm.JvmField

class AccountVerificationIDPresenter @Inject constructor(view: AccountVerificationIDContract.View) : CoinPurchasePresenter(view), AccountVerificationIDContract.Presenter {
    private val viewWeakReference = view.getWeak()
    private val request = AccountVerificationIDRequest(this)
    override fun getRequest() = request
    private val uploadRequest = AccountVerificationIDUploadRequest(this)

    companion object {
        // Shared by every instance; it holds at most one path, because each new request clears it
        // first.
        @JvmField
        val retainingMedias = HashSet<String>(1)
    }

    override fun requestAccountVerification(renderBundle: ImageRenderBundle) {
        // The uri must have a path, and that path is recorded before the upload starts.
        addRetainingMedias(renderBundle.finalImageUri.path!!)
        uploadRequest.requestAccountVerification(renderBundle.finalImageUri)
        showProgress()
    }

    private fun addRetainingMedias(vararg medias: String) {
        retainingMedias.clear()
        retainingMedias.addAll(medias)
    }
    private fun clearRetainingMedias() = retainingMedias.clear()

    /**
     * False once the view is collected or no longer added, which turns the callbacks below into
     * no-ops.
     */
    private val isViewAvailable inline get() = viewWeakReference.get()?.isAdded ?: false
    override fun showProgress() { if (isViewAvailable) viewWeakReference.get()?.showActivityProgress() }
    override fun hideProgress() { if (isViewAvailable) viewWeakReference.get()?.hideActivityProgress() }
    override fun onRequestVerificationSuccessful(verification: AccountVerification) {
        clearRetainingMedias()
        hideProgress()
        if (isViewAvailable)
            viewWeakReference.get()?.onRequestVerificationSuccessful(verification)
    }

    override fun onRequestVerificationFailed() {
        clearRetainingMedias()
        hideProgress()
    }

    fun restoreViewState() {
        // Nothing to restore
    }
}
