/*
 * Settings screen where the user picks the theme, the accent color and the app icon from one grid
 * list backed by UserInterfaceSettingsAdapter. Picking a theme or accent stores it through
 * ThemeManager or AccentManager and tells the adapter, and switchTheme and switchAccent animate
 * the on-screen colors toward the new values. The theme and accent in effect when the view is
 * created are kept as a baseline. When the view is torn down outside a configuration change, that
 * baseline is compared with the stored values to decide whether the activity must be recreated so
 * the rest of the app picks them up.
 */
package com.drarotor.pasaj.profile.options.setting.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.ColorUtils.blendARGB
import androidx.recyclerview.widget.GridLayoutManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.isTop
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentUserInterfaceSettingsBinding
import com.drarotor.pasaj.model.profile.rankperks.icon.AppIcon
import com.drarotor.pasaj.util.AccentManager
import com.drarotor.pasaj.util.AppIconManager
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager
import com.drarotor.pasaj.util.ThemeManager

class UserInterfaceSettingsFragment : BaseBindingFragment<FragmentUserInterfaceSettingsBinding, UserInterfaceSettingsFragment.Listener>(),
    UserInterfaceSettingsAdapter.Listener {
    /**
     * Baseline values read in onViewCreated; onDestroyView compares them against the stored values
     * to detect a change.
     */
    private var prevSelectedTheme: Int = 0
    private var prevSelectedAccent: Int = 0
    /**
     * Set only by switchTheme, so a theme difference counts in onDestroyView only after an
     * animated switch has run.
     */
    private var hadConfigChanges: Boolean = false

    /**
     * Created on first use; the animated k runs from 0 (light colors) to 1 (dark colors), and
     * updates are dropped once the binding is gone.
     */
    private val themeAnimator: ControlledValueAnimator<Float> by lazy {
        ControlledValueAnimator
            .builder(arrayOf(0f, 1f)) { k -> binding?.let { applyThemeBlend(it, k) } }
            .withNeutralInitialState()
            .duration(300)
            .interpolator(AccelerateDecelerateInterpolator())
            .build()
    }
    private var accentAnimator: ValueAnimator? = null

    /**
     * Accent colors currently on screen, rewritten on every frame of the accent animation so a new
     * switch can start from a partly blended color.
     */
    private var animatedAccentColor: Int = 0
    private var animatedAccentContrastColor: Int = 0

    private lateinit var adapter: UserInterfaceSettingsAdapter

    interface Listener {
        fun showRankPerkDescription(tab: Int)
        fun onChatPersonalizationClicked()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentUserInterfaceSettingsBinding.inflate(inflater, container, false)

    override fun getUniqueTag(): String = getUniqueTag(name)

    override val bottomTabsVisible: Boolean get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prevSelectedTheme = ThemeManager.getTheme(requireContext())
        prevSelectedAccent = AccentManager.getAccentColor(requireContext())
    }

    override fun onBindingCreated(binding: FragmentUserInterfaceSettingsBinding, savedInstanceState: Bundle?) {
        binding.toolbar.navigationIcon = null
        val onDarkMode = Config.isOnDarkMode(binding.context)

        animatedAccentColor = AccentManager.getAccentColor(binding.context)
        animatedAccentContrastColor = Config.getContrastColor(AccentManager.getAccentColor(binding.context))
        adapter = UserInterfaceSettingsAdapter(this, onDarkMode, animatedAccentColor, animatedAccentContrastColor)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = MinSpanWidthGridLayoutManager.withDp(requireContext(), 60).also { manager ->
            // View type 1 takes two spans, view type 2 a single span, all others the full row
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Sizes are looked up live from the adapter, so a row whose view type changes
                // takes its new width on the next layout.
                override fun getSpanSize(position: Int): Int = when(adapter.getItemViewType(position)) {
                    1 -> 2
                    2 -> 1
                    else -> manager.spanCount
                }
            }
        }
        // View type 3 doubles its top offset, view type 4 gets no offset
        binding.recyclerView.offsetDecoration.setOffsetListener { position, edge, offset ->
            when (adapter.getItemViewType(position)) {
                3 -> if (edge.isTop) offset * 2 else offset
                4 -> 0
                else -> offset
            }
        }
    }

    override fun onThemeSelected(newTheme: Int, animate: Boolean) {
        val context = requireContext()
        // The old theme is read before setNewTheme so the adapter can update both the previously
        // selected row and the new one.
        val oldTheme = ThemeManager.getTheme()
        ThemeManager.setNewTheme(context, newTheme)
        adapter.updateThemeSelection(oldTheme, newTheme)
    }

    override fun onAccentSelected(newAccent: Int) {
        // Read before storing the new accent for the same reason; switchAccent then reads the
        // stored value as its target color.
        val oldAccent = AccentManager.getAccent()
        AccentManager.setNewAccent(context, newAccent)
        adapter.updateAccentSelection(oldAccent, newAccent)
        switchAccent()
    }

    override fun onAppIconSelected(icon: AppIcon): Boolean {
        return AppIconManager.setAppIcon(icon)
    }

    override fun showRankPerkDescription(tab: Int) {
        listener?.showRankPerkDescription(tab)
    }

    override fun onChatPersonalizationClicked() {
        listener?.onChatPersonalizationClicked()
    }

    /**
     * Adapter and animators are released before super so no animation frame touches views that are
     * being destroyed.
     */
    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        themeAnimator.onDestroyView()
        accentAnimator?.cancel()
        accentAnimator = null

        super.onDestroyView()

        val activity = requireActivity()
        // On a rotation or similar change, the activity is rebuilt anyway, so no comparison or
        // recreate is done.
        if (!activity.isChangingConfigurations) {
            val context = requireContext()
            // Theme is compared by its stored value, accent by its resolved color, so choosing an
            // accent with the same color counts as no change.
            val hasThemeChanged = hadConfigChanges && prevSelectedTheme != ThemeManager.getTheme(context)
            val hasAccentChanged = prevSelectedAccent != AccentManager.getAccentColor(context)
            if (hasThemeChanged || hasAccentChanged) {
                // If switchTheme ran but the theme ended where it started, for example forward
                // then reverse, there is no recreate and only the accent color is applied again.
                if (activity is BaseActivity) activity.recreateForConfigChange()
                else activity.recreate()
            } else if (hadConfigChanges) AccentManager.setAccentColor(context)
        }
    }

    /**
     * Forward plays k from 0 to 1 toward the dark palette; reverse plays it back toward light.
     */
    fun switchTheme(forward: Boolean) {
        hadConfigChanges = true
        if (forward) themeAnimator.start()
        else themeAnimator.reverse()
    }

    /**
     * Every color is a light/dark pair blended by k, so at k = 0.5 each view shows the midpoint of
     * its two colors, and the adapter is moved to the same point.
     */
    private fun applyThemeBlend(binding: FragmentUserInterfaceSettingsBinding, k: Float) {
        val primaryColor = blendARGB(R.color.color_primary_light.toColorInt(binding.context), R.color.color_primary_dark.toColorInt(binding.context), k)
        binding.toolbar.setBackgroundColor(primaryColor)
        setStatusBarColorUsingPrimaryColor(primaryColor, false)
        setNavigationBarColorUsingPrimaryColor(primaryColor, false)

        val onPrimaryColor = blendARGB(R.color.color_on_primary_light.toColorInt(binding.context), R.color.color_on_primary_dark.toColorInt(binding.context), k)
        binding.backButton.setImageDrawable(Config.tintDrawable(context, R.drawable.back_on_primary, onPrimaryColor))
        binding.toolbarTitle.setTextColor(onPrimaryColor)

        val toolbarBottomDividerColor = blendARGB(R.color.divider_color_light.toColorInt(binding.context), R.color.divider_color_dark.toColorInt(binding.context), k)
        binding.toolbarBottomDivider.setBackgroundColor(toolbarBottomDividerColor)

        val backgroundColor = blendARGB(R.color.color_background_light.toColorInt(binding.context), R.color.color_background_dark.toColorInt(binding.context), k)
        binding.recyclerView.setBackgroundColor(backgroundColor)

        adapter.animateThemeSelectionTo(k)
    }

    /**
     * A running animation is cancelled and the new one starts from the last blended color, so
     * switching twice quickly continues smoothly instead of jumping back to the old accent.
     */
    private fun switchAccent() {
        accentAnimator?.takeIfThis { isRunning }?.cancel()

        val initialAccentColor = animatedAccentColor
        val finalAccentColor = AccentManager.getAccentColor(requireContext())

        val initialAccentContrastColor = animatedAccentContrastColor
        // The contrast color is derived from the new accent, so text drawn over the accent
        // animates together with it.
        val finalAccentContrastColor = Config.getContrastColor(AccentManager.getAccentColor(requireContext()))

        accentAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                val k = it.animatedValue as Float
                animatedAccentColor = blendARGB(initialAccentColor, finalAccentColor, k)
                animatedAccentContrastColor = blendARGB(initialAccentContrastColor, finalAccentContrastColor, k)
                adapter.animateAccentTo(animatedAccentColor, animatedAccentContrastColor)
            }
            start()
        }
    }

    companion object {
        const val ACTION_THEME_CONFIG_CHANGED: String = "com.drarotor.pasaj.ACTION_THEME_CONFIG_CHANGED"
        @JvmStatic fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
        /**
         * The name passed in is stored in the arguments through BaseFragment.init, and
         * getUniqueTag builds the tag from the same name.
         */
        @JvmStatic fun newInstance(name: String): UserInterfaceSettingsFragment = UserInterfaceSettingsFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }
}
