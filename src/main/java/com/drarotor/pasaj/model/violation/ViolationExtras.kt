/*
 * Parcelable holder for an optional name, block flag and nested Parcelable extras.
 */
package com.drarotor.pasaj.model.violation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ViolationExtras(val name: String? = null, val canBlock: Boolean? = null, val extras: Parcelable? = null) : Parcelable
