/*
 * Shows the user's transactions as a paged list with pull-to-refresh. Paging data comes from
 * TransactionsViewModel and is fed into the adapter for as long as the view exists. Tapping a row
 * passes that transaction's full link to the host Listener.
 */
package com.drarotor.pasaj.profile.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.setupRefreshLayout
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.list.paging.PagingLoadingStateAdapter
import com.drarotor.pasaj.component.withLoadStateAdapters
import com.drarotor.pasaj.databinding.FragmentTransactionsBinding
import com.drarotor.pasaj.model.profile.transaction.Transaction
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

class TransactionsFragment : BaseBindingFragment<FragmentTransactionsBinding, TransactionsFragment.Listener>(), NonRetainable, TransactionsAdapter.Listener {
    companion object {
        @JvmStatic
        fun newInstance(name: String) = TransactionsFragment().apply { arguments = BaseFragment.init(name) }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * Created lazily by the injected modelFactory, so injection must finish before
     * onBindingCreated first reads model.
     */
    private val model: TransactionsViewModel by viewModels { modelFactory }
    override val statusBarVisible = false

    override fun onTransactionClicked(transaction: Transaction) {
        // linkFull is force-unwrapped, so a transaction without a link throws here.
        listener?.onInternalLinkClicked(transaction.linkFull!!)
    }

    override fun getUniqueTag() = getUniqueTag(name)
    override fun updateStatusBarHeight() {
        binding?.toolbar?.run {
            // The height is 96dp, plus the status bar height when the status bar is hidden. For
            // example, 192 px plus a 48 px status bar gives 240 px.
            layoutParams = layoutParams.apply { height = 96.dp(context) + if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0 }
        }
    }
    override fun onBindingCreated(binding: FragmentTransactionsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // setupRefreshLayout hands back the adapter itself, so this same instance is wired to the
        // refresh layout and to the RecyclerView.
        val adapter = TransactionsAdapter(this).setupRefreshLayout(binding.refreshLayout)
        binding.recyclerView.adapter = adapter.withLoadStateAdapters(PagingLoadingStateAdapter(adapter), PagingLoadingStateAdapter(adapter))
        // Tied to the view lifecycle, so collection stops when the view is destroyed;
        // collectLatest cancels a pending submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            model.transactions.collectLatest {
                adapter.submitData(it)
            }
        }
    }
    override fun onCreateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?) = FragmentTransactionsBinding.inflate(layoutInflater, parent, false)

    interface Listener {
        fun onInternalLinkClicked(link: String)
    }
}
