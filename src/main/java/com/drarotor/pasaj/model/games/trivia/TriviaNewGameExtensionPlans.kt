/*
 * Models a plan kind as a class wrapping one int, with three shared instances whose
 * @SerializedName strings repeat their ints. Gson takes its adapter from @JsonAdapter, which names
 * this class itself, and the Parcel form is just the int.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep

@JsonAdapter(TriviaNewGameExtensionPlans::class)
@Keep
class TriviaNewGameExtensionPlans(private val value: Int) : Enum<TriviaNewGameExtensionPlans>(value), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    companion object {
        @JvmField
        @Keep
        @SerializedName("0")
        val NONE = TriviaNewGameExtensionPlans(0)

        @JvmField
        @Keep
        @SerializedName("1")
        val SINGLE = TriviaNewGameExtensionPlans(1)

        @JvmField
        @Keep
        @SerializedName("2")
        val UNLIMITED = TriviaNewGameExtensionPlans(2)

        @JvmField
        val CREATOR: Parcelable.Creator<TriviaNewGameExtensionPlans> = object : Parcelable.Creator<TriviaNewGameExtensionPlans> {
            override fun createFromParcel(parcel: Parcel): TriviaNewGameExtensionPlans {
                // Builds a new instance from the stored int instead of returning NONE, SINGLE or
                // UNLIMITED, so a parceled 1 is a different object from SINGLE and a reference
                // comparison against it would not match.
                return TriviaNewGameExtensionPlans(parcel.readInt())
            }

            override fun newArray(size: Int): Array<TriviaNewGameExtensionPlans?> {
                return arrayOfNulls(size)
            }
        }
    }
}
