/*
 * Holds a cost, an extension plan and an optional user, and copies them into and out of a Parcel
 * by hand. CREATOR reads the fields back in exactly the order writeToParcel writes them (the cost,
 * then the plan's int, then the user block), so both sides must change together.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class TriviaNewGameExtensionBundle(@SerializedName("_cost") var cost: Int, @SerializedName("_plan") var plan: TriviaNewGameExtensionPlans, @SerializedName("_user") var user: TriviaFriendlyGameUser? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cost)
        plan.writeToParcel(dest, flags)
        // A leading 0 marks a missing user and a 1 marks a present one, and createFromParcel reads
        // this flag before deciding whether to read a user.
        if (user == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            user?.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TriviaNewGameExtensionBundle> {
        override fun createFromParcel(parcel: Parcel): TriviaNewGameExtensionBundle {
            return TriviaNewGameExtensionBundle(
                parcel.readInt(), TriviaNewGameExtensionPlans.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<TriviaFriendlyGameUser>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TriviaNewGameExtensionBundle?> {
            return arrayOfNulls(size)
        }
    }
}
