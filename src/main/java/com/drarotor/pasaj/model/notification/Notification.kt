package com.drarotor.pasaj.model.notification

import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.adivery.sdk.NativeAd
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.colorAccent
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.content.story.StoryReaction
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.util.ad.AdiveryNativeAd
import com.drarotor.pasaj.util.ad.TapsellNativeAd
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.math.sign

/**
 * Rows come from JSON via the short serialized names and are stored in Room; fields marked Ignore
 * are filled by postProcess or the UI and are not stored.
 */
@Entity(tableName = "Notifications")
@TypeConverters(NotificationAction.TypeConverter::class, UsernameTypes.TypeConverter::class)
@Parcelize
class Notification(
    //region Properties
    /**
     * The id of this notification
     */
    @SerializedName("i")
    @PrimaryKey
    @ColumnInfo(name = "Id")
    var id: Long = 0L,

    /**
     * The channel code of this notification
     */
    @SerializedName("nc")
    @ColumnInfo(name = "Channel")
    var notificationChannel: Byte = 0,

    /**
     * The action type of this notification
     */
    @SerializedName("a")
    @ColumnInfo(name = "Action", typeAffinity = ColumnInfo.INTEGER)
    var action: NotificationAction = NotificationAction.NONE,

    /**
     * The subject id of the notification
     */
    @SerializedName("si")
    @ColumnInfo(name = "SubjectId")
    var subjectId: String? = null,

    /**
     * The subject picture of this notification
     */
    @SerializedName("sp")
    @ColumnInfo(name = "SubjectPicture")
    var subjectPicture: String? = null,

    /**
     * The subject name of the notification
     */
    @SerializedName("sn")
    @ColumnInfo(name = "SubjectName")
    var subjectName: String? = null,

    /**
     * The type of the linked username object
     */
    @SerializedName("lot")
    @ColumnInfo(name = "LinkedObjectType", typeAffinity = ColumnInfo.INTEGER)
    var linkedObjectType: UsernameTypes = UsernameTypes.NONE,

    /**
     * The id of the linked username object
     */
    @SerializedName("loi")
    @ColumnInfo(name = "LinkedObjectId")
    var linkedObjectId: String? = null,

    /**
     * The picture of the linked username object
     */
    @SerializedName("lop")
    @ColumnInfo(name = "LinkedObjectPicture")
    var linkedObjectPicture: String? = null,

    /**
     * The action data of this notification if there is any
     */
    @SerializedName("ad")
    @ColumnInfo(name = "ActionData")
    var actionData: String? = null,

    /**
     * The reputation balance of this notification
     */
    @SerializedName("rb")
    @ColumnInfo(name = "ReputationBalance")
    var reputationBalance: Int = 0,

    /**
     * The coin balance of this notification
     */
    @SerializedName("cb")
    @ColumnInfo(name = "CoinBalance")
    var coinBalance: Int = 0,

    /**
     * The link of the notification if it has any
     */
    @SerializedName("l")
    @ColumnInfo(name = "Link")
    var link: String? = null,

    /**
     * The title of the notification
     */
    @SerializedName("t")
    @ColumnInfo(name = "Title")
    var title: String? = null,

    /**
     * The body of the notification if it has any
     */
    @SerializedName("b")
    @ColumnInfo(name = "Body")
    var body: String? = null,

    /**
     * The quoted text of the notification if it has any
     */
    @SerializedName("q")
    @ColumnInfo(name = "Quote")
    var quote: String? = null,

    /**
     * The date of the notification
     */
    @SerializedName("d")
    @ColumnInfo(name = "Date")
    var date: Long = 0,

    /**
     * Whether the notification is seen or not
     */
    @SerializedName("_isSeen")
    @Ignore
    var isSeen: Boolean = true,

    /**
     * The reply text of the notification record
     */
    @SerializedName("_replyText")
    @Ignore
    var replyText: String = "",

    /**
     * The localized body of the notification with escaped line breaks replaced by spaces
     */
    @SerializedName("_normalizedBody")
    @Ignore
    var normalizedBody: String? = null,

    /**
     * The localized quote of the notification with escaped line breaks replaced by spaces, wrapped in guillemets
     */
    @SerializedName("_normalizedQuote")
    @Ignore
    var normalizedQuote: String? = null
    //endregion

) : Parcelable, PostProcessingEnabler.PostProcessable, TapsellNativeAd, AdiveryNativeAd, Comparable<Notification> {

    //region Transient Properties
    /**
     * Whether the notification is being deleted or not
     */
    @Ignore
    @IgnoredOnParcel
    @Transient
    var isBeingDeleted: Boolean = false

    /**
     * Whether the notification actions are disabled or not
     */
    @Ignore
    @IgnoredOnParcel
    @Transient
    var areActionsDisabled: Boolean = false

    /**
     * The resolved action data of the notification object
     */
    @SerializedName("_resolvedActionData")
    @Ignore
    @IgnoredOnParcel
    var resolvedActionData: Any? = null

    /**
     * The resolved title of the notification object
     */
    @SerializedName("_resolvedTitle")
    @Ignore
    @IgnoredOnParcel
    var resolvedTitle: SpannableStringBuilder? = null

    /**
     * The ad object if this notification object is an ad
     */
    @Ignore
    @IgnoredOnParcel
    @Transient
    var advert: Advert? = null

    /**
     * The unique ad native ad id if this object is requesting one (ads)
     */
    @Ignore
    @IgnoredOnParcel
    @Transient
    override var nativeAdId: String? = null

    /**
     * Whether this object is already requesting a native ad during its lifetime or not (ads)
     */
    @Ignore
    @IgnoredOnParcel
    @Transient
    override var requestedNativeAd: Boolean = false

    /**
     * The resolved native ad this object is holding onto (ads)
     */
    @Ignore
    @IgnoredOnParcel
    @Transient
    override var nativeAd: NativeAd? = null
    //endregion

    override fun isAd() = id == -1L

    // Allows a fresh native ad request; the held nativeAd itself is left in place.
    fun clearNativeAd() {
        requestedNativeAd = false
        nativeAdId = null
    }

    @DrawableRes
    fun getActionIcons(): IntArray? {
        return when(action) {
            // The icons line up index by index with getActionTitles, getActionColors and
            // getActionsPercentage; changing the count here means changing all of them and
            // getActionsCount.
            NotificationAction.REACT_TO_COMMENT -> intArrayOf(
                R.drawable.comment_like_on_surface,
                R.drawable.comment_dislike_on_surface,
                R.drawable.reply_on_surface,
                R.drawable.options_on_surface
            )
            NotificationAction.REPORT_POST -> intArrayOf(
                R.drawable.options_on_surface
            )
            else -> null
        }
    }

    @StringRes
    fun getActionTitles(): IntArray? {
        return when(action) {
            NotificationAction.REACT_TO_COMMENT -> intArrayOf(
                R.string.like,
                R.string.dislike,
                R.string.reply,
                0
            )
            NotificationAction.EXTEND_MEMBERSHIP -> intArrayOf(
                R.string.extend
            )
            NotificationAction.FOLLOW_USER -> intArrayOf(
                R.string.follow
            )
            NotificationAction.INSPECTOR -> intArrayOf(
                R.string.see_who
            )
            NotificationAction.REPORT_POST -> intArrayOf(
                0
            )
            NotificationAction.CHALLENGES -> intArrayOf(
                R.string.get_rep
            )
            else -> null
        }
    }

    // Must equal the array sizes returned by the other action getters for the same action.
    fun getActionsCount() = when(action) {
        NotificationAction.REACT_TO_COMMENT -> 4
        NotificationAction.EXTEND_MEMBERSHIP, NotificationAction.FOLLOW_USER, NotificationAction.INSPECTOR,
        NotificationAction.REPORT_POST, NotificationAction.CHALLENGES -> 1
        else -> 0
    }

    @ColorInt
    fun getActionColors(context: Context, commentId: Long): IntArray? {
        val isReactToComment = action == NotificationAction.REACT_TO_COMMENT
        return if (isReactToComment) {
            // The array is built in postProcess as (Long id, Byte reaction); the safe casts fall
            // back to 0 when postProcess has not run or the data had another shape.
            val id = (resolvedActionData as? Array<Number>)?.getOrNull(0) as? Long ?: 0L
            val reaction = (resolvedActionData as? Array<Number>)?.getOrNull(1) as? Byte ?: 0
            val surface = R.color.colorSurface.toColorInt(context)
            val accent = context.colorAccent
            // Order matches getActionIcons and getActionsPercentage: like, dislike, reply,
            // options. Like is accented for a positive reaction, dislike for a negative one, reply
            // when the replied comment id equals commentId.
            return intArrayOf(
                if (reaction > 0) accent else surface,
                if (reaction < 0) accent else surface,
                if (id == commentId) accent else surface,
                surface
            )
        } else {
            // Actions without icons still get one accented action slot.
            if (action == NotificationAction.EXTEND_MEMBERSHIP || action == NotificationAction.FOLLOW_USER ||
                action == NotificationAction.INSPECTOR || action == NotificationAction.CHALLENGES) intArrayOf(
                context.colorAccent
            ) else {
                if (action == NotificationAction.REPORT_POST) intArrayOf(
                    R.color.colorSurface.toColorInt(context)
                ) else null
            }
        }
    }

    fun getActionsPercentage(): IntArray? {
        return when(action) {
            // Widths of the four comment actions, summing to 100.
            NotificationAction.REACT_TO_COMMENT -> intArrayOf(28, 28, 34, 10)
            NotificationAction.EXTEND_MEMBERSHIP, NotificationAction.FOLLOW_USER, NotificationAction.INSPECTOR,
            NotificationAction.REPORT_POST, NotificationAction.CHALLENGES -> intArrayOf(100)
            else -> null
        }
    }

    override fun postProcess() {
        if(action == NotificationAction.REACT_TO_COMMENT) {
            var id = 0L
            var reaction: Byte
            try {
                // The expected shape is "id:reaction", e.g. "5123:1" gives id 5123 and reaction 1.
                // A null actionData, a missing part or a non-numeric part throws and is caught
                // below.
                actionData!!.split(":".toRegex()).toTypedArray().also {
                    id = it[0].toLong()
                    reaction = it[1].toByte()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                // On failure id keeps whatever was parsed before the throw (0 if nothing), and the
                // reaction is treated as neutral.
                reaction = 0
            }
            resolvedActionData = arrayOf<Number>(id, reaction)
        } else if (linkedObjectType == UsernameTypes.STORY) {
            // Story notifications carry a JSON StoryReaction in actionData; a null actionData
            // yields null here.
            resolvedActionData = GsonBuilder().create().fromJson(actionData, StoryReaction::class.java)
        }
        title?.let {
            // Only the first "%s" is replaced, and its position is taken from the raw title before
            // localization, so localization must not shift characters ahead of it.
            val index = it.indexOf("%s")
            val localTitle = it.toLocalized()!!
            resolvedTitle = if (index >= 0) {
                // The subject name is inserted as HTML bold text and the whole title is parsed as
                // HTML, so markup characters in the name or title are interpreted rather than
                // shown literally.
                SpannableStringBuilder.valueOf(HtmlCompat.fromHtml(
                    StringBuilder(localTitle).replace(index, index + 2, "<b>$subjectName</b>").toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ))
            } else SpannableStringBuilder.valueOf(localTitle)
        }
        // Escaped "\n" sequences (backslash plus n, not real newlines) become two spaces so the
        // text stays on one line.
        body?.let { normalizedBody = it.replace("\\n", "  ").toLocalized() }
        // For example the quote "hi\nthere" becomes «hi  there» after localization.
        quote?.let { normalizedQuote = "«%s»".format(it.replace("\\n", "  ").toLocalized()) }
    }

    override fun toString(): String {
        return (resolvedTitle ?: "").toString() + (body?.let { ": $it" } ?: "")
    }

    //region properties methods
    fun hasTitle() = !title.isNullOrEmpty()
    fun hasLink() = !link.isNullOrEmpty()
    fun hasBody() = !body.isNullOrEmpty()
    fun hasQuote() = !quote.isNullOrEmpty()
    fun hasSubjectId() = !subjectId.isNullOrEmpty()
    val linkFull: String? get() = link?.let { Endpoints.bindApi(it) }
    val subjectPictureFull: String? get() = subjectPicture?.let { Endpoints.toFullContentUrl(it) }
    val linkedObjectPictureFull: String? get() = linkedObjectPicture?.let { Endpoints.toFullContentUrl(it) }
    //endregion

    //region overriding
    override fun equals(other: Any?): Boolean {
        // Identity rests on id alone, so two objects with different content but the same id are
        // equal; hashCode follows the same rule.
        return if (other is Notification) this.id == other.id else super.equals(other)
    }
    override fun hashCode(): Int {
        // Folds the high 32 bits into the low ones, as Long.hashCode does.
        return (id xor (id ushr 32)).toInt()
    }

    // Newest first: a larger id sorts before a smaller one. The difference is taken as Long before
    // conversion, so ids far apart can overflow; sign() of the float keeps the result in -1..1.
    override fun compareTo(other: Notification) = sign((other.id - id).toFloat()).toInt()
    //endregion

    //region static
    companion object {
        const val NOTIFICATION_CHANNEL_GENERIC = 100
        const val NOTIFICATION_CHANNEL_FOLLOW = 101
        const val NOTIFICATION_CHANNEL_LIKE = 102
        const val NOTIFICATION_CHANNEL_COMMENT_VOTE = 103
        const val NOTIFICATION_CHANNEL_COMMENT = 104
        const val NOTIFICATION_CHANNEL_MENTION = 105
        const val NOTIFICATION_CHANNEL_CHALLENGES = 106
        const val NOTIFICATION_CHANNEL_JACKPOT = 107
        const val NOTIFICATION_CHANNEL_CLUB_INVITATION = 108
        const val NOTIFICATION_CHANNEL_STORY_REACTION = 109
        const val NOTIFICATION_CHANNEL_UNFOLLOW = 110
        const val NOTIFICATION_CHANNEL_CALLS = 111
        const val NOTIFICATION_CHANNEL_RADAR = 112
        const val NOTIFICATION_CHANNEL_PROFILE_VIEWS = 113
        const val NOTIFICATION_CHANNEL_GAMES = 114
        const val MESSAGING_IN_APP_INDICATOR = 10
        const val MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR = 11
        const val INSPECTOR_IN_APP_INDICATOR = 12

        // An id of -1 is what isAd() checks, so real notifications must never use that id.
        fun createAdObject(advert: Advert): Notification {
            val ad = Notification()
            ad.id = -1L
            ad.advert = advert
            return ad
        }
    }
    //endregion
}
