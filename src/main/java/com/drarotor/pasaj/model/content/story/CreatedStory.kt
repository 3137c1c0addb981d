/*
 * Bundles a story digest and a story set into one parcelable object.
 */
package com.drarotor.pasaj.model.content.story

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class CreatedStory(
    @SerializedName("sd") var digest: StoryDigest,
    @SerializedName("ss") var set: StorySet
) : Parcelable
