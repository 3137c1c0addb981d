/*
 * Room data access for sticker packs, combined with a process-wide cached Stickers built from
 * every pack and every sticker. Lookups by id split the id list into chunks of 500 and run one IN
 * query per chunk. addToList and removeFromList build the cache on first use and update it
 * afterwards. getList either shows the cache, rebuilds it on a worker thread, or asks the
 * presenter to fetch the list from the server. disposeStickers clears the cache so the next access
 * reloads it from the database.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.os.Handler;

import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.messaging.chat.ConversationContract;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.im.sticker.StickerPack;
import com.drarotor.pasaj.model.im.sticker.Stickers;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class StickerPacksDao {
    /**
     * Shared by all instances and threads. It is null until first built, and null again after
     * disposeStickers.
     */
    private static Stickers sStickers;

    /**
     * Packs that conflict with an existing row are skipped rather than replacing that row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertAll(List<com.drarotor.pasaj.data.messaging.entities.StickerPack> transformed);

    @Query("SELECT RelativeOrder, Id, Title, Icon FROM StickerPacks ORDER BY RelativeOrder DESC")
    public abstract List<StickerPack> getAll();

    @WorkerThread
    public List<StickerPack> get(List<Integer> ids) {
        final int size = ids.size();
        final ArrayList<StickerPack> options = new ArrayList<>(size);
        // Chunks of 500 keep each IN list within SQLite's bound-parameter limit. For example, 1200
        // ids give queries for 0-500, 500-1000 and 1000-1200. Each chunk is ordered by
        // RelativeOrder on its own, so the combined list is not sorted as a whole.
        for (int i = 0, chunkEnd; i < size; i = chunkEnd) {
            chunkEnd = i + 500;
            options.addAll(getWithPackIds(ids.subList(i, Math.min(chunkEnd, size))));
        }
        return options;
    }

    @Query("SELECT Id FROM StickerPacks WHERE Id IN (:packIds)")
    public abstract List<Integer> getPresentIds(List<Integer> packIds);

    @Query("SELECT RelativeOrder, Id, Title, Icon FROM StickerPacks WHERE Id IN (:packIds) ORDER BY RelativeOrder DESC")
    public abstract List<StickerPack> getWithPackIds(List<Integer> packIds);

    @WorkerThread
    public List<Integer> getNotPresentIds(List<Integer> ids) {
        final int size = ids.size();
        final ArrayList<Integer> allPresentIds = new ArrayList<>(size);
        for (int i = 0, chunkEnd; i < size; i = chunkEnd) {
            chunkEnd = i + 500;
            allPresentIds.addAll(getPresentIds(ids.subList(i, Math.min(chunkEnd, size))));
        }
        // Removes the present ids from the caller's list in place and returns that same list, so
        // the list must be modifiable. Every copy of a present id is dropped.
        ids.removeAll(allPresentIds);
        return ids;
    }

    @WorkerThread
    public Stickers addToList(List<Integer> ids) {
        // The first call builds the cache from all packs and stickers, which already covers ids.
        // So ids is used only on later calls, to merge new packs into the cache.
        if (sStickers == null) sStickers = new Stickers(getAll(), DB.getInstance().stickersDao().getAll()).collectFlatList();
        else sStickers = sStickers.addPacks(get(ids), DB.getInstance().stickersDao().get(ids));
        return sStickers;
    }

    @Query("DELETE FROM StickerPacks WHERE Id = :id")
    public abstract int remove(int id);

    public Object[] removeFromList(int packId) {
        // Without a cache, the full list is loaded from the database and returned with -1 in the
        // second slot. Otherwise the array from removePack is returned, and its first element
        // becomes the new cache.
        if (sStickers == null) sStickers = new Stickers(getAll(), DB.getInstance().stickersDao().getAll()).collectFlatList();
        else {
            Object[] data = sStickers.removePack(packId);
            sStickers = (Stickers)data[0];
            return data;
        }
        return new Object[]{sStickers, -1};
    }

    @WorkerThread
    public void getList(Handler handler, ConversationContract.Presenter presenter) {
        // Local data is shown only when every batch of sticker packs has been loaded; otherwise
        // the list is requested from the server. The rebuilt list also replaces the cache before
        // it is posted to the UI.
        boolean stickerPacksFullyFetched = DB.getInstance().loadedBatchesDao().hasReachedLast("StickerPacks");

        if (stickerPacksFullyFetched) {
            final Stickers stickers = sStickers = new Stickers(getAll(), DB.getInstance().stickersDao().getAll()).collectFlatList();
            WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> presenter.showStickerList(stickers));
        } else presenter.getStickerListFromServer();
    }

    public void getList(ConversationContract.Presenter presenter) {
        // Reads the cache once into a local so the UI callback gets that same value even if
        // disposeStickers runs meanwhile. A missing cache is rebuilt on a background thread.
        final Stickers stickers = sStickers;
        if (stickers != null) WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> presenter.showStickerList(stickers));
        else DB.getInstance().executeOnNonUiThread(handler -> getList(handler, presenter));
    }

    public static void disposeStickers() {
        // The next getList or addToList call rebuilds the cache from the database.
        sStickers = null;
    }
}
