/*
 * Drives the appearance settings list as a fixed layout of 20 rows: a theme title, three theme
 * previews, an accent title, twelve accent swatches, a chat-personalization row, an app-icon title
 * and a row hosting a nested icons list. Fixed offsets map row positions to theme ids and accent
 * ids, and getItemViewType picks a holder for each position. The owning screen pushes animation
 * state through animateThemeSelectionTo and animateAccentTo, which store values in adapter fields
 * and request partial refreshes of the affected rows; holders then blend light and dark colours by
 * that progress or repaint with the accent. Selection changes go out through Listener and come
 * back in through updateAccentSelection and updateThemeSelection.
 */
package com.drarotor.pasaj.profile.options.setting.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding
import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setDrawableObj
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setRipple
import com.drarotor.pasaj.component.setStroke
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.UserInterfaceAccentItemBinding
import com.drarotor.pasaj.databinding.UserInterfaceIconsItemBinding
import com.drarotor.pasaj.databinding.UserInterfaceSettingItemBinding
import com.drarotor.pasaj.databinding.UserInterfaceThemeItemBinding
import com.drarotor.pasaj.databinding.UserInterfaceTitleItemBinding
import com.drarotor.pasaj.model.profile.rankperks.icon.AppIcon
import com.drarotor.pasaj.util.AccentManager
import com.drarotor.pasaj.util.AppIconManager
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ThemeManager

/**
 * Receives the starting accent colour pair and whether theme-selection progress starts at 1 or 0;
 * animateAccentTo later replaces the accent colours.
 */
