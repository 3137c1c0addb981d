/*
 * Models the price of changing a trivia subject with two fixed codes, CAN_NOT_CHANGE -1 and FREE
 * 0, plus COINS_NEEDED, which keeps the default code Int.MIN_VALUE and carries no @SerializedName.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.NumericalEnum
import kotlinx.parcelize.Parcelize

@JsonAdapter(TriviaGameSubjectChangePrice::class)
@Parcelize
class TriviaGameSubjectChangePrice(private val value: Int = Int.MIN_VALUE, private val numericalVal: Long = 0) : NumericalEnum<TriviaGameSubjectChangePrice>(value, numericalVal), Parcelable {
    companion object {
        @JvmField
        @SerializedName("-1")
        val CAN_NOT_CHANGE = TriviaGameSubjectChangePrice(-1)

        @JvmField
        @SerializedName("0")
        val FREE = TriviaGameSubjectChangePrice(0)

        @JvmField
        val COINS_NEEDED = TriviaGameSubjectChangePrice()
    }

    /**
     * Keeps the code Int.MIN_VALUE and stores the given amount, so 50 yields value Int.MIN_VALUE
     * and numericalVal 50.
     */
    override fun getNumericalObject(numerical: Long) = TriviaGameSubjectChangePrice(numericalVal = numerical)
}
