/*
 * Lays sticker packs and their stickers out as one flat list for display, where each pack object
 * is followed by its stickers. Four indexes are kept over that list: pack index to header
 * position, header position to pack index, a sorted map for finding the pack that owns any
 * position, and the set of header positions. collectFlatList builds them from scratch, addPacks
 * puts new packs in front and shifts the old indexes, and removePack cuts one pack out and
 * renumbers the rest. Methods that read the indexes need one of these builders to have run first.
 * addPacks and removePack return a new object, while the public collectFlatList changes this one
 * in place.
 */
package com.drarotor.pasaj.model.im.sticker;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.util.prefs.SharedPreference.Cache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Stickers implements GsonParcelable<Stickers> {
    public static final Parcelable.Creator<Stickers> CREATOR = new Creator<Stickers>() {
        public Stickers createFromParcel(Parcel in) {
            return (Stickers) GsonParcelHelper.readGsonFromParcel(in, Stickers.class);
        }

        public Stickers[] newArray(int size) {
            return new Stickers[size];
        }
    };

    /**
     * Packs and stickers must be in the same order, with each pack's stickers next to each other;
     * the n-th run of stickers is paired with the n-th pack.
     */
    @SerializedName("sp") private List<StickerPack> mStickerPacks;
    @SerializedName("s") private List<Sticker> mStickers;
    /**
     * Mixes StickerPack headers and Sticker items; stays null until a builder runs.
     */
    @SerializedName("_flatList") private @Nullable List<Object> mFlatList;
    /**
     * Maps pack index to the flat position of its header, e.g. {0:0, 1:3} for the flat list [A,
     * a1, a2, B, b1].
     */
    @SerializedName("_packsIndexStartingIndicesMapper") private SparseIntArray mPacksIndexStartingIndicesMapper;
    /**
     * Reverse of the previous map, header position to pack index: {0:0, 3:1} in that example.
     */
    @SerializedName("_packsStartingIndicesIndexMapper") private SparseIntArray mPacksStartingIndicesIndexMapper;
    @SerializedName("_packIndexRangesMap") private TreeMap<Integer, Integer> mPackIndexRangesMap;
    @SerializedName("_packsStartingIndices") private HashSet<Integer> mPacksStartingIndices;
    /**
     * Marked transient, which Gson's default settings leave out of serialization.
     */
    private transient Parcelable mStickersRecyclerState;
    private transient Parcelable mEmojiRecyclerState;

    public Stickers(List<StickerPack> stickerPacks, List<Sticker> stickers) {
        mStickerPacks = stickerPacks;
        mStickers = stickers;
    }

    public Stickers(List<StickerPack> stickerPacks, List<Sticker> stickers, List<Object> flatList) {
        this(stickerPacks, stickers);
        mFlatList = flatList;
    }

    public List<StickerPack> getStickerPacks() {
        return mStickerPacks;
    }

    public List<Sticker> getStickers() {
        return mStickers;
    }

    public @Nullable List<Object> getFlatList() {
        return mFlatList;
    }

    public void setStickerPacks(List<StickerPack> stickerPacks) {
        this.mStickerPacks = stickerPacks;
    }

    public void setStickers(List<Sticker> stickers) {
        mStickers = stickers;
    }

    public void setFlatList(@Nullable List<Object> flatList) {
        mFlatList = flatList;
    }

    public SparseIntArray getPacksIndexStartingIndicesMapper() {
        return mPacksIndexStartingIndicesMapper;
    }

    public void setPacksIndexStartingIndicesMapper(SparseIntArray packsIndexStartingIndicesMapper) {
        mPacksIndexStartingIndicesMapper = packsIndexStartingIndicesMapper;
    }

    public SparseIntArray getPacksStartingIndicesIndexMapper() {
        return mPacksStartingIndicesIndexMapper;
    }

    public void setPacksStartingIndicesIndexMapper(SparseIntArray packsStartingIndicesIndexMapper) {
        mPacksStartingIndicesIndexMapper = packsStartingIndicesIndexMapper;
    }

    public TreeMap<Integer, Integer> getPackIndexRangesMap() {
        return mPackIndexRangesMap;
    }

    public void setPackIndexRangesMap(TreeMap<Integer, Integer> packIndexRangesMap) {
        mPackIndexRangesMap = packIndexRangesMap;
    }

    public int getStickerPackIndex(int flatListIndex) {
        // The greatest header position not above the index names the owning pack; in the example,
        // index 4 floors to 3 and gives pack 1, while an index before the first header gives -1.
        Map.Entry<Integer, Integer> floorEntry = mPackIndexRangesMap.floorEntry(flatListIndex);
        if (floorEntry != null && floorEntry.getValue() == null)
            floorEntry = mPackIndexRangesMap.lowerEntry(flatListIndex);
        if (floorEntry != null)
            return floorEntry.getValue();
        return -1;
    }

    public HashSet<Integer> getPacksStartingIndices() {
        return mPacksStartingIndices;
    }

    public void setPacksStartingIndices(HashSet<Integer> packsStartingIndices) {
        mPacksStartingIndices = packsStartingIndices;
    }

    public Parcelable getStickersRecyclerState() {
        return mStickersRecyclerState;
    }

    public void setStickersRecyclerState(Parcelable stickersRecyclerState) {
        mStickersRecyclerState = stickersRecyclerState;
    }

    public Parcelable getEmojiRecyclerState() {
        return mEmojiRecyclerState;
    }

    public void setEmojiRecyclerState(Parcelable emojiRecyclerState) {
        mEmojiRecyclerState = emojiRecyclerState;
    }

    /**
     * Works on copies of the two lists, so this object is left as it was; the result holds the new
     * Stickers and the removed pack's index, or -1 if no pack has that id.
     */
    public Object[] removePack(int packId) {
        List<StickerPack> stickerPacks = new ArrayList<>(mStickerPacks);
        List<Sticker> stickers = new ArrayList<>(mStickers);
        Stickers copy = new Stickers(stickerPacks, stickers);
        return new Object[]{copy, copy.clearFlatList(packId, this)};
    }

    /**
     * Rebuilds this copy's indexes from oldStickers, whose flat list and indexes must already be
     * built.
     */
    private int clearFlatList(int packIdToRemove, Stickers oldStickers) {
        int removeMe = -1;
        int stickersDeleted = 0;
        int size = mStickerPacks.size() - 1;
        mPacksIndexStartingIndicesMapper = new SparseIntArray(size);
        mPacksStartingIndicesIndexMapper = new SparseIntArray(size);
        mPackIndexRangesMap = new TreeMap<>();
        mPacksStartingIndices = new HashSet<>(size);
        for (int i = 0; i < mStickerPacks.size(); i++) {
            StickerPack pack = mStickerPacks.get(i);
            if (pack.getId() == packIdToRemove) {
                // Removing shifts the later packs down, so from here on index i names the pack
                // that came after the removed one, and the rest of this same pass already handles
                // that pack.
                mStickerPacks.remove(i);

                int startingIndex = oldStickers.mPacksIndexStartingIndicesMapper.get(i);
                // The run length is the next header's position (or the flat list size for the last
                // pack), minus this header's position, minus 1 for the header itself; for pack B
                // in the example, 5 - 3 - 1 = 1.
                int stickersLen = oldStickers.mPacksIndexStartingIndicesMapper.get(i + 1, oldStickers.mFlatList.size()) - startingIndex - 1;
                stickersDeleted = stickersLen;
                // the flat list holds one header per preceding pack
                startingIndex -= i;
                // For B, i is 1, so its stickers start at 3 - 1 = 2 in mStickers and only b1 is
                // cleared.
                mStickers.subList(startingIndex, startingIndex + stickersLen).clear();

                mFlatList = new ArrayList<>(oldStickers.mFlatList.size() - stickersLen); //re-initialize flat list to the new different size
                // Keeps everything before the removed header and everything after its last
                // sticker, dropping stickersLen + 1 entries.
                mFlatList.addAll(oldStickers.mFlatList.subList(0, oldStickers.mPacksIndexStartingIndicesMapper.get(i)));
                mFlatList.addAll(oldStickers.mFlatList.subList(oldStickers.mPacksIndexStartingIndicesMapper.get(i) + stickersLen + 1, oldStickers.mFlatList.size()));
                removeMe = i;
            }

            int globalIndex;
            if (removeMe != -1) {
                // Old pack i + 1 is now pack i, so its old header position moves back by the
                // dropped run plus its header; removing A from the example maps B from 3 to 3 - 2
                // - 1 = 0.
                globalIndex = oldStickers.mPacksIndexStartingIndicesMapper.get(i + 1, -1);
                if (globalIndex == -1) //no pack follows this one
                    break;
                globalIndex -= stickersDeleted + 1;
            } else
                globalIndex = oldStickers.mPacksIndexStartingIndicesMapper.get(i);

            mPacksIndexStartingIndicesMapper.put(i, globalIndex);
            mPacksStartingIndicesIndexMapper.put(globalIndex, i);
            mPackIndexRangesMap.put(globalIndex, i);
            mPacksStartingIndices.add(globalIndex);
        }
        return removeMe;
    }

    /**
     * New packs and stickers go in front of the old ones; only the new stickers are walked, and
     * the old indexes are shifted onto the result.
     */
    public Stickers addPacks(List<StickerPack> sp, List<Sticker> s) {
        int oldSize = mStickerPacks.size();
        int newSize = oldSize + sp.size();
        List<StickerPack> stickerPacks = new ArrayList<>(newSize);
        oldSize = mStickers.size();
        newSize = oldSize + s.size();
        List<Sticker> stickers = new ArrayList<>(newSize);
        stickerPacks.addAll(sp);
        stickerPacks.addAll(mStickerPacks);
        stickers.addAll(s);
        stickers.addAll(mStickers);
        return new Stickers(stickerPacks, stickers).collectFlatList(sp, s, this);
    }

    public Stickers collectFlatList() {
        Cache cache = Cache.getInstance();
        // Recent stickers come from the cache as JSON; they are grouped under the placeholder pack
        // only through their recent flag, which createRecent sets and Gson keeps under _isRecent.
        List<Sticker> objects = new GsonBuilder().create().fromJson(cache.getRecentStickers(), TypeToken.getParameterized(ArrayList.class, Sticker.class).getType());
        if (!objects.isEmpty()) { //add in the recent stickers
            StickerPack recent = new StickerPack();
            recent.setRecent(true);
            // Put first so it lines up with the recent stickers being added at position 0.
            mStickerPacks.add(0, recent);

            mStickers.addAll(0, objects);
        }

        return collectFlatList(null, null, null);
    }

    private Stickers collectFlatList(@Nullable List<StickerPack> otherSp, @Nullable List<Sticker> otherS, @Nullable Stickers oldStickers) {
        boolean isMerge = otherSp != null && otherS != null && oldStickers != null;
        List<StickerPack> sp = isMerge ? otherSp : mStickerPacks;
        List<Sticker> s = isMerge ? otherS : mStickers;
        int packCount = isMerge ? otherSp.size() + oldStickers.mStickerPacks.size() : mStickerPacks.size() + 1;
        int size = s.size() + packCount;

        List<Object> flatList = isMerge ? new ArrayList<>(size + oldStickers.mFlatList.size()) : new ArrayList<>(size);
        SparseIntArray packsIndexStartingIndicesMapper = new SparseIntArray(packCount);
        SparseIntArray packsStartingIndicesIndexMapper = new SparseIntArray(packCount);
        TreeMap<Integer, Integer> packIndexRangesMap = new TreeMap<>();
        HashSet<Integer> packsStartingIndices = new HashSet<>(packCount);
        boolean recentCollection = false;
        int currentPackId = 0;
        int packCounter = 0;
        for (int i = 0; i < s.size(); i++) {
            Sticker sticker = s.get(i);
            // A header is added on the first recent sticker and whenever the pack id differs from
            // the previous sticker's; e.g. ids 5, 5, 7 give headers before the first and third
            // stickers.
            if (sticker.isRecent() ? !recentCollection : currentPackId != sticker.getPackId()) {
                if (sticker.isRecent())
                    recentCollection = true;
                else
                    currentPackId = sticker.getPackId();

                int globalIndex = flatList.size();
                packsIndexStartingIndicesMapper.put(packCounter, globalIndex);
                packsStartingIndicesIndexMapper.put(globalIndex, packCounter);
                packIndexRangesMap.put(globalIndex, packCounter);
                packsStartingIndices.add(globalIndex);
                // Takes the next pack in list order, so there must be no more sticker runs than
                // packs.
                flatList.add(sp.get(packCounter));
                packCounter++;
            }
            flatList.add(sticker);
        }

        if (isMerge) {
            // Old pack k becomes pack k + spSize and old position p becomes p + globalSize; e.g.
            // new [C, c1, c2] before old [A, a1] gives shifts of 1 and 3, so A's {0:0} becomes
            // {1:3}. The pack shift assumes each new pack got a header, meaning each new pack had
            // stickers.
            int spSize = sp.size();
            int globalSize = flatList.size();
            for (int i = 0; i < oldStickers.mPacksIndexStartingIndicesMapper.size(); i++) {
                int key = oldStickers.mPacksIndexStartingIndicesMapper.keyAt(i) + spSize;
                int value = oldStickers.mPacksIndexStartingIndicesMapper.valueAt(i) + globalSize;
                packsIndexStartingIndicesMapper.put(key, value);
            }

            for (int i = 0; i < oldStickers.mPacksStartingIndicesIndexMapper.size(); i++) {
                int key = oldStickers.mPacksStartingIndicesIndexMapper.keyAt(i) + globalSize;
                int value = oldStickers.mPacksStartingIndicesIndexMapper.valueAt(i) + spSize;
                packsStartingIndicesIndexMapper.put(key, value);
            }

            for (Map.Entry<Integer, Integer> entry : oldStickers.mPackIndexRangesMap.entrySet()) {
                int key = entry.getKey();
                int value = entry.getValue();
                packIndexRangesMap.put(key + globalSize, value + spSize);
            }

            for (int index : oldStickers.mPacksStartingIndices)
                packsStartingIndices.add(index + globalSize);

            // Adds the same element objects, so the old and new Stickers share their pack and
            // sticker instances.
            flatList.addAll(oldStickers.mFlatList);
        }

        mFlatList = flatList;
        mPacksIndexStartingIndicesMapper = packsIndexStartingIndicesMapper;
        mPacksStartingIndicesIndexMapper = packsStartingIndicesIndexMapper;
        mPackIndexRangesMap = packIndexRangesMap;
        mPacksStartingIndices = packsStartingIndices;

        return this;
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }
}
