/*
 * Models a post validation assessment as a Parcelable, enum-like class that wraps an integer code.
 * The three shared instances are declared with Gson serialized names equal to their codes.
 */
package com.drarotor.pasaj.model.user.violation

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(PostValidationAssessments::class)
class PostValidationAssessments(private val value: Int) : Enum<PostValidationAssessments>(value), Parcelable {

    companion object {
        @SerializedName("2")
        @JvmField
        val FILTERING = PostValidationAssessments(2)

        @SerializedName("3")
        @JvmField
        val SHORT_BAN = PostValidationAssessments(3)

        @SerializedName("5")
        @JvmField
        val LONG_BAN = PostValidationAssessments(5)
    }
}
