/*
 * Holds a refresh token, an optional access token and an optional passcode hash, and moves them
 * through either Gson JSON or a Parcel. The clear methods each blank one field and return the same
 * instance, so calls can be chained.
 */
package com.drarotor.pasaj.model.token

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UserCredential @Keep constructor(
    @SerializedName("_refreshToken")
    var refreshToken: String = "",
    @SerializedName("_accessToken")
    var accessToken: String? = null,
    @SerializedName("_passcodeHash")
    var passcodeHash: String? = null
) : Parcelable {
    @Keep
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<UserCredential> {

            // Reads three strings in the order writeToParcel writes them. The refresh token must
            // be non-null or !! throws, while the other two may be null.
            override fun createFromParcel(source: Parcel) = UserCredential(source.readString()!!, source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<UserCredential>(size)
        }

        /**
         * Builds a new Gson on every call. The JSON keys are the underscore names given in the
         * annotations, not the property names.
         */
        fun deserialize(string: String): UserCredential = GsonBuilder().create().fromJson(string, UserCredential::class.java)
    }

    final override fun describeContents() = 0

    fun serialize(): String = GsonBuilder().create().toJson(this, UserCredential::class.java)

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refreshToken)
        dest.writeString(accessToken)
        dest.writeString(passcodeHash)
    }

    fun clearRefreshToken(): UserCredential {
        // The refresh token is non-nullable, so clearing it sets an empty string instead of null.
        refreshToken = ""
        return this
    }

    fun clearAccessToken(): UserCredential {
        accessToken = null
        return this
    }

    fun clearPasscode(): UserCredential {
        passcodeHash = null
        return this
    }
}
