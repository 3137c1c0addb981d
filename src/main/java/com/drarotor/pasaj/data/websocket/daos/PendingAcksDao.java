/*
 * Declares the Room queries over the PendingAcks table, which holds bare tracking codes: add one
 * (a duplicate replaces the existing row), delete one by code, list every code, or empty the
 * table.
 */
package com.drarotor.pasaj.data.websocket.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.drarotor.pasaj.data.websocket.entities.PendingAck;

import java.util.List;

@Dao
public abstract class PendingAcksDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(PendingAck pendingAck);

    @Query("DELETE FROM PendingAcks WHERE TrackingCode = :trackingCode")
    public abstract void remove(long trackingCode);

    @Query("SELECT TrackingCode FROM PendingAcks")
    public abstract List<Long> getAll();

    @Query("DELETE FROM PendingAcks")
    public abstract void clearAll();
}
