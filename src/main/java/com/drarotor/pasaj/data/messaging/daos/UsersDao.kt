/*
 * Reads and writes user rows through Room and adds update-or-insert helpers, so a known user is
 * refreshed in place and an unknown one is added.
 */
package com.drarotor.pasaj.data.messaging.daos

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update
import androidx.annotation.WorkerThread
import com.drarotor.pasaj.data.DB
import com.drarotor.pasaj.data.messaging.entities.User
import com.drarotor.pasaj.model.user.UserFlags

@Dao
abstract class UsersDao {
	/**
	 * Hands the write to DB.getInstance().executeOnNonUiThread and replaces any conflicting row,
	 * so the caller gets no result back.
	 */
	fun insert(sId: Int, name: String, pictureVersion: Int, flags: UserFlags, nameColor: Int) {
		DB.getInstance().executeOnNonUiThread { insertOrReplace(User(sId, name, pictureVersion, flags, nameColor)) }
	}

	@Query("SELECT * FROM Users WHERE SId = :sId")
	abstract operator fun get(sId: Int): User?

	@Query("SELECT Flags FROM Users WHERE SId = :sId")
	@TypeConverters(UserFlags::class)
	abstract fun getFlags(sId: Int): LiveData<UserFlags?>?

	@Insert
	abstract fun insert(user: User)

	@Query("UPDATE Users SET Name = :name, PictureVersion = :pictureVersion WHERE SId = :sId")
	abstract fun updateNameAndPicture(sId: Int, name: String, pictureVersion: Int): Int

	@Query("UPDATE Users SET NameColor = :nameColor WHERE SId = :sId")
	abstract fun setNameColor(sId: Int, nameColor: Int): Int

	@TypeConverters(UserFlags::class)
	@Update
	abstract fun updateNameAndPictureAndFlagsAndNameColor(user: User): Int
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract fun insertOrReplace(user: User)
	/**
	 * Tries the update first. If zero rows change, the user is absent, so a new row built from
	 * only these three values is added through the plain insert, which uses Room's default abort
	 * strategy on conflict.
	 */
	open fun setNameAndPicture(sId: Int, name: String, pictureVersion: Int) {
		DB.getInstance().executeOnNonUiThread {
			if (updateNameAndPicture(sId, name, pictureVersion) == 0) insert(User(sId, name, pictureVersion))
		}
	}

	fun getLiveFlags(sId: Int): LiveData<UserFlags?>? {
		// Room runs the query again whenever the Users table changes, so this filter drops
		// emissions whose flags equal the previous value.
		return getFlags(sId)?.distinctUntilChanged()
	}

	@Transaction
	@WorkerThread
	open fun setNameAndPictureAndFlagsAndNameColor(users: ArrayList<User>) {
		for (user in users) setNameAndPictureAndFlagsAndNameColor(user)
	}

	@Transaction
	@WorkerThread
	open fun setNameAndPictureAndFlagsAndNameColor(user: User) {
		if (updateNameAndPictureAndFlagsAndNameColor(user) == 0) {
			insert(user)
		}
	}
}
