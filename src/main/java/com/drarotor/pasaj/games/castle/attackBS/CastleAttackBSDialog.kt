/*
 * Bottom-sheet dialog in which the player picks how many soldiers to send against another user's
 * castle, or, when the current user already holds that castle, how many to add to or pull back
 * from the force there. newInstance puts the target UserInfo and the CastleDigest into the
 * arguments. onCreate reads them back, preferring saved state, and createView binds the avatars,
 * the info card and the starting count from them. The plus and minus buttons share one
 * hold-to-repeat listener whose interval shrinks and step grows as the repeat index rises. Each
 * accepted change refreshes the count label, the button looks and the action button, which
 * dismisses the sheet and reports the target sId, a soldier count and a mode.
 */
package com.drarotor.pasaj.games.castle.attackBS

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Px

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.invisible
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setCardBackgroundColorRes
import com.drarotor.pasaj.component.setDrawableTintRes
import com.drarotor.pasaj.component.setStrokeRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.databinding.CastleAttackDialogLayoutBinding
import com.drarotor.pasaj.games.castle.CastleData
import com.drarotor.pasaj.model.games.castle.CastleDigest
import com.drarotor.pasaj.model.games.castle.CastlePlayer
import com.drarotor.pasaj.model.user.UserInfo
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.KotlinUtils
import com.drarotor.pasaj.util.RepeatListener
import com.drarotor.pasaj.view.CustomToast
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

class CastleAttackBSDialog : BaseBSDialog<CastleAttackBSDialog.Listener>() {

    interface Listener

    /**
     * Target user. Its name heads the sheet, its picture fills enemyAvatar and its sId is what
     * onNewAttack receives.
     */
    private var userProfile: UserInfo? = null
    /**
     * Castle state for this sheet. When it is null, createView returns the bare layout with
     * nothing bound.
     */
    private var castleDigestInfo: CastleDigest? = null
    /**
     * Number shown in soldiersCount. In the captured mode it is the total wanted in the castle,
     * not the amount to send.
     */
    private var soldiersSelected = 0
    /**
     * True when the castle's invader has the current user's sId. It switches the texts, the upper
     * limit and the reported mode.
     */
    private var capturedByMe = false
    /**
     * Soldiers the current user already keeps in the castle. It stays 0 unless capturedByMe.
     */
    private var invasionsSoldiers = 0
    /**
     * Receives the result. Only newInstance assigns it.
     */
    private var attackListener: AttackActionListener? = null

    override fun getMainLayoutId(): Int {
        return R.layout.castle_attack_dialog_layout
    }

    /**
     * onNewAttack fires from the action button. openUser fires when the info card hint is tapped
     * and the digest has an invader.
     */
    interface AttackActionListener {
        fun onNewAttack(uId: Int, soldiers: Int, mode: Int)
        fun openUser(invader: CastlePlayer)
    }

    @Px
    override fun getDialogPeekHeight(): Int {
        return Config.getScreenHeight(context)
    }

    override fun hideTopDivider(): Boolean {
        return true
    }

