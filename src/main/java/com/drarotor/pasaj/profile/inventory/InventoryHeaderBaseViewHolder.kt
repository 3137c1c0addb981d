/*
 * Binds the header card of a profile inventory screen, showing the level badge with an optional
 * decoration, the name, the bio, the avatar with its story ring, and the cover. Below these it
 * runs a two-column grid of inventory items with an achievements/decorations tab switch. The
 * constructor's init block wires listeners, the grid and the tabs once per holder, while bindView
 * refreshes views on every bind and recycleView drops the avatar and cover image requests.
 * Subclasses supply every user action through the abstract callbacks. They also supply loading
 * through loadAchievements, which runs on the grid's retry and on selecting the achievements tab.
 * Results come back through setAchievements and the network-failure methods.
 */
package com.drarotor.pasaj.profile.inventory

import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.*
import com.drarotor.pasaj.component.glide.PatoghGlideModule
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.CardLoadingViewHolder
import com.drarotor.pasaj.databinding.InventoryHeaderItemBinding
import com.drarotor.pasaj.databinding.InventoryTabSwitchBinding
import com.drarotor.pasaj.model.games.castle.CastleDigest
import com.drarotor.pasaj.model.profile.ProfileDecoration
import com.drarotor.pasaj.model.profile.ProfileDecorations
import com.drarotor.pasaj.model.profile.UserProfile
import com.drarotor.pasaj.model.profile.dailyrank.UserDailyLeagueDesignation
import com.drarotor.pasaj.model.user.UserFlags
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.user.achievements.thumb.AchievementThumbsAdapter
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.view.text.spannable.ClipStateChangeListener
import com.drarotor.pasaj.view.text.spannable.LinkClickListener
import java.text.NumberFormat
import java.util.Locale

/**
 * Base holder that concrete profile screens extend. isOwn reaches only the achievement-strip
 * adapter, and the holder itself is registered as link and clip listener for the bio text.
 */
