/*
 * Gives the selection library an item's adapter position and, as its key, the PostDigest that the
 * fragment's adapter returns for that position.
 */
package com.drarotor.pasaj.user

import androidx.recyclerview.selection.ItemDetailsLookup

import com.drarotor.pasaj.model.content.post.PostDigest

class PostItemDetails(private val index: Int, private val fragment: UserFragment) : ItemDetailsLookup.ItemDetails<PostDigest>() {
    override fun getPosition(): Int {
        return index
    }

    override fun getSelectionKey(): PostDigest? {
        return fragment.adapter.getPostUsingAdapterPosition(index)
    }
}
