/*
 * Builds the absolute URLs the app uses for API requests and CDN content, picking the base hosts
 * from stored preferences and the current WiFi state. resetBaseUrls computes baseApiUrl and
 * baseCdnUrl, resets Api, and then recreates every segment object. Each segment's fields are built
 * once, at construction, by prefixing "/api/<segment>/<endpoint>" with the API base in effect at
 * that moment, so they must be rebuilt whenever the base changes. checkForUrlChanges recomputes
 * both bases and resets only when one of them differs. Strings that start with "/" count as
 * relative and get a base prepended; any other string passes through unchanged.
 */
package com.drarotor.pasaj.api

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.text.TextUtils
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.logger.Logger.Level.D
import com.drarotor.pasaj.logger.Logger.getStackTrace
import com.drarotor.pasaj.logger.Logger.log
import com.drarotor.pasaj.model.token.CDNUsagePolicy
import com.drarotor.pasaj.network.retrofit.Api
import com.drarotor.pasaj.util.prefs.SharedPreference

object Endpoints {
	/** The base url for making api requests not dependent on the customizable information. */
	const val ONLINE_BASE_API_HOSTNAME = "api-host.example"
	const val ONLINE_BASE_API_URL = "https://$ONLINE_BASE_API_HOSTNAME"
	/** The base url for downloading content (cdn) not dependent on the customizable information. */
	const val ONLINE_BASE_CDN_HOSTNAME = "cdn-host.example"
	const val ONLINE_BASE_CDN_URL = "https://$ONLINE_BASE_CDN_HOSTNAME"
	/** The base url for making localhost api requests: the "LocalhostAddress" setting, by default the stand-in server on this machine. */
	@JvmStatic val LOCALHOST_BASE_API_URL get() = SharedPreference.Default.getInstance().get("LocalhostAddress", "https://127.0.0.1:5050")!!

	/** The base url that all api calls are built upon. */
	lateinit var baseApiUrl: String

	/** The base url that all downloading content (cdn) are built upon. */
	lateinit var baseCdnUrl: String

	/** The url for downloading the app's apk. */
	lateinit var APK_DOWNLOAD_URL: String

	/**
	 * Kotlin runs initializers in declaration order, and the lateinit fields above have none. The
	 * first access to the object therefore assigns every base and segment before any member can be
	 * read.
	 */
	init {
		resetBaseUrls()
	}

	@JvmStatic
	fun checkForUrlChanges() {
		log(D, javaClass, "Checking for address changes from ${getStackTrace()[1]}")
		// Both getters are re-evaluated here. Because the CDN choice depends on WiFi, a change in
		// connectivity or in the stored settings alone is enough to trigger a full reset.
		if (baseApiUrl != get_baseApiUrl() || baseCdnUrl != get_baseCdnUrl()) {
			resetBaseUrls()
		}
	}
	private fun get_baseApiUrl(): String = if (SharedPreference.Default.getInstance().isOnLocalhost()) LOCALHOST_BASE_API_URL else ONLINE_BASE_API_URL

	@SuppressLint("WifiManagerLeak")
	private fun get_baseCdnUrl(): String {
		// In localhost mode, content is fetched from the same address as the API, and the CDN
		// settings are ignored.
		if (SharedPreference.Default.getInstance().isOnLocalhost()) return LOCALHOST_BASE_API_URL

		// A null CDN address skips this block and falls back to ONLINE_BASE_CDN_URL.
		SharedPreference.Default.getInstance().getCDNAddress()?.let { cdnAddresses ->
			val cdnUsage = SharedPreference.Default.getInstance().getCDNUsagePolicy()
			val wifiManager = MainApplication.getAppContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
			// WifiInfo reports a networkId of -1 when the device is not associated with any WiFi
			// network.
			val isDeviceOnWifi = (wifiManager.connectionInfo.networkId != -1).also {
				if (it) log(javaClass, "Connected to WiFi network.")
				else log(javaClass, "No WiFi connection found.")
			}
			// When has(API_21_PLUS, ON_WIFI) is true, WiFi alone decides. Otherwise the stored
			// address is refused only when the policy has ON_WIFI, lacks API_21_PLUS, and the
			// device is off WiFi. For example, a policy holding only ON_WIFI while the device is
			// on mobile data returns ONLINE_BASE_CDN_URL.
			val canUseCdnAddress = if (cdnUsage.has(CDNUsagePolicy.API_21_PLUS, CDNUsagePolicy.ON_WIFI))
				isDeviceOnWifi
			else (cdnUsage.has(CDNUsagePolicy.API_21_PLUS) || !cdnUsage.has(CDNUsagePolicy.ON_WIFI) || isDeviceOnWifi)

			// The stored address is returned exactly as saved; nothing is added to it.
			if (canUseCdnAddress) return cdnAddresses
		}
		return ONLINE_BASE_CDN_URL
	}

