/*
 * Holds an error body parsed by Gson from the JSON keys named below, and can be passed between
 * Android components as a Parcelable.
 */
package com.drarotor.pasaj.model.retrofit

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so errorCode is 0 and the strings are null when omitted.
 */
@Parcelize
data class ErrorResponseModel @JvmOverloads constructor(
        @SerializedName("property") var property: String? = null,
        @SerializedName("error") var error: String? = null,
        @SerializedName("message") var message: String? = null,
        @SerializedName("errorCode") var errorCode: Int = 0
) : Parcelable
