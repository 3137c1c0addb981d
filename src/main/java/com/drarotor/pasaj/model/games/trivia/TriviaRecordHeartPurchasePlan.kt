/*
 * Describes one heart package with a sale price and an original price, usable both as a
 * SubscriptionPlan and as a Parcelable. Its identity is the heart count alone: id, equals and
 * hashCode all come from hearts. So two plans with equal hearts but different prices compare
 * equal.
 */
package com.drarotor.pasaj.model.games.trivia

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.R
import com.drarotor.pasaj.model.common.subscription.SubscriptionPlan

import androidx.annotation.Keep

@Keep
data class TriviaRecordHeartPurchasePlan(
        @SerializedName("h") var hearts: Int,
        @SerializedName("sp") override var salePrice: Int,
        @SerializedName("op") override var originalPrice: Int
) : SubscriptionPlan, Parcelable {
    /**
     * Not written to the Parcel, so a copy read back has a null title until obtainTitle runs
     * again.
     */
    override var title: String? = null

    override val id: Int
        get() = hearts

    /**
     * Runs only while title is null, so the first call fixes the title. For example, hearts 5 is
     * passed as both the plural quantity and the format argument.
     */
    override fun obtainTitle(context: Context) {
        if (title == null) {
            context.resources.run { getQuantityString(R.plurals.count_hearts, hearts, hearts).also { title = it } }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Other types fall back to the inherited reference equality and so compare unequal.
        if (other !is TriviaRecordHeartPurchasePlan) return super.equals(other)
        return id == other.id
    }

    /**
     * Kept consistent with equals, because equal plans share a heart count and therefore a hash.
     */
    override fun hashCode(): Int {
        return id
    }

    /**
     * Only the three constructor values are written, in the order Creator reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hearts)
        parcel.writeInt(salePrice)
        parcel.writeInt(originalPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaRecordHeartPurchasePlan> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<TriviaRecordHeartPurchasePlan> {
        override fun createFromParcel(parcel: Parcel): TriviaRecordHeartPurchasePlan {
            return TriviaRecordHeartPurchasePlan(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TriviaRecordHeartPurchasePlan?> {
            return arrayOfNulls(size)
        }
    }
}
