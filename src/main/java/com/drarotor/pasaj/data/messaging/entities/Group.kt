/*
 * Holds a group or club row that Room stores in the Groups table through the Permissions
 * converter, while Gson and Parcelable carry the same fields. The set methods copy a fresh info
 * snapshot in full, and the update methods merge a partial one. The parcel methods must stay in
 * step field by field.
 */
package com.drarotor.pasaj.data.messaging.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.im.Permissions
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings
import com.drarotor.pasaj.model.im.group.info.GroupInfo
import androidx.annotation.Keep

@Entity(tableName = "Groups")
@TypeConverters(Permissions::class)
@Keep
class Group(
	@PrimaryKey
	@SerializedName("i")
	@ColumnInfo(name = "Id") var id: Long = 0L,
	@SerializedName("t") @ColumnInfo(name = "Title") var title: String? = null,
	@SerializedName("pv") @ColumnInfo(name = "PictureVersion") var pictureVersion: Int = 0,
	@SerializedName("rc") @ColumnInfo(name = "RequestsCount") var requestsCount: Int = 0,
	@SerializedName("th") @ColumnInfo(name = "Theme") var theme: String? = null,
	@SerializedName("pe") @ColumnInfo(name = "Permissions") var permissions: Permissions? = Permissions.ofValue(-1),
	@SerializedName("cse") @ColumnInfo(name = "ChatSuspensionEnd") var chatSuspensionEnd: Long = 0L,
	@SerializedName("pm") @ColumnInfo(name = "PinnedMessage_Id") var pinnedMessageId: Long = 0L,
) : Parcelable {

	/**
	 * Overwrites every field it touches, so a null name or theme in the info clears the stored
	 * value. The suspension end and pinned message are left unchanged.
	 */
	fun set(info: ClubInfo) {
		title = info.name
		pictureVersion = info.pictureVersion
		theme = info.theme
		requestsCount = info.requestsCount
		permissions = info.permissions
	}

	/**
	 * A null or -1 means no change. The absolute count is applied before the delta: with 5 stored,
	 * requestsCount -1 and requestChange 2 give 7, while requestsCount 3 and requestChange 2 give
	 * 5.
	 */
	fun update(newInfo: ClubInfo) {
		newInfo.name?.let { title = it }
		if (newInfo.pictureVersion != -1) pictureVersion = newInfo.pictureVersion
		newInfo.theme?.let { theme = it }
		if (newInfo.requestsCount != -1) requestsCount = newInfo.requestsCount
		if (newInfo.requestChange != 0) requestsCount += newInfo.requestChange
		newInfo.permissions?.let { permissions = it }
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order must match the read order in createFromParcel exactly.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(id)
		dest.writeString(title)
		dest.writeInt(pictureVersion)
		dest.writeInt(requestsCount)
		dest.writeString(theme)
		dest.writeParcelable(permissions, flags)
		dest.writeLong(chatSuspensionEnd)
		dest.writeLong(pinnedMessageId)
	}

	/**
	 * Covers only the title, picture version and permissions, so theme and request count keep
	 * their values.
	 */
	fun set(info: GroupInfo) {
		title = info.name
		pictureVersion = info.pictureVersion
		permissions = info.permissions
	}

	fun update(newInfo: GroupInfo) {
		newInfo.name?.let { title = it }
		if (newInfo.pictureVersion != -1) pictureVersion = newInfo.pictureVersion
		newInfo.permissions?.let { permissions = it }
	}

	fun update(updatedSettings: UpdatedClubSettings) {
		// A null end leaves the stored value; otherwise the value is converted with toLong.
		updatedSettings.chatSuspensionEnd?.let { chatSuspensionEnd = it.toLong() }
	}

	companion object CREATOR : Parcelable.Creator<Group> {
		override fun createFromParcel(parcel: Parcel): Group {
			return Group(
				parcel.readLong(),
				parcel.readString(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString(),
				parcel.readParcelable(Group::class.java.classLoader),
				parcel.readLong(),
				parcel.readLong()
			)
		}

		override fun newArray(size: Int): Array<Group?> {
			return arrayOfNulls(size)
		}
	}
}
