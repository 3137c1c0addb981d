/*
 * Holds the stored top usernames as a HashSet and builds the gold at-sign drawable used for
 * mentions.
 */
package com.drarotor.pasaj.util.prefs

import android.content.Context
import android.graphics.drawable.Drawable
import com.drarotor.pasaj.R
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.lazyMutable

object TopUsernamesHelper {
    private var _set: HashSet<String>? by lazyMutable {
        SharedPreference.Default.getInstance().getTopUsernames()
            ?.list
            ?.toHashSet()
    }

    fun getSet(): HashSet<String> {
        // Returns a new empty set when no list is stored.
        return _set ?: HashSet()
    }

    @JvmStatic
    fun getMentionDrawable(context: Context): Drawable =
        DrawableBuilder.ofResource(
            context,
            R.drawable.gold_atsign
        ).apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            // The bounds match the intrinsic size, and mutate keeps this drawable's later state
            // changes from affecting others loaded from the same resource.
            mutate()
        }

    @JvmStatic
    fun clear() {
        _set = null
    }
}
