/*
 * Fills the shared profile header of a list item from a UserProfile: the emblem animation, follow
 * counts, castle card, level and decoration, premium tag, global rank, daily league card,
 * achievements strip, story ring, name, bio, avatar and cover. The header views are bound from the
 * root of whatever item binding a subclass supplies, so a subclass adds its own layout around the
 * same view tree. bindView redoes every section on each bind and also runs with a null profile
 * while loading; most sections then reset or hide, and the part after its null check is skipped.
 * Every click goes through private companion helpers to abstract callbacks that the subclass
 * implements, and the achievements adapter's listener forwards to those same callbacks. Only the
 * bio's expanded state and the achievements scroll position are kept across binds.
 */
package com.drarotor.pasaj.profile

import androidx.core.view.isVisible
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.*
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.glide.PatoghGlideModule
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.CardLoadingViewHolder
import com.drarotor.pasaj.databinding.UserProfileHeaderLayoutBinding
import com.drarotor.pasaj.model.games.castle.CastleDigest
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
import kotlin.math.absoluteValue

/**
 * Generic over the profile type, the item binding and the listener, so each subclass can supply
 * its own item layout as long as the header views sit under that binding's root. isOwn is only
 * handed to the achievements adapter; the bio text reports link taps and clipping changes back
 * here through the two implemented interfaces.
 */
