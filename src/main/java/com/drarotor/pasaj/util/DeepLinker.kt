/*
 * Turns app link paths into typed segment objects and builds link strings back from them. Every
 * non-debug root object adds its path and alternate path to ROOT_SEGMENTS as it is constructed,
 * and each root's map call adds "root:following" keys to FOLLOWING_SEGMENTS, so these maps must be
 * filled before parse runs. parse looks the first path segment up as a root, then resolves the
 * second segment in this order: the fixed-name map, the root's own parse override, then a
 * query-driven copy for ParamsFactory segments. Parser carries the result, and Builder and slash
 * turn a root and an optional following segment back into a URL.
 */
package com.drarotor.pasaj.util

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.drarotor.pasaj.logger.Logger
import java.util.Locale

object DeepLinker {
    /**
     * Lower-cased root path or alternate path to its singleton, for example "po" to Post; a later
     * registration under the same key replaces the earlier one.
     */
    private val ROOT_SEGMENTS = HashMap<String, RootSegment>()
    /**
     * Keys are "root:following" in lower case, with one entry for each pairing of root path or
     * alternate path with following path or alternate path, for example "quoridor:profile" and
     * "corridor:profile".
     */
    private val FOLLOWING_SEGMENTS = HashMap<String, FollowingSegment>()

    /**
     * Each name below is touched only to force that object's initializer to run, so it registers
     * itself; the pairs built by the infix to calls are thrown away. The two maps are declared
     * above this block so they already exist when the nested objects write into them during this
     * initializer. An object not named here, such as Castle, enters the maps only when something
     * first refers to it.
     */
    init {
        Post to // /p, /po
                Story to // /s
                User to // /user
                Club to // /club
                JoinGroup to // /jg
                Stickers to // /stickers
                Game to // /g
                Explore to // /explore
                Profile to // /profile
                Account to // /account
                Options to // /options
                Market to // /market
                App to // /app
                Trivia to // /trivia
                TriviaGame to // /tg
                Ludo to // /ludo
                Battleship to // /battleship
                Snakes to // /snakes
                Bingo to // /bingo
                Quoridor to // /quoridor
                Competition to // /competition
                Theme to // /theme
                Language // /language
    }

    /**
     * Starts a builder with no following segment; build() then yields just the root path.
     */
    @JvmStatic
    fun <T : RootSegment> create(rootSegment: T): Builder<T> {
        return Builder(rootSegment)
    }

    /**
     * Locale.ENGLISH keeps the lower-casing the same whatever the device locale, so map keys built
     * on any device match.
     */
    private fun String.normalize(): String {
        return lowercase(Locale.ENGLISH)
    }

    /**
     * Builds in one step, for example Explore.slash(Explore.Clubs) gives the base URL followed by
     * /explore/clubs.
     */
    @JvmStatic
    fun <T : RootSegment, F : Segment<*>> T.slash(followingSegment: F): String {
        return Builder(this, followingSegment).build()
    }

    /**
     * Same as the one-argument create.
     */
    @JvmStatic
    fun <T : RootSegment> with(rootSegment: T): Builder<T> {
        return Builder(rootSegment)
    }

    /**
     * Accepts a bare path such as "/p/123456" as well as a full URL, since only path segments and
     * query parameters are read.
     */
    fun parse(path: String): Parser? {
        val uri = Uri.parse(path)
        return parse(uri)
    }

    /**
     * The following segment may be null, which gives the same result as the one-argument create.
     */
    @JvmStatic
    fun <T : RootSegment, F : Segment<*>?> create(rootSegment: T, followingSegment: F): Builder<T> {
        return Builder(rootSegment, followingSegment)
    }