class UserInterfaceSettingsAdapter(
    listener: UserInterfaceSettingsAdapter.Listener,
    isThemeSelected: Boolean,
    private var animatedAccentColor: Int,
    private var animatedAccentContrastColor: Int
) : BaseRecyclerAdapter<UserInterfaceSettingsAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * The adapter listener.
     */
    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Receives the id the swatch was bound with; a swatch row for the current accent is
         * disabled and cannot fire this.
         */
        fun onAccentSelected(accentId: Int)
        /**
         * Theme rows always call this with recreate set to false.
         */
        fun onThemeSelected(theme: Int, recreate: Boolean)
        fun onChatPersonalizationClicked()
        /**
         * Title rows send 1 from their perks label; the icons row forwards whatever value its
         * nested adapter passes.
         */
        fun showRankPerkDescription(perkId: Int)
        /**
         * The returned flag decides whether the icons row refreshes its previous and newly
         * selected icons.
         */
        fun onAppIconSelected(icon: AppIcon): Boolean
    }

    /**
     * Progress used as the blendARGB ratio between light and dark colour resources: 0 gives the
     * light colour, 1 the dark one, 0.5 an even mix.
     */
    private var themeSelectionAnimatedValue = if (isThemeSelected) 1f else 0f

    /**
     * Converts an adapter position to an accent id: position to accent index, then AccentManager
     * maps the index to an id.
     */
    private val Int.accentIdViaPosition: Int
        get() = AccentManager.getAccentIdViaIndex(toAccentIndex(this))

    /**
     * Inverse of accentIdViaPosition: accent id to index through AccentManager, then index to
     * adapter position.
     */
    private val Int.positionViaAccentId: Int
        get() = toAccentPosition(AccentManager.getIndexViaAccentId(this))

    /**
     * Theme ids sit one row below their position, e.g. theme id 2 maps to position 3.
     */
    private val Int.positionViaThemeId: Int
        get() = toThemePosition(this)

    // Theme title, themes and accent title
    private val preAccentSize: Int
        get() = 5

    // Theme title
    private val preThemesSize: Int
        get() = 1

    /**
     * Subtracts the single title row, so positions 1..3 give theme ids 0..2.
     */
    private val Int.themeId: Int
        get() = toThemeIndex(this)

    /**
     * Index and position conversions for accents are delegated to the base adapter.
     */
    private fun toAccentIndex(position: Int): Int {
        return toIndex(position)
    }

    private fun toAccentPosition(accentIndex: Int): Int {
        return toPosition(accentIndex)
    }

    private fun toThemeId(position: Int): Int {
        return position.themeId
    }

    private fun toThemeIndex(themePosition: Int): Int {
        return themePosition - preThemesSize
    }

    private fun toThemePosition(themeId: Int): Int {
        return themeId + preThemesSize
    }

    /**
     * Tells the base adapter that five rows (theme title, three themes, accent title) precede the
     * first accent swatch.
     */
    override val indexedItemsPositionShift: Int = preAccentSize

    /**
     * 5 leading rows + 12 accents + 3 trailing rows = 20.
     */
    override fun getItemCount(): Int {
        // Accents, chat setting, icons title and icons
        return indexedItemsPositionShift + ACCENTS_COUNT + 3
    }

    /**
     * Branches are checked in order; with 20 rows, 0, 4 and 18 are titles, 1..3 themes, 17 the
     * setting row, 19 the icons row and 5..16 fall through to accents.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0, 4, itemCount - 2 -> TYPE_TITLE
        in 1..3 -> TYPE_THEME
        itemCount - 3 -> TYPE_SETTING
        itemCount - 1 -> TYPE_ICONS
        else -> TYPE_ACCENT
    }

    /**
     * Handles the "updateTheme" action sent by animateThemeSelectionTo, recolouring already bound
     * holders with the current progress instead of rebinding them; IconsViewHolder and any other
     * action return false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        if ("updateTheme" == action) {
            if (holder is TitleViewHolder) {
                holder.updateThemeColor(themeSelectionAnimatedValue)
            } else if (holder is ThemeViewHolder) {
                // Theme holders need their theme id as data[0], derived from the position the same
                // way as in a full bind.
                holder.updateThemeColor(themeSelectionAnimatedValue, position.themeId)
            } else if (holder is AccentViewHolder) {
                holder.updateThemeColor(themeSelectionAnimatedValue, position.accentIdViaPosition)
            } else if (holder is SettingViewHolder) {
                holder.updateThemeColor(themeSelectionAnimatedValue)
            } else return false

            return true
        }
        return false
    }

    /**
     * Unknown types fall through to AccentViewHolder, matching the else branch of getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<*> = when (type) {
        TYPE_TITLE -> TitleViewHolder(parent, listener)
        TYPE_THEME -> ThemeViewHolder(parent, listener)
        TYPE_SETTING -> SettingViewHolder(parent, listener)
        TYPE_ICONS -> IconsViewHolder(parent, listener)
        else -> AccentViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is TitleViewHolder -> holder.bindView(themeSelectionAnimatedValue)
            is ThemeViewHolder -> holder.bindView(toThemeId(position), themeSelectionAnimatedValue)
            is SettingViewHolder -> holder.bindView(themeSelectionAnimatedValue)
            is IconsViewHolder -> holder.bindView(animatedAccentColor)
            else -> {
                // The swatch colour is read from the accent_colors array at the accent index, with
                // 0 used if that slot holds no colour; the TypedArray is recycled once the value
                // is read, as Android requires.
                val colors = (holder as AccentViewHolder).context.resources.obtainTypedArray(R.array.accent_colors)
                holder.bindView(colors.getColor(toAccentIndex(position), 0), position.accentIdViaPosition, themeSelectionAnimatedValue)
                colors.recycle()
            }
        }
    }

    /**
     * Stores the new accent pair, then refreshes the three theme rows (positions 1..3), whose
     * previews and selection borders use the accent, and the final icons row.
     */
    fun animateAccentTo(color: Int, contrastColor: Int) {
        animatedAccentColor = color
        animatedAccentContrastColor = contrastColor
        notifyItemRangePartiallyChanged(toThemePosition(0), THEMES_COUNT)
        notifyItemPartiallyChanged(itemCount - 1)
    }

    /**
     * Stores the progress and sends "updateTheme" to all rows, which the four-argument
     * onBindViewHolder handles.
     */
    fun animateThemeSelectionTo(value: Float) {
        themeSelectionAnimatedValue = value
        notifyItemRangePartiallyChanged(0, itemCount, "updateTheme")
    }

    /**
     * Takes accent ids, not positions; both rows are fully rebound so the check mark and enabled
     * state move together.
     */
    fun updateAccentSelection(previousSelection: Int, newSelection: Int) {
        notifyItemChanged(previousSelection.positionViaAccentId)
        notifyItemChanged(newSelection.positionViaAccentId)
    }

    /**
     * Takes theme ids; e.g. a change from 0 to 2 rebinds positions 1 and 3.
     */
    fun updateThemeSelection(previousSelection: Int, newSelection: Int) {
        notifyItemChanged(previousSelection.positionViaThemeId)
        notifyItemChanged(newSelection.positionViaThemeId)
    }

    /**
     * The subclass of [BaseBindingViewHolder] with [Binding] and [Listener] declared for
     * internal usages of the adapter.
     */
    abstract class ThemedViewHolder<Binding : ViewBinding>(itemBinding: Binding, listener: Listener) : BaseBindingViewHolder<Binding, Listener>(itemBinding, listener) {
        /**
         * Recolours a bound holder for the given progress; theme and accent holders read their Int
         * id from data[0], while title and setting holders ignore data.
         */
        abstract fun updateThemeColor(selectionAnimatedValue: Float, vararg data: Any?)
    }

    /**
     * Used for positions 0, 4 and the app-icon title; text and perks visibility are chosen from
     * adapterPosition.
     */
    class TitleViewHolder(parent: ViewGroup, listener: Listener) : ThemedViewHolder<UserInterfaceTitleItemBinding>(UserInterfaceTitleItemBinding.inflate(parent.inflater, parent, false), listener) {
        init {
            // The perks label always asks for perk description 1.
            binding.perks.setOnClickListener { listener.showRankPerkDescription(1) }
        }

        fun bindView(selectionAnimatedValue: Float) {
            super.bindView()
            binding.title.apply {
                setTextRes(
                    when (adapterPosition) {
                        0 -> R.string.theme_color
                        4 -> R.string.accent_color
                        else -> R.string.app_icon
                    }
                )
            }
            updateThemeColor(selectionAnimatedValue)
        }

        override fun updateThemeColor(selectionAnimatedValue: Float, vararg data: Any?) {
            // Title
            binding.title.setTextColor(
                ColorUtils.blendARGB(
                    R.color.color_on_background_light.toColorInt(binding.context),
                    R.color.color_on_background_dark.toColorInt(binding.context),
                    selectionAnimatedValue
                )
            )

            // Perks, not shown on the theme and accent titles
            binding.perks.also {
                if (adapterPosition == 0 || adapterPosition == 4) {
                    it.hide()
                } else {
                    it?.run {
                        // Text, stroke and ripple colours of the perks label each move from their
                        // light resource to their dark one with the progress.
                        setTextColor(
                            ColorUtils.blendARGB(
                                R.color.disabled_background_light.toColorInt(context),
                                R.color.disabled_background_dark.toColorInt(context),
                                selectionAnimatedValue
                            )
                        )
                        setStroke(
                            ColorUtils.blendARGB(
                                R.color.color_surface_light.toColorInt(context),
                                R.color.color_surface_dark.toColorInt(context),
                                selectionAnimatedValue
                            )
                        )
                        setRipple(
                            ColorUtils.blendARGB(
                                R.color.black_18_75_percent.toColorInt(context),
                                R.color.white_18_75_percent.toColorInt(context),
                                selectionAnimatedValue
                            )
                        )
                    }

                    it.show()
                }
            }
        }
    }

    /**
     * Inner so it can read the adapter's current accent colours at bind and recolour time.
     */
    inner class ThemeViewHolder(parent: ViewGroup, listener: Listener) : ThemedViewHolder<UserInterfaceThemeItemBinding>(UserInterfaceThemeItemBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * Named paths inside the preview vector that receive the accent fill; the
         * VectorChildFinder built in bindView resolves them.
         */
        private lateinit var coinsButton: VectorDrawableCompat.VFullPath
        private lateinit var previewVector: VectorChildFinder
        private lateinit var progress: VectorDrawableCompat.VFullPath
        private lateinit var progressLevel: VectorDrawableCompat.VFullPath
        private lateinit var repButton: VectorDrawableCompat.VFullPath
        private lateinit var repIcon1: VectorDrawableCompat.VFullPath
        private lateinit var repIcon2: VectorDrawableCompat.VFullPath
        /**
         * Position the vector paths were last resolved for; the -1 start makes the first bind at a
         * real position load them.
         */
        private var lastBindingPosition = -1

        fun bindView(themeId: Int, selectionAnimatedValue: Float) {
            super.bindView()
            // Rebinding the same position skips rebuilding the VectorChildFinder, so only the path
            // fills change.
            val newPosition = lastBindingPosition != adapterPosition
            lastBindingPosition = adapterPosition

            // 1 is the light theme, 2 the dark one
            val itemRes = when (themeId) {
                // Theme id 1 shows the light preview, 2 the dark one, and 0 or any other id the
                // auto preview.
                1 -> R.drawable.theme_light
                2 -> R.drawable.theme_dark
                else -> R.drawable.theme_auto
            }
            if (newPosition) {
                previewVector = VectorChildFinder(binding.context, itemRes, binding.preview).apply {
                    coinsButton = findPathByName("coins_button")
                    repIcon1 = findPathByName("rep_icon_1")
                    repIcon2 = findPathByName("rep_icon_2")
                    repButton = findPathByName("rep_button")
                    progressLevel = findPathByName("progress_level")
                    progress = findPathByName("progress")
                }
            }

            // All six paths get the accent fill, and the preview is invalidated so the vector
            // redraws with it.
            arrayOf(coinsButton, repIcon1, repIcon2, repButton, progressLevel, progress).forEach {
                it.fillColor = animatedAccentColor
            }
            binding.preview.invalidate()
            binding.title.run {
                setTextRes(when (themeId) {
                    1 -> R.string.light
                    2 -> R.string.dark
                    else -> R.string.auto
                })
                // The active theme's label uses the contrast colour over the accent-tinted
                // background that updateThemeColor sets; other labels get a transparent
                // background.
                if (ThemeManager.getTheme() == themeId) {
                    setTextColor(animatedAccentContrastColor)
                } else {
                    setBackgroundTintRes(R.color.transparent)
                }
            }

            updateThemeColor(selectionAnimatedValue, themeId)
            itemView.run {
                setOnClickListener { listener.onThemeSelected(themeId, false) }
                // The active theme row is marked selected and disabled, so tapping it again sends
                // no selection.
                isSelected = ThemeManager.getTheme() == themeId
                isEnabled = !isSelected
            }
        }

        override fun updateThemeColor(selectionAnimatedValue: Float, vararg data: Any?) {
            // Theme id passed by bindView or by the "updateTheme" path.
            val theme = data[0] as Int
            // The active theme gets a 2dp accent border with 8dp corners; other themes get a 1dp
            // divider-coloured border, blended by progress and inset 1dp inside a layer.
            if (ThemeManager.getTheme() == theme) {
                binding.title.setBackgroundTint(animatedAccentColor)
                binding.border.background = DrawableBuilder.gradient()
                    .strokeDp(2f, animatedAccentColor)
                    .cornersDp(8f)
                    .build()
            } else {
                binding.title.setTextColor(
                    ColorUtils.blendARGB(
                        R.color.color_on_background_light.toColorInt(binding.context),
                        R.color.color_on_background_dark.toColorInt(binding.context),
                        selectionAnimatedValue
                    )
                )
                binding.border.background = DrawableBuilder.layer()
                    .add(
                        DrawableBuilder.gradient()
                            .strokeDp(
                                1f,
                                ColorUtils.blendARGB(
                                    R.color.divider_color_light.toColorInt(binding.context),
                                    R.color.divider_color_dark.toColorInt(binding.context),
                                    selectionAnimatedValue
                                )
                            )
                            .cornersDp(8f)
                    )
                    .insetsDp(1f)
                    .build()
                    .build()
            }
        }
    }

    /**
     * Row with a fixed icon, title and hint; tapping it forwards to onChatPersonalizationClicked.
     */
    class SettingViewHolder(parent: ViewGroup, listener: Listener) : ThemedViewHolder<UserInterfaceSettingItemBinding>(UserInterfaceSettingItemBinding.inflate(parent.inflater, parent, false), listener) {
        init {
            binding.clickableView.setOnClickListener {
                listener.onChatPersonalizationClicked()
            }
        }


        fun bindView(selectionAnimatedValue: Float) {
            super.bindView()
            binding.run {
                icon.setImageResource(R.drawable.chat_icon)
                title.setText(R.string.personalize_chat_screen)
                hint.setText(R.string.personalize_chat_screen_description)
            }

            updateThemeColor(selectionAnimatedValue)
        }

        /**
         * Recolours the background, ripple, icon tint and title from their light resources to
         * their dark ones by the progress.
         */
        override fun updateThemeColor(selectionAnimatedValue: Float, vararg data: Any?) {
            binding.run {
                clickableView.run {
                    setBackgroundTint(
                        ColorUtils.blendARGB(
                            R.color.color_light_surface_light.toColorInt(context),
                            R.color.color_light_surface_dark.toColorInt(context),
                            selectionAnimatedValue
                        )
                    )
                    setRipple(
                        ColorUtils.blendARGB(
                            R.color.black_18_75_percent.toColorInt(context),
                            R.color.white_18_75_percent.toColorInt(context),
                            selectionAnimatedValue
                        )
                    )
                }

                icon.setDrawableTint(
                    ColorUtils.blendARGB(
                        R.color.disabled_background_light.toColorInt(context),
                        R.color.disabled_background_dark.toColorInt(context),
                        selectionAnimatedValue
                    )
                )

                title.setTextColor(
                    ColorUtils.blendARGB(
                        R.color.color_on_light_surface_light.toColorInt(context),
                        R.color.color_on_light_surface_dark.toColorInt(context),
                        selectionAnimatedValue
                    )
                )
            }
        }
    }

    /**
     * Hosts a nested UserInterfaceSettingsIconsAdapter and relays its selections and perk requests
     * to the outer Listener.
     */
    class IconsViewHolder(parent: ViewGroup, listener: Listener)
        : BaseBindingViewHolder<UserInterfaceIconsItemBinding, Listener>(UserInterfaceIconsItemBinding.inflate(parent.inflater, parent, false), listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val iconsListener = object : UserInterfaceSettingsIconsAdapter.Listener {
            // The nested adapter shares this holder's image request manager.
            override fun getImageRequestManager() = this@IconsViewHolder.imageRequestManager
            override fun onAppIconSelected(icon: AppIcon) : Boolean = this@IconsViewHolder.onAppIconSelected(icon)
            override fun showRankPerkDescription(tab: Int) = this@IconsViewHolder.showRankPerkDescription(tab)
        }

        /**
         * One nested adapter per holder, attached to the inner recycler once in init.
         */
        private val adapter = UserInterfaceSettingsIconsAdapter(iconsListener)

        init {
            binding.recycler.adapter = adapter
        }

        fun bindView(accentColor: Int) {
            super.bindView()
            // Passes the accent colour from the outer adapter to the nested adapter on each bind.
            adapter.updateSelectedIcon(accentColor)
        }

        fun showRankPerkDescription(perkId: Int) {
            listener.showRankPerkDescription(perkId)
        }

        fun onAppIconSelected(icon: AppIcon): Boolean {
            // Reads AppIconManager.selectedIndex before and after the listener call; when the
            // listener returns true, both the old and new icons are refreshed, and the same index
            // twice if the selection did not move.
            val previouslySelectedIconIndex = AppIconManager.selectedIndex
            val selected = listener.onAppIconSelected(icon)
            if (selected) {
                val newlySelectedIconIndex = AppIconManager.selectedIndex
                adapter.run {
                    updateIconAt(previouslySelectedIconIndex)
                    updateIconAt(newlySelectedIconIndex)
                }
            }
            return selected
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Saves the nested layout manager's state under "IconsRecyclerState" so the icons list
            // keeps its scroll position.
            outState.putParcelable("IconsRecyclerState", binding.recycler.layoutManager?.onSaveInstanceState())
        }

        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            // Restores the state saved under the same key; a missing layout manager makes both
            // calls no-ops.
            binding.recycler.layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable("IconsRecyclerState"))
        }
    }

    /**
     * Swatch row showing one accent colour, with a check mark and disabled state when it is the
     * current accent.
     */
    class AccentViewHolder(parent: ViewGroup, listener: Listener) : ThemedViewHolder<UserInterfaceAccentItemBinding>(UserInterfaceAccentItemBinding.inflate(parent.inflater, parent, false), listener) {
        fun bindView(@ColorInt color: Int, id: Int, selectionAnimatedValue: Float) {
            super.bindView()
            binding.run {
                binding.color.setDrawableObj(ColorDrawable(color))
                // Compared with the accent id, not the position, so the check follows
                // AccentManager's current accent.
                val isSelected = AccentManager.getAccent() == id
                if (isSelected) selected.show() else selected.hide()
                updateThemeColor(selectionAnimatedValue, id)
                itemView.run {
                    setOnClickListener { listener.onAccentSelected(id) }
                    isEnabled = !isSelected
                }
            }
        }

        override fun updateThemeColor(selectionAnimatedValue: Float, vararg data: Any?) {
            val id = data[0] as Int
            // The swatch border blends between the light and dark divider colours by the progress.
            binding.color.setBorderColor(ColorUtils.blendARGB(Config.getColor(context, R.color.divider_color_light), Config.getColor(context, R.color.divider_color_dark), selectionAnimatedValue))
            // Only the current accent's check drawable is recoloured; other rows keep their check
            // hidden.
            if (AccentManager.getAccent() == id) {
                binding.selected.setImageDrawable(
                    Config.tintDrawable(
                        context, R.drawable.background_selected_item_check, ColorUtils.blendARGB(
                            Config.getColor(context, R.color.color_background_light),
                            Config.getColor(context, R.color.color_background_dark),
                            selectionAnimatedValue
                        )
                    )
                )
            }
        }
    }

    companion object {
        /**
         * THEMES_COUNT matches the three theme positions hardcoded in getItemViewType, and
         * ACCENTS_COUNT sets the swatch rows counted in getItemCount.
         */
        private const val THEMES_COUNT = 3
        private const val ACCENTS_COUNT = 12

        /**
         * View type values only need to be distinct; onCreateViewHolder maps anything unmatched to
         * the accent holder.
         */
        const val TYPE_TITLE = 0
        const val TYPE_THEME = 1
        const val TYPE_SETTING = 3
        const val TYPE_ACCENT = 2
        const val TYPE_ICONS = 4
    }
}
