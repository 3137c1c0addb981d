/*
 * Shows the About screen: app version, device and OS details, and buttons for email, support chat
 * and an update check. The binding is set up in onBindingCreated. The presenter, created in
 * onCreate, runs the update check and calls back into showProgress, hideProgress and
 * showUpdateAvailable. Opening the chat and showing the update dialog are passed to the Listener.
 */
package com.drarotor.pasaj.profile.options.setting.about

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.singleton.SpecialUsers
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.FragmentAboutBinding
import com.drarotor.pasaj.model.AvailableUpdate
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference

class AboutFragment : BaseBindingFragment<FragmentAboutBinding, AboutFragment.Listener>(), AboutContract.View {
    private lateinit var presenter: AboutPresenter

    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before any click handler set in onBindingCreated can
        // call it; the presenter keeps only a weak reference to this fragment.
        presenter = AboutPresenter(this)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding =
        FragmentAboutBinding.inflate(inflater, container, false)

    @SuppressLint("SetTextI18n")
    override fun onBindingCreated(binding: FragmentAboutBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.run {
            toolbar.setNavigationOnClickListener { onNavigateBackClicked(it) }

            update.run {
                val latestClientVersion = SharedPreference.Default.getInstance().getLatestClientVersion()
                // The update button is shown only when the stored latest version is above 607;
                // otherwise it is hidden and no click handler is set.
                if (607 < latestClientVersion) {
                    this?.setOnClickListener { onCheckForUpdateClicked(it) }
                    show()
                } else {
                    hide()
                }
            }

            email.setOnClickListener { onEmailClicked(it) }
            support.setOnClickListener { onSupportClicked(it) }

            var version = "12.02".toLocalized()
            // When Config reports in-app billing payment, the store name is appended in
            // parentheses after the localized version.
            if (Config.isOnIABPayment()) version = "$version (${string(R.string.myket)})"
            this.version.text = version

            device.text = "${Build.BRAND} ${Build.MODEL}"
            // The OS release string is localized the same way as the version.
            api.text = Build.VERSION.RELEASE.toLocalized()
        }
    }

    private fun onNavigateBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onCheckForUpdateClicked(view: View) {
        presenter.checkForUpdate()
    }

    private fun onEmailClicked(view: View) {
        // A mailto URI lets the user pick a mail app through a chooser titled with send_email_via.
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + string(R.string.contact_email))),
                string(R.string.send_email_via)
            )
        )
    }

    private fun onSupportClicked(view: View) {
        // Opening the chat is left to the Listener; nothing happens if no listener is attached.
        listener?.onPrivateChatClicked(SpecialUsers.Support.sId, string(R.string.patogh), 0, false)
    }

    override fun showProgress() {
        // Disabling the button while a check runs stops repeated taps from sending more requests;
        // the null-safe binding makes a late callback harmless once the view is destroyed.
        binding?.update?.isEnabled = false
    }

    override fun hideProgress() {
        binding?.update?.isEnabled = true
    }

    override fun showUpdateAvailable(availableUpdate: AvailableUpdate) {
        listener?.showUpdateAvailableDialog(availableUpdate)
    }

    interface Listener {
        fun onPrivateChatClicked(userId: Int, userTitle: String?, pv: Int, removeLiveChat: Boolean)
        fun showUpdateAvailableDialog(availableUpdate: AvailableUpdate)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of [AboutFragment].
         *
         * @return A new instance of fragment [AboutFragment].
         */
        @JvmStatic
        fun newInstance(name: String) = AboutFragment().apply {
            // The name stored here is the same one getUniqueTag turns into the fragment's tag.
            arguments = BaseFragment.init(name)
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }
}
