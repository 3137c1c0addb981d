/*
 * Holds a page of top-level comments and a display list that puts each comment before its nested
 * replies, depth-first, with placeholder rows where more replies can be fetched. initFlatList
 * builds that display list and records the ids it placed. loadMoreComments then merges another
 * Comments, either splicing its rows in place of a placeholder or appending a page. Parceling
 * keeps both lists and nextUrl, but not isLoaded or the id set.
 */
package com.drarotor.pasaj.model.content.comment

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Comments(
    @SerializedName("c")
    var list: ArrayList<Comment> = ArrayList(),
    @SerializedName("nc") var nextUrl: String? = null,
    @SerializedName("_flatList")
    var flatList: ArrayList<Comment> = ArrayList(),
) : Parcelable {

    var isLoaded = true

    // Ids of the comments flattened by initFlatList, used to skip duplicates when merging more replies
    private val commentIdsCache = HashSet<Long>()

    /**
     * Adds the comment, then its replies one level deeper, then a show-more row at level+1 if more
     * replies exist. For example, a root at 0 with two replies gives root, reply, reply,
     * placeholder(1).
     */
    private fun flattenList(comment: Comment, level: Int) {
        flatList.add(comment)
        commentIdsCache.add(comment.id)
        comment.replies?.forEach { flattenList(it, level + 1) }
        if (comment.hasNextReplies()) {
            flatList.add(Comment.createShowMoreRepliesObject().apply {
                treeLevel = level + 1
                nextReplies = comment.nextReplies
            })
        }
    }

    val usersCount
        inline get() = list.size

    fun initFlatList(treeLevel: Int = 0) {
        // Capacity is a guess of 110% of the top-level count, so 20 comments reserve 22 slots; the
        // list still grows as replies are added.
        flatList = ArrayList((list.size * 1.1f).toInt())
        commentIdsCache.clear()
        list.forEachIndexed { i, it ->
            it.treeLevel = treeLevel
            flattenList(it, treeLevel)
            // Only nested pages get a trailing show-more row carrying nextUrl; top-level paging
            // relies on nextUrl alone.
            if (treeLevel != 0 && !isEnded() && i == list.lastIndex)
                flatList.add(Comment.createShowMoreRepliesObject().apply {
                    this.treeLevel = treeLevel
                    nextReplies = nextUrl
                })
        }
    }

    fun isEnded() = nextUrl == null

    fun loadMoreComments(new: Comments, comment: Comment? = null) {
        if (comment != null) {
            val index = flatList.indexOf(comment)
            if (index != -1) {
                // The placeholder row is replaced by the new rows; if it is no longer present,
                // nothing is spliced, but nextReplies is still updated.
                flatList.removeAt(index)
                val treeLevel = comment.treeLevel
                // Drop loaded comments that are already shown on the same tree level
                for (c in flatList.subList(0, index).reversed())
                    // The walk stops at the first shallower row, so only the block that held the
                    // placeholder is checked, and it relies on new having run initFlatList.
                    if (c.treeLevel < treeLevel) break
                    else if (new.commentIdsCache.contains(c.id)) new.flatList.remove(c)

                flatList.addAll(index, new.flatList)
            }

            comment.nextReplies = new.nextUrl
        } else {
            // With no placeholder, the new page is appended at the top level and its next URL
            // replaces ours.
            list.addAll(new.list)
            flatList.addAll(new.flatList)
            nextUrl = new.nextUrl
        }

        // After a merge the id set no longer matches flatList; it is only read on the Comments
        // passed as new.
        commentIdsCache.clear()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator reads back in this exact order. A restored object has isLoaded true and an empty id
     * set.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(list.size)
        for (comment in list) comment.writeToParcel(this, flags)
        writeString(nextUrl)
        writeInt(flatList.size)
        for (comment in flatList) comment.writeToParcel(this, flags)
    }

    @Keep
    class Creator : Parcelable.Creator<Comments> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val listSize = readInt()
            val list = ArrayList<Comment>(listSize)
            repeat(listSize) { list.add(parcelableCreator<Comment>().createFromParcel(this)) }
            val nextUrl = readString()
            val flatListSize = readInt()
            val flatList = ArrayList<Comment>(flatListSize)
            repeat(flatListSize) { flatList.add(parcelableCreator<Comment>().createFromParcel(this)) }
            Comments(
                list,
                nextUrl,
                flatList
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Comments?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comments> = Creator()
    }
}
