/*
 * Defines a conversation row that Room stores in the Conversations table, that Gson maps from
 * short JSON keys, and that Android can pass between components as a Parcelable. The last message
 * object travels only in JSON and parcels. Its id and date are stored as columns and indexed
 * together for lookups ordered by recency.
 */
package com.drarotor.pasaj.data.messaging.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Entity(tableName = "Conversations", indices = [
	Index("LastMessage_Date", "LastMessage_Id"),
])
/**
 * Every field defaults to a zero value except isTrusted, which starts true. Room neither stores
 * nor reads lastMessage, so only lastMessageId and lastMessageDate persist.
 */
@Keep
class Conversation(
	@SerializedName("i") @PrimaryKey @ColumnInfo(name = "Id") var id: Long = 0L,
	@SerializedName("t") @ColumnInfo(name = "Type") var type: Byte = 0,
	@SerializedName("usi") @ColumnInfo(name = "User_SId", index = true) var userSId: Int = 0,
	@SerializedName("lmi") @ColumnInfo(name = "LastMessage_Id") var lastMessageId: Long = 0L,
	@SerializedName("lmd") @ColumnInfo(name = "LastMessage_Date") var lastMessageDate: Long = 0L,
	@SerializedName("lm") @Ignore var lastMessage: Message? = null,
	@SerializedName("ssi") @ColumnInfo(name = "SelfSeenId") var selfSeenId: Long = 0L,
	@SerializedName("osi") @ColumnInfo(name = "OthersSeenId") var othersSeenId: Long = 0L,
	@SerializedName("uc") @ColumnInfo(name = "UnseenCount") var unseenCount: Int = 0,
	@SerializedName("im") @ColumnInfo(name = "IsMuted") var isMuted: Boolean = false,
	@SerializedName("it") @ColumnInfo(name = "IsTrusted") var isTrusted: Boolean = true,
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes fields in the exact order createFromParcel reads them, so adding or reordering a
	 * field needs the same change on both sides. Booleans are written as 1 or 0.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(id)
		dest.writeByte(type)
		dest.writeInt(userSId)
		dest.writeLong(lastMessageId)
		dest.writeLong(lastMessageDate)
		dest.writeParcelable(lastMessage, flags)
		dest.writeLong(selfSeenId)
		dest.writeLong(othersSeenId)
		dest.writeInt(unseenCount)
		dest.writeInt(if (isMuted) 1 else 0)
		dest.writeInt(if (isTrusted) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<Conversation> {
		override fun createFromParcel(parcel: Parcel): Conversation {
			// Reads fields by position, and any nonzero int becomes true. The nested message is
			// loaded with this class's class loader.
			return Conversation(
				parcel.readLong(),
				parcel.readByte(),
				parcel.readInt(),
				parcel.readLong(),
				parcel.readLong(),
				parcel.readParcelable(Conversation::class.java.classLoader),
				parcel.readLong(),
				parcel.readLong(),
				parcel.readInt(),
				parcel.readInt() != 0,
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<Conversation?> {
			return arrayOfNulls(size)
		}
	}
}
