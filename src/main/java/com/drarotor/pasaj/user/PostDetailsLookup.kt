/*
 * Turns a touch on the user's post grid into selection details: it finds the child view under the
 * touch point and wraps its adapter position in a PostItemDetails, or returns null when no item is
 * under the touch.
 */
package com.drarotor.pasaj.user

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.selection.ItemDetailsLookup
import com.drarotor.pasaj.databinding.FragmentUserBinding
import com.drarotor.pasaj.model.content.post.PostDigest

class PostDetailsLookup(private val binding: FragmentUserBinding, private val fragment: UserFragment) : ItemDetailsLookup<PostDigest>() {
    override fun getItemDetails(e: MotionEvent): ItemDetailsLookup.ItemDetails<PostDigest>? {
        val view: View = binding.recyclerView.findChildViewUnder(e.x, e.y)?: return null
        val position: Int = binding.recyclerView.getChildViewHolder(view).adapterPosition
        return PostItemDetails(position, fragment)
    }
}
