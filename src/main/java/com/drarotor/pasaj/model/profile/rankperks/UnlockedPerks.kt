/*
 * Wraps an integer mask value in the BitMask base class and is serialized through its own JSON
 * adapter; the constants give mask 0 for NONE and 1 for CUSTOM_APP_ICON.
 */
package com.drarotor.pasaj.model.profile.rankperks

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.drarotor.pasaj.component.gson.BitMask
import kotlinx.parcelize.Parcelize

@JsonAdapter(UnlockedPerks::class)
@Parcelize
class UnlockedPerks @JvmOverloads constructor(private val maskValue: Int = 0) : BitMask<UnlockedPerks>(maskValue), Parcelable {
    companion object {
        val NONE = UnlockedPerks(0)
        val CUSTOM_APP_ICON = UnlockedPerks(1)
    }
}
