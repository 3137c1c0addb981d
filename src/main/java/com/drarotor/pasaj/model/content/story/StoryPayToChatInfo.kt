/*
 * Stores a story's pay-to-chat options (the payment model, the price as a plain Int and the chosen
 * plan id) and exposes them through the PayToChatBundle properties, with Parcelize generating its
 * parceling code.
 */
package com.drarotor.pasaj.model.content.story

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.im.payment.PayToChatBundle
import com.drarotor.pasaj.model.im.payment.PayToChatModel
import kotlinx.parcelize.Parcelize

@Parcelize
class StoryPayToChatInfo(
    @SerializedName("_payToChatModel") override var payToChatModel: PayToChatModel,
    @SerializedName("_chattingPrice") override var chattingPrice: Int,
    @SerializedName("_selectedPlanId") override var selectedPlanId: Int
) : PayToChatBundle, Parcelable
