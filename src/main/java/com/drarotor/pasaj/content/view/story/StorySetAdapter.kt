package com.drarotor.pasaj.content.view.story

import androidx.fragment.app.Fragment
import com.drarotor.pasaj.content.view.story.set.StoryFragment
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapter
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapterListener

/**
 * Pager adapter whose pages are story sets; each page is identified by a StorySet or by a set id
 * string.
 */
class StorySetAdapter(listener: Listener, private val host: Fragment) : FragmentStateAdapter<StorySetAdapter.Listener>(
    listener,
    host
) {
    /**
     * The page fragment at [position], if ViewPager2 has created it; ViewPager2 adds its pages to
     * the host's child fragment manager under the tag "f" + item id.
     */
    fun getFragment(position: Int): Fragment? =
        if (position in 0 until itemCount && host.isAdded) host.childFragmentManager.findFragmentByTag("f" + getItemId(position)) else null

    /**
     * Holds one entry per page, either a StorySet or a set id String; createFragment relies on
     * these being the only two kinds.
     */
    private val fragmentIdObjects = arrayListOf<Any>()
    /**
     * Maps each fragment id to its page position; it must be rebuilt after every change to
     * fragmentIdObjects, or lookups and containsItem give stale answers.
     */
    private var indexMapper = hashMapOf<Int, Int>()

    /**
     * Returns the Fragment with a specific [setId]
     */
    fun getFragment(set: StorySet? = null, setId: String? = null): Fragment? {
        // A set that is not in the adapter gives -1 here.
        val ordinal = getFragmentPosition(StoryFragment.getFragmentIdObject(set, setId))
        return getFragment(ordinal)
    }

    /**
     * Adds a story set fragment
     */
    fun addFragment(set: StorySet?, setId: String?) {
        fragmentIdObjects.add(StoryFragment.getFragmentIdObject(set, setId))
    }

    /**
     * Replaces the item at [position] with [fragmentIdObjects]
     */
    fun addFragments(position: Int, fragmentIdObjects: List<Any>) {
        // Replaces the single entry at position with zero or more entries; removeAt throws if
        // position is out of range.
        this.fragmentIdObjects.removeAt(position)
        this.fragmentIdObjects.addAll(position, fragmentIdObjects)
        // The map is rebuilt before notifying, so callbacks that query positions already see the
        // new layout.
        updateIndexMapper()
        notifyItemRemoved(position)
        // An empty list only removes; no insert is notified for zero items.
        if (fragmentIdObjects.isNotEmpty()) notifyItemRangeInserted(position, fragmentIdObjects.size)
    }

    /**
     * Checks whether or not the adapter has an item with a specific [itemId]
     */
    override fun containsItem(itemId: Long): Boolean {
        // The id is narrowed to Int because the map is keyed by the Int fragment id.
        return indexMapper.containsKey(itemId.toInt())
    }

    /**
     * Gets the position of a specific fragment, based on [fragmentIdObject], or -1 if there is none
     */
    fun getFragmentPosition(fragmentIdObject: Any): Int {
        // Returns -1 when no page has this id.
        return indexMapper[StoryFragment.getFragmentId(fragmentIdObject)] ?: -1
    }

    override fun getItemCount(): Int = fragmentIdObjects.size

    override fun getItemId(position: Int): Long {
        // A position past the end falls back to the id of -1 instead of throwing.
        return StoryFragment.getFragmentId(fragmentIdObjects.getOrNull(position) ?: -1).toLong()
    }

    /**
     * Removes a story set fragment
     */
    fun removeFragment(set: StorySet?, setId: String?) {
        // If the set is absent, ordinal is -1 and removeAt throws.
        val ordinal = getFragmentPosition(StoryFragment.getFragmentIdObject(set, setId))
        fragmentIdObjects.removeAt(ordinal)
        updateIndexMapper()
        notifyItemRemoved(ordinal)
    }

    /**
     * Replaces the [oldSet] with [newSet]
     */
    fun updateFragment(oldSet: StorySet, newSet: StorySet) : Int {
        val fragmentIdObject = StoryFragment.getFragmentIdObject(newSet, null)
        // The old set is looked up by the object itself, not through getFragmentIdObject.
        val ordinal = getFragmentPosition(oldSet)
        fragmentIdObjects.removeAt(ordinal)
        fragmentIdObjects.add(ordinal, fragmentIdObject)
        updateIndexMapper()
        // Reported as a change, not a remove and insert, because the position stays the same.
        notifyItemChanged(ordinal)
        return ordinal
    }

    /**
     * Reuses the same map; if two entries share an id, the later index wins.
     */
    fun updateIndexMapper() {
        val mapper = indexMapper
        mapper.clear()
        fragmentIdObjects.forEachIndexed { index, item ->
            mapper[StoryFragment.getFragmentId(item)] = index
        }
    }

    override fun createFragment(position: Int): StoryFragment {
        val item = fragmentIdObjects[position]
        // Any entry that is not a StorySet is cast to String, and any other type throws
        // ClassCastException.
        return if (item is StorySet) {
            createFragment(item, null)
        } else {
            createFragment(null, item as String)
        }
    }

    private fun createFragment(set: StorySet?, setId: String?): StoryFragment {
        return if (set != null) {
            StoryFragment.newInstance("StoryFragment", set)
        } else {
            // Reached only with a null set, so setId must be non-null here or this throws.
            StoryFragment.newInstance("StoryFragment", setId!!)
        }
    }

    interface Listener : FragmentStateAdapterListener
}
