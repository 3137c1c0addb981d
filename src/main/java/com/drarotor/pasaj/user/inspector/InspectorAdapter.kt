/*
 * Builds the inspector screen list: a title row, four feature summary rows, a second title row,
 * then one toggle row per privacy setting. Feature rows read their counts from the Inspector
 * passed in, and toggle rows are backed by a private copy of its privacy settings. Refreshes go
 * through string actions: updateFeatureNewCount sends "updateNewCount" and updateSettingValue
 * sends "updatePrivacy" to the action overload of onBindViewHolder. Toggle flips and feature taps
 * are reported through Listener. Positions and feature ids are mapped by fixed tables that must be
 * kept in step.
 */
package com.drarotor.pasaj.user.inspector

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.InspectorFeatureItemNewBinding
import com.drarotor.pasaj.databinding.InspectorHeaderItemNewBinding
import com.drarotor.pasaj.databinding.InspectorTitleItemBinding
import com.drarotor.pasaj.databinding.InspectorToggleItemBinding
import com.drarotor.pasaj.model.im.preferences.PrivacySetting
import com.drarotor.pasaj.model.user.inspector.Inspector
import java.text.NumberFormat
import java.util.Locale

class InspectorAdapter(listener : InspectorAdapter.Listener, private val dataProvider : Inspector) : BaseModeledRecyclerAdapter<InspectorAdapter.Listener, BaseViewHolder<*>, PrivacySetting>(listener) {
    /**
     * Toggle rows start at position 6, after the fixed rows 0 to 5, so the first setting in list
     * sits at position 6.
     */
    override val indexedItemsPositionShift = 6

    private val list: ArrayList<PrivacySetting>
    override fun getItemCount(): Int {
        // With settings, the count is size + 2 + 4, which is six fixed rows plus one per setting;
        // for 3 settings that gives 9 rows. An empty list leaves only four rows.
        val settings = list.takeIfThis { isNotEmpty() }?.run { size + 2 } ?: 0
        return settings + 4
    }
    /**
     * Positions 0 and 5 are titles, 1 to 4 are features, and every position from 6 on is a toggle.
     */
    override fun getItemViewType(position: Int) = when(position) {
        0, 5 -> TYPE_TITLE
        in 1..4 -> TYPE_FEATURE
        else -> TYPE_TOGGLE
    }

    init {
        // The settings are copied into a new ArrayList, so adding the default setting and
        // replacing entries do not alter the Inspector's own list.
        val privacySettings = ArrayList(dataProvider.privacySettings)
        // A setting of type 15 is always listed, enabled by default when missing
        if (privacySettings.none { it.type == 15.toByte() }) {
            privacySettings += PrivacySetting(15, 1)
        }

        list = privacySettings
    }

    override fun getList() = list

    /**
     * Refreshes only the new-count badge of one feature row; an unknown id falls back to the
     * profile-view row at position 1.
     */
    fun updateFeatureNewCount(featureId : Int) {
        notifyItemPartiallyChanged(getFeaturePosition(featureId), "updateNewCount")
    }
    /**
     * This is the inverse of getFeatureId for the four known ids; both tables must change together
     * if rows are reordered.
     */
    private fun getFeaturePosition(featureId: Int) = when(featureId) {
        FEATURE_ID_PROFILE_VIEW -> 1
        FEATURE_ID_BLOCKERS -> 2
        FEATURE_ID_UNFOLLOWERS -> 3
        FEATURE_ID_CELEBRITIES -> 4
        else -> 1
    }
    fun getFeatureId(position: Int) = when(position) {
        1 -> FEATURE_ID_PROFILE_VIEW
        2 -> FEATURE_ID_BLOCKERS
        3 -> FEATURE_ID_UNFOLLOWERS
        4 -> FEATURE_ID_CELEBRITIES
        else -> FEATURE_ID_PROFILE_VIEW
    }

    /**
     * The row is found with list.indexOf, so a match depends on PrivacySetting's equality; when
     * nothing matches, nothing is stored or refreshed.
     */
    fun updateSettingValue(setting: PrivacySetting) {
        val index = list.indexOf(setting)
        if (index != -1) {
            list[index] = setting
            updateSettingValue(index)
        }
    }
    /**
     * The list index is passed through toPosition rather than used as a position, because toggle
     * rows sit below the fixed rows.
     */
    private fun updateSettingValue(index: Int) {
        notifyItemPartiallyChanged(toPosition(index), "updatePrivacy")
    }

