/*
 * Carries out the app-lock settings actions by writing to the secure preference stores and then
 * notifying the view, which it holds only through a weak reference.
 */
package com.drarotor.pasaj.component.fragment.lock.settings

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.lang.ref.WeakReference

class AppLockSettingsPresenter(view: AppLockSettingsContract.View) : AppLockSettingsContract.Presenter {
    private val viewWeakReference: WeakReference<AppLockSettingsContract.View> = view.weak
    /**
     * Null once the view has been collected or is no longer added, so the forwarding calls below
     * do nothing then.
     */
    private val view: AppLockSettingsContract.View?
        get() {
            val view = viewWeakReference.get()
            return if (view?.isAdded() == true) view else null
        }

    fun restoreViewState() {

    }

    override fun showUnauthorized() {
        view?.showUnauthorized()
    }

    override fun showErrorMessage(message: Any?) {
        view?.showErrorMessage(message)
    }

    override fun disableAppLock() {
        // With no stored credential the method returns before touching preferences or the view;
        // otherwise only passcodeHash is cleared and the rest of the credential is kept.
        val credential = SharedPreference.SecureDefault.getInstance().getUserCredential() ?: return
        credential.passcodeHash = null
        SharedPreference.SecureDefault.getInstance().setUserCredential(userCredential = credential).apply()
        // Uses the weak reference directly rather than the view property, so this reaches a view
        // that is not added.
        viewWeakReference.get()?.onAppLockDisabled()
    }

    override fun toggleFingerprintAuthentication(enable: Boolean) {
        SharedPreference.SecureUserBasedDefault.getInstance().setAppLockAuthViaFingerprint(enable).apply()
    }

    override fun setAutoLockPeriod(period: Int) {
        SharedPreference.SecureUserBasedDefault.getInstance().setAutoAppLockPeriod(period).apply()
        viewWeakReference.get()?.onAutoLockPeriodUpdated()
    }
}
