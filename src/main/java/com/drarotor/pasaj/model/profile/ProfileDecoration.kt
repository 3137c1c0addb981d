/*
 * ProfileDecoration is a read-only parcelable decoration with a drawable resource icon. It is
 * unlocked unless isLocked is given.
 */
package com.drarotor.pasaj.model.profile

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileDecoration(
    val id: Int,
    @DrawableRes val icon: Int,
    val title: String,
    val description: String,
    val isLocked: Boolean = false
) : Parcelable
