/*
 * Carries a mobile payment token, order id and phone number from short JSON keys; defaults are
 * empty strings and zero.
 */
package com.drarotor.pasaj.model.market

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MobilePaymentInfo(
    @SerializedName("t") val token: String = "",
    @SerializedName("oi"/*orderId*/) val orderId: Long = 0,
    @SerializedName("pn") val phoneNumber: String = ""
) : Parcelable
