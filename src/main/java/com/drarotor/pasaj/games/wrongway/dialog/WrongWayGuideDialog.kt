/*
 * Builds a bottom sheet that lists the game's rule sections as heading and body text pairs,
 * created in code rather than in the layout. createView inflates the sheet binding, colours the
 * title with the theme's primary text colour, makes the back button dismiss the sheet, and adds
 * two TextViews per section to the sections container in list order. getTheme and onStart then
 * style the window with the sheet theme from WrongWayTheme, a transparent background, bottom
 * gravity, full width and content height.
 */
package com.drarotor.pasaj.games.wrongway.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog
import com.drarotor.pasaj.databinding.WrongwayGuideSheetBinding
import com.drarotor.pasaj.games.wrongway.WrongWayTheme

/** Guide sheet teaching the rules of Wrong Way. */
class WrongWayGuideDialog : BaseDialog<WrongWayGuideDialog.Listener>() {

    /**
     * Has no members, so this sheet reports nothing back to a caller.
     */
    interface Listener

    companion object {
        /**
         * Only the name goes into the arguments through BaseFragment.init; the section content is
         * fixed in createView and is not passed in.
         */
        fun newInstance(name: String): WrongWayGuideDialog =
            WrongWayGuideDialog().apply { arguments = BaseFragment.init(name) }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WrongwayGuideSheetBinding.inflate(inflater, container, false)
        val context = inflater.context
        val font = ResourcesCompat.getFont(context, R.font.iran_sans_mobile_family)
        val theme = WrongWayTheme
        val primary = theme.primaryTextColor(context)
        binding.title.setTextColor(primary)

        binding.backButton.setOnClickListener { dismissDialog() }

        // List order is display order; adding a section means adding one more title and body
        // resource pair here.
        val sections = listOf(
            R.string.wrongway_guide_goal to R.string.wrongway_guide_goal_desc,
            R.string.wrongway_guide_move to R.string.wrongway_guide_move_desc,
            R.string.wrongway_guide_wall to R.string.wrongway_guide_wall_desc,
            R.string.wrongway_guide_modes to R.string.wrongway_guide_modes_desc,
            R.string.wrongway_guide_friends_title to R.string.wrongway_guide_friends_desc,
        )
        // Each pair yields two views. The heading has 8dp of padding below it and the body has
        // 20dp, so the larger gap separates one section from the next heading.
        for ((titleRes, bodyRes) in sections) {
            binding.sections.addView(TextView(context).apply {
                text = getString(titleRes)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTypeface(font, Typeface.BOLD)
                setTextColor(primary)
                includeFontPadding = false
                setPadding(0, 0, 0, 8.dp(context))
            })
            binding.sections.addView(TextView(context).apply {
                text = getString(bodyRes)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTypeface(font)
                setTextColor(primary)
                includeFontPadding = false
                setPadding(0, 0, 0, 20.dp(context))
            })
        }
        return binding.root
    }

    override fun getTheme(): Int = WrongWayTheme.sheetThemeRes(requireContext())

    override fun onStart() {
        super.onStart()
        // With a transparent window background only the inflated layout's own background is
        // visible; applyWindow then sets full width and content height.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        WrongWayDialogs.applyWindow(dialog)
    }
}
