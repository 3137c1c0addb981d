/*
 * Describes an interstitial ad requested on demand: the AdProvider to use, an optional in-house
 * ad, and per-SDK state from the ad interfaces it implements. Only provider and inHouseAd are
 * parceled. Response ids, the native ad and the loading and ready flags are not written, so an
 * instance rebuilt from a Parcel starts with their defaults. switchToNextAdProvider lets a caller
 * move to the next eligible provider.
 */
package com.drarotor.pasaj.model.market.ad

import android.os.Parcel
import android.os.Parcelable

import com.adivery.sdk.NativeAd
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.util.ad.IxvaRiaInterstitialAd
import com.drarotor.pasaj.util.ad.AdiveryInterstitialAd
import com.drarotor.pasaj.util.ad.AdiveryNativeAd
import com.drarotor.pasaj.util.ad.AdiveryVideoAd
import com.drarotor.pasaj.util.ad.InterstitialAd
import com.drarotor.pasaj.util.ad.TapsellInterstitialAd

import androidx.annotation.Keep

@Keep
class OnDemandInterstitialAd(
    @SerializedName("p") var provider: AdProvider = AdProvider.NONE,
    @SerializedName("iha") var inHouseAd: InHouseAd? = null
) : Parcelable, TapsellInterstitialAd, AdiveryInterstitialAd, IxvaRiaInterstitialAd, AdiveryNativeAd, AdiveryVideoAd {
    override var interstitialAdResponseId: String? = null
    override var adiveryInterstitialAd: String? = null
    override var ixvaRiaInterstitialAd: String? = null
    override var nativeAd: NativeAd? = null
    override var adiveryVideoAd: String? = null
    override var requestedNativeAd = false
    override var isLoading = false
    override var isReady = false

    /**
     * Eligibility is always false and expiry is off, because setExpiryTime does nothing and
     * isExpired is always false.
     */
    override val isEligibleToWatch get() = false
    override val isExpired get() = false
    override fun setExpiryTime() {}

    override fun isAd() = true

    override fun describeContents() = 0

    /**
     * Names AdiveryNativeAd explicitly as the interface whose default hasNativeAd is used.
     */
    override fun hasNativeAd() = super<AdiveryNativeAd>.hasNativeAd()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(provider, flags)
            // An int flag tells the reader whether in-house ad fields follow: 0 means none, and 1
            // means InHouseAd's own fields come next.
            if (inHouseAd == null)
                writeInt(0)
            else {
                writeInt(1)
                inHouseAd!!.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Returns true only when the provider actually changed. If getNextEligibleProvider returns the
     * current provider, nothing changes and the result is false.
     */
    fun switchToNextAdProvider(): Boolean {
        InterstitialAd.getNextEligibleProvider(provider).let {
            if (provider != it) {
                provider = it
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnDemandInterstitialAd> {
            // Reads in write order: the provider first, then the flag, and then the in-house ad
            // only when the flag is not 0.
            override fun createFromParcel(source: Parcel) = OnDemandInterstitialAd(
                source.readParcelable<AdProvider>(OnDemandInterstitialAd::class.java.classLoader)!!,
                if (source.readInt() == 0) null else InHouseAd.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int) = arrayOfNulls<OnDemandInterstitialAd>(size)
        }
    }
}
