/*
 * Declares sticker queries over the join of StickerPacks and Stickers, and keeps a list of
 * recently used stickers. The recent list lives in a static field loaded lazily from a JSON string
 * in SharedPreference.Cache. Both recent-sticker methods load that string on first use, change the
 * list in memory and write it back as JSON. get splits long id lists into chunks before handing
 * each one to getWithPackIds.
 */
package com.drarotor.pasaj.data.messaging.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.model.im.sticker.Sticker;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class StickersDao
{
	private static final int MAX_RECENT_STICKERS_COUNT = 20;
	/**
	 * Shared by all instances and null until either recent-sticker method first loads it.
	 */
	private static ArrayList<Sticker> sRecentStickers;

	public void addNewRecentSticker(Sticker sticker)
	{
		if(sRecentStickers == null)
		{
			sRecentStickers = new ArrayList<>(MAX_RECENT_STICKERS_COUNT);
			sRecentStickers.addAll(new GsonBuilder().create().fromJson(SharedPreference.Cache.getInstance().getRecentStickers(), TypeToken.getParameterized(ArrayList.class, Sticker.class).getType()));
		}

		// indexOf relies on Sticker.equals to find the same sticker already in the list.
		int oldIndex = sRecentStickers.indexOf(sticker);
		if(oldIndex == 0) // The sticker is already the most recently used sticker
			return;

		if(oldIndex >= 1) // the sticker is included in the list and needs to be moved to be the first item on the list
			sRecentStickers.remove(oldIndex);

		// Trimming to 19 entries leaves room for the insert below. For example, 20 entries plus a
		// new sticker drops index 19 and then inserts at 0, giving 20 again. A sticker already at
		// index 5 was removed above, so no trimming is needed.
		while(sRecentStickers.size() >= MAX_RECENT_STICKERS_COUNT)
			sRecentStickers.remove(MAX_RECENT_STICKERS_COUNT - 1);
		sRecentStickers.add(0, sticker);

		SharedPreference.Cache.getInstance().setRecentStickers(new GsonBuilder().create().toJson(sRecentStickers, TypeToken.getParameterized(ArrayList.class, Sticker.class).getType())).apply();
	}

	public List<Sticker> get(List<Integer> packids)
	{
		// With 1200 ids the loop queries 0 to 500, 500 to 1000 and 1000 to 1200, so each query
		// binds at most 500 parameters. Results are joined chunk by chunk, so the order holds only
		// within each chunk. An empty list runs no query at all.
		int packIdsSize = packids.size();
		final int PACK_IDS_MAX_CAPACITY = 500; // query the ids in chunks of at most 500
		List<Sticker> stickers = new ArrayList<>(packIdsSize);
		for (int i = 0; i < packIdsSize; i += PACK_IDS_MAX_CAPACITY)
			stickers.addAll(getWithPackIds(packids.subList(i, Math.min(i + PACK_IDS_MAX_CAPACITY, packIdsSize))));
		return stickers;
	}

	/**
	 * Orders packs by RelativeOrder descending, then orders stickers within a pack by PackId and
	 * FilePath.
	 */
	@Query("SELECT PackId, RootPath, Columns, Ratio, FilePath, Emoji" +
			" FROM StickerPacks " +
			"JOIN Stickers ON StickerPacks.Id = Stickers.PackId " +
			"ORDER BY RelativeOrder DESC, PackId, FilePath")
	public abstract List<Sticker> getAll();

	@Query("SELECT PackId, RootPath, Columns, Ratio, FilePath, Emoji" +
			" FROM StickerPacks " +
			"JOIN Stickers ON StickerPacks.Id = Stickers.PackId " +
			"WHERE PackId IN (:packIds) " +
			"ORDER BY RelativeOrder DESC, PackId, FilePath")
	public abstract List<Sticker> getWithPackIds(List<Integer> packIds);

	@Insert(onConflict = OnConflictStrategy.IGNORE)
	public abstract void insertAll(List<com.drarotor.pasaj.data.messaging.entities.Sticker> stickers);
	/**
	 * This removes only table rows; the recent list is pruned separately by
	 * removeRecentStickersByPackId.
	 */
	@Query("DELETE FROM Stickers WHERE PackId = :packId")
	public abstract int remove(int packId);

	public void removeRecentStickersByPackId(int packId)
	{
		if(sRecentStickers == null)
		{
			sRecentStickers = new ArrayList<>(MAX_RECENT_STICKERS_COUNT);
			sRecentStickers.addAll(new GsonBuilder().create().fromJson(SharedPreference.Cache.getInstance().getRecentStickers(), TypeToken.getParameterized(ArrayList.class, Sticker.class).getType()));
		}
		if(sRecentStickers.isEmpty())
			return;

		boolean changed = false;
		// Walking backwards keeps the indices not yet visited unchanged when an entry is removed.
		// Null entries are skipped, and the preference is rewritten only if something was removed.
		for(int i = sRecentStickers.size() - 1; i >= 0; i--)
		{
			Sticker sticker = sRecentStickers.get(i);
			if(sticker != null && sticker.getPackId() == packId)
			{
				sRecentStickers.remove(i);
				changed = true;
			}
		}
		if(changed)
			SharedPreference.Cache.getInstance().setRecentStickers(new GsonBuilder().create().toJson(sRecentStickers, TypeToken.getParameterized(ArrayList.class, Sticker.class).getType())).apply();
	}
}
