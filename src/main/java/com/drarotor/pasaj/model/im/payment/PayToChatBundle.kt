/*
 * Parcelable data of a pay-to-chat purchase: the model, the chosen plan and the price.
 */
package com.drarotor.pasaj.model.im.payment

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
interface PayToChatBundle : Parcelable
{
    val payToChatModel: PayToChatModel

    val selectedPlanId: Int

    val chattingPrice: Int

    // A plan id of 0 means a single purchase.
    val isSinglePurchase: Boolean
        get() = selectedPlanId == 0
}
