/*
 * Holds one castle game's state, which arrives as JSON under short Gson keys and travels between
 * Android components as a Parcelable. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. Lists are written with their size first. The optional invader is written behind a 0/1
 * presence flag. Sale packs and the invader are written through their own writeToParcel and read
 * back through their CREATORs, so no class name is stored for them.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.market.PaymentProvider
import com.drarotor.pasaj.model.market.gateway.PaymentGateway

import androidx.annotation.Keep

/**
 * Defaults apply to any value not passed to the constructor: invasionsCount starts at -1 and
 * paymentGateways starts with one default PaymentGateway.
 */
@Keep
data class CastleInfo(
    @SerializedName("sp")
    var soldiersPack: ArrayList<SoldierSalePack> = arrayListOf(),
    @SerializedName("bc")
    var buyBackCoinsPerSoldier: Int = 0,
    @SerializedName("bm")
    var buyBackMoneyPerSoldier: Int = 0,
    @SerializedName("mbm")
    var moneyBuyBackMinSoldiers: Int = 0,
    @SerializedName("s")
    var soldiers: Int = 0,
    @SerializedName("sa")
    var soldiersAbroad: Int = 0,
    @SerializedName("ac")
    var attacksCount: Int = 0,
    @SerializedName("ic")
    var invasionsCount: Int = -1,
    @SerializedName("i")
    var invader: CastlePlayer? = null,
    @SerializedName("pp")
    var paymentProvider: PaymentProvider = PaymentProvider.CLIENT_FLAVORS,
    var paymentGateways: ArrayList<PaymentGateway> = arrayListOf(PaymentGateway()),
) : Parcelable {
    /**
     * With two sale packs, this writes int 2 and then each pack's fields in turn, ahead of the
     * plain int fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        val pSize = soldiersPack.size
        writeInt(pSize)
        repeat(pSize) { soldiersPack[it].writeToParcel(this, flags) }
        writeInt(buyBackCoinsPerSoldier)
        writeInt(buyBackMoneyPerSoldier)
        writeInt(moneyBuyBackMinSoldiers)
        writeInt(soldiers)
        writeInt(soldiersAbroad)
        writeInt(attacksCount)
        writeInt(invasionsCount)
        // A 0 means no invader and nothing follows it; a 1 means the player's fields follow, which
        // the reader detects by checking for 0.
        invader.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        // writeParcelable also stores the class name, which is why the reader passes a class
        // loader for the provider and for each gateway.
        writeParcelable(paymentProvider, flags)
        val gSize = paymentGateways.size
        writeInt(gSize)
        repeat(gSize) { writeParcelable(paymentGateways[it], flags) }
    }

    override fun describeContents() = 0

    @Keep
    class Creator : Parcelable.Creator<CastleInfo> {
        /**
         * Reads must match the write order exactly, because a single skipped or extra read shifts
         * every field after it.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            CastleInfo(
                soldiersPack = readInt().let { soldiersCount ->
                    ArrayList<SoldierSalePack>(soldiersCount).apply {
                        repeat(soldiersCount) { add(SoldierSalePack.CREATOR.createFromParcel(parcel)) }
                    }
                },
                buyBackCoinsPerSoldier = readInt(),
                buyBackMoneyPerSoldier = readInt(),
                moneyBuyBackMinSoldiers = readInt(),
                soldiers = readInt(),
                soldiersAbroad = readInt(),
                attacksCount = readInt(),
                invasionsCount = readInt(),
                invader = if (readInt() == 0) null else CastlePlayer.CREATOR.createFromParcel(this),
                paymentProvider = readParcelable<PaymentProvider>(CastleInfo::class.java.classLoader)!!,
                paymentGateways = readInt().let { gatewaysCount ->
                    ArrayList<PaymentGateway>(gatewaysCount).also { gatewaysList ->
                        repeat(gatewaysCount) {
                            gatewaysList.add(readParcelable<PaymentGateway>(CastleInfo::class.java.classLoader)!!)
                        }
                    }
                }
            )
        }

        /**
         * Parcelable.Creator requires this, so platform code can allocate typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<CastleInfo?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CastleInfo> = Creator()
    }
}
