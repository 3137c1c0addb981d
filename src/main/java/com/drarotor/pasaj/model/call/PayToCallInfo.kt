package com.drarotor.pasaj.model.call

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the pay-to-call dialog hands to the coin purchase, so the call to [userId] can go on after
 * the coins are bought: the dialog's tag and the call's price.
 */
@Parcelize
data class PayToCallInfo(val userId: String?, val dialogTag: String?, val price: Int) : Parcelable
