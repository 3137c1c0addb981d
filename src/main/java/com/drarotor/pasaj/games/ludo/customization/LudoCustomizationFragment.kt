/*
 * Screen that hosts the Ludo customization menu. It inflates its binding and attaches a
 * LudoCustomizationAdapter with itself as the adapter's listener. It then turns the index each
 * button reports into a call on its own Listener. Instances come from newInstance, which stores
 * the name in the arguments, and the unique tag is derived from that same name.
 */
package com.drarotor.pasaj.games.ludo.customization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentLudoCustomizationBinding
import com.drarotor.pasaj.games.ludo.base.LudoBaseFragment

class LudoCustomizationFragment : LudoBaseFragment<FragmentLudoCustomizationBinding, LudoCustomizationFragment.Listener>(), LudoCustomizationContract.View,
    LudoCustomizationAdapter.Listener {
    private var adapter: LudoCustomizationAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = LudoCustomizationAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the adapter, which holds this fragment as its listener, before the view is
        // destroyed so the RecyclerView stops referencing it.
        binding?.buttons?.adapter = null
        super.onDestroyView()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLudoCustomizationBinding = FragmentLudoCustomizationBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentLudoCustomizationBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // Each new binding gets a fresh adapter, since the previous view's adapter was detached in
        // onDestroyView.
        binding.buttons.adapter = LudoCustomizationAdapter(this)
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    /**
     * Index 0 forwards to dice customization and 1 to token customization; other indices, or a
     * null listener, do nothing.
     */
    override fun onItemClicked(position: Int) {
        if(position == 0)
            listener?.onLudoDiceCustomizationClicked()
        else if(position == 1)
            listener?.onLudoTokenCustomizationClicked()
    }

    override fun updateStatusBarHeight() {
        binding?.let {
            // The guideline sits at 0 when statusBarVisibility is true and at
            // BaseActivity.sStatusBarHeight otherwise.
            it.statusBarGuide.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
        }
    }

    override val statusBarVisible: Boolean = false
    override val bottomTabsVisible: Boolean = false

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): LudoCustomizationFragment {
            val fragment = LudoCustomizationFragment()
            // Keeping the name in arguments lets it be read back after the system recreates the
            // fragment.
            fragment.arguments = BaseFragment.init(name)
            return fragment
        }
    }

    interface Listener {
        fun onLudoDiceCustomizationClicked()//called when Dice customization button is clicked.
        fun onLudoTokenCustomizationClicked()//called when Token customization button is clicked.
    }
}
