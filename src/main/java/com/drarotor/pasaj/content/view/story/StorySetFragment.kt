/*
 * Hosts a horizontal pager of story sets, one page per set plus loader pages for earlier or later
 * sets, and forwards each page's callbacks to the host's Listener. onCreate reads the arguments
 * and may put pending uploads into the user's own set. onBindingCreated then builds the pages in
 * list order and picks the starting one. Later the presenter and page callbacks keep
 * storySets.sets and the adapter's pages in step by adding, replacing or removing pages. Back
 * presses, volume keys and dialog changes are handed to whichever page is current.
 */
package com.drarotor.pasaj.content.view.story

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.content.create.story.NewStoryRequest
import com.drarotor.pasaj.content.view.story.set.StoryFragment
import com.drarotor.pasaj.content.view.story.set.util.StorySlidingPageTransformer
import com.drarotor.pasaj.databinding.FragmentStorySetBinding
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.content.story.CreatedStory
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.content.story.create.SponsorshipInfo
import com.drarotor.pasaj.model.content.story.create.StoryingMedia
import com.drarotor.pasaj.model.violation.ViolationExtras
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.video.ExoPlayerSingleton
import androidx.viewpager2.widget.ViewPager2
import dagger.android.support.AndroidSupportInjection
import kotlin.math.max

