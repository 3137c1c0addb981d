/*
 * Miner game state read by Gson from short JSON keys and Parcelable for passing between Android
 * components. Only prizeProgress is derived, recomputed from miners and prizeTarget on each read.
 */
package com.drarotor.pasaj.model.games.miner

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.games.castle.SoldierSalePack
import com.drarotor.pasaj.model.market.PaymentProvider
import com.drarotor.pasaj.model.market.gateway.PaymentGateway
import kotlinx.parcelize.Parcelize

/**
 * paymentGateways has no SerializedName, so Gson matches it by its field name.
 */
@Parcelize
data class MinerInfo(
    @SerializedName("mp") var minersPack: ArrayList<SoldierSalePack> = ArrayList(),
    @SerializedName("h") var hero: String,
    @SerializedName("m") var miners: Int = 0,
    @SerializedName("ae") var annualEarnings: Int = 0,
    @SerializedName("vb") var vaultBalance: Int = 0,
    @SerializedName("wp") var wonPrize: String? = null,
    @SerializedName("pt") var prizeTarget: Int,
    @SerializedName("pd") var prizeDescription: String,
    @SerializedName("ef") var earningForecast: List<MinerForecastItem> = ArrayList(),
    @SerializedName("pp") var paymentProvider: PaymentProvider = PaymentProvider.CLIENT_FLAVORS,
    var paymentGateways: ArrayList<PaymentGateway> = arrayListOf(PaymentGateway())
) : Parcelable {
    /**
     * Truncated percent of target, so 37 miners of 50 gives 74. It is not capped at 100, and a
     * zero prizeTarget gives Int.MAX_VALUE or 0.
     */
    val prizeProgress: Int get() = (miners.toFloat() / prizeTarget * 100).toInt()
}
