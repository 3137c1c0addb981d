/*
 * Feeds a RecyclerView with a conversation list framed by two advert rows on top and a loading
 * footer at the bottom. Rows run native ad at 0, promoted club ad at 1, conversations from 2, then
 * the footer, so the count is conversations plus three, or zero before any list is set. The caller
 * owns the conversation list: showConversations stores and diffs it, while the other notify
 * methods only report changes the caller has already made to it. Binding near the end asks the
 * listener for more rows. The two ad holders read the advert stored by onAdvertUpdated when they
 * bind.
 */
package com.drarotor.pasaj.messaging

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.MessagingConversationItemBinding
import com.drarotor.pasaj.databinding.MessagingPromotedClubAdItemBinding
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.model.market.ad.AdProvider
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.model.user.UserFlags
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ad.Ad
import com.drarotor.pasaj.util.ad.TapsellNativeAd
import ir.tapsell.plus.AdHolder
import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.model.TapsellPlusErrorModel
import java.text.NumberFormat
import java.util.Locale

class MessagingAdapter(listener: MessagingAdapter.Listener) : BasePreloadingRecyclerAdapter<MessagingAdapter.Listener, BaseViewHolder<*>, Conversation>(listener) {
	@Transient
	private var nativeAdId: String? = null
	@Transient
	private var requestedNativeAd: Boolean = false

	/**
	 * Current advert, shared by both ad rows and swapped by onAdvertUpdated; null hides both ads.
	 */
	private var advert: Advert? = null

	/**
	 * Two ad rows precede the first conversation, as getItemViewType shows for positions 0 and 1.
	 */
	override val indexedItemsPositionShift: Int
		get() = 2

	/**
	 * The caller's list itself, not a copy. Later notify calls assume the caller has already
	 * changed this list.
	 */
	private var dataProvider: ArrayList<Conversation>? = null
	private var isEnded = false

	/**
	 * Example: 10 conversations give 13 rows, with conversations at 2 to 11 and the footer at 12.
	 * A null list shows nothing, not even the ads or the footer.
	 */
	override fun getItemCount(): Int =
		dataProvider?.let { it.size + indexedItemsPositionShift + 1 } ?: 0

	/**
	 * Every position from 2 up to the one before the footer must map to a conversation, since
	 * getItem is force-unwrapped.
	 */
	override fun getItemViewType(position: Int): Int {
		return if (position == 0) TYPE_NATIVE_AD
		else if (position == 1) TYPE_PROMOTED_CLUB_AD
		else if (position == itemCount - 1) TYPE_FOOTER_LOADING
		else if (getItem(position)!!.isSupported) TYPE_CONVERSATION
		else TYPE_CONVERSATION_UNSUPPORTED
	}

	override fun getList(): ArrayList<Conversation>? = dataProvider

	/**
	 * Loads the same URL that ConversationViewHolder binds, so a preloaded image can be reused
	 * when the row appears.
	 */
	override fun getPreloadingRequestBuilder(item: Conversation, position: Int, adapterId: Int): RequestBuilder<Drawable> {
		return imageRequestManager.load(item.pictureFull)
	}

	/**
	 * Uses the measured image size of a cached conversation holder when one exists, and otherwise
	 * falls back to the base size.
	 */
	override fun getPreloadingSize(item: Conversation, position: Int, adapterId: Int): IntArray? {
		return (preloadingHoldersCache[TYPE_CONVERSATION]?.get() as? ConversationViewHolder)?.getPreloadingSize(item, position, adapterId)
			?: super.getPreloadingSize(item, position)
	}