class StorySetFragment : BaseBindingFragment<FragmentStorySetBinding, StorySetFragment.Listener>(),
    StorySetContract.View,
    StorySetAdapter.Listener,
    StoryFragment.Listener {

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String, stories: StorySets): String =
            BaseFragment.createUniqueTag(name, if (stories.hasSets()) stories.sets[0].id else null)

        @JvmStatic
        fun newInstance(name: String, stories: StorySets, showingSetId: String?, addStoryingSet: Boolean): StorySetFragment = StorySetFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                Log.e("ImageEditBug", "1:(((((( stori size =${stories.hasSets()} ))))")
                // These three keys are read back in onCreate, and "stories" again in getUniqueTag,
                // so the names must stay in step.
                inAs(stories, "stories")
                inAs(showingSetId, "showingSetId")
                inAs(addStoryingSet, "addStoryingSet")
            }.build()
        }
    }

    var presenter: StorySetPresenter? = null
    /**
     * The list this pager is built from; it is changed in place as sets are added, replaced or
     * removed, so its order must match the adapter's pages.
     */
    private lateinit var storySets: StorySets
    private var pagerAdapter: StorySetAdapter? = null
    private var showingSetId: String? = null

    /**
     * The page the pager is showing decides; the super value is used when the fragment is
     * detached, there is no adapter, or that page is not a BaseFragment.
     */
    override fun canUseVolumeChange(): Int = pagerAdapter?.takeIf { isAdded }?.run { getFragment(binding?.pager?.currentItem ?: -1).let { it as? BaseFragment<*> }?.canUseVolumeChange() } ?: super.canUseVolumeChange()

    /**
     * Written by the pager's scroll callback on every state change.
     */
    override var pagerScrollState: Int = 0
    override var messageCoolDownMillis: Long = 0
    override val statusBarVisible: Boolean get() = false
    override fun isFullscreen(): Boolean = true
    override val bottomTabsVisible: Boolean get() = false
    @ColorInt
    override fun getNavigationBarColor(): Int = Color.BLACK

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentStorySetBinding.inflate(inflater, container, false)

    /**
     * Reads the same "stories" argument and helper as the companion, so the instance reports the
     * tag that was computed for it before creation.
     */
    override fun getUniqueTag(): String = getUniqueTag(name, requireArguments().getParcelable<StorySets>("stories")!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        storySets = args.getParcelable<StorySets>("stories")!!
        showingSetId = args.getString("showingSetId")
        storySets.run {
            // With pending uploads and the flag set, they join the first set when it is the user's
            // own; otherwise a new own set holding them is put at index 0, so the own set always
            // comes first.
            if (args.getBoolean("addStoryingSet") && NewStoryRequest.hasStoryingMedias()) {
                sets.run {
                    NewStoryRequest.sStoryingMedias.let {
                        getOrNull(0).let { firstSet ->
                            if (firstSet?.isOwn == true) {
                                get(0).addStoryingMedias(it)
                            } else {
                                StorySet.createOwnInstance().apply { addStoryingMedias(it) }.also { add(0, it) }
                            }
                        }
                    }
                }
            } else if (sets.isEmpty()) {
                // Only reached when no uploads were added, so an empty list with pending uploads
                // still gets a page.
                disposeFragment()
            }

            init()
        }
    }

    override fun onBindingCreated(binding: FragmentStorySetBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.pager.let { pager ->
            StorySetAdapter(this, this).also { adapter ->
                ExoPlayerSingleton.getInstance()
                pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        // Kept even while detached; only the fan-out to the pages below needs the
                        // fragment to be added.
                        pagerScrollState = state
                        if (!isAdded) return

                        // Every StoryFragment page is told, not only the current one.
                        for (i in 0 until adapter.itemCount) (adapter.getFragment(i) as? StoryFragment)?.onStoriesScrollStateChanged()
                    }

                    // The pages play and mark their stories seen only while told they are shown
                    // (setUserVisibleHint; each starts hidden), which ViewPager2 never does: the
                    // selected page is told once the pager has created it, the others are hidden.
                    override fun onPageSelected(position: Int) {
                        // Posting lets the pager create the selected page first, so its fragment
                        // can be found by position.
                        pager.post {
                            for (i in 0 until adapter.itemCount) (adapter.getFragment(i) as? BaseFragment<*>)?.run {
                                if (i == position) postVisibilityHintOnFragment(true) else if (userVisibleHint) userVisibleHint = false
                            }
                        }
                    }
                })
            }.also { adapter ->
                storySets.run {
                    var selectedSet: StorySet? = null
                    // Pages go in this order: an optional loader for previousSets, one page per
                    // set, and an optional loader for nextSets; showMoreSets depends on it.
                    if (hasPreviousSets()) adapter.addFragment(null, previousSets)
                    sets.forEach {
                        if (it.id == showingSetId) selectedSet = it
                        adapter.addFragment(it, null)
                    }
                    if (hasNextSets()) adapter.addFragment(null, nextSets)
                    // Called after every page is added and before the adapter is attached.
                    adapter.updateIndexMapper()
                    pager.adapter = adapter
                    // Keeps one page built on each side of the current one.
                    pager.offscreenPageLimit = 1
                    pager.setPageTransformer(StorySlidingPageTransformer())
                    // Only on a fresh start; after recreation the pager keeps its restored
                    // position.
                    if (savedInstanceState == null) {
                        val currentSet = selectedSet ?: run {
                            // There are no sets to show, so go back and leave.
                            if (!hasSets()) {
                                requireActivity().onBackPressed()
                                // This return leaves onBindingCreated, so the final also never
                                // runs and pagerAdapter stays null.
                                return
                            }
                            getStory(0)
                        }
                        // A set not found gives -1, which max clamps to the first page.
                        pager.setCurrentItem(max(adapter.getFragmentPosition(currentSet), 0), false)
                    }
                }
            }
        }.also { pagerAdapter = it }
    }

    /**
     * Moves one page from the page matching idObject. Example with 4 pages: from position 3, next
     * gives 4 and the fragment is disposed; from 0, previous gives -1 and false is returned.
     * Otherwise the result is true, even when idObject has no page.
     */
    override fun loadStory(next: Boolean, idObject: Any): Boolean {
        binding?.pager?.let { pager ->
            pagerAdapter?.let { adapter ->
                (adapter.getFragmentPosition(idObject)).let { position ->
                    if (position >= 0) {
                        (if (next) position + 1 else position - 1).also {
                            if (it in 0 until adapter.itemCount) pager.setCurrentItem(it, false)
                            else if (it < adapter.itemCount) return false
                            else disposeFragment()
                        }
                    }
                }
            }
        }
        return true
    }

    override fun notifyStoryDeleted(story: Story, newClosestStory: Story?, set: StorySet) {
        // Only acts when the deleted story left its set empty and no story remains to move to.
        if (newClosestStory == null && !set.hasStories()) {
            pagerAdapter?.let {
                // With other pages left, the set is dropped from both the list and the adapter;
                // the immediate return keeps the loop from running on after removeAt.
                if (it.itemCount > 1) {
                    storySets.sets.run {
                        forEachIndexed { index, storySet ->
                            if (storySet == set) {
                                removeAt(index)
                                it.removeFragment(storySet, null)
                                return
                            }
                        }
                    }
                } else {
                    disposeFragment()
                }
            }
        }
    }

    /**
     * Loads a batch of sets in place of the loader page matching idObject: at position 0 they go
     * before the current sets, anywhere else after them.
     */
    override fun showMoreSets(storySets: StorySets, idObject: Any) {
        binding
            ?.takeUnless { it.pager == null }
            ?.pager
            ?.let { _ ->
                pagerAdapter?.let { adapter ->
                    adapter.getFragmentPosition(idObject).let { position ->
                        if (position < 0) return

                        // Tags are built in the order the new pages will take, with the batch's
                        // own loader put first for earlier sets or last for later ones.
                        val newTags = mutableListOf<Any>()
                        storySets.sets.forEach { newTags.add(StoryFragment.getFragmentIdObject(it, null)) }
                        if (position == 0) {
                            if (storySets.hasPreviousSets()) newTags.add(0, StoryFragment.getFragmentIdObject(null, storySets.previousSets))
                            this.storySets.sets.addAll(0, storySets.sets)
                            // The new previousSets or nextSets replaces the old one, so another
                            // loader page can ask for the next batch.
                            this.storySets.previousSets = storySets.previousSets
                        } else {
                            if (storySets.hasNextSets()) newTags.add(StoryFragment.getFragmentIdObject(null, storySets.nextSets))
                            this.storySets.sets.addAll(storySets.sets)
                            this.storySets.nextSets = storySets.nextSets
                        }
                        adapter.addFragments(position, newTags)
                    }
                }
            }
    }

    override fun usedExoPlayer() {
        // Set by a page that used the shared player, so onDestroy knows to release it.
        hasUsedExoPlayer = true
    }

    private var hasUsedExoPlayer = false
    override fun onDestroy() {
        super.onDestroy()
        // Released only if some page reported using it.
        if (hasUsedExoPlayer) ExoPlayerSingleton.release()
    }

    override fun onBackPressed(): Boolean =
        pagerAdapter?.run { getFragment(binding?.pager?.currentItem ?: -1).let { fragment -> (fragment as? BaseFragment<*>)?.onBackPressed() } } ?: super.onBackPressed()

    override fun onDialogVisibilityChanged(visible: Boolean) {
        super.onDialogVisibilityChanged(visible)
        pagerAdapter?.run { getFragment(binding?.pager?.currentItem ?: -1).let { fragment -> (fragment as? StoryFragment)?.onDialogVisibilityChanged(visible) } }
    }

    /**
     * Replaces the uploading entry in the own set with the story the server made. Example: stories
     * [A, X sending, B] with X matching gives index 1, X is removed, and the new story goes in at
     * 1 to give [A, C, B].
     */
    fun onNewStoryCreated(storiedMedia: StoryingMedia, createdStory: CreatedStory) {
        storySets.run {
            var storyingMediaIndex: Int? = null
            sets.let { sets ->
                sets.firstOrNull()?.takeIf { it.isOwn }?.stories?.let { stories ->
                    storyingMediaIndex = stories.indexOfFirst { it.isSending && it.storyingMedia == storiedMedia }.takeIf { it != -1 }?.also { stories.removeAt(it) }
                }
                // Does nothing unless the first set is the user's own and holds a matching sending
                // entry.
                if (storyingMediaIndex == null) return

                sets.removeFirstOrNull()?.let { ownSet ->
                    ownSet.stories.add(storyingMediaIndex!!, createdStory.set.stories.first())
                    // The created set takes over the own set's stories and replaces it at index 0;
                    // the adapter swaps the page and the page is told.
                    createdStory.set.stories = ownSet.stories
                    sets.add(0, createdStory.set)
                    pagerAdapter?.run {
                        getFragment(updateFragment(ownSet, createdStory.set)).let { if (it is StoryFragment) it else null }?.onNewStoryCreated()
                    }
                }
            }
        }
    }

    /**
     * Drops a sending entry from the own set, whose position is found before anything is changed.
     */
    fun onStoryingMediaRemoved(media: StoryingMedia) {
        storySets.run {
            var storyingMediaIndex: Int? = null
            sets.let { sets ->
                sets.firstOrNull()?.takeIf { it.isOwn }?.let {
                    storyingMediaIndex = it.stories.indexOfFirst { it.isSending && it.storyingMedia == media }.takeIf { it != -1 }
                }
            }
            if (storyingMediaIndex == null) return
            sets.run {
                firstOrNull()?.let { ownSet ->
                    if (storyingMediaIndex!! in 1..ownSet.currentIndex) ownSet.currentIndex = ownSet.currentIndex - 1
                    ownSet.stories.removeAt(storyingMediaIndex!!)
                    if (ownSet.stories.isEmpty()) {
                        pagerAdapter?.run {
                            // An own set left empty loses its page when others remain; otherwise
                            // the whole fragment is disposed.
                            if (itemCount > 1) removeFirstOrNull()?.let { removeFragment(it, null) } else disposeFragment()
                        }
                        return
                    }

                    pagerAdapter?.run { getFragment(ownSet).let { fragment -> (fragment as? StoryFragment)?.onStoryingMediaRemoved() } }
                }
            }
        }
    }

    fun onStoryingMediaUpdated() {
        // Returns early while detached; otherwise only the own set's page, when it exists, is
        // told.
        if (!isAdded) return
        storySets.run {
            sets.run {
                firstOrNull()?.takeIf { it.isOwn }?.let { pagerAdapter?.run { getFragment(it).let { fragment -> (fragment as? StoryFragment)?.onStoryingMediaUpdated() } } }
            }
        }
    }

    override fun showViolationReportDialog(violationType: UsernameTypes, id: String, vararg violationReasons: ViolationReason) {
        // Reasons are passed by name, so extras keeps its default.
        listener?.showViolationReportDialog(violationType, id, violationReasons = *violationReasons)
    }

    override fun onUserClicked(id: String?, username: String?, name: String?, avatar: String?) {
        listener?.onUserClicked(id, username, name, avatar)
    }

    override fun onCoinExchangeClicked(amount: Int, priceAmount: Int, data: Parcelable?) {
        listener?.onCoinExchangeClicked(amount, priceAmount, data)
    }

    override fun onMediaPickerClicked(contentType: ContentType) {
        listener?.onMediaPickerClicked(contentType)
    }

    override fun sponsorStory(storyId: Long) {
        // A story id of zero is ignored, and no ordering units are passed on.
        if (storyId != 0L) listener?.onSponsorStoryClicked(storyId, null)
    }

    override fun onStoryDeleted(story: Story, nextStory: Story?, set: StorySet) {
        listener?.onStoryDeleted(story, nextStory, set)
    }

    override fun onVolumeChanged() {
        // The current page takes the volume change; super is used when the fragment is detached,
        // there is no adapter, or that page is not a BaseFragment.
        pagerAdapter?.takeIf { isAdded }?.run {
            getFragment(binding?.pager?.currentItem ?: -1).let { fragment ->
                (fragment as? BaseFragment<*>)?.onVolumeChanged()
            }
        } ?: super.onVolumeChanged()
    }

    /**
     * Callbacks the hosting screen must supply; this fragment forwards page events to it without
     * changes.
     */
    interface Listener {
        fun showViolationReportDialog(violationType: UsernameTypes, id: String, extras: ViolationExtras? = null, vararg violationReasons: ViolationReason)

        fun onUserClicked(id: String?, username: String?, name: String?, avatar: String?)

        fun onCoinExchangeClicked(amount: Int, priceAmount: Int, data: Parcelable?)

        fun onMediaPickerClicked(contentType: ContentType)

        fun onSponsorStoryClicked(storyId: Long, orderingUnits: SponsorshipInfo.OrderingUnits?)

        fun onStoryDeleted(story: Story, nextStory: Story?, set: StorySet)
    }
}
