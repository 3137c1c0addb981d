/*
 * Gson-mapped, parcelable pay-to-chat settings where chattingPrice doubles as a counter: zero or
 * negative means chatting is free, and a negative value's size is the number of chats left.
 */
package com.drarotor.pasaj.model.im.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.user.inspector.InspectorSubscriptionPlan
import kotlinx.parcelize.Parcelize
import kotlin.math.abs

@Parcelize
data class PayToChatModel(
    @SerializedName("cp") var chattingPrice: Int = 0,
    @SerializedName("cep") var chatExtensionPlans: ArrayList<InspectorSubscriptionPlan>? = null,
    @SerializedName("otpe") var oneTimePurchaseEnabled: Boolean = false,
    @SerializedName("_selectedPlan") private var _selectedPlan: InspectorSubscriptionPlan? = null
) : Parcelable {
    // region Helpers
    val canChatFreely get() = chattingPrice == 0 || hasRemainingChats
    /**
     * For example, -3 gives true and remainingChats 3, while zero or a positive price gives false.
     */
    val hasRemainingChats get() = -chattingPrice > 0
    val remainingChats get() = abs(chattingPrice)
    val multipleTimePurchaseEnabled get() = chatExtensionPlans != null
    // endregion

    var selectedPlan: InspectorSubscriptionPlan?
        get() {
            // Defaults to the second plan, or the last one when only one exists; an empty plan
            // list leaves it null.
            if (_selectedPlan == null) _selectedPlan = chatExtensionPlans?.let { it.getOrNull(1) ?: it.lastOrNull() }
            return _selectedPlan
        }
        set(value) {
            // Setting null lets the next read pick the default plan again.
            _selectedPlan = value
        }

    /**
     * Outside the constructor, so it is not parcelled; transient, so Gson skips it.
     */
    @Transient var isPurchasing = false
}
