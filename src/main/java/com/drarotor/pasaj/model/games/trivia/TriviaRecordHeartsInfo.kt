/*
 * Shared contract for parcelable hearts state, purchase plans and the chosen plan.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
interface TriviaRecordHeartsInfo : Parcelable {
    var hearts: Int
    var heartPurchasePlans: ArrayList<TriviaRecordHeartPurchasePlan>
    var isPurchasing: Boolean

    var _selectedPlan: TriviaRecordHeartPurchasePlan?
    var selectedPlan: TriviaRecordHeartPurchasePlan
        get() = _selectedPlan ?: heartPurchasePlans[1.coerceAtMost(heartPurchasePlans.lastIndex)].also {
            _selectedPlan = it
        }
        set(plan) {
            _selectedPlan = plan
        }
}
