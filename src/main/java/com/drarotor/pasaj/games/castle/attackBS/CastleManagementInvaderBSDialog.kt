/*
 * Bottom sheet for changing how many soldiers are committed to one invasion. newInstance stores
 * the invasion item in the arguments and keeps the listener in a field, and onCreate reads the
 * item back from saved state or the arguments. createView sets the selected count to the item's
 * current soldier count and wires the plus and minus buttons to changeSoldiersCount. That method
 * keeps the count between 0 and the available soldiers plus the current count, then refreshes the
 * count label, the button looks and the confirm button. On confirm the dialog is dismissed and the
 * signed difference is passed to the listener.
 */
package com.drarotor.pasaj.games.castle.attackBS

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setDrawableTintRes
import com.drarotor.pasaj.component.setStrokeRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.CastleManagmentDialogLayoutBinding
import com.drarotor.pasaj.games.castle.CastleData
import com.drarotor.pasaj.model.games.castle.InvasionsItem
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.RepeatListener
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton

class CastleManagementInvaderBSDialog : BaseBSDialog<CastleManagementInvaderBSDialog.Listener>() {

    interface Listener

    interface ManagementActionListener {
        fun manageInvader(invaderItem: InvasionsItem, finalCount: Int)

    }

    /**
     * Shared by all update methods. It stays within 0 and CastleData's available soldiers plus
     * getInvaderCount().
     */
    var selectedSoldierCount: Int = 0

    @Px
    override fun getDialogPeekHeight(): Int {
        return Config.getScreenHeight(context)
    }

    override fun getMainLayoutId(): Int {
        return R.layout.castle_managment_dialog_layout

    }

    override fun hideTopDivider(): Boolean {
        return true
    }

    private var managementListener: ManagementActionListener? = null
        // The screen the dialog is attached to comes first: the field, set only by newInstance,
        // is unset or holds the old screen after the dialog is recreated or kept across a rotation.
        get() = mListener as? ManagementActionListener ?: field
    private var invasionItem: InvasionsItem? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createView(inflater, parent, savedInstanceState)!!
        val binding = CastleManagmentDialogLayoutBinding.bind(view.findViewById(R.id.container))

        binding.increaseButton.setOnClickInteractiveListener  {
            Log.v("clickDebug", "increaseButton Clicked: ")
            changeSoldiersCount(binding, true)

        }
        binding.decreaseButton.setOnClickInteractiveListener {
            Log.e("clickDebug", "decreaseButton Clicked: ")
            changeSoldiersCount(binding,false)
        }




        binding.increaseButton.setOnTouchListener(RepeatListener(500, 150, 0.95f))

        binding.decreaseButton.setOnTouchListener(RepeatListener(500, 150, 0.95f))

        binding.attackDesc.text = getString(R.string.management_desc ,invasionItem?.invaderSoldier?.toString().toLocalized(), invasionItem?.castlePlayer?.name)

        binding.btnAttack.setTextRes(R.string.increase_decrease_soldiers)
        // Starting at the current count leaves no difference, so updateButtonState below disables
        // the confirm button at first.
        selectedSoldierCount = invasionItem?.invaderSoldier ?: 0

        binding.soldiersCount.text = selectedSoldierCount.toString().toLocalized()
        updateButtonState(binding)
        updateIncreaseDecreaseButtons(binding)

