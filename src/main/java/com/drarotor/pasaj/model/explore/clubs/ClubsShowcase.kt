package com.drarotor.pasaj.model.explore.clubs

import android.graphics.Color
import android.os.Parcelable

import androidx.databinding.BindingAdapter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum
import com.drarotor.pasaj.model.im.club.category.Club
import com.drarotor.pasaj.view.image.CircleImageView

import kotlinx.parcelize.Parcelize

/** A showcase that contains lists of clubs. */
@Parcelize
data class ClubsShowcase(
    @SerializedName("l") var lists: ArrayList<ClubList> = arrayListOf()
) : Parcelable {
    /**
     * A titled list of clubs.
     */
    @Parcelize
    data class ClubList(
        /**
         * The title of this list.
         */
        @SerializedName("n") var title: String?,
        /**
         * The type of this list.
         */
        @SerializedName("t") var type: Type = Type.VERTICAL,
        /**
         * The clubs in this list.
         */
        @SerializedName("i") var clubs: ArrayList<Club> = arrayListOf()
    ) : Parcelable {
        /**
         * The type of the list.
         */
        @JsonAdapter(Type::class)
        @Parcelize
        class Type(private val value: Int) : Enum<Type>(value), Parcelable {
            /**
             * The constants carry SerializedName keys "0" and "1", so the raw integer from JSON
             * picks HORIZONTAL or VERTICAL.
             */
            companion object {
                /**
                 * The clubs are aligned next to each other.
                 */
                @JvmField
                @SerializedName("0")
                val HORIZONTAL: Type = Type(0)

                /**
                 * The clubs are aligned on top of each other.
                 */
                @JvmField
                @SerializedName("1")
                val VERTICAL: Type = Type(1)
            }
        }
    }

    /**
     * The binding hook lives in the companion so JvmStatic exposes it as the static method data
     * binding requires.
     */
    companion object {
        /**
         * A data binding hook that sets the border color of CircleImageView views.
         */
        @JvmStatic
        @BindingAdapter("civ_border_color")
        fun setBorder(view: CircleImageView, color: String) {
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and some color names; any other
            // string throws IllegalArgumentException, so the bound color must always be in one of
            // those forms.
            view.borderColor = Color.parseColor(color)
        }
    }
}
