/*
 * Describes one selectable launcher icon as a set of resource IDs keyed by a string id, and passes
 * it between components as a Parcelable. Equality, hashing and the derived launcher component name
 * all come from id alone, so two instances with the same id but different resources count as the
 * same icon. Parceling writes the seven constructor fields in order, and AppIconCreator reads them
 * back in that same order.
 */
package com.drarotor.pasaj.model.profile.rankperks.icon

import android.content.ComponentName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import kotlinx.parcelize.IgnoredOnParcel
import androidx.annotation.Keep

@Keep
data class AppIcon(
    val id: String,
    val adaptiveIconResId: Int,
    val roundIconResId: Int,
    val backgroundResId: Int,
    val foregroundResId: Int,
    val monochromeResId: Int,
    @DrawableRes val previewResId: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppIcon> = AppIconCreator

        @JvmStatic
        val DEFAULT = AppIcon(
            "Default",
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher_background,
            R.mipmap.ic_launcher_foreground,
            R.mipmap.ic_launcher_monochrome,
            R.drawable.ic_launcher_preview,
        )
    }

    /**
     * Derived from id, so "Default" gives "DefaultIcon". It is kept out of the parcel because the
     * reading side recomputes it.
     */
    @IgnoredOnParcel
    val name = "${id}Icon"

    /**
     * Built only on first access, because it needs the application context. The "Default" icon
     * resolves to "<packageName>.DefaultIcon".
     */
    @IgnoredOnParcel
    val componentName by lazy { createComponentName(this) }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return if (other is AppIcon) id == other.id
        else super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * This order must match the read order in AppIconCreator.createFromParcel. Swapping two ints
     * would silently put resource IDs into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(adaptiveIconResId)
        dest.writeInt(roundIconResId)
        dest.writeInt(backgroundResId)
        dest.writeInt(foregroundResId)
        dest.writeInt(monochromeResId)
        dest.writeInt(previewResId)
    }
}

private object AppIconCreator : Parcelable.Creator<AppIcon> {
    /**
     * A null id in the parcel throws here because of the non-null assertion.
     */
    override fun createFromParcel(parcel: Parcel) = AppIcon(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun newArray(size: Int) = arrayOfNulls<AppIcon>(size)
}

private fun createComponentName(icon: AppIcon): ComponentName {
    val context = MainApplication.getAppContext()
    return ComponentName(context, "${context.packageName}.${icon.name}")
}
