/*
 * Carries a conversation's pay-to-chat model, price, selected plan id and initializer as a
 * Gson-mapped Parcelable implementing PayToChatBundle; this price is held apart from the model's
 * own chattingPrice.
 */
package com.drarotor.pasaj.model.im.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ConversationPayToChatInfo(
    @SerializedName("_payToChatModel") override var payToChatModel: PayToChatModel,
    @SerializedName("_initializer") var initializer: Int,
    @SerializedName("_chattingPrice") override var chattingPrice: Int,
    @SerializedName("_selectedPlanId") override var selectedPlanId: Int,
) : PayToChatBundle, Parcelable
