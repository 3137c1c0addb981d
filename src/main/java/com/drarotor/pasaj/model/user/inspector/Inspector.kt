/*
 * Holds inspector subscription and profile-statistics state that arrives from JSON via Gson and
 * moves between Android components as a Parcelable. postProcess adds the current epoch seconds to
 * expiry, turning a remaining-seconds value into an absolute deadline that secondsRemaining and
 * isExpired compare against. The selected plan is resolved lazily from plans and cached in
 * _selectedPlan. writeToParcel writes fields in constructor order and CREATOR reads them back in
 * that same order, so the two must be changed together.
 */
package com.drarotor.pasaj.model.user.inspector

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.model.im.preferences.PrivacySetting
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import androidx.annotation.Keep

@Keep
data class Inspector(
    @SerializedName("e") var expiry: Long = 0,
    @SerializedName("apa") val isAdvancedPrivacyAvailable: Boolean = false,
    @SerializedName("p") var plans: ArrayList<InspectorSubscriptionPlan> = arrayListOf(),
    @SerializedName("sp") var selectedPlanIndex: Int = 2,
    @SerializedName("ls") var lastSeen: Long = 0,
    @SerializedName("pe") var period: Int = 0,
    @SerializedName("npv") var newProfileViews: Int = 0,
    @SerializedName("tpv") val totalProfileViews: Int = 0,
    @SerializedName("b") val blockers: Int = 0,
    @SerializedName("u") val unfollows: Int = 0,
    @SerializedName("c") val celebrities: Int = 0,
    @SerializedName("ps") val privacySettings: ArrayList<PrivacySetting> = arrayListOf(),
    @SerializedName("_selectedPlan") private var _selectedPlan: InspectorSubscriptionPlan? = null,
    @SerializedName("_offer") var offer: String? = null,
) : Parcelable, PostProcessingEnabler.PostProcessable {
    @Keep
    companion object {
        /**
         * Starts from defaults, so expiry is 0 before postProcess; afterwards it equals the
         * current epoch seconds, secondsRemaining is 0 and isExpired turns true once a second
         * passes.
         */
        fun fromSpecialOffer(offer: SpecialOffer): Inspector {
            return Inspector().apply {
                period = offer.period
                plans = arrayListOf(InspectorSubscriptionPlan.fromSpecialOffer(offer))
                this.offer = offer.offer
                postProcess()
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Inspector> = object : Parcelable.Creator<Inspector> {

            override fun createFromParcel(parcel: Parcel): Inspector {
                return parcel.run {
                    // Constructor arguments are read positionally and must match the write order
                    // in writeToParcel exactly, or every later field is misread.
                    Inspector(
                        readLong(),
                        readInt() != 0,
                        run {
                            // A size prefix is followed by that many plans read inline through the
                            // plan CREATOR, because writeToParcel calls plan.writeToParcel
                            // directly with no class header.
                            val size = readInt()
                            ArrayList<InspectorSubscriptionPlan>(size).apply {
                                repeat(size) { add(InspectorSubscriptionPlan.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        readInt(),
                        readLong(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        run {
                            val size = readInt()
                            ArrayList<PrivacySetting>(size).apply {
                                repeat(size) { add(readParcelable(Inspector::class.java.classLoader)) }
                            }
                        },
                        if (readInt() == 0) null else InspectorSubscriptionPlan.CREATOR.createFromParcel(
                            parcel
                        ),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<Inspector?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Gson skips transient fields, and writeToParcel does not write this one, so it is false again
     * after deserializing or unparceling.
     */
    @Transient
    var isPurchasing = false
    var selectedPlan: InspectorSubscriptionPlan
        get() {
            // Resolution runs only while the cache is empty. For plan ids [1, 2, 3] and
            // selectedPlanIndex 2, it picks id 2; for ids [5, 6], it falls back to id 5. With no
            // plans, the cache stays null and the !! below throws.
            if (_selectedPlan == null) {
                exitsPlanWithID(selectedPlanIndex)?.let {
                    _selectedPlan = it
                } ?: run {
                    _selectedPlan = plans.firstOrNull()
                }
            }
            return _selectedPlan!!
        }
        set(value) {
            _selectedPlan = value
        }


    /**
     * For example, expiry = now + 90 gives 90, and expiry = now - 5 gives -5.
     */
    val secondsRemaining: Int
        get() = (expiry - System.currentTimeMillis() / 1000L).toInt()

    val isExpired: Boolean
        get() {
            return secondsRemaining < 0
        }

    private fun convertToClientLocalExpiry() {
        expiry = (System.currentTimeMillis() / 1000L) + expiry
    }

    override fun describeContents() = 0

    override fun postProcess() {
        convertToClientLocalExpiry()
    }

    private fun exitsPlanWithID(id: Int): InspectorSubscriptionPlan? {
        Log.d("plansWithIDTEst", "exitsPlanWithID:  selected=$selectedPlanIndex")

        // The first plan in list order whose id equals selectedPlanIndex is returned.
        plans.forEach { plan ->
            if (plan.id == selectedPlanIndex) {
                Log.v("plansWithIDTEst", "exitsPlanWithID: FOUND: plan=$plan selected=$selectedPlanIndex")
                return plan
            }
        }
        Log.e("plansWithIDTEst", "exitsPlanWithID: NOT FOUND selected=$selectedPlanIndex")

        return null
    }

    fun clearNewProfileViews() {
        newProfileViews = 0
        // lastSeen is stored in milliseconds, while expiry uses seconds.
        lastSeen = System.currentTimeMillis()
    }


    fun hasOffer(): Boolean= offer!=null

    /**
     * This writes every constructor field except the transient flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(expiry)
            writeInt(if (isAdvancedPrivacyAvailable) 1 else 0)
            writeInt(plans.size)
            for (plan in plans) plan.writeToParcel(dest, flags)
            writeInt(selectedPlanIndex)
            writeLong(lastSeen)
            writeInt(period)
            writeInt(newProfileViews)
            writeInt(totalProfileViews)
            writeInt(blockers)
            writeInt(unfollows)
            writeInt(celebrities)
            writeInt(privacySettings.size)
            for (setting in privacySettings) writeParcelable(setting, flags)
            // A 0/1 flag tells createFromParcel whether a cached plan follows.
            if (_selectedPlan == null) writeInt(0)
            else {
                writeInt(1)
                _selectedPlan!!.writeToParcel(dest, flags)
            }

            // writeString accepts null, so a missing offer round-trips as null and hasOffer stays
            // false.
            writeString(offer)
        }
    }
}