    /**
     * Binds every view from castleDigestInfo and userProfile, sets the starting count for the
     * mode, then runs both refresh methods once so the buttons match that count before any tap.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.createView(inflater, container, savedInstanceState)!!
        val binding = CastleAttackDialogLayoutBinding.bind(root.findViewById(R.id.container))
        // Without a digest no listeners or texts are set.
        val info = castleDigestInfo ?: return root

        binding.increaseButton.setOnClickInteractiveListener {
            Log.v("clickDebug", "increaseButton Clicked: ")
            changeSoldiersCount(binding, true, it)
        }

        binding.decreaseButton.setOnClickInteractiveListener {
            Log.e("clickDebug", "decreaseButton Clicked: ")
            changeSoldiersCount(binding, false, it)
        }

        // One RepeatListener instance serves both buttons. The step is later read per view through
        // getRepeatIndex, and the lambda ignores its second argument.
        val holdRepeatListener = RepeatListener(SOLDIER_REPEAT_INITIAL_MS) { repeatIndex, _ ->
            soldierRepeatIntervalMs(repeatIndex)
        }
        binding.increaseButton.setOnTouchListener(holdRepeatListener)
        binding.decreaseButton.setOnTouchListener(holdRepeatListener)

        // When the current user is the invader, the soldiers already stationed become the baseline
        // for limits and for the reported difference.
        capturedByMe = info.invader?.sId == MainApplication.getUserSId()
        if (capturedByMe) {
            invasionsSoldiers = info.invader?.soldiers ?: 0
        }
        Log.i("AttackDialogTest", "incomingAttack=${info.incomingAttack} invasions=${info.invader != null}  captureByMe=$capturedByMe myAvailableSoldiers=${info.soldiers}")

        binding.infoCard.apply {
            // The card stays hidden unless there is an invader or an incoming attack. An invader
            // shows its avatar, and the card is tinted for attack when it is me or for defence
            // when it is someone else.
            if (info.invader == null && !info.incomingAttack) hide(this)
            else {
                info.invader?.let {
                    // The click handler reads castleDigestInfo again when tapped, not the captured
                    // info.
                    binding.hint.setOnClickListener {
                        castleDigestInfo?.invader?.let { invader -> attackListener?.openUser(invader) }
                    }
                    binding.invasionsAvatar.visible()
                    binding.underAttack.gone()
                    imageRequestManager.load(Endpoints.bindContent(it.picture))
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                            .into(binding.invasionsAvatar)
                    if (capturedByMe) {
                        binding.hint.text = getString(R.string.castle_capture_by_you, it.soldiers.toString().toLocalized(), KotlinUtils.calculateTimeWithSeconds(context, info.fatalityEvery))
                        binding.infoCard.setCardBackgroundColorRes(R.color.attack_color_opacity)
                    } else {
                        binding.hint.text = getString(R.string.castle_taken, it.name)
                        binding.infoCard.setCardBackgroundColorRes(R.color.defend_color_opacity)
                    }
                } ?: run {
                    // With no invader the card shows the generic under-attack text and icon in
                    // place of an avatar.
                    binding.hint.setTextRes(R.string.castle_under_attack)
                    binding.infoCard.setCardBackgroundColorRes(R.color.under_attack_color_opacity)
                    binding.invasionsAvatar.invisible()
                    binding.underAttack.visible()
                }
                show(this)
            }
        }

        // Top avatar is the target user's picture. The one below is the current user's, from
        // MainApplication.
        imageRequestManager.load(Endpoints.bindContent(userProfile?.picture))
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
            .into(binding.enemyAvatar)

        imageRequestManager.load(Endpoints.bindContent(MainApplication.getUserPicture()))
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                .into(binding.myAvatar)

        binding.arrow.setDrawableTintRes(R.color.color_surface_light)
        if (capturedByMe) binding.attackTo.text = getString(R.string.help_to, userProfile?.fullName)
        else binding.attackTo.text = getString(R.string.attack_to, userProfile?.fullName)

        // In the captured mode the count starts at the stationed soldiers, so updateButtonState
        // sees equal values and disables the action until the count changes.
        if (capturedByMe) {
            binding.attackDesc.setTextRes(R.string.attack_description_3)
            binding.soldiersCount.text = ("${info.invader?.soldiers ?: 0}").toLocalized()
            binding.btnAttack.setTextRes(R.string.increase_decrease_soldiers)
            soldiersSelected = info.invader?.soldiers ?: 0
        } else {
            binding.attackDesc.setTextRes(R.string.attack_description_1)
            binding.soldiersCount.text = ("0").toLocalized()
            binding.btnAttack.setTextRes(R.string.choose_soldiers)
            soldiersSelected = 0
        }
        updateButtonState(binding)
        updateIncreaseDecreaseButtons(binding)

        binding.btnAttack.setOnClickListener {
            userProfile?.let {
                dismissDialog()
                // Mode 2 sends a signed difference: stationed 30, selected 27 sends -3 (a return),
                // selected 35 sends 5. Mode 1 sends the full count. The sheet is dismissed before
                // the listener is called.
                attackListener?.onNewAttack(
                    it.sId,
                    if (capturedByMe) soldiersSelected - invasionsSoldiers else soldiersSelected,
                    if (capturedByMe) 2 else 1
                )
            }
        }
        return root
    }

    /**
     * Moves the count by the step for the current hold stage. A result below 0 or above
     * availableSoldiers (plus the stationed soldiers in the captured mode) is rejected without
     * clamping. With 10 available, 30 stationed, 38 selected and a step of 5, the new 43 exceeds
     * 40, so the count stays 38 and false is returned.
     */
    private fun changeSoldiersCount(binding: CastleAttackDialogLayoutBinding, increase: Boolean, view: View): Boolean {
        Log.d("clickDebug", "changeSoldiersCount increase=$increase: ")
        val step = soldierStepForRepeat(view)
        val newCount = if (increase) soldiersSelected + step else soldiersSelected - step
        if (newCount > CastleData.INSTANCE.availableSoldiers + if (capturedByMe) invasionsSoldiers else 0) return false
        else if (newCount < 0) return false
        soldiersSelected = newCount
        binding.soldiersCount.text = soldiersSelected.toString().toLocalized()
        updateIncreaseDecreaseButtons(binding)
        updateButtonState(binding)

        return true
    }

