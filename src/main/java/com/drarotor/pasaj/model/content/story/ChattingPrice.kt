package com.drarotor.pasaj.model.content.story

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.NumericalEnum
import com.drarotor.pasaj.util.Clone

/**
 * A model to hold the chatting price of a story
 *
 * @see NumericalEnum
 */
@JsonAdapter(ChattingPrice::class)
class ChattingPrice : NumericalEnum<ChattingPrice>, Parcelable {
    /**
     * Written to the parcel as a JSON string and read back through the parcel constructor, so both
     * sides must keep to the same Gson form.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonBuilder().create().toJson(this, ChattingPrice::class.java))
    }

    /**
     * Creates a new instance from [number]
     */
    override fun getNumericalObject(number: Long) = ChattingPrice(number)

    /**
     * Parses the JSON string back into a temporary instance, then copies it through the copying
     * constructor.
     */
    private constructor(parcel: Parcel) : this(GsonBuilder().create().fromJson(parcel.readString(), ChattingPrice::class.java))

    private constructor() : super()
    /**
     * Kept private so that only the fixed -1 and 0 constants are built from an Int.
     */
    private constructor(value: Int) : super(value)
    constructor(value: Long) : super(value)
    /**
     * Copies every field of price into this instance after the superclass has taken its value.
     */
    private constructor(price: ChattingPrice) : super(price) { Clone.copyFields(price, this) }

    companion object {
        /**
         * [ChattingPrice] with -1 value, indicating that chatting is not possible
         */
        @SerializedName("-1")
        @JvmField
        val CAN_NOT_CHAT = ChattingPrice(-1)

        /**
         * [ChattingPrice] with 0 value, indicating that chatting is free
         */
        @SerializedName("0")
        @JvmField
        val FREE = ChattingPrice(0)

        /**
         * [ChattingPrice] created without a value, indicating that a number of coins is needed to chat with the user.
         */
        @JvmField
        val COINS_NEEDED = ChattingPrice()

        /**
         * Parcelable requires this creator; it rebuilds instances from their JSON form.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChattingPrice> = object : Parcelable.Creator<ChattingPrice> {
            override fun createFromParcel(`in`: Parcel) = ChattingPrice(`in`)
            override fun newArray(size: Int) = arrayOfNulls<ChattingPrice>(size)
        }
    }
}