    /**
     * Returns null on an empty path, an excluded username, a numeric segment that fails to parse,
     * or a root that needs a following segment but gets none. Only the first two path segments are
     * read, so "/p/1/extra" gives Post with Id 1.
     */
    @JvmStatic
    fun parse(uri: Uri): Parser? {
        var parser: Parser?
        var segments: List<String>?
        val root: String? =
            if (uri.pathSegments.also { segments = it }?.isNullOrEmpty() == false) {
                segments!![0]
            } else null
        // An empty or missing first segment means there is nothing to resolve.
        if (root != null && root.isNotEmpty()) {
            val following: String? = if (segments!!.size > 1) segments!![1] else null
            // Normalised lookup, so "/Explore/clubs" and "/explore/clubs" reach the same object.
            var rootSegment: RootSegment? = ROOT_SEGMENTS[Segment.getMapKey(root)]
            if (following != null) {
                // An unknown root with a second segment does not fail: "/foo/bar" yields an
                // UnsupportedRootSegment "foo" whose parse wraps "bar".
                parser = Parser(rootSegment ?: UnsupportedRootSegment.of(root))
                // A root that implements ParamsFactory is replaced by a fresh instance built from
                // this URI, so query values are not kept on the shared registered object.
                if (parser.rootSegment is ParamsFactory<*>) {
                    parser.rootSegment = (parser.rootSegment as ParamsFactory<*>).create(uri) as RootSegment
                }
                // The key uses the resolved root's primary path, not the raw text, so "/po/..."
                // and "/p/..." both look up "p:..." first.
                var followingSegment: Segment<*>? =
                    FOLLOWING_SEGMENTS
                        .get(Segment.getMapKey(parser.rootSegment!!.path, following))
                // Second lookup under the root's alternate path; it is reached only when the
                // primary key misses.
                if (parser.rootSegment!!.altPath != null && followingSegment == null) {
                    followingSegment =
                        FOLLOWING_SEGMENTS.get(
                            Segment.getMapKey(
                                parser.rootSegment!!.altPath!!,
                                following,
                            )
                        )
                }
                // Not a fixed name under this root, so the root's own parse turns it into a custom
                // segment; for Post, Story, Club, Game, Stickers and TriviaGame a non-numeric
                // value makes the whole link parse to null, and a root without an override
                // leaves this null.
                if (followingSegment == null) {
                    followingSegment = try {
                        parser.rootSegment!!.parse(following)
                    } catch (e: NumberFormatException) {
                        return null
                    }
                }
                // Registered entries such as Coins() and Leaderboard() are empty templates; create
                // copies them with this URI's query values, for example "?id=3" on a leaderboard.
                if (followingSegment is ParamsFactory<*>) {
                    followingSegment = followingSegment.create(uri) as FollowingSegment
                }
                // Can stay null when the root has no parse override and no fixed name matched, for
                // example "/explore/unknown"; the check below then rejects it.
                parser.followingSegment = followingSegment
            } else {
                // A lone unregistered segment is read as a username: "/_chess" becomes
                // Username.Club and "/bob" becomes Username.User.
                if (rootSegment == null) rootSegment = Username.of<Username>(root)
                // Only the exclusion list in Username.of leads here, so "/admin" in any case gives
                // null.
                if (rootSegment == null) return null
                parser = Parser(rootSegment)
                if (parser.rootSegment is ParamsFactory<*>) {
                    parser.rootSegment = (parser.rootSegment as ParamsFactory<*>).create(uri) as RootSegment
                }
            }
            // Registered roots keep the default true, so "/explore" alone parses to null.
            // CustomRootSegment sets it false, so a lone username passes.
            if (parser.rootSegment!!.mustHaveFollowingSegment && !parser.hasFollowingSegment()) return null
            // For "/p/5" the message reads "Parsed intent: Post(p) -> Id(5)".
            Logger.log(
                DeepLinker::class.java, "Parsed intent: " + parser.rootSegment!!.javaClass.simpleName +
                    "(" + parser.rootSegment!!.path + ")" + (if (parser.hasFollowingSegment()) " -> " + parser.followingSegment!!.javaClass.simpleName +
                    "(" + parser.followingSegment!!.path + ")" else "")
            )
        } else parser = null
        return parser
    }

