package com.drarotor.pasaj.model.user.achievements

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One achievement of a profile: which one, its value (a rank or a count; 0 for none) and whether
 * the user has achieved it.
 */
@Keep
data class AchievementThumb(
    @SerializedName("i") var id: Achievements = Achievements.GLOBAL_RANK,
    @SerializedName("v") var value: Int = 0,
    @SerializedName("a") var achieved: Boolean = true,
) : Parcelable {
    val hasValue: Boolean get() = value > 0

    @get:DrawableRes
    val icon: Int get() = if (achieved) id.achievedIcon else id.notAchievedIcon

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The achievement travels as its code and is looked up again when read.
        dest.writeInt(id.value())
        dest.writeInt(value)
        dest.writeInt(if (achieved) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AchievementThumb> {
            override fun createFromParcel(parcel: Parcel) = AchievementThumb(
                Achievements.of(parcel.readInt()) ?: Achievements.GLOBAL_RANK,
                parcel.readInt(),
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<AchievementThumb>(size)
        }
    }
}