	/** Resets the current base urls. */
	@JvmStatic
	fun resetBaseUrls() {
		log(D, javaClass, "Clearing instance from ${getStackTrace()[1]}")
		// The API base is assigned before the CDN base, and Api.resetBaseUrl runs only after both
		// are set.
		baseApiUrl = get_baseApiUrl()
		baseCdnUrl = get_baseCdnUrl()
		log(javaClass, "Selected base api url: $baseApiUrl")
		log(javaClass, "Selected CDN address: $baseCdnUrl")
		Api.resetBaseUrl()

		// These are recreated because each field in a segment captured the previous baseApiUrl
		// when it was constructed.
		TOKEN = Token()
		STATIC = Static()
		ADMIN = Admin()
		ACCOUNT = Account()
		PROFILE = Profile()
		EXPLORE = Explore()
		MESSAGING = Messaging()
		USER = User()
		POST = Post()
		STORY = Story()
		COMMENT = Comment()

		APK_DOWNLOAD_URL = bindApi("/Content/App.apk")
	}

	@JvmStatic
	fun bindApi(api: String): String =
		if (api.startsWith(PATH_SEPARATOR)) baseApiUrl + api
		else api

	/**
	 * Same rule as bindApi but against baseCdnUrl. A null input returns null.
	 */
	@JvmStatic
	fun bindContent(content: String?): String? = when {
		content != null && content.startsWith(PATH_SEPARATOR) -> baseCdnUrl + content
		else -> content
	}

	@JvmStatic
	fun userPicture(userId: Int, version: Int): String = buildString {
		append("/U/")
		append(userId % 1000)
		append("/P")
		append(userId)
		append(".jpg?v=")
		append(version)
	}

	@JvmStatic
	fun bindUserPicture(userId: Int, version: Int): String? = bindContent(userPicture(userId, version))

	@JvmStatic
	fun groupPicture(groupId: Long, version: Int): String = buildString {
		append("/G/")
		append(groupId % 1000)
		append("/P")
		append(groupId)
		append(".jpg?v=")
		append(version)
	}

	@JvmStatic
	fun bindGroupPicture(groupId: Long, version: Int): String? = bindContent(groupPicture(groupId, version))

	/**
	 * An alias of bindApi.
	 */
	@JvmStatic
	fun toFullApiUrl(api: String) = bindApi(api)

	/**
	 * The !! holds because bindContent returns null only for null input, and the content here is
	 * a non-null String.
	 */
	@JvmStatic
	fun toFullContentUrl(content: String) = bindContent(content)!!

	@JvmStatic
	lateinit var TOKEN: Token
	/**
	 * api(null) drops the endpoint part, so LOGIN and REFRESH both resolve to baseApiUrl +
	 * "/api/token".
	 */
	class Token: ApiSegment("token") {
		@JvmField var LOGIN = api(null)
		@JvmField var REFRESH = api(null)
	}

	lateinit var STATIC: Static
	/**
	 * Uses bind instead of api, so the "api" segment is left out. REDIRECT is baseApiUrl +
	 * "/static/redirect".
	 */
	class Static: ApiSegment("static") {
		private var REDIRECT = bind("redirect")

		/**
		 * The Uri overload converts the link to a string and delegates to the String overload.
		 */
		fun redirect(link: Uri): Uri = redirect(link.toString())
		/**
		 * Uri.Builder encodes the link and adds it as the "link" query parameter of the redirect
		 * URL.
		 */
		fun redirect(link: String): Uri = Uri.parse(REDIRECT).buildUpon()
			.appendQueryParameter("link", link)
			.build()
	}

	lateinit var ADMIN: Admin
	class Admin: ApiSegment("admin") {
		@JvmField var ENDORSE_USER_POSTS = api("endorseUserPosts")
		@JvmField var DELETE_POSTS = api("deletePosts")
	}

