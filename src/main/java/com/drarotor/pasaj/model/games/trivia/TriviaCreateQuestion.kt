/*
 * Holds a trivia question being written, with its subject id, text and four answers, which Gson
 * reads and writes under short keys.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson skips transient fields, so the loaded subject list and the chosen subject never reach the
 * JSON.
 */
@Parcelize
data class TriviaCreateQuestion(
    @SerializedName("s") var subjectId: Int = -1,
    @SerializedName("q") var question: String = "",
    @SerializedName("a1") var answer1: String = "",
    @SerializedName("a2") var answer2: String = "",
    @SerializedName("a3") var answer3: String = "",
    @SerializedName("a4") var answer4: String = "",

    @Transient var subjects: TriviaNewQuestionSubjects? = null,
    @Transient var selectedSubject: TriviaSubject? = null
) : Parcelable