    /**
     * Dispatches a full bind by view type; toggle rows fetch their setting with getItem and force
     * it non-null, so every position from 6 on must map to a setting.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when(holder.itemViewType) {
            TYPE_HEADER -> (holder as HeaderViewHolder).bindView(dataProvider)
            TYPE_TITLE -> (holder as TitleViewHolder).bindView(dataProvider)
            TYPE_FEATURE -> (holder as FeatureViewHolder).bindView(dataProvider, getFeatureId(position))
            else -> (holder as ToggleViewHolder).bindView(getItem(position)!!)
        }
    }

    /**
     * Handles partial refreshes: returns true only when the holder type matches the action, and
     * false for any other pair.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?) = when (holder) {
        is FeatureViewHolder -> when (action) {
            "updateNewCount" -> {
                holder.updateNewCount(dataProvider, getFeatureId(position))
                true
            }
            else -> false
        }
        is ToggleViewHolder -> when (action) {
            "updatePrivacy" -> {
                holder.updateValue(getItem(position)!!)
                true
            }
            else -> false
        }
        else -> false
    }

    /**
     * Any view type other than the first three builds a toggle row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when(viewType) {
        TYPE_HEADER -> HeaderViewHolder(parent, listener)
        TYPE_TITLE -> TitleViewHolder(parent, listener)
        TYPE_FEATURE -> FeatureViewHolder(parent, listener)
        else -> ToggleViewHolder(parent, listener)
    }


    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_TITLE = 1
        const val TYPE_FEATURE = 2
        const val TYPE_TOGGLE = 3

        const val FEATURE_ID_PROFILE_VIEW = 0
        const val FEATURE_ID_BLOCKERS = 1
        const val FEATURE_ID_UNFOLLOWERS = 2
        const val FEATURE_ID_CELEBRITIES = 3
    }

    class HeaderViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<InspectorHeaderItemNewBinding, Listener>(InspectorHeaderItemNewBinding.inflate(parent.inflater, parent, false), listener) {
        fun bindView(inspector: Inspector) {
            super.bindView()
        }
    }

    class TitleViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<InspectorTitleItemBinding, Listener>(InspectorTitleItemBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * Position 0 shows a hint describing inspector.period in days, or in weeks when the period
         * divides evenly by 7; any other position shows the privacy settings title and hides the
         * hint.
         */
        fun bindView(inspector: Inspector) {
            super.bindView()
            binding.run {
                if (adapterPosition == 0) {
                    title.hide()

                    var period = inspector.period
                    // For example, 14 gives periodByWeek 2, so period becomes 2 with the week
                    // plural; 7 gives 1 and picks last_week; 10 gives 0 and stays 10 days; 1 picks
                    // last_day.
                    val periodByWeek = if (period % 7 == 0) period / 7 else 0
                    val convertPeriodToPeriodByWeek = periodByWeek > 0
                    if (convertPeriodToPeriodByWeek)
                        period = periodByWeek

                    // The inner period phrase is lowercased with the default locale before it is
                    // inserted into inspector_hint.
                    hint?.text = string(R.string.inspector_hint,
                        string(when (periodByWeek) {
                            1 -> R.string.last_week
                            else -> {
                                if (period == 1) R.string.last_day
                                else R.string.last_count_period
                            }
                        }, period, getQuantityString(if (convertPeriodToPeriodByWeek) R.plurals.week else R.plurals.day, period)).lowercase(Locale.getDefault()))
                    hint.show()
                }
                else {
                    title?.setTextRes(R.string.privacy_settings)
                    title.show()
                    hint.hide()
                }
            }
        }
    }

    /**
     * The holder is inner so its click handler can call the adapter's getFeatureId.
     */
    inner class FeatureViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<InspectorFeatureItemNewBinding, Listener>(InspectorFeatureItemNewBinding.inflate(parent.inflater, parent, false), listener) {
        init {
            binding.clickableView.setOnClickListener {
                // adapterPosition is read at click time, so the reported id follows the row's
                // current position.
                listener.onFeatureClicked(getFeatureId(adapterPosition))
            }
        }

        /**
         * One colour per feature is applied to the background, the badge, the details text and its
         * icon, and the total is formatted with the default locale's number format.
         */
        fun bindView(inspector: Inspector, featureId: Int) {
            super.bindView()

            binding.run {
                val numberFormat = NumberFormat.getInstance(Locale.getDefault())

                clickableView.setBackgroundTint(getFeatureColor(featureId))

                hero.setDrawableRes(getFeatureImageRes(featureId))

                title.setTextRes(getFeatureTextRes(featureId))

                totalCount.text = numberFormat.format(getFeatureTotalCount(inspector, featureId))
                newCount.setBackgroundTint(getFeatureColor(featureId))
                details.setTextColor(getFeatureColor(featureId))
                details.setDrawableTint(getFeatureColor(featureId))

                updateNewCount(inspector, featureId)
            }
        }

        /**
         * For an unknown id, the colour and image get their own fallback, but the text and total
         * fall back to profile view.
         */
        fun getFeatureColor(featureId: Int) =
            when (featureId) {
                FEATURE_ID_PROFILE_VIEW -> Color.parseColor("#00A0DF")
                FEATURE_ID_BLOCKERS -> Color.parseColor("#F08200")
                FEATURE_ID_UNFOLLOWERS -> Color.parseColor("#EB0028")
                FEATURE_ID_CELEBRITIES -> Color.parseColor("#0CA000")
                else -> Color.parseColor("#C600BD")
            }

        fun getFeatureImageRes(featureId: Int) =
            when (featureId) {
                FEATURE_ID_PROFILE_VIEW -> R.drawable.inspector_seekers
                FEATURE_ID_BLOCKERS -> R.drawable.inspector_unfortunates
                FEATURE_ID_UNFOLLOWERS -> R.drawable.inspector_unfollowrs
                FEATURE_ID_CELEBRITIES -> R.drawable.inspector_celebrities
                else -> R.drawable.inspector_expectants
            }

        fun getFeatureTextRes(featureId: Int) =
            when (featureId) {
                FEATURE_ID_PROFILE_VIEW -> R.string.stalkers
                FEATURE_ID_BLOCKERS -> R.string.unfortunates
                FEATURE_ID_UNFOLLOWERS -> R.string.unfollowers
                FEATURE_ID_CELEBRITIES -> R.string.celebrities
                else -> R.string.stalkers
            }

        fun getFeatureTotalCount(inspector: Inspector, featureId: Int) =
            when (featureId) {
                FEATURE_ID_PROFILE_VIEW -> inspector.totalProfileViews
                FEATURE_ID_BLOCKERS -> inspector.blockers
                FEATURE_ID_UNFOLLOWERS -> inspector.unfollows
                FEATURE_ID_CELEBRITIES -> inspector.celebrities
                else -> inspector.totalProfileViews
            }

        /**
         * Only the profile-view row shows a badge, and only when newProfileViews is above zero;
         * every other case hides it. The "updateNewCount" action also calls this.
         */
        fun updateNewCount(inspector: Inspector, featureId: Int): TextView? = binding.newCount.apply {
            if (featureId == FEATURE_ID_PROFILE_VIEW && inspector.newProfileViews > 0) {
                this?.text = string(R.string.count_new, inspector.newProfileViews)
                show()
            } else
                hide()
        }
    }

    class ToggleViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<InspectorToggleItemBinding, Listener>(InspectorToggleItemBinding.inflate(parent.inflater, parent, false), listener) {
        init {
            // Tapping anywhere on the row flips the switch, which fires the listener installed by
            // updateValue.
            itemView.setOnClickListener {
                binding.run { toggle.isChecked = !toggle.isChecked }
            }
        }

        override fun recycleView() {
            super.recycleView()

            // The listener is removed so a recycled holder cannot report changes for the setting
            // it was last bound to.
            binding.run { toggle.setOnCheckedChangeListener(null) }
        }

        fun bindView(setting: PrivacySetting) {
            super.bindView()

            binding.run {
                title.setTextRes(setting.titleResId)
                updateValue(setting)

                // Only setting types 14 and 15 show a description
                if (setting.type == 14.toByte() || setting.type == 15.toByte()) {
                    subTitle.visible()
                    subTitle.setTextRes(setting.descriptionResId)
                }
                else
                    subTitle.gone()
            }
        }

        fun updateValue(setting: PrivacySetting) {
            binding.toggle.apply {
                // The listener is cleared first, so setting isChecked from data does not call back
                // and report an unchanged setting.
                setOnCheckedChangeListener(null)
                isChecked = setting.hasValue(1)
                setOnCheckedChangeListener { _, isChecked ->
                    setting.value = if (isChecked) 1 else 0
                    listener.notifyUpdatePrivacySetting(setting)
                }
            }
        }
    }

    /**
     * Implemented by the host of the list to receive toggle changes and feature taps.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun notifyUpdatePrivacySetting(setting: PrivacySetting)
        fun onFeatureClicked(featureId: Int)
    }
}
