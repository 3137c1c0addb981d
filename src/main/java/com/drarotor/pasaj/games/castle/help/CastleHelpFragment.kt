/*
 * Shows the castle game's help screen as a portrait-only fragment with the status bar and bottom
 * tabs hidden. The companion creates instances whose arguments come from BaseFragment.init(name).
 * The instance tag is built from the same name, so it matches the tag the companion gives for that
 * name.
 */
package com.drarotor.pasaj.games.castle.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentCastleHelpBinding
import javax.inject.Inject

class CastleHelpFragment : BaseBindingFragment<FragmentCastleHelpBinding, CastleHelpFragment.Listener>(), NonRetainable {
    override val statusBarVisible: Boolean = false
    override val bottomTabsVisible: Boolean = false
    override fun isPortrait(): Boolean = true
    /**
     * Callback for a tapped user; every field except the id may be null.
     */
    fun interface Listener {
        fun onUserClicked(userId: Int, firstName: String?, lastName: String?, profileImage: String?)
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String {
            return BaseFragment.createUniqueTag(name)
        }

        @JvmStatic
        fun newInstance(name: String): CastleHelpFragment {
            val fragment = CastleHelpFragment()
            val args = BaseFragment.init(name)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentCastleHelpBinding {
        // Passes false so the view is not attached here; the fragment manager attaches it.
        return FragmentCastleHelpBinding.inflate(inflater, parent, false)
    }

    override fun onBindingCreated(binding: FragmentCastleHelpBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
    }


    override fun updateStatusBarHeight() {
        // Starts the guideline at the stored status-bar height only when statusBarVisibility is
        // false, otherwise at 0; nothing happens while binding is null.
        binding?.run { statusBarGuide.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0) }
    }

    /**
     * Uses the fragment's own name, giving the same string as the companion's getUniqueTag for
     * that name.
     */
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)
}