abstract class InventoryHeaderBaseViewHolder<Profile : UserProfile, Binding : ViewBinding, Listener : BaseRecyclerAdapterListener>(
    val itemBinding: InventoryHeaderItemBinding,
    listener: Listener,
    private val isOwn: Boolean, // Whether the displayed profile is of the current user
) :
    BaseBindingViewHolder<InventoryHeaderItemBinding, Listener>(itemBinding, listener),
    LinkClickListener, ClipStateChangeListener {

    open val achievementsInitialPrefetchItemCount = 7

    /**
     * Forwards image loading and achievement taps to this holder, so a subclass's overrides of
     * onAchievementClicked and onAchievementsClicked handle them.
     */
    private val adapter = AchievementThumbsAdapter(object : AchievementThumbsAdapter.Listener {
        // The strips' listeners are objects: a holder cannot override the listener's getter.
        override fun getImageRequestManager() = this@InventoryHeaderBaseViewHolder.imageRequestManager
        override fun onAchievementsClicked() = this@InventoryHeaderBaseViewHolder.onAchievementsClicked()
        override fun onAchievementClicked(achievement: AchievementThumb) = this@InventoryHeaderBaseViewHolder.onAchievementClicked(achievement)
    }, isOwn)

    /**
     * Backs itemsRecycler. Item achievement taps go to the same onAchievementClicked as the strip,
     * and its retry button leads to loadAchievements through onItemsRetryClicked.
     */
    private val inventoryItemsAdapter = InventoryItemsAdapter(object : InventoryItemsAdapter.Listener {
        override fun getImageRequestManager() = this@InventoryHeaderBaseViewHolder.imageRequestManager
        override fun onItemsRetryClicked() = this@InventoryHeaderBaseViewHolder.onItemsRetryClicked()
        override fun onItemAchievementClicked(achievement: AchievementThumb) = this@InventoryHeaderBaseViewHolder.onItemAchievementClicked(achievement)
        override fun onDecorationClicked(decoration: ProfileDecoration) = this@InventoryHeaderBaseViewHolder.onDecorationClicked(decoration)
    })

    var number = 0

    open fun isFollowingsClickable(profile: Profile): Boolean = true

    open fun isFollowersClickable(profile: Profile): Boolean = true

    abstract fun onAchievementClicked(achievement: AchievementThumb)

    abstract fun onClubInfoClicked(id: Long, username: String?, name: String?, image: String?)

    abstract fun onUserClicked(username: String?, name: String?, image: String?, flag: String?)

    abstract fun onAchievementsClicked()

    abstract fun onChallengesClicked()

    abstract fun attackToCastle(profile: Profile?, castle: CastleDigest)

    abstract fun onCastleClick()

    abstract fun onDailyLeagueClicked(designation: UserDailyLeagueDesignation)

    abstract fun onGlobalRankClicked(rank: Int)

    abstract fun onInvasionsMedalClicked(profile: Profile?, castle: CastleDigest, medal: String)

    abstract fun loadStory(profile: Profile)

    abstract fun onShowUsersClicked(type: Int)

    abstract fun onTagClicked(tag: String)

    abstract fun onVipTagClicked(tag: String?)

    abstract fun onWebsiteClicked(website: String)

    abstract fun onNameClicked()

    abstract fun onRetryClicked()
    /**
     * Empty by default. A subclass overrides it to fetch achievements and then report back through
     * setAchievements, showItemsNetworkFailed or hideItemsNetworkFailed.
     */
    open fun loadAchievements() {}

    /**
     * The ring shows only while the profile has a story, in secondaryColor once seen and purple
     * otherwise. It spins indeterminate while the story loads and otherwise stays a full ring at
     * 100. Each setter runs only when the value differs, so a rebind with unchanged state leaves
     * the view untouched.
     */
    open fun updateStoryProgress(profile: Profile) {
        val avatarProgress = itemBinding.avatarProgress
        if (profile.hasStory()) {
            avatarProgress.setForegroundStrokeColor(
                Config.getColor(
                    avatarProgress.context,
                    if (profile.hasSeenStory()) R.color.secondaryColor else R.color.purple
                )
            )
            if (avatarProgress.isIndeterminate != profile.isLoadingStory)
                avatarProgress.setIndeterminate(profile.isLoadingStory)
            if (avatarProgress.progress != 100f)
                avatarProgress.setProgress(100f)
            avatarProgress.show()
        } else {
            avatarProgress.hide()
        }
    }

    fun onItemAchievementClicked(achievement: AchievementThumb) {
        onAchievementClicked(achievement)
    }

    fun onItemsRetryClicked() {
        loadAchievements()
    }

    /**
     * Called by the subclass after a failed or successful achievements load, to toggle the grid's
     * failure state.
     */
    fun showItemsNetworkFailed() {
        inventoryItemsAdapter.showNetworkFailed()
    }

    fun hideItemsNetworkFailed() {
        inventoryItemsAdapter.hideNetworkFailed()
    }

    fun setAchievements(achievements: List<AchievementThumb>) {
        inventoryItemsAdapter.setAchievements(achievements)
    }

    // Tab switch
    private val TAB_ACHIEVEMENTS = 0
    /**
     * These indexes go both to the items adapter's switchTab and to onTabChanged; only
     * TAB_ACHIEVEMENTS triggers a reload.
     */
    private val TAB_DECORATIONS = 1

    /**
     * The label colours change at once, white for the selected tab and black for the other, while
     * the indicator slide waits for the posted runnable. Every caller passes the two flags as
     * opposites.
     */
    private fun updateTabSelection(binding: InventoryTabSwitchBinding, isAchievementsSelected: Boolean, isDecorationsSelected: Boolean) {
        // Animate the indicator after the layout pass
        binding.selectedIndicator.post {
            animateSelectedIndicator(binding, isAchievementsSelected)
        }

        // --- Update text colors ---
        val selectedColor = ContextCompat.getColor(binding.context, R.color.white)
        val unselectedColor = ContextCompat.getColor(binding.context, R.color.black)
        binding.tabAchievements.setTextColor(if (isAchievementsSelected) selectedColor else unselectedColor)
        binding.tabDecorations.setTextColor(if (isDecorationsSelected) selectedColor else unselectedColor)
    }

    /**
     * The view's current width is compared first, so the layout params are rewritten, and a layout
     * requested, only when the size has to change.
     */
    private fun setSelectedIndicatorWidth(binding: InventoryTabSwitchBinding, widthPx: Int) {
        if (binding.selectedIndicator.width != widthPx) {
            val params = binding.selectedIndicator.layoutParams
            params.width = widthPx
            binding.selectedIndicator.layoutParams = params
        }
    }


    /**
     * Example: with a 600 px container, half is 300. Achievements slides the indicator to
     * translationX 0 and decorations to 300 over 250 ms, and the indicator is made 300 px wide as
     * the animation starts. If the container has not been measured yet, both values are 0.
     */
    private fun animateSelectedIndicator(binding: InventoryTabSwitchBinding, toAchievements: Boolean) {
        // Use half of the container's width as the target slide distance
        val halfContainerWidth = binding.tabSwitchContainer.width / 2

        // When toAchievements → stay at start (0f)
        // Otherwise → move to the center, where the Decorations column begins
        val targetTranslationX = if (toAchievements) 0f else halfContainerWidth.toFloat()

        binding.selectedIndicator.animate()
            .translationX(targetTranslationX)
            .setDuration(250)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction {
                // Size the indicator to one tab, i.e. half of the container
                setSelectedIndicatorWidth(binding, halfContainerWidth)
            }
            .start()
    }

    /**
     * With a null profile this binds only the loading layout, the level click and the name
     * margins, then returns before the name, bio, avatar and cover.
     */
    open fun bindView(
        isInitial: Boolean,
        isLoading: Boolean,
        profile: Profile?,
        adjustNameMargin: Boolean = false,
        isNameMarginLarge: Boolean
    ) {
        super.bindView()
        // The level row opens challenges, but only while it is enabled, which is when the
        // profile's level is 0 or more.
        itemBinding.levelContainer.setOnClickListener { onChallengesClicked() }
        CardLoadingViewHolder.bind(itemBinding.progressLayout, isLoading)

        val decoration = profile?.getDecoration()
        Log.i("DecorationDebug", "DecorationImage=" + profile?.decoration)

        profile?.let {
            // Uses the default locale's NumberFormat, so a level of 1200 shows with that locale's
            // grouping and digits, for example 1,200 in English.
            if (it.level >= 0) {
                itemBinding.level.text = itemBinding.context.getString(
                    R.string.level_num,
                    NumberFormat.getInstance(Locale.getDefault()).format(profile.level)
                )
                itemBinding.levelContainer.isEnabled = true
                itemBinding.level.visible()

                // A valid decoration supplies both the image and the badge colours.
                // DiskCacheStrategy.DATA caches the fetched source data. Color.parseColor accepts
                // forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
                // anything else.
                if (decoration != null && decoration.isValidData) {
                    imageRequestManager
                        .load(Endpoints.bindContent(decoration.decorationImageLink))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(itemBinding.imageDecoration)

                    itemBinding.level.setBackgroundTint(Color.parseColor(decoration.backgroundColor))
                    itemBinding.level.setTextColor(Color.parseColor(decoration.textColor))
                } else {
                    // Clearing the request and the drawable stops a reused holder from showing the
                    // previous profile's decoration. The badge colour then falls back to yellow
                    // with black text for a positive global rank, or to the plain level colours
                    // otherwise.
                    imageRequestManager.clear(itemBinding.imageDecoration)
                    itemBinding.imageDecoration.setImageDrawable(null)

                    if (profile.globalRank > 0) {
                        itemBinding.level.setBackgroundTintRes(R.color.yellow)
                        itemBinding.level.setTextColorRes(R.color.black)
                    } else {
                        itemBinding.level.setBackgroundTintRes(R.color.level_back)
                        itemBinding.level.setTextColorRes(R.color.colorSurface)
                    }
                }
            } else {
                // A negative level hides the badge and disables the row, but a valid decoration
                // image is still loaded after the clear. The badge colours are left unchanged
                // here.
                imageRequestManager.clear(itemBinding.imageDecoration)
                itemBinding.imageDecoration.setImageDrawable(null)
                itemBinding.level.gone()
                itemBinding.levelContainer.isEnabled = false

                if (decoration != null && decoration.isValidData) {
                    imageRequestManager
                        .load(Endpoints.bindContent(decoration.decorationImageLink))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(itemBinding.imageDecoration)
                }
            }
        }

        // Margins are raw pixel values. For a small margin the top margin is 0 when loaded and 83
        // while loading, with a gone margin of 0. For a large margin both values are 83.
        // Reassigning layoutParams applies the change.
        if (adjustNameMargin) {
            if (!isNameMarginLarge) {
                (itemBinding.name.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, if (!isLoading) 0 else 83, 0, 0)
                    goneTopMargin = 0
                    itemBinding.name.layoutParams = this
                }
            } else {
                (itemBinding.name.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, 83, 0, 0)
                    goneTopMargin = 83
                    itemBinding.name.layoutParams = this
                }
            }
        }

        // Everything below needs profile data.
        profile ?: return

        // The listener captures this bind's profile. It starts a story load only when a story
        // exists and none is in progress, so repeated taps during loading do nothing.
        itemBinding.avatarProgress.setOnClickListener {
            if (profile.hasStory() && !profile.isLoadingStory) {
                loadStory(profile)
            }
        }

        updateStoryProgress(profile)

        itemBinding.name.text = profile.fullName
        // The name lies on the screen's ground: a name colour that would not read there gives way to the ground's text colour.
        val ground = ContextCompat.getColor(itemBinding.context, R.color.colorBackground)
        // A colour of 0 counts as unset. Example: on a dark ground a white name differs in
        // lightness and is kept, while a black name falls back to colorOnBackground.
        itemBinding.name.setTextColor(if (profile.fullNameColor != 0 && Config.isLight(profile.fullNameColor) != Config.isLight(ground)) profile.fullNameColor else ContextCompat.getColor(
            itemBinding.context,
            R.color.colorOnBackground
        ))

        // Selection is set on the name view 1.5 s after binding. If the layout uses marquee
        // ellipsizing, selection is what starts the scrolling.
        Handler(Looper.getMainLooper()).postDelayed({
            itemBinding.name.isSelected = true
        }, 1500)

        // Null flags or a missing VERIFIED flag pass 0, which leaves no start drawable.
        itemBinding.name.setDrawableStartRes(if (profile.flags?.has(UserFlags.VERIFIED) == true) R.drawable.verified_badge else 0)

        // Setup the bio
        itemBinding.bio.apply {
            // The expanded state is restored from isBioExpanded, which the clip callback keeps
            // current. Links found in the text reach onLinkClicked, and a null biography hides the
            // view.
            val currentBio = profile.biography
            if (currentBio != null) {
                linkClickListener = this@InventoryHeaderBaseViewHolder
                clipStateChangeListener = this@InventoryHeaderBaseViewHolder
                flags = 3
                isTextExpanded = isBioExpanded
                gatherLinksForText(currentBio)
                show()
            } else hide()
        }

        // The avatar shows the placeholder drawable until the full picture arrives.
        imageRequestManager
            .load(profile.pictureFull)
            .placeholder(DrawableBuilder.ofResource(itemBinding.context, R.drawable.user_avatar_placeholder))
            .into(itemBinding.avatar)
        Log.i("coverDebug", "bindView: coverFull="+profile.coverImageFull)

        // The old bitmap is dropped first so a recycled holder does not show the previous cover
        // while the new one loads. The image is centre-cropped and fades in with an alpha taken
        // from a dimension resource.
        itemBinding.cover.setImageBitmap(null)
        imageRequestManager
            .load(profile.coverImageFull)
            .placeholder(
                DrawableBuilder.ofColor(
                    Config.getColor(
                        itemBinding.context,
                        R.color.colorSurface
                    )
                )
            )
            .transition(PatoghGlideModule.getTransition(itemBinding.context, R.dimen.user_cover_alpha))
            .centerCrop()
            .into(itemBinding.cover)
    }

    /**
     * The decoration image is not cleared here; the bindView branches clear it when no valid
     * decoration is present.
     */
    override fun recycleView() {
        super.recycleView()
        imageRequestManager.clear(itemBinding.avatar, itemBinding.cover)
    }

    /**
     * The value lives on the holder rather than on the profile, so it carries over to whatever
     * profile is bound next.
     */
    private var isBioExpanded = false
    override fun onTextClippingStateChanged(
        textView: View,
        isExpanded: Boolean,
        text: String
    ) {
        isBioExpanded = isExpanded
    }

    override fun onLinkClicked(view: View, link: String) {
        val value = link.substring(1)
        when (link[0]) {
            '@' -> if (value[0] == '_')
                onClubInfoClicked(0, value, null, null)
            else
                onUserClicked(null, value, null, null)

            '#' -> onTagClicked(value)

            'H', 'h', 'W', 'w' -> onWebsiteClicked(link)
        }
    }

    /**
     * Runs after the adapter has switched and the indicator has started to move; overrides should
     * call super to keep the achievements reload.
     */
    open fun onTabChanged(index: Int) {
        if (index == TAB_ACHIEVEMENTS) {
            loadAchievements()
        }
    }

    /**
     * Runs once per holder, so listeners and the grid are set up a single time, not on each bind.
     */
    init {
        itemBinding.avatarProgress.apply {
            setIndeterminateSweepAnimationInterpolator(AccelerateDecelerateInterpolator())
        }

        itemBinding.progressLayout.retryClickableView.setOnClickListener { onRetryClicked() }

        // Clicking on the name
        itemBinding.name.setOnClickListener { onNameClicked() }

        // region inventory items recycler
        itemBinding.itemsRecycler.apply {
            val recycler = this
            adapter = inventoryItemsAdapter
            // View type 0 spans both columns, for example a state or header row, and every other
            // type takes one column.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (inventoryItemsAdapter.getItemViewType(position) == 0) 2 else 1
                    }
                }
            }
            // Item decoration
            if (itemDecorationCount == 0) {
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Parity is counted from position 1, so the layout assumes one full-width
                        // row at position 0. Example at density 2: position 1 gets left 20 px and
                        // right 10 px, position 2 gets left 10 px and right 20 px, and each gets
                        // 20 px at the bottom.
                        val position = parent.getChildAdapterPosition(view)
                        if (position <= 0) return
                        val i = (position - 1) % 2
                        val density = recycler.resources.displayMetrics.density
                        outRect.right = (if (i == 0) 5 * density else 10 * density).toInt()
                        outRect.left = (if (i == 0) 10 * density else 5 * density).toInt()
                        outRect.bottom = (10 * density).toInt()
                    }
                })
            }

        }

        // region tab switch
        InventoryTabSwitchBinding.bind(itemBinding.tabSwitch.root).apply {
            // The indicator and colours start on achievements, matching the first tab.
            updateTabSelection(this, true, false)

            tabAchievements.setOnClickListener {
                inventoryItemsAdapter.switchTab(TAB_ACHIEVEMENTS)
                updateTabSelection(this, true, false)
                onTabChanged(TAB_ACHIEVEMENTS)
            }

            tabDecorations.setOnClickListener {
                inventoryItemsAdapter.switchTab(TAB_DECORATIONS)
                updateTabSelection(this, false, true)
                onTabChanged(TAB_DECORATIONS)
            }
        }
        // endregion

        //region decorations
        inventoryItemsAdapter.setDecorations(ProfileDecorations.INSTANCE.getALL())
        //endregion
    }

    fun onDecorationClicked(decoration: ProfileDecoration) {
    }
}