	lateinit var ACCOUNT: Account
	class Account: ApiSegment("account") {
		@JvmField var LATEST_VERSION = api("latestVersion")
		@JvmField var SEND_REGISTRATION_CODE = api("sendRegistrationCode")
		@JvmField var USERNAME_SUGGESTION = api("usernameSuggestion")
		@JvmField var CHECK_USERNAME = api("checkUsername")
		@JvmField var REGISTER = api("register")
		@JvmField var PROFILE_PICTURE = api("profilePicture")
		@JvmField var VERIFY_REGISTRATION_CODE = api("verifyRegistrationCode")
		@JvmField var SEND_PASSWORD_RECOVERY_CODE = api("sendPasswordRecoveryCode")
		@JvmField var REQUEST_NUMBER_CHANGE = api("requestNumberChange")
		@JvmField var CHANGE_NUMBER = api("changeNumber")
		@JvmField var RECOVER_PASSWORD = api("recoverPassword")
		@JvmField var SEND_PASSWORD_RECOVERY_CODE_VIA_CALL = api("sendPasswordRecoveryCodeViaCall")
		@JvmField var REQUEST_DELETION = api("requestDeletion")
		@JvmField var DELETE = api("delete")
		@JvmField var TERMS_OF_USE = api("termsOfUse")
		@JvmField var PRIVACY_POLICY = api("privacyPolicy")
		@JvmField var TRANSACTIONS = api("transactions")
		@JvmField var SEND_REGISTRATION_CODE_VIA_CALL = api("sendRegistrationCodeViaCall")
		@JvmField var SEND_OTP_VIA_CALL = api("sendOtpViaCall")
		@JvmField var SIGN_OUT = api("signOut")
		@JvmField var LINKED_ACCOUNT = api("linkedAccount")
		@JvmField var LINK_ACCOUNT = api("linkAccount")
		@JvmField var REMOVE_LINKED_ACCOUNT = api("removeLinkedAccount")
		@JvmField var REQUEST_VERIFICATION = api("requestVerification")
		@JvmField var NOTIFY_INSTALLATION = api("notifyInstallation")
		@JvmField var ACTIVE_SESSIONS = api("activeSessions")
		@JvmField var TERMINATE_SESSION = api("terminateSession")
		@JvmField var SET_FCM_INSTANCE_ID = api("setFcmInstanceId")
	}

	lateinit var PROFILE: Profile
	class Profile: ApiSegment("profile") {
		@JvmField var FOLLOWINGS_TIMELINE = api("followingsTimeline")
		@JvmField var REPORT_LOCATION = api("reportLocation")
		@JvmField var INFO = api("info")
		@JvmField var REPORT_VIOLATION = api("reportViolation")
		@JvmField var CHALLENGES = api("challenges")
		@JvmField var SPIN_JACKPOT = api("spinJackpot")
		@JvmField var NOTIFICATIONS = api("notifications")
		@JvmField var USER_NOTIFICATIONS = api("userNotifications")
		@JvmField var FOLLOW_REQUESTS = api("followRequests")
		@JvmField var FOLLOW_REQUEST_STATUS = api("followRequestStatus")
		@JvmField var REMOVE_FOLLOWER = api("removeFollower")
		@JvmField var DIGEST = api("digest")
		@JvmField var BLOCKED_USERS = api("blockedUsers")
		@JvmField var POSTS_TIMELINE = api("postsTimeline")
		@JvmField var FOLLOW_SUGGESTIONS = api("followSuggestions")
		@JvmField var FOLLOWINGS_STORIES = api("followingsStories")
		@JvmField var HIDE_FOLLOW_SUGGESTION = api("hideFollowSuggestion")
		@JvmField var CONTACTS_TO_INVITE = api("contactsToInvite")
		@JvmField var EMAILS_TO_INVITE = api("emailsToInvite")
		@JvmField var INVITE_EMAILS = api("inviteEmails")
		@JvmField var REFERRED_USERS = api("referredUsers")
		/**
		 * The "%d" placeholder is kept literally and must be filled with String.format before the
		 * request is made; the "?ratio=" query is part of the stored path.
		 */
		@JvmField var IMAGE_TO_SHARE = api("imageToShare?ratio=%d")
		@JvmField var PROMOTE = api("promote")
		@JvmField var MESSAGING_WALLPAPER = api("messagingWallpaper")
		@JvmField var SPECIAL_OFFERS = api("specialOffers")
		@JvmField var ACHIEVEMENTS = api("achievements")
		@JvmField var COMPETITION = api("competition")
		@JvmField var DEVICE_NOTIFICATIONS = api("deviceNotifications")
	}

