/*
 * Holds the title, body and optional link of a notification to display. Because id is @Transient,
 * Gson skips it, and the default draws a fresh value over 0..99999999 via randomViaTime.
 */
package com.drarotor.pasaj.model.notification

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.randomViaTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class DisplayNotification(
    @Transient val id: Int = (0..99999999).randomViaTime(),
    @SerializedName("t") val title: String = "",
    @SerializedName("b") val body: String = "",
    @SerializedName("l") val link: String? = null,
): Parcelable {
    /**
     * This is recomputed through Endpoints.toFullApiUrl on each read, and is null when link is
     * null.
     */
    val linkFull: String? get() = link?.let { Endpoints.toFullApiUrl(it) }
}