	override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
		// Paging trigger: with 13 rows, binding any of positions 7 to 12 calls
		// getMoreConversations. This happens again for each such bind until isEnded is set, so the
		// listener sees repeated calls.
		if (!isEnded && position >= itemCount - 6) listener.getMoreConversations()
		when (holder.itemViewType) {
			TYPE_CONVERSATION -> (holder as ConversationViewHolder).bindView(this.getItem(position)!!)
			TYPE_CONVERSATION_UNSUPPORTED -> (holder as UnsupportedConversationViewHolder).bindView(this.getItem(position)!!)
			TYPE_NATIVE_AD -> (holder as NativeAdViewHolder).bindView(advert)
			TYPE_PROMOTED_CLUB_AD -> (holder as PromotedClubAdViewHolder).bindView(advert)
			else -> (holder as LoadingViewHolder).bindView(dataProvider, isEnded)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
		return when (viewType) {
			TYPE_NATIVE_AD -> {
				return NativeAdViewHolder(
					parent.inflater.inflate(R.layout.conversations_native_ad_empty_item, parent, false),
					listener
				)
			}
			TYPE_PROMOTED_CLUB_AD -> {
				return PromotedClubAdViewHolder(
					MessagingPromotedClubAdItemBinding.inflate(parent.inflater, parent, false),
					listener
				)
			}
			TYPE_CONVERSATION -> {
				return ConversationViewHolder(
					MessagingConversationItemBinding.inflate(parent.inflater, parent, false),
					listener
				)
			}
			TYPE_FOOTER_LOADING -> {
				return LoadingViewHolder(
					FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false),
					listener
				)
			}
			else -> {
				return UnsupportedConversationViewHolder(
					MessagingConversationItemBinding.inflate(parent.inflater, parent, false),
					listener
				)
			}
		}
	}

	fun newConversationAdded(id: Int) {
		// Going from an empty list to one conversation also changes the footer from its
		// full-height empty message to the wrap-content progress row. A full refresh rebinds it,
		// which a single insertion would not.
		if (dataProvider!!.size == 1) notifyDataSetChanged()
		else notifyItemInserted(getPosition(id))
	}

	/**
	 * Rebinds the row's content first, then reports the move.
	 */
	fun notifyConversationMovedToPosition(id: Int, position: Int) {
		updateConversation(id)
		notifyItemMoved(getPosition(id), getPosition(position))
	}

	fun onAdvertUpdated(advert: Advert?, reset: Boolean) {
		this.advert = advert
		// A reset clears the shared native ad state, so the next bind of the native ad row starts
		// a fresh ad cycle instead of reusing the earlier one.
		if (reset) {
			requestedNativeAd = false
			nativeAdId = null
		}
		// Partial changes on both ad rows let each holder re-decide between showing and hiding
		// with the new advert.
		notifyItemPartiallyChanged(0)
		notifyItemPartiallyChanged(1)
	}

	/**
	 * Only notifies; the conversation must already be gone from the caller's list.
	 */
	fun removeConversation(id: Int) {
		notifyItemRemoved(getPosition(id))
	}

	fun showConversations(conversations: ArrayList<Conversation>, isEnded: Boolean) {
		// Snapshot of the current rows, compared with the new ones to dispatch minimal updates
		val oldCount = itemCount
		// The snapshot must be taken before dataProvider is replaced, because itemCount,
		// getItemViewType and getItem all read it.
		val oldTypes = ArrayList<Int>(oldCount)
		val oldItems = ArrayList<Any>(oldCount)
		val oldList = getList()
		for (position in 0 until oldCount) {
			oldTypes.add(getItemViewType(position))
			oldItems.add(
				oldList?.let { list ->
					val index = toIndex(position)
					// Indices outside the list belong to the ad and footer rows, which are
					// recorded as NonDataItem and compared by view type alone.
					if (index >= 0 && index < list.size) list[index] else null
				} ?: BaseModeledRecyclerAdapter.NonDataItem
			)
		}
		// Storing the new list and isEnded changes itemCount and the footer state, so the second
		// pass sees the new layout.
		this.dataProvider = conversations
		this.isEnded = isEnded
		val newCount = itemCount
		val newTypes = ArrayList<Int>(newCount)
		val newItems = ArrayList<Any>(newCount)
		val newList = getList()
		for (position in 0 until newCount) {
			newTypes.add(getItemViewType(position))
			newItems.add(
				newList?.let { list ->
					val index = toIndex(position)
					if (index >= 0 && index < list.size) list[index] else null
				} ?: BaseModeledRecyclerAdapter.NonDataItem
			)
		}
		// Move detection is off, so a conversation that changed place is reported as a removal
		// plus an insertion. A null old list gives an old count of 0, so every new row is
		// inserted.
		DiffUtil.calculateDiff(
			BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
			false
		).dispatchUpdatesTo(this)
	}

	fun showMoreConversations(conversations: ArrayList<Conversation>, isEnded: Boolean) {
		this.isEnded = isEnded
		// Expects the new conversations to be appended to the stored list already. Example: the
		// list now holds 30 and 10 are new, so the range starts at the row for index 20 and spans
		// 10 rows.
		notifyItemRangeInserted(getPosition(dataProvider!!.size - conversations.size), conversations.size)
		// Rebinds the footer so its progress bar follows the new isEnded value.
		notifyItemChanged(itemCount - 1)
	}

	fun updateConversation(id: Int) {
		notifyItemPartiallyChanged(getPosition(id))
	}

	open inner class ConversationViewHolder(
		itemBinding: MessagingConversationItemBinding,
		listener: Listener
	) : BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<MessagingConversationItemBinding, Listener, Conversation>(
		itemBinding,
		listener
	) {
		/**
		 * The position is looked up at click time, so a row that has moved still reports the right
		 * conversation. A missing item makes the long click return false, leaving the event
		 * unconsumed.
		 */
		init {
			setupViewPreloadingSizeProvider(binding.imageView)
			itemView.setOnClickListener {
				getItem(adapterPosition)?.run { listener.onConversationClicked(this) }
			}
			itemView.setOnLongClickListener {
				getItem(adapterPosition)?.run { listener.onConversationLongClicked(this) } ?: false
			}
		}

		open fun bindView(conversation: Conversation) {
			super.bindView()
			binding.titleText.text = conversation.name

			val context = binding.context
			val color = R.color.colorOnBackground.toColorInt(context)
			// Muted conversations draw the title at 60% opacity, and the same colour tints the
			// type icon below.
			val mutedColor = Config.getARGBColor(color, if (conversation.isMuted) .6f else 1f)
			binding.titleText.setTextColor(mutedColor)

			val type = conversation.type.toInt()
			// Type 0 shows only the verified badge, and only when that user flag is set. Types 1
			// and 2 get a tinted icon, and any other value gets none.
			val drawable: Drawable? = when (type) {
				0 -> if (conversation.userFlags.has(UserFlags.VERIFIED)) DrawableBuilder.ofResource(
					context,
					R.drawable.verified_badge
				) else null
				1 -> Config.tintDrawable(context, R.drawable.group_icon, mutedColor)
				2 -> Config.tintDrawable(context, R.drawable.club_indicator, mutedColor)
				else -> null
			}

			// The mute icon sits at the end side and is loaded from the application context rather
			// than the item's context.
			binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
				drawable,
				null,
				if (conversation.isMuted) AppCompatResources.getDrawable(
					MainApplication.getAppContext(),
					R.drawable.mute
				) else null,
				null
			)

			if (conversation.hasLastMessage()) {
				val lastMessage: Message = conversation.getLastMessage()!!
				binding.timeText.text = Config.getFormattedTime(context, lastMessage.date)
				// Delivery icons appear only on the user's own non-event messages. Priority runs
				// composing or sending, then failed, then seen, then sent. Seen is replaced by
				// sent while ghost mode is flagged.
				if (lastMessage.isOwn(false) && !lastMessage.`is`(MessageType.CONVERSATION_EVENT)) {
					binding.detailText.setDrawableStartRes(
						if (lastMessage.isComposing || lastMessage.isSending) R.drawable.sending_secondary
						else if (lastMessage.isFailed) R.drawable.message_not_delivered
						else if (lastMessage.isSeen && !conversation.userFlags.has(UserFlags.MESSAGING_GHOST_MODE)) R.drawable.seen_blue
						else R.drawable.sent_on_background
					)
				} else binding.detailText.setCompoundDrawablesRelativeWithIntrinsicBounds(
					0,
					0,
					0,
					0
				)

				if (conversation.hasNoneStatus()) {
					// With no status to show, the row previews the last message; the flag passed
					// is true for every type except 0.
					binding.detailText.setText(lastMessage.getDisplayText(context, type != 0))
					binding.detailText.setTextColor(Config.getColor(context, R.color.secondaryColor))
				} else {
					// A status text replaces the message preview and is drawn in the accent
					// colour.
					binding.detailText.text = conversation.getStatusDisplayText(context)
					binding.detailText.setTextColor(Config.getAccentColor(context))
				}
			} else if (conversation.hasNoneStatus()) {
				// Every branch resets the time, icons and text, because holders are recycled and
				// would otherwise keep another conversation's values.
				binding.timeText.setText("")
				binding.detailText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
				binding.detailText.setText("")
				binding.detailText.setTextColor(Config.getColor(context, R.color.secondaryColor))
			} else {
				binding.timeText.setText("")
				binding.detailText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
				binding.detailText.text = conversation.getStatusDisplayText(context)
				binding.detailText.setTextColor(Config.getAccentColor(context))
			}

			if (conversation.unseenCount > 0) {
				// Counts above 99 show "99+"; 42 shows as 42 in the locale's digits. Zero hides
				// the badge.
				if (conversation.unseenCount > UNSEEN_COUNT_LIMIT)
					binding.unseenText.text =
						String.format(Locale.getDefault(), "%d+", UNSEEN_COUNT_LIMIT)
				else
					binding.unseenText.text = NumberFormat.getInstance(Locale.getDefault())
						.format(conversation.unseenCount)
				binding.unseenText.show()
			} else binding.unseenText.hide()

			binding.unseenText.setTextColor(
				Config.getColor(context, if (conversation.isMuted) R.color.secondaryColor else R.color.white)
			)
			binding.unseenText.setBackgroundResource(if (conversation.isMuted) R.drawable.conversation_muted_unseen_count_bg else R.drawable.conversation_notifying_unseen_count_bg)

			// The placeholder follows the same type numbers as the title icon, and any other type
			// falls back to the user avatar.
			imageRequestManager.load(conversation.pictureFull).placeholder(
				DrawableBuilder.ofResource(
					context,
					when (type) {
						2 -> R.drawable.club_avatar_placeholder
						1 -> R.drawable.group_avatar_placeholder
						else -> R.drawable.user_avatar_placeholder
					}
				)
			).into(binding.imageView)

			// Alpha is reset to 1 for other rows because a recycled holder may have been dimmed.
			itemView.alpha = if (conversation.isBeingDeleted) .5f else 1f
		}

		override fun recycleView() {
			super.recycleView()
			// Cancels the image request so a late load cannot land in a reused view.
			imageRequestManager.clear(binding.imageView)
		}
	}

	inner class UnsupportedConversationViewHolder(
		itemBinding: MessagingConversationItemBinding,
		listener: Listener
	) : ConversationViewHolder(itemBinding, listener) {
		init {
			// Replaces only the click handler; the long-click handler set by the parent's init
			// stays.
			itemView.setOnClickListener {
				listener.onUnsupportedConversationClicked()
			}
		}

		override fun bindView(conversation: Conversation) {
			super.bindView(conversation)
			// Runs after the parent bind so the secondary colour overrides the muted title colour.
			binding.titleText.setTextColor(Config.getColor(context, R.color.secondaryColor))
		}
	}

	class LoadingViewHolder(
		itemBinding: FooterMessageLoadingLayoutBinding,
		listener: Listener
	) : BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(itemBinding, listener) {
		/**
		 * Three states: no list hides everything; an empty list fills the screen with a prompt to
		 * post the first message; otherwise the row wraps its content and shows progress until the
		 * list ends.
		 */
		fun bindView(dataProvider: ArrayList<Conversation>?, isEnded: Boolean) {
			super.bindView()
			dataProvider?.let { list ->
				if (list.isEmpty()) {
					binding.bottomProgressBar.hide()
					binding.messageText.setText(R.string.post_first_message)
					binding.messageText.show()
					itemView.layoutParams = RecyclerView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
					)
				} else {
					binding.bottomProgressBar.setVisible(!isEnded)
					binding.messageText.hide()
					itemView.layoutParams = RecyclerView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					)
				}
			} ?: run {
				binding.bottomProgressBar.hide()
				binding.messageText.hide()
			}
		}
	}

	interface Listener : BaseRecyclerAdapterListener {
		fun getActivity(): Activity?
		fun onConversationClicked(conversation: Conversation)
		fun onConversationLongClicked(conversation: Conversation): Boolean
		fun onUnsupportedConversationClicked()
		fun onClubInfoClicked(clubId: Long, loadBanner: String?, name: String?, picture: String?)
		fun getMoreConversations()
		fun reportPromotedClubAdView(id: Long)
	}

	inner class NativeAdViewHolder(itemView: View, listener: Listener) :
		BaseViewHolder<Listener>(itemView, listener), TapsellNativeAd {

		private var adHolder: AdHolder? = null
		private val adContainer: LinearLayout = itemView.findViewById(R.id.ad_container)

		init {
			// Creates the ad holder up front only when membership has expired; otherwise it is
			// made on the first Tapsell bind.
			if (Config.isMembershipExpired()) initTapsellAdHolder()
		}

		private fun initTapsellAdHolder() {
			// Keeps a single ad holder per view holder.
			if (adHolder != null) return
			adHolder = TapsellPlus.createAdHolder(
				listener.getActivity(),
				adContainer,
				R.layout.conversations_native_ad_item
			)
		}

		/**
		 * Ads appear only for a provider other than NONE or the promoted club, and only once at
		 * least five conversations are listed.
		 */
		private fun shouldShowAd(advert: Advert?): Boolean =
			advert != null && !AdProvider.NONE.`is`(advert.provider) && !AdProvider.PATOGH_PROMOTED_CLUB.`is`(
				advert.provider
			) && dataProvider.size >= MIN_AD_SHOW_ITEMS

		private fun switchToNextProvider(advert: Advert?) {
			// The rebind is posted to the container, so it runs after the current callback
			// returns. A non-Tapsell provider is passed over each time until a Tapsell one is
			// reached or switching returns false.
			if (advert?.switchToNextProvider() == true) adContainer.post {
				bindView(advert)
			}
		}

		fun bindView(advert: Advert?) {
			if (shouldShowAd(advert)) when {
				AdProvider.TAPSELL.`is`(advert!!.provider) -> {
					initTapsellAdHolder()
					TapsellNativeAd.show(
						listener.getActivity(),
						adHolder,
						this,
						TapsellNativeAd.AdZones.CONVERSATIONS_PLUS,
						object : Ad.SimpleAdRequestCallback() {
							override fun error(message: String) {
								switchToNextProvider(advert)
							}
						},
						object : Ad.SimpleAdShowListener() {
							override fun onError(error: TapsellPlusErrorModel) {
								switchToNextProvider(advert)
							}
						}
					)
				}
				else -> switchToNextProvider(advert)
			} else if (adContainer.childCount > 0) adContainer.removeAllViews()
		}

		override var nativeAdId: String?
			get() = this@MessagingAdapter.nativeAdId
			set(value) {
				this@MessagingAdapter.nativeAdId = value
			}

		override var requestedNativeAd: Boolean
			get() = this@MessagingAdapter.requestedNativeAd
			set(value) {
				this@MessagingAdapter.requestedNativeAd = value
			}

		override fun isAd(): Boolean = true
	}

	inner class PromotedClubAdViewHolder(
		itemBinding: MessagingPromotedClubAdItemBinding,
		listener: Listener
	) : BaseBindingViewHolder<MessagingPromotedClubAdItemBinding, Listener>(itemBinding, listener) {
		init {
			// One listener serves both the card and its call-to-action button, and it reads the
			// adapter's advert at click time.
			View.OnClickListener {
				advert?.promotedClub?.run { listener.onClubInfoClicked(id, null, name, picture) }
			}.apply {
				binding.clickableView.setOnClickListener(this)
				binding.cta.setOnClickListener(this)
			}
		}

		/**
		 * Shown only for the promoted club provider with a club attached and at least five
		 * conversations listed.
		 */
		private fun shouldShowAd(advert: Advert?): Boolean =
			advert != null && AdProvider.PATOGH_PROMOTED_CLUB.`is`(advert.provider) && advert.promotedClub != null && dataProvider.size >= MIN_AD_SHOW_ITEMS

		fun bindView(advert: Advert?) {
			super.bindView()
			if (shouldShowAd(advert)) advert!!.promotedClub!!.let {
				binding.title.text = it.name
				// With bonus coins the line shows the coin count, grouped in threes, in the
				// lottery wording; otherwise it shows the member count.
				binding.detail.text = getQuantityString(
					if (it.hasBonusCoins()) R.plurals.count_coins_for_lottery
					else R.plurals.member_count,
					if (it.hasBonusCoins()) it.bonusCoins
					else it.membersCount,
					if (it.hasBonusCoins()) Config.separateCurrencyByThreeDigits(it.bonusCoins)
					else it.membersCount
				)
				imageRequestManager.load(it.pictureFull)
					.placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.club_avatar_placeholder))
					.into(binding.image)

				// The view is reported once per advert object. A new advert from onAdvertUpdated
				// carries its own flag.
				if (!advert.isViewReported) {
					listener.reportPromotedClubAdView(it.id)
					advert.isViewReported = true
				}

				binding.adContainer.show()
			} else binding.adContainer.hide()
		}

		override fun recycleView() {
			super.recycleView()
			imageRequestManager.clear(binding.image)
		}
	}

	companion object {
		/**
		 * View type ids; they only need to be distinct.
		 */
		private const val TYPE_CONVERSATION: Int = 0
		private const val TYPE_CONVERSATION_UNSUPPORTED: Int = 1
		private const val TYPE_FOOTER_LOADING: Int = 2
		private const val TYPE_NATIVE_AD: Int = 3
		private const val TYPE_PROMOTED_CLUB_AD: Int = 4

		/**
		 * Minimum number of conversations before either ad row is shown.
		 */
		private const val MIN_AD_SHOW_ITEMS: Int = 5
		/**
		 * Largest unseen count shown before the badge switches to "99+".
		 */
		private const val UNSEEN_COUNT_LIMIT: Int = 99
	}
}