    /**
     * Changes only the look of the two buttons. The zero case is tested first, then equality with
     * the same upper limit changeSoldiersCount uses.
     */
    private fun updateIncreaseDecreaseButtons(binding: CastleAttackDialogLayoutBinding) {
        if (soldiersSelected == 0) {
            changeButton(binding.decreaseButton, false)
            changeButton(binding.increaseButton, true)
        } else if ((capturedByMe && soldiersSelected == CastleData.INSTANCE.availableSoldiers + invasionsSoldiers) ||
            (!capturedByMe && soldiersSelected == CastleData.INSTANCE.availableSoldiers)
        ) {
            changeButton(binding.increaseButton, false)
            changeButton(binding.decreaseButton, true)
        } else {
            changeButton(binding.increaseButton, true)
            changeButton(binding.decreaseButton, true)
        }
    }

    /**
     * Swaps background and tint only. isEnabled is untouched, so a greyed button still reaches
     * changeSoldiersCount, which rejects moves out of range.
     */
    private fun changeButton(view: InteractiveClickingImageButton, enable: Boolean) {
        if (!enable) {
            view.setBackgroundResource(R.drawable.disable_minus)
            view.setDrawableTintRes(R.color.bg_color_new)
        } else {
            view.setBackgroundResource(R.drawable.plus_bg)
            view.setDrawableTintRes(R.color.text_color)
        }
    }

    /**
     * Captured mode compares the count with the stationed soldiers. Equal disables the action.
     * Lower offers a return of the gap (30 stationed, 27 selected gives "return with 3"). Higher
     * offers help with the surplus. Otherwise a count of 0 disables the action, and any other
     * count labels an attack with that many. A count of 1 picks the singular string.
     */
    private fun updateButtonState(binding: CastleAttackDialogLayoutBinding) {
        if (capturedByMe) {
            if (soldiersSelected == invasionsSoldiers) {
                handleAttackButton(binding.btnAttack, false)
                binding.btnAttack.setTextRes(R.string.increase_decrease_soldiers)
            } else if (soldiersSelected < invasionsSoldiers) {
                handleAttackButton(binding.btnAttack, true)
                val count = abs(invasionsSoldiers - soldiersSelected)
                binding.btnAttack.text = getString(
                    if (count == 1) R.string.return_with_soldier else R.string.return_with_soldiers,
                    count.toString().toLocalized()
                )
            } else {
                handleAttackButton(binding.btnAttack, true)
                val count = abs(invasionsSoldiers - soldiersSelected)
                binding.btnAttack.text = getString(
                    if (count == 1) R.string.help_with_soldier else R.string.help_with_soldiers,
                    count.toString().toLocalized()
                )
            }
        } else {
            if (soldiersSelected == 0) {
                handleAttackButton(binding.btnAttack, false)
                binding.btnAttack.setTextRes(R.string.choose_soldiers)
            } else {
                handleAttackButton(binding.btnAttack, true)
                val count = soldiersSelected
                binding.btnAttack.text = getString(
                    if (count == 1) R.string.attack_with_soldier else R.string.attack_with_soldiers,
                    count.toString().toLocalized()
                )
            }
        }
    }

    /**
     * Unlike changeButton, this sets isEnabled, so a disabled action button cannot fire
     * onNewAttack.
     */
    private fun handleAttackButton(button: MaterialButton, enable: Boolean) {
        button.isEnabled = enable
        if (enable) {
            button.setBackgroundTintRes(R.color.accent_color_2)
            button.setStrokeRes(R.color.accent_color_2)
            button.setTextColorRes(R.color.text_color)
        } else {
            button.setBackgroundTintRes(R.color.colorBackground)
            button.setStrokeRes(R.color.bg_color_new)
            button.setTextColorRes(R.color.accent_color_8)
        }
    }

