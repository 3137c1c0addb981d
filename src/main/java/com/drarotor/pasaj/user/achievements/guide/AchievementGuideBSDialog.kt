/*
 * Shows a bottom sheet that explains one achievement, using the AchievementThumb passed in the
 * fragment arguments. newInstance stores the thumb under the "achievement" key, and onCreate reads
 * it back into a lateinit field before createView fills the layout from it. Icon, title,
 * description and button text come from the thumb's id, and the rank badge appears only when the
 * thumb has a value. The button closes the sheet and then passes the id's actionLink to the host's
 * Listener.
 */
package com.drarotor.pasaj.user.achievements.guide

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.AchievementGuideDialogLayoutBinding
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.model.user.achievements.Achievements
import com.drarotor.pasaj.util.Config
import java.text.NumberFormat
import java.util.Locale

class AchievementGuideBSDialog : BaseBSDialog<AchievementGuideBSDialog.Listener>() {
    /**
     * Filled in onCreate. Reading it before then throws UninitializedPropertyAccessException, so
     * createView depends on onCreate having run first.
     */
    private lateinit var achievement: AchievementThumb

    override fun getMainLayoutId(): Int = R.layout.achievement_guide_dialog_layout

    override fun getDialogPeekHeight(): Int = Config.getScreenHeight(context)

    override fun hideTopDivider() = true

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is asserted non-null, and the achievement views are bound to its
        // R.id.container child rather than to the root.
        return super.createView(inflater, container, savedInstanceState)!!.also {
            AchievementGuideDialogLayoutBinding.bind(it.findViewById(R.id.container)).apply {
                hero.setDrawableRes(achievement.icon)

                title.setTextRes(achievement.id.title)

                if (achievement.hasValue) rankBg.show() else rankBg.hide()

                rank.apply {
                    if (achievement.hasValue) {
                        // Rank ids use the rank_count template. Other values are grouped by the
                        // default locale, so 12345 becomes "12,345" in an English locale.
                        text = if (achievement.id.isRank) string(R.string.rank_count, achievement.value) else
                            NumberFormat.getInstance(Locale.getDefault()).format(achievement.value)
                        // Color.parseColor throws IllegalArgumentException if the string from
                        // getRankBgColorById is not a valid color.
                        setBackgroundTint(Color.parseColor(Achievements.getRankBgColorById(achievement.id.value())))
                        show()
                    } else hide()
                }

                // The not-achieved marker is shown only when achieved is false.
                if (!achievement.achieved) notAchieved.show() else notAchieved.hide()

                description.setTextRes(achievement.id.description)

                button.apply {
                    setTextRes(achievement.id.cta)

                    // The dialog is dismissed before the listener gets the link. mListener is
                    // nullable, so with no listener attached the click only closes the sheet.
                    setOnClickListener { dismissDialog()
                        mListener?.onInternalLinkClicked(achievement.id.actionLink) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one used in newInstance. The !! makes the dialog fail at creation
        // if the argument is missing.
        achievement = requireArguments().getParcelable<AchievementThumb>("achievement")!!
    }

    interface Listener {
        fun onInternalLinkClicked(link: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, achievement: AchievementThumb) = AchievementGuideBSDialog().apply {
            // Merges the base fragment arguments built from name with the parcelled achievement
            // under the "achievement" key.
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(achievement, "achievement")
            }.build()
        }
    }
}
