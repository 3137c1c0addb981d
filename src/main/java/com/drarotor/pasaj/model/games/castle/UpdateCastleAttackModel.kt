/*
 * Wraps a single AttackListModel under the JSON key "na" and parcels it by delegating entirely to
 * that model, so its parcel form is exactly the inner model's.
 */
package com.drarotor.pasaj.model.games.castle

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UpdateCastleAttackModel(
    @SerializedName("na")
    var newAttack: AttackListModel
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        newAttack.writeToParcel(this, flags)
    }

    companion object CREATOR : Parcelable.Creator<UpdateCastleAttackModel> {
        override fun createFromParcel(parcel: Parcel): UpdateCastleAttackModel = parcel.run {
            // The creator comes from kotlinx.parcelize's parcelableCreator, so this read must
            // match AttackListModel's own writeToParcel.
            UpdateCastleAttackModel(parcelableCreator<AttackListModel>().createFromParcel(this))
        }

        override fun newArray(size: Int): Array<UpdateCastleAttackModel?> = arrayOfNulls(size)
    }
}
