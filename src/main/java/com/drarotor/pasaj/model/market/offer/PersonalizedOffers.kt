package com.drarotor.pasaj.model.market.offer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.market.PaymentProvider
import com.drarotor.pasaj.model.market.gateway.PaymentGateway


/**
 * The model for holding the information sent for personalized offers.
 *
 * @property id the id of the personalized offer
 * @property type a [PersonalizedOfferType] to manifest the type of personalized offers
 * @property header header text to show to the user when displaying the personalized offers.
 * @property description description text to show to the user when displaying the personalized
 * offers.
 * @property currency the currency to show the prices with to the user
 * @property expiry the expiry of the offers in seconds since epoch.
 * @property vipOffers the VIP plans offered to the user as collectively personalized.
 * @property coinOffers the coin packages offered to the user as collectively personalized.
 * @property stickerOffer the stickers collection offered to the user as personalized
 * @property paymentGateways the payment gateways for these offers.
 * @property paymentProvider the payment provider for these offers.
 * @property selectedOfferIndex the custom index to be used to keep track of the currently selected
 * additional offer, such as the VIP plans and coins packages.
 */
@Keep
data class PersonalizedOffers(
    @SerializedName("i") val id: String,
    @SerializedName("t") val type: PersonalizedOfferType,
    @SerializedName("h") var header: String?,
    @SerializedName("d") var description: String?,
    @SerializedName("c") var currency: CurrencyType?,
    @SerializedName("e") val expiry: Long = 0L,
    @SerializedName("vo") var vipOffers: ArrayList<VipOffer>?,
    @SerializedName("co") var coinOffers: ArrayList<CoinOffer>? = null,
    @SerializedName("so") var stickerOffer: StickerOffer?,
    @SerializedName("pg") var paymentGateways: ArrayList<PaymentGateway>?,
    @SerializedName("pp") var paymentProvider: PaymentProvider? = PaymentProvider.CLIENT_FLAVORS,
    @SerializedName("_selectedOfferIndex") var selectedOfferIndex: Int = 0
) : Parcelable {
    /**
     * Returns the [CoinOffer] at the [index] in the list of this offered coins packages.
     */
    fun getCoinOffer(index: Int): CoinOffer? = coinOffers?.getOrNull(index)

    /**
     * Returns the [VipOffer] at the [index] in the list of this offered VIP plans.
     */
    fun getVipOffer(index: Int): VipOffer? = vipOffers?.getOrNull(index)

    /**
     * Returns the offered personalized offers based on the current [type].
     */
    val personalizedOffers: List<PersonalizedOffer>?
        get() = when {
            type == PersonalizedOfferType.VIP_PLANS -> vipOffers
            type == PersonalizedOfferType.COIN_PACKS -> coinOffers
            // A single sticker bundle is wrapped as a list so every type exposes its offers the
            // same way.
            type == PersonalizedOfferType.STICKER_BUNDLE -> stickerOffer?.let { listOf(it) }
            else -> null
        }

    /**
     * Returns the offered selectable special personalized offers based on the current [type].
     */
    val selectableSpecialOffers: ArrayList<out SelectablePersonalizedOffer>?
        get() = when {
            // Sticker bundles are not selectable, so only the VIP and coin types return a list
            // here.
            type == PersonalizedOfferType.VIP_PLANS -> vipOffers
            type == PersonalizedOfferType.COIN_PACKS -> coinOffers
            else -> null
        }

    /**
     * The number of seconds remaining till the expiry of this personalized offer.
     */
    val secondsRemaining: Long
        get() = expiry - System.currentTimeMillis() / 1000

    /**
     * Selects the first special offer, or otherwise the second offer unless there is only one.
     */
    fun extractSelectedIndex() {
        // The first entry with isSpecial set wins. With none, index 1 is chosen unless the type's
        // list holds exactly one entry, then 0. A null selectable list also falls back, so
        // personalizedOffers must be non-null here or the !! throws.
        selectedOfferIndex = selectableSpecialOffers?.indexOfFirst { it.isSpecial }
            ?.takeIf { it != -1 }
            ?: if (personalizedOffers!!.size != 1) 1 else 0
    }

    /**
     * Returns true if the current [type] is of the [types] types, false otherwise.
     */
    fun `is`(vararg types: PersonalizedOfferType): Boolean {
        // Delegates to the type's own check, passing the varargs through with the spread operator.
        return type.`is`(*types)
    }

    /**
     * Indicates whether this is a supported personalized offer by client, by checking its type and
     * the remaining time till its expiry.
     */
    fun isSupported(): Boolean =
        (`is`(PersonalizedOfferType.VIP_PLANS, PersonalizedOfferType.COIN_PACKS, PersonalizedOfferType.STICKER_BUNDLE) && secondsRemaining > 0) ||
            `is`(PersonalizedOfferType.SPECIAL_OFFERS)

    /**
     * Updates the values from the provided [offer].
     */
    fun updateValues(offer: PersonalizedOffers) {
        // The id, type, expiry and selectedOfferIndex are left unchanged, so the identity, the
        // countdown and the current selection survive a refresh.
        header = offer.header
        description = offer.description
        currency = offer.currency
        vipOffers = offer.vipOffers
        coinOffers = offer.coinOffers
        stickerOffer = offer.stickerOffer
        paymentGateways = offer.paymentGateways
        paymentProvider = offer.paymentProvider
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match the argument order read in createFromParcel exactly; adding,
        // removing or reordering a field means changing both sides together.
        dest.writeString(id)
        dest.writeParcelable(type, flags)
        dest.writeString(header)
        dest.writeString(description)
        dest.writeParcelable(currency, flags)
        dest.writeLong(expiry)
        // Null lists are kept distinct from empty ones through the leading 0 or 1 flag, so a round
        // trip restores null rather than an empty list.
        dest.writeNullableList(vipOffers, flags)
        dest.writeNullableList(coinOffers, flags)
        dest.writeParcelable(stickerOffer, flags)
        dest.writeNullableList(paymentGateways, flags)
        dest.writeParcelable(paymentProvider, flags)
        dest.writeInt(selectedOfferIndex)
    }

    /**
     * Writes 0 for a null [list], otherwise 1 followed by its size and its items.
     */
    private fun Parcel.writeNullableList(list: List<Parcelable>?, flags: Int) {
        // The flag lets a null list come back as null instead of an empty list.
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size is written ahead of the items so the reader can size its list and know how
            // many items to read.
            writeInt(list.size)
            for (item in list) {
                writeParcelable(item, flags)
            }
        }
    }

    /**
     * The Creator is a named class so the companion's CREATOR field can hold a single shared
     * instance.
     */
    @Keep
    class Creator : Parcelable.Creator<PersonalizedOffers> {
        override fun createFromParcel(parcel: Parcel): PersonalizedOffers = PersonalizedOffers(
            parcel.readString()!!,
            parcel.readParcelable(PersonalizedOffers::class.java.classLoader)!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(PersonalizedOffers::class.java.classLoader),
            parcel.readLong(),
            parcel.createList<VipOffer>(),
            parcel.createList<CoinOffer>(),
            parcel.readParcelable(PersonalizedOffers::class.java.classLoader),
            parcel.createList<PaymentGateway>(),
            parcel.readParcelable(PersonalizedOffers::class.java.classLoader),
            parcel.readInt()
        )

        /**
         * Entries start as null and are filled in by the caller.
         */
        override fun newArray(size: Int): Array<PersonalizedOffers?> = arrayOfNulls(size)

        /**
         * Reads a list written as 0 for null, otherwise 1 followed by its size and its items.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> Parcel.createList(): ArrayList<T>? {
            // A 0 flag means the list was null and nothing else was written for it, so no size is
            // read.
            if (readInt() == 0) {
                return null
            }
            // The size stored by writeNullableList sets both the initial capacity and the number
            // of items read.
            val size = readInt()
            val list = ArrayList<T>(size)
            for (index in 0 until size) {
                // Items are read with this class's loader and cast unchecked to T, so the caller's
                // type argument must match what writeNullableList wrote at this position.
                list.add(readParcelable<Parcelable>(PersonalizedOffers::class.java.classLoader) as T)
            }
            return list
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalizedOffers> = Creator()
    }
}