    /**
     * Same as the two-argument create.
     */
    @JvmStatic
    fun <T : RootSegment, F : Segment<*>?> with(rootSegment: T, followingSegment: F): Builder<T> {
        return Builder(rootSegment, followingSegment)
    }

    /*
    * go to /p/123456
    * translate to:
    *   DeepLinker.parse("/p/123456");
    *   or
    *   DeepLinker.parse(Uri.parse("/p/123456"));
    * */
    object Post : RootSegment("p", "po") {

        /**
         * Any text that toLong rejects throws NumberFormatException, which parse(Uri) turns into a
         * null result.
         */
        override fun parse(segment: String): Id {
            return Id.of(segment.toLong())
        }

        /**
         * The private constructor leaves of as the only way to make one outside this class.
         */
        class Id private constructor(id: Long) : CustomFollowingSegment<Long>(id) {
            companion object {
                @JvmStatic
                fun of(id: Long): Id {
                    return Id(id)
                }
            }
        }
    }

    /**
     * Story ids are parsed as Long, the same way as Post ids.
     */
    object Story : RootSegment("s") {

        override fun parse(segment: String): Id {
            return Id.of(segment.toLong())
        }

        class Id private constructor(id: Long) : CustomFollowingSegment<Long>(id) {
            companion object {
                @JvmStatic
                fun of(id: Long): Id {
                    return Id(id)
                }
            }
        }
    }

    /**
     * Both id forms under "/user/..." are resolved by parse alone, since no fixed names are mapped
     * here.
     */
    object User : RootSegment("user") {

        override fun parse(segment: String): CustomFollowingSegment<*> {
            // "/user/123" gives SId 123, while "/user/bob" or "/user/1a" gives Id with the text
            // kept as it is.
            return if (TextUtils.isDigitsOnly(segment)) SId.of(segment) else Id.of(segment)
        }

        class Id private constructor(id: String) : CustomFollowingSegment<String>(id) {
            companion object {
                fun of(id: String): Id {
                    return Id(id)
                }
            }
        }

        class SId private constructor(id: Int) : CustomFollowingSegment<Int>(id) {
            companion object {
                /**
                 * Throws NumberFormatException beyond Int range even though the text is all
                 * digits.
                 */
                fun of(id: String): SId {
                    return of(id.toInt())
                }

                fun of(id: Int): SId {
                    return SId(id)
                }
            }
        }
    }

    /**
     * Built per parse and never registered, because RootSegment's initializer skips every
     * CustomRootSegment.
     */
    open class Username private constructor(segment: String) : CustomRootSegment(segment) {

        companion object {
            /**
             * Entries are stored normalised and checked against normalised input, so the match
             * ignores case.
             */
            private val EXCEPTIONS: MutableSet<String> = HashSet()

            init {
                EXCEPTIONS.add("admin".normalize())
            }

            fun <T : Username> of(username: String): T? {
                // The caller has already checked that the name is not empty, so reading the first
                // character is safe.
                if (EXCEPTIONS.contains(username.normalize())) return null
                // A leading underscore picks Club and anything else picks User; the cast to T is
                // unchecked.
                return (if (username[0] == '_') Username.Club.of(username) else Username.User.of(
                    username,
                )) as T
            }
        }

        class Club private constructor(username: String) : Username(username) {
            companion object {
                fun of(username: String): Club {
                    return Club(username)
                }
            }
        }

        class User private constructor(username: String) : Username(username) {
            companion object {
                fun of(username: String): User {
                    return User(username)
                }
            }
        }
    }

    /**
     * Club ids are parsed as Long; a non-numeric value throws.
     */
    object Club : RootSegment("club") {

        override fun parse(segment: String): Id {
            return Id.of(segment.toLong())
        }

        class Id private constructor(id: Long) : CustomFollowingSegment<Long>(id) {
            companion object {
                fun of(id: Long): Id {
                    return Id(id)
                }
            }
        }
    }