abstract class UserProfileHeaderBaseViewHolder<Profile : UserProfile, Binding : ViewBinding, Listener : BaseRecyclerAdapterListener>(itemBinding: Binding, listener: Listener, private val isOwn: Boolean) : BaseBindingViewHolder<Binding, Listener>(itemBinding, listener), LinkClickListener, ClipStateChangeListener {
    val itemBinding: Binding = itemBinding
    /**
     * Binds the header to the existing item root rather than inflating a new view, so itemBinding
     * and headerBinding refer to the same views.
     */
    val headerBinding: UserProfileHeaderLayoutBinding = UserProfileHeaderLayoutBinding.bind(itemBinding.root)
    /**
     * Written by onTextClippingStateChanged and reapplied to the bio on every bind, so rebinding
     * the same holder does not collapse a bio the user expanded.
     */
    private var isBioExpanded = false
    private val adapter = AchievementThumbsAdapter(object : AchievementThumbsAdapter.Listener {
        // The strips' listeners are objects: a holder cannot override the listener's getter.
        override fun getImageRequestManager() = this@UserProfileHeaderBaseViewHolder.imageRequestManager
        override fun onAchievementsClicked() = this@UserProfileHeaderBaseViewHolder.onAchievementsClicked()
        override fun onAchievementClicked(achievement: AchievementThumb) = this@UserProfileHeaderBaseViewHolder.onAchievementClicked(achievement)
    }, isOwn)
    /**
     * Runs for every bind, including while profile is still null during loading. isRefresh is not
     * read here. isOther switches labels and click targets to the visitor variant, and isCompact
     * only affects the name's top margin for other users.
     */
    open fun bindView(isRefresh: Boolean, isLoading: Boolean, profile: Profile?, isOther: Boolean = false, isCompact: Boolean) {
        super.bindView()
        // A blank emblem counts as no emblem: the animation view is hidden and its click and
        // animation are cleared, which also matters when a holder that showed an emblem is reused.
        val emblem = profile?.emblem?.takeIf { it.isNotBlank() }
        if (emblem != null) {
            try {
                val url = Endpoints.bindContent(emblem)

                // The failure listener is set before the URL load starts, so a failed download
                // hides the view instead of leaving an empty slot.
                headerBinding.profileAnimation.setFailureListener { error ->
                    Log.e("EmblemHeader", "Lottie failed: $url", error)
                    headerBinding.profileAnimation.gone()
                }

                headerBinding.profileAnimation.setAnimationFromUrl(url)
                // Loops from the start forever at normal speed.
                headerBinding.profileAnimation.repeatCount =  android.animation.ValueAnimator.INFINITE
                headerBinding.profileAnimation.repeatMode  =   com.airbnb.lottie.LottieDrawable.RESTART
                headerBinding.profileAnimation.speed       =   1f
                headerBinding.profileAnimation.playAnimation()
                headerBinding.profileAnimation.visible()
                headerBinding.profileAnimation.setOnClickListener {
                    // Passes the raw emblem value, not the resolved URL, to
                    // onEmblemAnimationClicked.
                    bindEmblemClick(this, emblem, it)
                }

            } catch (e: Exception) {
                // Any exception during setup leaves the view in the same hidden, click-free,
                // stopped state as the no-emblem branch.
                Log.e("EmblemHeader", "Emblem bind failed", e)
                headerBinding.profileAnimation.gone()
                headerBinding.profileAnimation.setOnClickListener(null)
                headerBinding.profileAnimation.cancelAnimation()
            }
        } else {
            headerBinding.profileAnimation.gone()
            headerBinding.profileAnimation.setOnClickListener(null)
            headerBinding.profileAnimation.cancelAnimation()
        }

        // Attached on every bind; the level section below disables the container when the level is
        // negative.
        headerBinding.levelContainer.setOnClickListener { bindChallengesClick(this, it) }
        if (profile != null) {
            // Both the count and the subclass hook must allow opening the list; a count of -1 or
            // lower never does. For example, followingsCount 0 with the default hook still gets a
            // listener. The listener is cleared otherwise because the holder may be reused.
            if (profile.followingsCount > -1 && isFollowingsClickable(profile)) {
                Log.w("PROFILE_BUG_TAG", "OK: followings: followingsCount=${profile.followingsCount}" + "  isFollowingsClickable=" + "${isFollowingsClickable(profile)}")
                headerBinding.followingsView.setOnClickListener { bindFollowingsClick(this, it) }
            } else {
                Log.w("PROFILE_BUG_TAG", "NO followings: followingsCount=${profile.followingsCount}" + "  isFollowingsClickable=" + "${isFollowingsClickable(profile)}")
                headerBinding.followingsView.setOnClickListener(null)
            }
            if (profile.followersCount > -1 && isFollowersClickable(profile)) {
                Log.i("PROFILE_BUG_TAG", "ok: followers --  followersCount=${profile.followersCount}" + "  isFollowersClickable=" + "${isFollowersClickable(profile)}")
                headerBinding.followersView.setOnClickListener { bindFollowersClick(this, it) }
            } else {
                Log.w("PROFILE_BUG_TAG", "NO followers: followersCount=${profile.followersCount}" + "  isFollowersClickable=" + "${isFollowersClickable(profile)}")
                headerBinding.followersView.setOnClickListener(null)
            }
        }

        headerBinding.progressLayout.apply {
            // The loading and retry overlay follows isLoading whether or not a profile is present.
            CardLoadingViewHolder.bind(this, isLoading)
        }

       Log.e("castle_check_null","castle=${profile?.castleDigest}")
        // Without a digest the castle card and invasion tag are hidden; the block below makes them
        // visible when a digest exists.
        if (profile?.castleDigest == null) {
            Log.d("castle_check_null", "called for gone layout 222")
            headerBinding.castleGroup.gone()
            headerBinding.invasionsCount.gone()
        }


        if (profile != null) profile.castleDigest?.let { digest ->
            val invader = digest.invader
            val incomingAttack = digest.incomingAttack

            Log.e(
                "updateInvader_2",
                "SUPER header bind View : invader=$invader  incomingAttack=$incomingAttack"
            )

            headerBinding.invasionsCount.apply {
                // The tag shows only for a positive count: 3 puts the localized "3" into
                // invasion_count_tag and makes it clickable, while 0 hides it.
                if (digest.invasionCount > 0) {
                    text = context.getString(
                        R.string.invasion_count_tag,
                        digest.invasionCount.toString().toLocalized()
                    )
                    setOnClickListener {
                        bindInvasionsMedalClick(
                            this@UserProfileHeaderBaseViewHolder,
                            profile,
                            digest,
                            it
                        )
                    }
                    show()
                } else {
                    hide()
                }
            }

            headerBinding.tvCastleTitle.setTextRes(if (isOther) R.string.castle else R.string.my_castle)
            Log.i("LanguageDebugTag", "bindView: lang=${Locale.getDefault().language}")
            // The castle artwork is mirrored for every language except Persian
            headerBinding.castleContainer.scaleX = if ("fa" == Locale.getDefault().language) 1F else -1F
            // bindCastleClick sends visitors to attackToCastle and the owner to onCastleClick.
            headerBinding.castleContainer.setOnClickListener { bindCastleClick(isOther, this, profile, digest, it) }

            headerBinding.castleGroup.visible()
            // Three exclusive states in priority order: occupied by an invader, under attack, or
            // normal. An invader wins even when incomingAttack is also true. Each branch sets the
            // card image, the subtitle, the action label and its colors, and whether the invader
            // avatar or the details icon is visible.
            if (digest.invader != null) {
                headerBinding.castleContainer.setImageResource(R.drawable.castle_card_occupied)

                // Names the invader, or uses the localized "you" when the invader's sId matches
                // the signed-in user's.
                headerBinding.tvCastleSubtitle.text = headerBinding.context.getString(
                    R.string.castle_taken,
                    if (digest.invader!!.sId == MainApplication.getUserSId()) headerBinding.context.getString(
                        R.string.you
                    )
                    else digest.invader!!.name
                )

                // A visitor who is the invader sees details, any other visitor sees attack, and
                // the owner sees the take-back action.
                if (isOther) {
                    if (digest.invader!!.sId == MainApplication.getUserSId()) {
                        headerBinding.tvCastleDetails.setTextColor(ContextCompat.getColor(headerBinding.context, R.color.accent_color_2))
                        headerBinding.tvCastleDetails.text =
                                headerBinding.context.getString(R.string.details)

                        headerBinding.tvCastleDetails.setBackgroundTintRes(R.color.white)
                    } else {
                        headerBinding.tvCastleDetails.text = headerBinding.context.getString(R.string.attack)
                        headerBinding.tvCastleDetails.setTextColor(ContextCompat.getColor(headerBinding.context, R.color.white))
                        headerBinding.tvCastleDetails.setBackgroundTintRes(R.color.red)
                    }
                } else {
                    headerBinding.tvCastleDetails.text =
                            headerBinding.context.getString(R.string.castle_take_back)
                    headerBinding.tvCastleDetails.setTextColor(ContextCompat.getColor(headerBinding.context, R.color.black))
                    headerBinding.tvCastleDetails.setBackgroundTintRes(R.color.yellowish)
                }


                // Loads at immediate priority with the avatar placeholder until it arrives; the
                // details icon is hidden in this state so only the avatar is shown.
                imageRequestManager.load(Endpoints.bindContent(digest.invader!!.picture))
                    .priority(Priority.IMMEDIATE)
                    .placeholder(
                        DrawableBuilder.ofResource(headerBinding.context, R.drawable.user_avatar_placeholder)
                    ).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(headerBinding.avatarInvasions)

                headerBinding.avatarInvasions.visible()
                headerBinding.imgCastleDetails.invisible()


            } else if (digest.incomingAttack) {

                headerBinding.castleContainer.setImageResource(R.drawable.castle_card_under_attack)
                headerBinding.tvCastleSubtitle.text =
                        headerBinding.context.getString(R.string.castle_under_attack)

                // Under attack, visitors are offered attack and the owner is offered defence.
                if (isOther) {
                    headerBinding.tvCastleDetails.text =
                            headerBinding.context.getString(R.string.attack)
                    headerBinding.tvCastleDetails.setTextColor(ContextCompat.getColor(headerBinding.context, R.color.white))
                    headerBinding.tvCastleDetails.setBackgroundTintRes(R.color.red)
                } else {
                    headerBinding.tvCastleDetails.text =
                            headerBinding.context.getString(R.string.castle_defence)
                    headerBinding.tvCastleDetails.setTextColor(ContextCompat.getColor(headerBinding.context, R.color.black))
                    headerBinding.tvCastleDetails.setBackgroundTintRes(R.color.yellowish)
                }


                headerBinding.imgCastleDetails.setImageResource(R.drawable.icon_castle_under_attack)

                headerBinding.avatarInvasions.gone()
                headerBinding.imgCastleDetails.visible()
            } else {
                // With no invader and no attack, visitors get the attack action and the owner sees
                // the safe state with a details action.
                if (isOther) {
                    headerBinding.imgCastleDetails.setImageResource(R.drawable.icon_castle_attack)
                    headerBinding.tvCastleDetails.text =
                            headerBinding.context.getString(R.string.attack)
                    headerBinding.tvCastleDetails.setTextColor(ContextCompat.getColor(headerBinding.context, R.color.white))
                    headerBinding.tvCastleDetails.setBackgroundTintRes(R.color.red)
                    headerBinding.tvCastleSubtitle.setTextRes(R.string.castle_attack)
                } else {
                    headerBinding.imgCastleDetails.setImageResource(R.drawable.icon_castle_defend_success)
                    headerBinding.tvCastleSubtitle.text =
                            headerBinding.context.getString(R.string.castle_safe)

                    headerBinding.tvCastleDetails.setTextColor(ContextCompat.getColor(headerBinding.context, R.color.accent_color_2))
                    headerBinding.tvCastleDetails.text =
                            headerBinding.context.getString(R.string.details)
                    headerBinding.tvCastleDetails.setBackgroundTintRes(R.color.white)
                }


                headerBinding.castleContainer.setImageResource(R.drawable.castle_card_normal)
                headerBinding.avatarInvasions.gone()
                headerBinding.imgCastleDetails.visible()
            }

        }
        // Read once and shared by both level branches below.
        val decoration = profile?.getDecoration()
        Log.i("DecorationDebug", "DecorationImage=${profile?.getDecoration()}")
        if (profile != null) {
            // A non-negative level is formatted for the current locale and enables the level
            // click; a negative level hides the number and disables the container, yet a valid
            // decoration image is still loaded.
            if (profile.level >= 0) {
                NumberFormat.getInstance(Locale.getDefault()).format(profile.level).let {
                    headerBinding.level.text = headerBinding.context.getString(R.string.level_num, it)
                }
                headerBinding.levelContainer.isEnabled = true
                headerBinding.level.visible()
                // A valid decoration supplies the frame image and the level's background and text
                // colors as color strings. Otherwise the image is cleared and ranked users
                // (globalRank above 0) get yellow on black text, others the default colors.
                if (decoration != null && decoration.isValidData) {
                    imageRequestManager.load(Endpoints.bindContent(decoration.decorationImageLink)).priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA).into(headerBinding.imageDecoration)
                    headerBinding.level.setBackgroundTint(Color.parseColor(decoration.backgroundColor))
                    headerBinding.level.textColor = Color.parseColor(decoration.textColor)
                } else {
                    // Clearing matters because the holder may be reused after showing a decorated
                    // profile.
                    headerBinding.imageDecoration.setImageDrawable(null)
                    if (profile.globalRank > 0) {
                        headerBinding.level.setBackgroundTintRes(R.color.yellow)
                        headerBinding.level.setTextColorRes(R.color.black)
                    } else {
                        headerBinding.level.setBackgroundTintRes(R.color.level_back)
                        headerBinding.level.setTextColorRes(R.color.colorSurface)
                    }
                }
            } else {
                headerBinding.imageDecoration.setImageDrawable(null)
                headerBinding.level.gone()
                headerBinding.levelContainer.isEnabled = false

                if (decoration != null && decoration.isValidData) {
                     imageRequestManager.load(Endpoints.bindContent(decoration.decorationImageLink)).priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA).into(headerBinding.imageDecoration)
                }
            }
        }
        // When the profile is not premium, noPremium is shown only on the user's own header; for
        // other users its visibility is left as it was.
        if (profile != null && profile.isPremium) {
            headerBinding.premium.visible()
            headerBinding.noPremium.gone()
        } else {
            headerBinding.premium.gone()
            if (!isOther) headerBinding.noPremium.visible()
        }

        // A null profile formats -1, but visibility needs a rank above 0, so rank 12 is shown
        // while 0, -1 or a missing profile hide the view.
        NumberFormat.getInstance(Locale.getDefault()).format(profile?.globalRank ?: -1).let {
            headerBinding.globalRank.text = headerBinding.context.getString(R.string.rank_count, it)
        }
        headerBinding.globalRank.isVisible = (profile?.globalRank ?: 0) > 0
        // The click passes -1 when no profile is bound.
        headerBinding.globalRank.setOnClickListener { bindGlobalRankClick(profile, this, it) }
        // Both tags pass the full name only on other users' headers; on the user's own header
        // onVipTagClicked gets null.
        headerBinding.premium.setOnClickListener { bindVipTagClick(this, isOther, profile, it) }
        headerBinding.noPremium.setOnClickListener { bindVipTagFullNameClick(this, isOther, profile, it) }

        // Only other users' headers change the name's top margin: non-compact uses 83 while
        // loading and 0 otherwise, while compact always uses 83 for both the margin and the gone
        // margin. The params are reassigned so the change is applied.
        if(isOther){
            if (!isCompact) {
                (headerBinding.name.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, if (isLoading) 83 else 0, 0, 0)
                    goneTopMargin = 0
                    headerBinding.name.layoutParams = this
                }
            } else {
                (headerBinding.name.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, 83, 0, 0)
                    goneTopMargin = 83
                    headerBinding.name.layoutParams = this
                }
            }
        }

        if (profile?.userDailyLeagueDesignation == null) {
            headerBinding.dailyLeagueContainer.rootContainer.gone()
        } else {
            val state = profile.userDailyLeagueDesignation
            headerBinding.dailyLeagueContainer.rootContainer.visible()

            // Inserts a two-digit alpha after '#' so Color.parseColor reads an ARGB string;
            // "#FF8800" becomes "#33FF8800" in dark mode and "#16FF8800" otherwise.
            val colorPrefix = if (Config.isOnDarkMode(headerBinding.context)) "#33" else "#16"
            val originalColor = state.leagueColor
            val modifiedColor = originalColor.replace("#", colorPrefix)
            headerBinding.dailyLeagueContainer.rootContainer.setCardBackgroundColor(
                Color.parseColor(modifiedColor)
            )

            headerBinding.dailyLeagueContainer.leagueStatus.text = state.getDesignationName()
            val challengeIconLink = state.designationIcon
                headerBinding.dailyLeagueContainer.apply {
                    val imgUrl = Endpoints.bindContent(challengeIconLink)

                    // The circle is mutated before tinting so the tint stays on this copy and does
                    // not reach other users of the same drawable resource.
                    val placeholder = AppCompatResources.getDrawable(context , R.drawable.simple_circle)?.mutate()?.apply {
                        DrawableCompat.wrap(this)
                        DrawableCompat.setTint(this, state.getLeagueColorInt) }
                    imgLeague.setImageDrawable(placeholder)

                    val casPolicy = DiskCacheStrategy.DATA
                    val priority  = Priority.IMMEDIATE

                    // imgLeague loads leagueIconUri with the tinted circle as placeholder, while
                    // imgIcon separately loads the designation icon resolved through bindContent.
                    imageRequestManager
                        .load(state.leagueIconUri)
                        .placeholder(placeholder)
                        .priority(priority)
                        .diskCacheStrategy(casPolicy)
                        .into(imgLeague)

                    imageRequestManager
                        .load(imgUrl)
                        .priority(priority)
                        .diskCacheStrategy(casPolicy)
                        .into(imgIcon)
                }


            headerBinding.dailyLeagueContainer.rootContainer.setOnClickListener { bindDailyLeagueClick(profile, this, it) }
        }


        val recyclerAchievements = headerBinding.achievements
        // The strip is shown only when achievements exist and pass the isListEmpty check, and the
        // list goes to the adapter through checkAndResetAdapter; otherwise the strip is hidden.
        profile?.achievements?.takeUnlessThis { isListEmpty(this) }?.let { list ->
            recyclerAchievements.also {
                adapter.checkAndResetAdapter(list)
            }.show()
        } ?: recyclerAchievements.hide()

        // Everything below needs a profile; with null, these views keep whatever the previous bind
        // left in them.
        if (profile == null) return
        headerBinding.avatarProgress.setOnClickListener { bindStoryClick(profile, this, it) }
        updateStoryProgress(profile)
        // A postsCount of -1 leaves the posts text unchanged.
        if (profile.postsCount != -1) headerBinding.posts.text = NumberFormat.getInstance(Locale.getDefault()).format(profile.postsCount)
        // Counts are shown by absolute value, while the enabled flag repeats the greater-than -1
        // test above, so a negative count is displayed but cannot be tapped.
        headerBinding.followers.text = NumberFormat.getInstance(Locale.getDefault()).format(profile.followersCount.absoluteValue)
        headerBinding.followersView.isEnabled = profile.followersCount > -1 && isFollowersClickable(profile)
        headerBinding.followings.text = NumberFormat.getInstance(Locale.getDefault()).format(profile.followingsCount.absoluteValue)
        headerBinding.followingsView.isEnabled = profile.followingsCount > -1 && isFollowingsClickable(profile)
        headerBinding.name.text = profile.fullName
        // A fullNameColor of 0 means no custom color and falls back to colorOnPrimary.
        headerBinding.name.textColor = if (profile.fullNameColor != 0) profile.fullNameColor else ContextCompat.getColor(headerBinding.context, R.color.colorOnPrimary)
        // Marks the name selected 1500 ms after each bind through a main-thread Handler; the
        // posted task holds only the binding.
        Handler(Looper.getMainLooper()).postDelayed({ selectName(headerBinding) }, 1500)
        // The verified flag adds a start badge; resource 0 removes a badge left from a previous
        // bind.
        headerBinding.name.setDrawableStartRes(if (profile.flags?.has(UserFlags.VERIFIED) == true) R.drawable.verified_badge else 0)
        // Pointing both listeners at this holder routes link taps to onLinkClicked and expansion
        // changes into isBioExpanded; a null bio hides the view.
        headerBinding.bio.apply {
            profile.biography?.let { bio ->
                linkClickListener = this@UserProfileHeaderBaseViewHolder
                clipStateChangeListener = this@UserProfileHeaderBaseViewHolder
                flags = 3
                isTextExpanded = isBioExpanded
                gatherLinksForText(bio)
                show()
            } ?: hide()
        }

        // The avatar loads pictureFull as given, unlike the invader picture, which goes through
        // bindContent.
        imageRequestManager.load(profile.pictureFull).placeholder(DrawableBuilder.ofResource(headerBinding.context, R.drawable.user_avatar_placeholder)).into(headerBinding.avatar)
        Log.i("coverDebug", "bindView: coverFull=${profile.coverImageFull}")
        // Clears the old bitmap first, so the previous user's cover does not stay visible while
        // the new one loads.
        headerBinding.cover.setImageBitmap(null)
        imageRequestManager.load(profile.coverImageFull)
                .placeholder(DrawableBuilder.ofColor(Config.getColor(headerBinding.context, R.color.colorSurface)))
                .transition(PatoghGlideModule.getTransition(headerBinding.context, R.dimen.user_cover_alpha)).centerCrop().into(headerBinding.cover)
    }

    abstract fun onEmblemAnimationClicked(emblemUrl: String)
    abstract fun onGlobalRankClicked(globalRank: Int)
    abstract fun onRetryClicked()
    abstract fun onVipTagClicked(name: String?)
    abstract fun onNameClicked()
    abstract fun onTagClicked(tag: String)
    abstract fun onWebsiteClicked(website: String)
    abstract fun onUserClicked(userSId: String?, username: String?, profileFrameUrl: String?, profileFrameVersion: String?)
    abstract fun onClubInfoClicked(clubId: Long, clubName: String?, profilePicture: String?, clubInfo: String?)
    abstract fun onShowUsersClicked(tab: Int)
    abstract fun onChallengesClicked()
    abstract fun onCastleClick()
    abstract fun onDailyLeagueClicked(userDailyLeagueData: UserDailyLeagueDesignation)
    abstract fun onInvasionsMedalClicked(profile: Profile?, digest: CastleDigest , username: String)
    abstract fun onAchievementsClicked()

    abstract fun onAchievementClicked(achievement: AchievementThumb)

    abstract fun attackToCastle(profile: Profile?, digest: CastleDigest)
    abstract fun loadStory(profile: Profile)
    var number = 0
    /**
     * Read once during construction to set the achievements strip's prefetch count.
     */
    open val achievementsInitialPrefetchItemCount = 7

    /**
     * Wiring that does not depend on any profile: the story ring's interpolator, retry and name
     * clicks, and attaching the achievements adapter. The prefetch count applies only when the
     * strip uses a LinearLayoutManager.
     */
    init {
        headerBinding.avatarProgress.setIndeterminateSweepAnimationInterpolator(AccelerateDecelerateInterpolator())
        headerBinding.progressLayout.retryClickableView.setOnClickListener { bindRetryClick(this, it) }
        headerBinding.name.setOnClickListener { bindNameClick(this, it) }
        val achievements: RecyclerView = headerBinding.achievements
        achievements.adapter = adapter
        (achievements.layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = achievementsInitialPrefetchItemCount
    }

    /**
     * Subclasses override these to block the follower or following lists; bindView checks each one
     * together with the matching count.
     */
    open fun isFollowersClickable(profile: Profile) = true
    open fun isFollowingsClickable(profile: Profile) = true
    override fun onLinkClicked(textView: View, clickedString: String) {
        val content = clickedString.substring(1)
        when (clickedString[0]) {
            '#' -> onTagClicked(content)
            '@' -> {
                if (content[0] == '_') onClubInfoClicked(0, content, null, null)
                else onUserClicked(null, content, null, null)
            }
            'H', 'h', 'W', 'w' -> onWebsiteClicked(clickedString)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads the achievements layout state from the same fixed key that onSaveInstanceState
        // writes.
        headerBinding.achievements.layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable("AchievementsInUserProfileRecyclerState"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only the achievements strip's layout state, under one fixed key.
        outState.putParcelable("AchievementsInUserProfileRecyclerState", headerBinding.achievements.layoutManager?.onSaveInstanceState())
    }

    override fun onTextClippingStateChanged(textView: View, isExpanded: Boolean, visibleText: String) {
        // Only stores the state; it reaches the bio on the next bindView.
        this.isBioExpanded = isExpanded
    }

    override fun recycleView() {
        super.recycleView()
        // Cancels the avatar and cover loads, so a recycled view does not later receive an earlier
        // user's images.
        imageRequestManager.clear(headerBinding.avatar, headerBinding.cover)
    }

    /**
     * Without a story the ring is hidden. With one, its color marks seen or unseen, indeterminate
     * mode follows isLoadingStory, and progress is set to full; each setter is called only when
     * the current value differs, so repeated binds do not reapply the same state.
     */
    open fun updateStoryProgress(profile: Profile) {
        headerBinding.avatarProgress.let { progress ->
            if (profile.hasStory()) {
                progress.apply {
                    setForegroundStrokeColor(Config.getColor(context, if (profile.hasSeenStory()) R.color.secondaryColor else R.color.purple))
                    if (isIndeterminate != profile.isLoadingStory) {
                        setIndeterminate(profile.isLoadingStory)
                    }
                    if (getProgress() != 100f) {
                        setProgress(100f)
                    }
                }.show()
            } else {
                progress.hide()
            }
        }
    }

    /**
     * The helpers take the holder explicitly; lambdas in bindView and init call them with the
     * enclosing holder.
     */
    companion object {
        private fun bindEmblemClick(
            holder: UserProfileHeaderBaseViewHolder<*, *, *>,
            url: String, v: View
        ) {
            holder.onEmblemAnimationClicked(url)
        }

        private fun <P : UserProfile> bindVipTagClick(holder: UserProfileHeaderBaseViewHolder<P, *, *>, isOther: Boolean, profile: P?, v: View) {
            // takeIf turns the name into null on the user's own header.
            holder.onVipTagClicked(profile?.fullName.takeIf { isOther })
        }

        private fun bindChallengesClick(holder: UserProfileHeaderBaseViewHolder<*, *, *>, v: View) {
            holder.onChallengesClicked()
        }

        private fun bindFollowingsClick(holder: UserProfileHeaderBaseViewHolder<*, *, *>, v: View) {
            // Followings open tab 2, while followers open tab 1.
            holder.onShowUsersClicked(2)
        }

        private fun bindNameClick(holder: UserProfileHeaderBaseViewHolder<*, *, *>, v: View) {
            holder.onNameClicked()
        }

        private fun <P : UserProfile> bindCastleClick(isOther: Boolean, holder: UserProfileHeaderBaseViewHolder<P, *, *>, profile: P?, digest: CastleDigest, v: View) {
            if (isOther) holder.attackToCastle(profile, digest)
            else holder.onCastleClick()
        }

        private fun <P : UserProfile> bindDailyLeagueClick(profile: P, holder: UserProfileHeaderBaseViewHolder<P, *, *>, v: View) {
            // Reads the designation when tapped and does nothing if it is null by then.
            profile.userDailyLeagueDesignation?.let { holder.onDailyLeagueClicked(it) }
        }

        private fun bindFollowersClick(holder: UserProfileHeaderBaseViewHolder<*, *, *>, v: View) {
            holder.onShowUsersClicked(1)
        }

        private fun <P : UserProfile> bindGlobalRankClick(profile: P?, holder: UserProfileHeaderBaseViewHolder<P, *, *>, v: View) {
            holder.onGlobalRankClicked(profile?.globalRank ?: -1)
        }

        private fun selectName(binding: UserProfileHeaderLayoutBinding) {
            binding.name.isSelected = true
        }

        private fun <P : UserProfile> bindInvasionsMedalClick(holder: UserProfileHeaderBaseViewHolder<P, *, *>, profile: P, digest: CastleDigest, v: View) {
            // A null username is passed as an empty string.
            holder.onInvasionsMedalClicked(profile, digest, profile.username.orEmpty())
        }

        private fun <P : UserProfile> bindVipTagFullNameClick(holder: UserProfileHeaderBaseViewHolder<P, *, *>, isOther: Boolean, profile: P?, v: View) {
            holder.onVipTagClicked(profile?.fullName.takeIf { isOther })
        }

        private fun bindRetryClick(holder: UserProfileHeaderBaseViewHolder<*, *, *>, view: View) {
            holder.onRetryClicked()
        }

        /**
         * Used through takeUnlessThis when binding the achievements strip.
         */
        private fun isListEmpty(list: ArrayList<*>) = list.isEmpty()

        private fun <P : UserProfile> bindStoryClick(profile: P, holder: UserProfileHeaderBaseViewHolder<P, *, *>, view: View) {
            // Taps are ignored when there is no story or one is already loading, so a second tap
            // during loading does not call loadStory again.
            if (profile.hasStory() && !profile.isLoadingStory) holder.loadStory(profile)
        }

        private fun hideCastleViews(binding: UserProfileHeaderLayoutBinding) {
            Log.v("castle_check_null","called for gone layout")
            binding.castleGroup.gone()
            binding.invasionsCount.gone()
        }
    }

  }
