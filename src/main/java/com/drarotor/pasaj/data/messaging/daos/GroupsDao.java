/*
 * Keeps cached Groups rows in step with server data. Title, picture and theme are upserted: an
 * UPDATE runs first, and a full insert follows only when no row matched. The set and update
 * overloads read the stored Group, let it merge the incoming info, club or settings object, and
 * write it back through @Update. They do nothing for null input or when no row exists, so they
 * never create groups. The remaining queries change single columns of one row.
 */
package com.drarotor.pasaj.data.messaging.daos;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

import java.util.List;

@Dao
public abstract class GroupsDao {
    @Query("SELECT * FROM Groups WHERE Id = :id")
    public abstract Group getEntity(long id);

    @Query("SELECT * FROM Groups WHERE Id = :conversationId")
    public abstract GroupInfo getInfo(long conversationId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Group group);

    /**
     * Runs the whole list in one transaction. A null list does nothing.
     */
    @WorkerThread
    @Transaction
    public void setTitleAndPictureAndTheme(List<Group> groups) {
        if (groups != null)
            for (Group group : groups)
                setTitleAndPictureAndTheme(group);
    }

    @WorkerThread
    @Transaction
    public void setTitleAndPictureAndTheme(Group group) {
        // The UPDATE returns the number of rows it changed, and 0 means the group is not cached
        // yet, so the whole Group is inserted. An existing row keeps its other columns.
        if (group != null && updateTitleAndPictureAndTheme(group.getId(), group.getTitle(), group.getPictureVersion(), group.getTheme()) == 0)
            insert(group);
    }

    /**
     * Adds changes as a delta, while setRequestsCount overwrites the value.
     */
    @Query("UPDATE Groups SET RequestsCount = RequestsCount + :changes WHERE Id = :id")
    public abstract void updateRequestsCount(long id, int changes);

    @Query("UPDATE Groups SET RequestsCount = :requestsCount WHERE Id = :id")
    public abstract void setRequestsCount(long id, int requestsCount);

    @Query("UPDATE Groups SET Title = :title, PictureVersion = :pictureVersion WHERE Id = :id")
    public abstract void setTitleAndPicture(long id, @Nullable String title, int pictureVersion);

    @Query("UPDATE Groups SET Title = :title, PictureVersion = :pictureVersion, Theme = :theme WHERE Id = :id")
    public abstract int updateTitleAndPictureAndTheme(long id, @Nullable String title, int pictureVersion, @Nullable String theme);

    @Query("UPDATE Groups SET PinnedMessage_Id = :messageId WHERE Id = :id")
    public abstract void setPinnedMessageId(long id, long messageId);

    /**
     * Clears the pin only when the pinned id is below oldestKeepingMessageId, and returns the
     * number of rows changed. A pin already at 0 also matches when the threshold is positive.
     */
    @Query("UPDATE Groups SET PinnedMessage_Id = 0 WHERE Id = :id AND PinnedMessage_Id < :oldestKeepingMessageId")
    public abstract int updatePinnedMessageIdBeforeOldMessagesCleanup(long id, long oldestKeepingMessageId);

    /**
     * Read-modify-write: Group.set does the merge, and only an existing row is written back.
     */
    public void set(GroupInfo group) {
        if (group == null) return;
        Group existingGroup = getEntity(group.getId());
        if (existingGroup == null) return;

        existingGroup.set(group);
        update(existingGroup);
    }

    public void set(ClubInfo club) {
        if (club == null) return;
        Group existingGroup = getEntity(club.getId());
        if (existingGroup == null) return;

        existingGroup.set(club);
        update(existingGroup);
    }

    /**
     * Same pattern as set, but merges through Group.update.
     */
    public void update(GroupInfo group) {
        if (group == null) return;
        Group existingGroup = getEntity(group.getId());
        if (existingGroup == null) return;

        existingGroup.update(group);
        update(existingGroup);
    }

    public void update(UpdatedClubSettings club) {
        if (club == null) return;
        Group existingGroup = getEntity(club.getId());
        if (existingGroup == null) return;

        existingGroup.update(club);
        update(existingGroup);
    }

    public void update(ClubInfo club) {
        if (club == null) return;
        Group existingGroup = getEntity(club.getId());
        if (existingGroup == null) return;

        existingGroup.update(club);
        update(existingGroup);
    }

    /**
     * Matches the row by the Group's primary key and overwrites its columns.
     */
    @Update
    public abstract void update(Group group);

    @Query("DELETE FROM Groups WHERE Id = :id")
    public abstract void remove(long id);
}