        binding.btnAttack.setOnClickListener {
            // The dialog is dismissed before the listener runs; after recreation the listener is
            // the screen the dialog is attached to.
            dismissDialog()
            invasionItem?.let {
                // Positive sends extra soldiers, negative returns soldiers
                val finalCount =selectedSoldierCount - getInvaderCount()
                Log.v("manageInvaderTAG","selectedSoldierCount:$selectedSoldierCount  getInvaderCount=${getInvaderCount()} finalCount=${finalCount}  ")
                // With 5 soldiers in the invasion and 8 selected, the listener gets 3; with 2
                // selected it gets -3.
                managementListener?.manageInvader(invaderItem = it, finalCount =finalCount )}
        }
        return view
    }



    /**
     * Applies a step of one only if the result stays within 0..maxCount. For example, 4 available
     * and 5 invading allow 0 to 9. It returns whether the step was applied, and the click handlers
     * ignore that result.
     */
    private fun changeSoldiersCount(binding: CastleManagmentDialogLayoutBinding, increase: Boolean): Boolean {
        Log.d("clickDebug", "changeSoldiersCount increase=${increase}: ")
        val tempCount =if (increase) selectedSoldierCount + 1 else selectedSoldierCount - 1
        val maxCount = CastleData.INSTANCE.availableSoldiers + getInvaderCount()
        return if (tempCount <= maxCount && tempCount >= 0) {
            selectedSoldierCount = tempCount
            binding.soldiersCount.text = selectedSoldierCount.toString().toLocalized()
            updateIncreaseDecreaseButtons(binding)
            updateButtonState(binding)
            true
        } else {
            false
        }
    }

    /**
     * Soldiers already in the invasion, or 0 when no item was loaded.
     */
    fun getInvaderCount() = invasionItem?.invaderSoldier ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority, so the item survives recreation. Without it, the arguments
        // from newInstance must be present or requireArguments throws.
        invasionItem = (savedInstanceState ?: requireArguments()).getParcelable(INVASION_ITEM)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(INVASION_ITEM, invasionItem)
    }

    /**
     * Disables confirm when the count is unchanged. Otherwise the label shows the size of the
     * difference and uses the singular string only when that size is exactly 1.
     */
    private fun updateButtonState(binding: CastleManagmentDialogLayoutBinding) {
        if (selectedSoldierCount==getInvaderCount()){

            handleAttackButton(binding,false)
        }else{
            handleAttackButton(binding,true)

            if (selectedSoldierCount>getInvaderCount()){
                val remainingCount = selectedSoldierCount - getInvaderCount()
                binding.btnAttack.text = getString(if (remainingCount == 1)
                    R.string.help_with_soldier else R.string.help_with_soldiers, remainingCount.toString().toLocalized())
            }
            else{

                // Here selected is below the invader count, so the difference is already positive.
                val remainingCount = Math.abs(getInvaderCount() - selectedSoldierCount)
                binding.btnAttack.text = getString(if (remainingCount == 1)
                    R.string.return_with_soldier else R.string.return_with_soldiers, remainingCount.toString().toLocalized())

            }
        }

    }
    /**
     * Shows decrease as inactive at 0 and increase as inactive at the upper limit. The 0 check
     * comes first, so when the limit is also 0 only decrease looks inactive.
     */
    private fun updateIncreaseDecreaseButtons(binding: CastleManagmentDialogLayoutBinding) {
            if (selectedSoldierCount == 0) {
                changeButton(binding.decreaseButton, false)
                changeButton(binding.increaseButton ,true)

            } else if (selectedSoldierCount == CastleData.INSTANCE.availableSoldiers+getInvaderCount() ) {
                changeButton(binding.increaseButton, false)
                changeButton(binding.decreaseButton,true)

            } else {
                changeButton(binding.increaseButton, true)
                changeButton(binding.decreaseButton,true)

        }
    }

    /**
     * Changes only background and tint, so inactive buttons still receive clicks.
     * changeSoldiersCount enforces the actual limits.
     */
    private fun changeButton(button: InteractiveClickingImageButton, isActive: Boolean) {
        if (isActive) {
            with(button) {
                setBackgroundResource(R.drawable.plus_bg)
                setDrawableTintRes(R.color.text_color)
            }
        } else {
            with(button) {
                setBackgroundResource(R.drawable.disable_minus)
                setDrawableTintRes(R.color.bg_color_new)
            }
        }
    }

    /**
     * Unlike changeButton, this also sets isEnabled, so a disabled confirm button does not respond
     * to taps.
     */
    private fun handleAttackButton(binding: CastleManagmentDialogLayoutBinding, isEnabled: Boolean) {
        binding.btnAttack.isEnabled = isEnabled
        if (isEnabled) {
            binding.btnAttack.apply {
                setBackgroundTintRes(R.color.accent_color_2)
                setStrokeRes(R.color.accent_color_2)
                setTextColorRes(R.color.text_color)
            }
        } else {
            binding.btnAttack.apply {
                setBackgroundTintRes(R.color.colorBackground)
                setStrokeRes(R.color.bg_color_new)
                setTextColorRes(R.color.accent_color_8)
            }
        }
    }
    companion object {

        /**
         * Key used both in the arguments and in the saved state.
         */
        private const val INVASION_ITEM = "invasionItem"

        /**
         * Only the item and the name given to BaseFragment.init go into the arguments. The
         * listener is held in a field, which the managementListener getter falls back to.
         */
        @JvmStatic
        fun newInstance(name: String, invasionItem: InvasionsItem,  listener: ManagementActionListener): CastleManagementInvaderBSDialog {
            val fragment = CastleManagementInvaderBSDialog()
            fragment.managementListener =listener
            fragment.arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(invasionItem, INVASION_ITEM)
            }.build()
            return fragment
        }
    }
}