    /**
     * Any text is accepted as a token; there is no format check.
     */
    object JoinGroup : RootSegment("jg") {

        override fun parse(segment: String): Token {
            return Token.of(segment)
        }

        class Token private constructor(token: String) : CustomFollowingSegment<String>(token) {
            companion object {
                @JvmStatic
                fun of(token: String): Token {
                    return Token(token)
                }
            }
        }
    }

    /**
     * "/stickers/all" matches the mapped All before the numeric parse runs, and "/stickers/7"
     * gives Id 7.
     */
    object Stickers : RootSegment("stickers") {

        init {
            map(All)
        }

        override fun parse(segment: String): Id {
            return Id.of(segment.toInt())
        }

        object All : FollowingSegment("all")

        class Id private constructor(id: Int) : CustomFollowingSegment<Int>(id) {
            companion object {
                @JvmStatic
                fun of(id: Int): Id {
                    return Id(id)
                }
            }
        }
    }

    /**
     * Game ids are parsed as Int, so values beyond Int range throw like non-numeric ones.
     */
    object Game : RootSegment("g") {

        override fun parse(segment: String): Id {
            return Id.of(segment.toInt())
        }

        class Id private constructor(id: Int) : CustomFollowingSegment<Int>(id) {
            companion object {
                @JvmStatic
                fun of(id: Int): Id {
                    return Id(id)
                }
            }
        }
    }

    /**
     * Has only fixed names and no parse override, so any other second segment leaves the link
     * unresolved.
     */
    object Explore : RootSegment("explore") {
        init {
            map(Clubs, BountifulPosts, LikeChallenges, TopUsers, TopClubs)
        }

        object Clubs : FollowingSegment("clubs")
        object BountifulPosts : FollowingSegment("bountifulPosts")
        object LikeChallenges : FollowingSegment("likeChallenges")
        object TopUsers : FollowingSegment("topUsers")
        object TopClubs : FollowingSegment("topClubs")
    }

    /**
     * Each fixed name here gets a "profile:name" key.
     */
    object Profile : RootSegment("profile") {
        init {
            map(
                CreatePost, CreateStory, Edit, FollowSuggestions, InviteFriends, Challenges, Inspector, Promote,
                GetCoins, LikeBounty, RegisterPicture, Perks, Transactions
            )
        }

        object CreatePost : FollowingSegment("createPost")
        object CreateStory : FollowingSegment("createStory")
        object Edit : FollowingSegment("edit")
        object FollowSuggestions : FollowingSegment("followSuggestions")
        object InviteFriends : FollowingSegment("inviteFriends")
        object Challenges : FollowingSegment("challenges")
        object Inspector : FollowingSegment("inspector")
        object Promote : FollowingSegment("promote")
        object GetCoins : FollowingSegment("getCoins")
        object LikeBounty : FollowingSegment("likeBounty")
        /**
         * debugOnly means its map call adds nothing, so "/profile/registerPicture" falls through
         * to the null default parse and the link fails.
         */
        object RegisterPicture : FollowingSegment("registerPicture", debugOnly = true)
        object Perks : FollowingSegment("perks")
        object Transactions : FollowingSegment("transactions")
    }

    object Account : RootSegment("account") {
        init {
            map(Sessions, Verification)
        }

        object Sessions : FollowingSegment("sessions")
        object Verification : FollowingSegment("verification")
    }

    /**
     * The API check means the battery saver path resolves only on Android 6.0 (API 23) and later;
     * on older devices the link returns null.
     */
    object Options : RootSegment("options") {
        object About : FollowingSegment("about")

        init {
            map(About)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) map(BatterySaverList)
        }