	lateinit var EXPLORE: Explore
	class Explore: ApiSegment("explore") {
		@JvmField var SUGGESTIONS = api("suggestions")
		@JvmField var SEARCH_ALL = api("searchAll")
		@JvmField var SEARCH_USERS = api("searchUsers")
		@JvmField var SEARCH_TAGS = api("searchTags")
		@JvmField var TAG = api("tag")
		@JvmField var NEARBY_POSTS = api("nearbyPosts")
		@JvmField var NEARBY_USERS = api("nearbyUsers")
		@JvmField var RADAR = api("radar")
		@JvmField var RADAR_LIKES = api("radarLikes")
		@JvmField var LIKE_IN_RADAR = api("likeInRadar")
		@JvmField var PURCHASE_RADAR_SUBSCRIPTION = api("purchaseRadarSubscription")
		@JvmField var SUGGESTIONS_TIMELINE = api("suggestionsTimeline")
		@JvmField var BATCH_LIKE_BOUNTY_OFFERS = api("batchLikeBountyOffers")
		@JvmField var POSTS_WITH_BOUNTY = api("postsWithBounty")
		@JvmField var TOP_USERS = api("topUsers")
		@JvmField var TOP_CLUBS = api("topClubs")
		@JvmField var VERIFIED_STORIES = api("verifiedStories")
		@JvmField var CLUBS_SHOWCASE = api("clubsShowcase")
	}

	lateinit var MESSAGING: Messaging
	class Messaging: ApiSegment("messaging") {
		@JvmField var CONNECT = api("connect")
		@JvmField var ATTACHMENT = api("attachment")
		/**
		 * Holds two "%d" placeholders, for i and s, that callers must format in that order.
		 */
		@JvmField var GAME_SCORE_SHOT = api("gameScoreShot?i=%d&s=%d")
		@JvmField var CALL = api("call")
		@JvmField var CHECK_CALL_COMPATIBILITY = api("checkCallCompatibility")
		@JvmField var REQUEST_CREATOR_CHANGE = api("requestCreatorChange")
		@JvmField var REQUEST_CLUB_DELETION = api("requestClubDeletion")
	}

	lateinit var USER: User
	class User: ApiSegment("user") {
		@JvmField var INFO = api("info")
		@JvmField var FOLLOWERS = api("followers")
		@JvmField var FOLLOWINGS = api("followings")
		@JvmField var FOLLOW = api("follow")
		@JvmField var BLOCK = api("block")
		@JvmField var STORIES = api("stories")
		@JvmField var MUTE_STORIES = api("muteStories")
		@JvmField var POSTS_TIMELINE = api("postsTimeline")
	}

	lateinit var POST: Post
	class Post: ApiSegment("post") {
		@JvmField var CREATE = api("create")
		@JvmField var EDIT = api("edit")
		@JvmField var LOCATION_SUGGESTIONS = api("locationSuggestions")
		@JvmField var SPONSOR = api("sponsor")
		@JvmField var BATCH_LIKE_BOUNTY = api("batchLikeBounty")
		@JvmField var DETAILS = api("details")
		@JvmField var LIKE = api("like")
		@JvmField var LIKES = api("likes")
		@JvmField var DELETE = api("delete")
	}

	lateinit var STORY: Story
	class Story: ApiSegment("story") {
		@JvmField var SPONSOR = api("sponsor")
		@JvmField var CREATE = api("create")
		@JvmField var REACTION = api("reaction")
		@JvmField var DELETE = api("delete")
		@JvmField var VIEWS = api("views")
		@JvmField var DETAILS = api("details")
	}

	lateinit var COMMENT: Comment
	class Comment: ApiSegment("comment") {
		@JvmField var LIST = api("list")
		@JvmField var POST = api("post")
		@JvmField var VOTE = api("vote")
		@JvmField var EDIT = api("edit")
		@JvmField var DELETE = api("delete")
	}

	/**
	 * Used both by the leading-slash test in bindApi and bindContent and as the joiner in
	 * concatenate. Being const, it is available before the init block runs.
	 */
	private const val PATH_SEPARATOR = "/"
	/**
	 * Each subclass passes its segment name, and its fields call api or bind from their
	 * initializers, so URLs are fixed at construction time.
	 */
	open class ApiSegment(private val segment: String) {
		companion object {
			const val API_SEGMENT = "api"
		}

        /**
         * Joining with an empty first part produces the leading slash. For example, ["", "api",
         * "user", "info"] becomes "/api/user/info".
         */
        private fun concatenate(vararg parts: String): String = TextUtils.join(PATH_SEPARATOR, parts)

		/**
		 * A null endpoint yields "/api/<segment>". Because the result always starts with "/",
		 * bindApi always prefixes it with baseApiUrl.
		 */
		fun api(endpoint: String?): String {
			return bindApi(
				if (endpoint != null) concatenate("", API_SEGMENT, segment, endpoint)
				else concatenate("", API_SEGMENT, segment)
			)
		}

		/**
		 * Like api but without the "api" segment. For example, "redirect" under "static" becomes
		 * "/static/redirect" before the base is prepended.
		 */
		fun bind(path: String?): String {
			return bindApi(
				if (path != null) concatenate("", segment, path)
				else concatenate("", segment)
			)
		}
	}
}
