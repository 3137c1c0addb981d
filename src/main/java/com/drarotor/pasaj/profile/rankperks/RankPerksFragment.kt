package com.drarotor.pasaj.profile.rankperks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.FragmentRankPerksBinding
import com.drarotor.pasaj.databinding.RankPerkGroupItemBinding
import com.drarotor.pasaj.databinding.RankPerksDescriptionItemBinding
import com.drarotor.pasaj.model.profile.rankperks.RankPerkGroup
import com.drarotor.pasaj.model.profile.rankperks.RankPerks
import com.drarotor.pasaj.view.CustomToast

/**
 * The rank perks screen: the user's global rank over one card per perk group, each listing its
 * perks; toggling a perk asks the server to configure it. Written from RankPerksContract, the
 * presenter and the runnables (RankPerksTask, RankPerksScrollTask) that call into it.
 */
class RankPerksFragment : BaseBindingFragment<FragmentRankPerksBinding, Any>(), RankPerksContract.View {
    private lateinit var presenter: RankPerksPresenter
    private val adapter = GroupsAdapter(this)
    private var perks: RankPerks? = null

    companion object {
        private val GROUP_COLORS = intArrayOf(
            R.color.rank_perk_color_1, R.color.rank_perk_color_2, R.color.rank_perk_color_3, R.color.rank_perk_color_4,
            R.color.rank_perk_color_5, R.color.rank_perk_color_6, R.color.rank_perk_color_7, R.color.rank_perk_color_8,
            R.color.rank_perk_color_9, R.color.rank_perk_color_10,
        )

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): RankPerksFragment = RankPerksFragment().apply { arguments = init(name) }

        @JvmStatic
        fun showToolbarProgress(fragment: RankPerksFragment) {
            fragment.binding?.toolbarProgress?.progressBar?.show()
        }

        @JvmStatic
        fun hideToolbarProgress(fragment: RankPerksFragment) {
            fragment.binding?.toolbarProgress?.progressBar?.hide()
        }

        @JvmStatic
        fun applyPerksInfo(fragment: RankPerksFragment, perks: RankPerks) {
            fragment.perks = perks
            fragment.adapter.notifyDataSetChanged()
        }

        /** The server took the new value: the perk keeps it and its row is bound again. */
        @JvmStatic
        fun applyRankPerkConfigured(fragment: RankPerksFragment, perkId: Int, value: Int) {
            fragment.updatePerk(perkId) { it.value = value }
        }

        /** The server refused: the row is bound again from the perk's stored value and a toast says so. */
        @JvmStatic
        fun applyRankPerkConfigureFailed(fragment: RankPerksFragment, perkId: Int, value: Int) {
            fragment.updatePerk(perkId) {}
            CustomToast.error(fragment.context, R.string.an_error_occurred)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RankPerksPresenter(this)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRankPerksBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentRankPerksBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        binding.recycler.adapter = adapter
    }

    override fun onFirstViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getPerksInfo()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    override val bottomTabsVisible: Boolean get() = false

    override fun showProgress(): Runnable = RankPerksTask(this, 0)

    override fun hideProgress(): Runnable = RankPerksTask(this, 1)

    override fun showPerksInfo(perks: RankPerks): Runnable = Runnable { applyPerksInfo(this, perks) }

    override fun onRankPerkConfigured(rank: Int, perk: Int): Runnable = RankPerksScrollTask(this, rank, perk, 1)

    override fun onRankPerkConfigureFailed(rank: Int, perk: Int): Runnable = RankPerksScrollTask(this, rank, perk, 0)

    private fun updatePerk(perkId: Int, change: (com.drarotor.pasaj.model.profile.rankperks.RankPerkItem) -> Unit) {
        val groups = perks?.groups ?: return
        groups.forEachIndexed { groupIndex, group ->
            val index = group.perks.indexOfFirst { it.id == perkId }
            if (index >= 0) {
                change(group.perks[index])
                adapter.notifyItemChanged(groupIndex + 1)
                return
            }
        }
    }

    /** The description row (the user's global rank) and then one card per perk group. */
    private class GroupsAdapter(val fragment: RankPerksFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = fragment.perks?.let { it.groups.size + 1 } ?: 0

        override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) DescriptionHolder(RankPerksDescriptionItemBinding.inflate(inflater, parent, false))
            else GroupHolder(RankPerkGroupItemBinding.inflate(inflater, parent, false), fragment)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val perks = fragment.perks ?: return
            when (holder) {
                is DescriptionHolder -> holder.binding.rank.text = perks.globalRank.toString()
                is GroupHolder -> holder.bind(perks.groups[position - 1], position - 1)
            }
        }
    }

    private class DescriptionHolder(val binding: RankPerksDescriptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class GroupHolder(val binding: RankPerkGroupItemBinding, val fragment: RankPerksFragment) :
        RecyclerView.ViewHolder(binding.root), RankPerkGroupsAdapter.Listener {
        override var color: Int = 0
        private val perksAdapter = RankPerkGroupsAdapter(this)

        init {
            binding.perks.layoutManager = LinearLayoutManager(binding.root.context)
            binding.perks.adapter = perksAdapter
        }

        fun bind(group: RankPerkGroup, index: Int) {
            color = ContextCompat.getColor(binding.root.context, GROUP_COLORS[index % GROUP_COLORS.size])
            binding.title.text = group.title.toLocalized()
            binding.background.setBackgroundColor(color)
            perksAdapter.checkAndResetAdapter(group)
            perksAdapter.notifyDataSetChanged()
        }

        override fun configureRankPerk(perkId: Int, value: Int) {
            fragment.presenter.configureRankPerk(perkId, value)
        }

        override fun getImageRequestManager(): RequestManager = fragment.imageRequestManager
    }
}