        object BatterySaverList : FollowingSegment("batterySaverList")
    }

    object Market : RootSegment("market") {
        init {
            // Coins() is registered with null parameters, so the map holds a coupon-less template
            // that parse replaces through create.
            map(Vip, Coins())
        }

        object Vip : FollowingSegment("vip")
        /**
         * ParamsFactory lets parse swap the registered template for an instance that read the
         * coupon query value.
         */
        class Coins(parameters: Uri? = null) : FollowingSegment("coins"), ParamsFactory<Coins> {
            /**
             * Reads couponCode at each call, so it follows later reassignment of that property.
             */
            val couponString: String? get() = couponCode?.value

            var couponCode = CouponCode.parse(parameters)

            override fun create(parameters: Uri): Coins {
                return Coins(parameters)
            }

            class CouponCode private constructor(type: String) : QueryParam<String>(type) {
                companion object {
                    const val KEY = "coupon"

                    @JvmStatic
                    fun parse(parameters: Uri?): CouponCode? {
                        // A missing or blank "coupon" value gives null rather than an empty code.
                        return QueryParam.parse(parameters, KEY)?.let { CouponCode(it) }
                    }
                }
            }
        }
    }

    object App : RootSegment("app") {
        init {
            map(Rate, Update, SwitchTheme)
        }

        object Rate : FollowingSegment("rate")
        object Update : FollowingSegment("update")
        /**
         * debugOnly, so "app:switchtheme" and "app:st" are never put in the map.
         */
        object SwitchTheme : FollowingSegment("switchTheme", "st", true)
    }

    /**
     * Profile here is Trivia's own nested object, not the top-level Profile, and it maps under
     * "trivia:profile".
     */
    object Trivia : RootSegment("trivia") {
        init {
            map(Profile, RecordProfile, Leaderboards, Leaderboard())
        }

        object Profile : FollowingSegment("profile")
        object Leaderboards : FollowingSegment("leaderboards")
        object RecordProfile : FollowingSegment("record")
        class Leaderboard(parameters: Uri? = null) : FollowingSegment("leaderboard"), ParamsFactory<Leaderboard> {
            private var id = Id.parse(parameters)

            override fun create(parameters: Uri): Leaderboard {
                return Leaderboard(parameters)
            }

            /**
             * Null when the "id" query value is missing or blank; a non-numeric value gives 0
             * instead.
             */
            fun getId(): Int? = id?.value

            class Id private constructor(id: Int) : QueryParam<Int>(id) {
                companion object {
                    const val KEY = "id"

                    // A non-numeric value falls back to 0
                    @JvmStatic
                    fun parse(parameters: Uri?): Id? {
                        return QueryParam.parse(parameters, KEY)?.let { Id(it.toIntOrNull() ?: 0) }
                    }
                }
            }
        }
    }

    /**
     * Trivia game ids are parsed as Long; a non-numeric value throws.
     */
    object TriviaGame : RootSegment("tg") {
        override fun parse(segment: String): Id {
            return Id.of(segment.toLong())
        }

        class Id private constructor(id: Long) : CustomFollowingSegment<Long>(id) {
            companion object {
                @JvmStatic
                fun of(id: Long): Id {
                    return Id(id)
                }
            }
        }
    }

    /**
     * Ludo, Battleship, Snakes, Bingo and Quoridor share this layout: two fixed names plus a
     * query-built Leaderboard.
     */
    object Ludo : RootSegment("ludo") {
        init {
            map(Profile, Leaderboards, Leaderboard())
        }

        object Profile : FollowingSegment("profile")
        object Leaderboards : FollowingSegment("leaderboards")
        class Leaderboard(parameters: Uri? = null) : FollowingSegment("leaderboard"), ParamsFactory<Leaderboard> {
            private var id = Id.parse(parameters)

            override fun create(parameters: Uri): Leaderboard {
                return Leaderboard(parameters)
            }

            fun getId(): Int? = id?.value

            class Id private constructor(id: Int) : QueryParam<Int>(id) {
                companion object {
                    const val KEY = "id"

                    // A non-numeric value falls back to 0
                    @JvmStatic
                    fun parse(parameters: Uri?): Id? {
                        return QueryParam.parse(parameters, KEY)?.let { Id(it.toIntOrNull() ?: 0) }
                    }
                }
            }
        }
    }

    object Battleship : RootSegment("battleship") {
        init {
            map(Profile, Leaderboards, Leaderboard())
        }

        object Profile : FollowingSegment("profile")
        object Leaderboards : FollowingSegment("leaderboards")
        class Leaderboard(parameters: Uri? = null) : FollowingSegment("leaderboard"), ParamsFactory<Leaderboard> {
            private var id = Id.parse(parameters)

            override fun create(parameters: Uri): Leaderboard {
                return Leaderboard(parameters)
            }

            fun getId(): Int? = id?.value

            class Id private constructor(id: Int) : QueryParam<Int>(id) {
                companion object {
                    const val KEY = "id"

                    // A non-numeric value falls back to 0
                    @JvmStatic
                    fun parse(parameters: Uri?): Id? {
                        return QueryParam.parse(parameters, KEY)?.let { Id(it.toIntOrNull() ?: 0) }
                    }
                }
            }
        }
    }

    object Snakes : RootSegment("snakes") {
        init {
            map(Profile, Leaderboards, Leaderboard())
        }

        object Profile : FollowingSegment("profile")
        object Leaderboards : FollowingSegment("leaderboards")
        class Leaderboard(parameters: Uri? = null) : FollowingSegment("leaderboard"), ParamsFactory<Leaderboard> {
            private var id = Id.parse(parameters)

            override fun create(parameters: Uri): Leaderboard {
                return Leaderboard(parameters)
            }

            fun getId(): Int? = id?.value

            class Id private constructor(id: Int) : QueryParam<Int>(id) {
                companion object {
                    const val KEY = "id"

                    // A non-numeric value falls back to 0
                    @JvmStatic
                    fun parse(parameters: Uri?): Id? {
                        return QueryParam.parse(parameters, KEY)?.let { Id(it.toIntOrNull() ?: 0) }
                    }
                }
            }
        }
    }

    object Bingo : RootSegment("bingo") {
        init {
            map(Profile, Leaderboards, Leaderboard())
        }

        object Profile : FollowingSegment("profile")
        object Leaderboards : FollowingSegment("leaderboards")
        class Leaderboard(parameters: Uri? = null) : FollowingSegment("leaderboard"), ParamsFactory<Leaderboard> {
            private var id = Id.parse(parameters)

            override fun create(parameters: Uri): Leaderboard {
                return Leaderboard(parameters)
            }

            fun getId(): Int? = id?.value

            class Id private constructor(id: Int) : QueryParam<Int>(id) {
                companion object {
                    const val KEY = "id"

                    // A non-numeric value falls back to 0
                    @JvmStatic
                    fun parse(parameters: Uri?): Id? {
                        return QueryParam.parse(parameters, KEY)?.let { Id(it.toIntOrNull() ?: 0) }
                    }
                }
            }
        }
    }

    /**
     * The alternate path doubles every key, so "/corridor/leaderboard?id=3" resolves like
     * "/quoridor/leaderboard?id=3".
     */
    object Quoridor : RootSegment("quoridor", "corridor") {
        init {
            map(Profile, Leaderboards, Leaderboard())
        }

        object Profile : FollowingSegment("profile")
        object Leaderboards : FollowingSegment("leaderboards")
        class Leaderboard(parameters: Uri? = null) : FollowingSegment("leaderboard"), ParamsFactory<Leaderboard> {
            private var id = Id.parse(parameters)

            override fun create(parameters: Uri): Leaderboard {
                return Leaderboard(parameters)
            }

            fun getId(): Int? = id?.value

            class Id private constructor(id: Int) : QueryParam<Int>(id) {
                companion object {
                    const val KEY = "id"

                    // A non-numeric value falls back to 0
                    @JvmStatic
                    fun parse(parameters: Uri?): Id? {
                        return QueryParam.parse(parameters, KEY)?.let { Id(it.toIntOrNull() ?: 0) }
                    }
                }
            }
        }
    }

    object Competition : RootSegment("competition") {
        init {
            map(Home)
        }

        object Home : FollowingSegment("home")
    }

    /**
     * Its keys are added only when this object is first initialised.
     */
    object Castle : RootSegment("castle") {
        init {
            map(Info, Invasion, Attacks)
        }

        object Info : FollowingSegment("info")
        object Invasion : FollowingSegment("invasions")
        object Attacks : FollowingSegment("attacks")
    }

    /**
     * debugOnly root, so neither "theme" nor "t" is put in ROOT_SEGMENTS, and its children are
     * debugOnly too; "/theme/light" therefore parses to an unsupported root and following pair.
     */
    object Theme : RootSegment("theme", "t", debugOnly = true) {
        init {
            map(Light, Dark, Auto, Switch)
        }

        object Light : FollowingSegment("light", "l", true)
        object Dark : FollowingSegment("dark", "d", true)
        object Auto : FollowingSegment("auto", "a", true)
        object Switch : FollowingSegment("switch", "s", true)
    }

    /**
     * Same registration outcome as Theme: no keys are added for the root or its children.
     */
    object Language : RootSegment("language", "l", debugOnly = true) {
        init {
            map(Persian, Farsi, English, Switch)
        }

        object Farsi : FollowingSegment("farsi", "f", true)
        object Persian : FollowingSegment("persian", "p", true)
        object English : FollowingSegment("english", "e", true)
        object Switch : FollowingSegment("switch", "s", true)
    }

    /**
     * The constructor registers the object, so it must not be built before the maps exist.
     */
    abstract class RootSegment(
        segment: String,
        val altPath: String? = null,
        internal val mustHaveFollowingSegment: Boolean = true,
        debugOnly: Boolean = false,
    ) : Segment<String>(segment, debugOnly) {

        init {
            // Custom roots are built per request and debugOnly roots are skipped, so neither one
            // enters ROOT_SEGMENTS.
            if (debugOnly.not() && this !is CustomRootSegment) {
                map(segment)
                if (altPath != null) map(altPath)
            }
        }

        /**
         * The fallback for second segments that match no fixed name; null means "not resolvable"
         * to parse.
         */
        open fun parse(segment: String): CustomFollowingSegment<*>? {
            return null
        }

        /**
         * Each following segment's own debugOnly flag decides whether it is stored.
         */
        fun map(vararg followingSegments: FollowingSegment) {
            for (following in followingSegments) following.map(this)
        }

        private fun map(segment: String) {
            ROOT_SEGMENTS[getMapKey(segment)] = this
        }
    }

    /**
     * altPath is private because only map reads it.
     */
    abstract class FollowingSegment(
        segment: String,
        private val altPath: String? = null,
        debugOnly: Boolean = false,
    ) : Segment<String>(segment, debugOnly) {

        /**
         * With both alternate paths set this writes four keys. For Quoridor.Profile, where only
         * the root has an alternate path, it writes two.
         */
        fun map(rootSegment: RootSegment) {
            if (debugOnly.not()) {
                map(rootSegment.path, path)
                if (rootSegment.altPath != null) map(rootSegment.altPath, path)
                if (altPath != null) {
                    map(rootSegment.path, altPath)
                    if (rootSegment.altPath != null) map(rootSegment.altPath, altPath)
                }
            }
        }

        /**
         * The segments are joined through getMapKey, so the key format matches the lookups in
         * parse.
         */
        private fun map(vararg segments: String) {
            FOLLOWING_SEGMENTS[getMapKey(*segments)] = this
        }
    }

    /**
     * The false flag lets a lone custom root such as a username pass the check at the end of
     * parse.
     */
    abstract class CustomRootSegment(segment: String) : RootSegment(segment, mustHaveFollowingSegment = false)

    /**
     * PathType lets a following segment hold a number or text; Builder turns it into text with
     * toString.
     */
    abstract class CustomFollowingSegment<PathType>(segment: PathType) : Segment<PathType>(segment)

    // region unsupported types
    class UnsupportedRootSegment private constructor(path: String) : CustomRootSegment(path) {
        /**
         * Called only when the first segment is not in ROOT_SEGMENTS and a second segment exists.
         */
        companion object {
            fun of(path: String): UnsupportedRootSegment {
                return UnsupportedRootSegment(path)
            }
        }

        /**
         * Wraps any second segment, so an unknown root never yields a null following segment.
         */
        override fun parse(segment: String): UnsupportedFollowingSegment? {
            return UnsupportedFollowingSegment.of(segment)
        }
    }

    /**
     * Carries the raw second segment text unchanged.
     */
    class UnsupportedFollowingSegment private constructor(path: String) : CustomFollowingSegment<String>(path) {
        companion object {
            fun of(path: String): UnsupportedFollowingSegment {
                return UnsupportedFollowingSegment(path)
            }
        }
    }
    // endregion

    // region factories
    interface ParamsFactory<T : Segment<*>> {
        /**
         * Receives the whole URI so the implementation can read its own query keys.
         */
        fun create(parameters: Uri): T
    }
    // endregion

    // region query params
    abstract class QueryParam<ParamType>(
        var value: ParamType? = null,
        internal val debugOnly: Boolean = false,
    ) {
        /**
         * These helpers read query values; none of them throws on bad input.
         */
        companion object {
            @JvmStatic
            fun parse(parameters: Uri?, key: String): String? {
                // Blank values count as missing, so "?coupon=" and "?coupon=%20" both return null.
                return parameters?.getQueryParameter(key)?.takeIf { it.isNotBlank() }
            }

            @JvmStatic
            fun parseInt(parameters: Uri?, key: String): Int? {
                // Returns null for a missing value and also for one that is not a valid Int.
                return parse(parameters, key)?.toIntOrNull()
            }

            @JvmStatic
            fun parseLong(parameters: Uri?, key: String): Long? {
                return parse(parameters, key)?.toLongOrNull()
            }

            @JvmStatic
            fun parseBoolean(parameters: Uri?, key: String): Boolean? {
                // Only "true", in any case, gives true; any other non-blank text gives false.
                return parse(parameters, key)?.toBoolean()
            }
        }
    }
    // endregion

    abstract class Segment<PathType>(val path: PathType, internal val debugOnly: Boolean = false) {
        companion object {
            /**
             * ":" joins the root and following parts of a key, for example "explore:clubs".
             */
            private const val SEGMENT_MAPPER_SEPARATOR = ":"

            /**
             * ("explore", "bountifulPosts") gives "explore:bountifulposts".
             */
            fun getMapKey(vararg segments: String): String {
                return TextUtils.join(SEGMENT_MAPPER_SEPARATOR, segments).normalize()
            }
        }
    }

    /**
     * Holds one root and at most one following segment; no alternate path is used when building.
     */
    class Builder<T : RootSegment>(var rootSegment: T, private var followingSegment: Segment<*>? = null) {
        /**
         * Replaces rather than adds, so only the last appended segment appears in the URL.
         */
        fun append(followingSegment: Segment<*>?): Builder<*> {
            this.followingSegment = followingSegment
            return this
        }

        /**
         * appendPath encodes each segment, so text such as a username with a space is escaped in
         * the result.
         */
        fun build(): String {
            val uri = Uri.parse("https://app.example").buildUpon()
            uri.appendPath(rootSegment.path)
            if (followingSegment != null) uri.appendPath("${followingSegment!!.path}")
            return uri.build().toString()
        }
    }

    /**
     * Both fields are mutable because parse replaces them with ParamsFactory copies after
     * construction.
     */
    class Parser constructor(var rootSegment: RootSegment?, var followingSegment: Segment<*>? = null) {
        fun hasFollowingSegment(): Boolean {
            return followingSegment != null
        }

        /**
         * Counts resolved segments, 1 or 2, not the path segments in the URI.
         */
        fun size(): Int {
            return if (hasFollowingSegment()) 2 else 1
        }
    }
}