    /**
     * Maps the button's current repeat index to a step: up to 9 gives 1, 10–17 gives 5, 18–27
     * gives 10, 28–39 gives 25, 40 or more gives 50. For example, index 20 adds or removes 10 per
     * repeat.
     */
    private fun soldierStepForRepeat(view: View): Int {
        val repeatIndex = RepeatListener.getRepeatIndex(view)
        return when {
            repeatIndex <= 0 -> 1
            repeatIndex >= 40 -> 50
            repeatIndex >= 28 -> 25
            repeatIndex >= 18 -> 10
            repeatIndex >= 10 -> 5
            else -> 1
        }
    }

    /**
     * Interval for the next repeat, from 95 ms × 0.88^index × the extra factor below, rounded and
     * floored at 10 ms. Index 1 gives 95 × 0.88 ≈ 84 ms. Index 20 gives about 7 ms, which becomes
     * 10.
     */
    private fun soldierRepeatIntervalMs(repeatIndex: Int): Int {
        if (repeatIndex <= 0) return 95
        // From index 12 on, with at least 20 selected, each further ten soldiers multiplies by
        // 0.88 again. At index 12 with 50 selected: 95 × 0.216 × 0.88^3 ≈ 14 ms.
        val trapSpeedup = if (repeatIndex >= 12 && soldiersSelected >= 20) {
            SOLDIER_HOLD_SPEEDUP.toDouble()
                .pow(max(0, soldiersSelected / 10 - 2).toDouble())
                .toFloat()
        } else 1f
        val interval = 95f *
            SOLDIER_HOLD_SPEEDUP.toDouble().pow(repeatIndex.toDouble()).toFloat() *
            trapSpeedup
        return max(SOLDIER_REPEAT_MIN_MS, interval.roundToInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments. soldiersSelected is not stored, so createView sets
        // it again from the digest.
        val bundle = savedInstanceState ?: requireArguments()
        userProfile = bundle.getParcelable(USER_PROFILE)
        castleDigestInfo = bundle.getParcelable(CASTLE_INFO)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes under the same keys onCreate reads, so a recreated sheet gets the same target and
        // digest.
        outState.putParcelable(CASTLE_INFO, castleDigestInfo)
        outState.putParcelable(USER_PROFILE, userProfile)
    }

    /**
     * Greys out the plus button, shows the max-soldier toast and posts re-enabling on the main
     * looper after 2000 ms.
     */
    fun CastleAttackDialogLayoutBinding.showMaxError() {
        increaseButton.isEnabled = false
        CustomToast.info(requireContext(), getString(R.string.max_soldier))
        Handler(Looper.getMainLooper()).postDelayed({ increaseButton.isEnabled = true }, 2000)
    }

    companion object {
        /**
         * Passed to RepeatListener as its first argument, next to the interval lambda.
         */
        private const val SOLDIER_REPEAT_INITIAL_MS = 260
        private const val SOLDIER_REPEAT_MIN_MS = 10
        /**
         * Per-repeat factor in soldierRepeatIntervalMs, applied both per repeat index and per
         * extra ten soldiers.
         */
        private const val SOLDIER_HOLD_SPEEDUP = 0.88f
        private const val SOLDIER_BLOCK_SPEEDUP_PER_TEN = 0.88f

        /**
         * Bundle keys shared by newInstance, onCreate and onSaveInstanceState.
         */
        private const val USER_PROFILE = "userProfile"
        private const val CASTLE_INFO = "castleDigestInfo"

        /**
         * Builds the arguments from BaseFragment.init(name), then adds the user and the digest
         * under the keys onCreate reads. The listener is set on the instance, not in the bundle.
         */
        @JvmStatic
        fun newInstance(name: String, info: UserInfo?, castleDigest: CastleDigest, listener: AttackActionListener): CastleAttackBSDialog {
            val dialog = CastleAttackBSDialog()
            Log.v("SoldierTagDebug", "availableSoldiers = ${CastleData.INSTANCE.availableSoldiers} ")
            dialog.attackListener = listener
            ParcelableBuilder.of(BaseFragment.init(name)).let {
                it.inAs(info, USER_PROFILE)
                it.inAs(castleDigest, CASTLE_INFO)
                dialog.arguments = it.build()
            }
            return dialog
        }
    }
}
