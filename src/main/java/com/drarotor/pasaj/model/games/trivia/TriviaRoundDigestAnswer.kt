/*
 * Records whether one answer in a round digest was correct.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaRoundDigestAnswer(@SerializedName("ic") var isCorrect: Boolean) : Parcelable
