package com.drarotor.pasaj.util

import android.util.SparseIntArray
import androidx.annotation.StringRes
import com.drarotor.pasaj.R
import com.drarotor.pasaj.model.im.sticker.emoji.EmojiItem
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The emoji page's list: each group is its title (a string resource, as an Int) followed by its
 * emoji (Strings). The first group holds the user's most used emoji, read from the
 * "recent_emoji" prefs by [init]; [putFrequentlyUsedEmoji] counts a use and stores it, and the
 * list shows the new order after the next [init].
 */
object EmojiManager {
    private const val PREF_LIST = "list"
    private const val RECENT_LIMIT = 32

    private val GROUPS: Array<Pair<Int, String>> = arrayOf(
        R.string.emoji_group_smileys_people to
            "😀 😃 😄 😁 😆 😅 🤣 😂 🙂 🙃 😉 😊 😇 🥰 😍 🤩 😘 😗 ☺️ 😚 😙 😋 😛 😜 🤪 😝 🤑 🤗 🤭 🤫 🤔 🤐 🤨 😐 😑 😶 " +
            "😏 😒 🙄 😬 🤥 😌 😔 😪 🤤 😴 😷 🤒 🤕 🤢 🤮 🤧 🥵 🥶 🥴 😵 🤯 🤠 🥳 😎 🤓 🧐 😕 😟 🙁 ☹️ 😮 😯 😲 😳 🥺 " +
            "😦 😧 😨 😰 😥 😢 😭 😱 😖 😣 😞 😓 😩 😫 🥱 😤 😡 😠 🤬 😈 👿 💀 ☠️ 💩 🤡 👹 👺 👻 👽 👾 🤖 😺 😸 😹 😻 " +
            "😼 😽 🙀 😿 😾 🙈 🙉 🙊 💋 💌 💘 💝 💖 💗 💓 💞 💕 💟 ❣️ 💔 ❤️ 🧡 💛 💚 💙 💜 🤎 🖤 🤍 💯 💢 💥 💫 💦 💨 " +
            "💣 💬 💭 💤 👋 🤚 🖐️ ✋ 🖖 👌 🤏 ✌️ 🤞 🤟 🤘 🤙 👈 👉 👆 🖕 👇 ☝️ 👍 👎 ✊ 👊 🤛 🤜 👏 🙌 👐 🤲 🤝 🙏 ✍️ " +
            "💅 🤳 💪 🦵 🦶 👂 👃 🧠 🦷 🦴 👀 👁️ 👅 👄 👶 🧒 👦 👧 🧑 👱 👨 🧔 👩 🧓 👴 👵 🙍 🙎 🙅 🙆 💁 🙋 🙇 🤦 🤷 " +
            "👮 🕵️ 💂 👷 🤴 👸 👳 👲 🧕 🤵 👰 🤰 🤱 👼 🎅 🤶 🦸 🦹 🧙 🧚 🧛 🧜 🧝 🧞 🧟 💆 💇 🚶 🏃 💃 🕺 👯 🧖 🧗 🤺 " +
            "🏇 ⛷️ 🏂 🏄 🚣 🏊 🚴 🚵 🤸 🤼 🤽 🤾 🤹 🧘 🛀 🛌 👭 👫 👬 💏 💑 👪 🗣️ 👤 👥 👣",
        R.string.emoji_group_animals_nature to
            "🐵 🐒 🦍 🐶 🐕 🐩 🐺 🦊 🦝 🐱 🐈 🦁 🐯 🐅 🐆 🐴 🐎 🦄 🦓 🦌 🐮 🐂 🐃 🐄 🐷 🐖 🐗 🐽 🐏 🐑 🐐 🐪 🐫 🦙 🦒 🐘 " +
            "🦏 🦛 🐭 🐁 🐀 🐹 🐰 🐇 🐿️ 🦔 🦇 🐻 🐨 🐼 🦘 🦡 🐾 🦃 🐔 🐓 🐣 🐤 🐥 🐦 🐧 🕊️ 🦅 🦆 🦢 🦉 🦚 🦜 🐸 " +
            "🐊 🐢 🦎 🐍 🐲 🐉 🦕 🦖 🐳 🐋 🐬 🐟 🐠 🐡 🦈 🐙 🐚 🐌 🦋 🐛 🐜 🐝 🐞 🦗 🕷️ 🕸️ 🦂 🦟 🦠 💐 🌸 💮 🏵️ 🌹 🥀 " +
            "🌺 🌻 🌼 🌷 🌱 🌲 🌳 🌴 🌵 🌾 🌿 ☘️ 🍀 🍁 🍂 🍃",
        R.string.emoji_group_food_drink to
            "🍇 🍈 🍉 🍊 🍋 🍌 🍍 🥭 🍎 🍏 🍐 🍑 🍒 🍓 🥝 🍅 🥥 🥑 🍆 🥔 🥕 🌽 🌶️ 🥒 🥬 🥦 🍄 🥜 🌰 🍞 🥐 🥖 🥨 🥯 🥞 🧀 " +
            "🍖 🍗 🥩 🥓 🍔 🍟 🍕 🌭 🥪 🌮 🌯 🥙 🥚 🍳 🥘 🍲 🥣 🥗 🍿 🧂 🥫 🍱 🍘 🍙 🍚 🍛 🍜 🍝 🍠 🍢 🍣 🍤 🍥 🥮 🍡 🥟 " +
            "🥠 🥡 🦀 🦞 🦐 🦑 🍦 🍧 🍨 🍩 🍪 🎂 🍰 🧁 🥧 🍫 🍬 🍭 🍮 🍯 🍼 🥛 ☕ 🍵 🍶 🍾 🍷 🍸 🍹 🍺 🍻 🥂 🥃 🥤 🥢 🍽️ " +
            "🍴 🥄 🔪 🏺",
        R.string.emoji_group_travel_places to
            "🌍 🌎 🌏 🌐 🗺️ 🗾 🧭 🏔️ ⛰️ 🌋 🗻 🏕️ 🏖️ 🏜️ 🏝️ 🏞️ 🏟️ 🏛️ 🏗️ 🧱 🏘️ 🏚️ 🏠 🏡 🏢 🏣 🏤 🏥 🏦 🏨 🏩 🏪 🏫 🏬 🏭 🏯 " +
            "🏰 💒 🗼 🗽 ⛪ 🕌 🕍 ⛩️ 🕋 ⛲ ⛺ 🌁 🌃 🏙️ 🌄 🌅 🌆 🌇 🌉 ♨️ 🎠 🎡 🎢 💈 🎪 🚂 🚃 🚄 🚅 🚆 🚇 🚈 🚉 🚊 🚝 🚞 " +
            "🚋 🚌 🚍 🚎 🚐 🚑 🚒 🚓 🚔 🚕 🚖 🚗 🚘 🚙 🚚 🚛 🚜 🏎️ 🏍️ 🛵 🚲 🛴 🛹 🚏 🛣️ 🛤️ 🛢️ ⛽ 🚨 🚥 🚦 🛑 🚧 ⚓ ⛵ 🛶 " +
            "🚤 🛳️ ⛴️ 🛥️ 🚢 ✈️ 🛩️ 🛫 🛬 💺 🚁 🚟 🚠 🚡 🛰️ 🚀 🛸 🛎️ 🧳 ⌛ ⏳ ⌚ ⏰ ⏱️ ⏲️ 🕰️ 🌑 🌒 🌓 🌔 🌕 🌖 🌗 🌘 🌙 🌚 " +
            "🌛 🌜 🌡️ ☀️ 🌝 🌞 ⭐ 🌟 🌠 🌌 ☁️ ⛅ ⛈️ 🌤️ 🌥️ 🌦️ 🌧️ 🌨️ 🌩️ 🌪️ 🌫️ 🌬️ 🌀 🌈 🌂 ☂️ ☔ ⛱️ ⚡ ❄️ ☃️ ⛄ ☄️ 🔥 " +
            "💧 🌊"
    )

    /** Group titles (Int string resources) and emoji (Strings), in the order the page shows them. */
    @JvmField
    val LIST = ArrayList<Any>()

    /** Positions in [LIST] of each group's first emoji, which starts a new row. */
    @JvmField
    val GROUPS_STARTING_INDICES = HashSet<Int>()

    /** Tab index (group index) to the position of the group's title in [LIST]. */
    @JvmField
    val GROUPS_INDEX_STARTING_INDICES_MAPPER = SparseIntArray()

    /** Use counts by emoji. */
    private val recentEmojis = LinkedHashMap<String, EmojiItem>()

    /** Reads the stored use counts and builds [LIST] with the most used emoji first. */
    @JvmStatic
    fun init() {
        recentEmojis.clear()
        try {
            val stored: List<EmojiItem>? = Gson().fromJson(
                SharedPreference.RecentEmoji.getInstance().getRecentEmoji("[]"),
                object : TypeToken<List<EmojiItem>>() {}.type
            )
            stored?.filter { it.emoji != null && it.isEmoji }?.forEach { recentEmojis[it.emoji] = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LIST.clear()
        GROUPS_STARTING_INDICES.clear()
        GROUPS_INDEX_STARTING_INDICES_MAPPER.clear()
        addGroup(R.string.recent, recentEmojis.values.sorted().take(RECENT_LIMIT).map { it.emoji })
        GROUPS.forEach { (title, emoji) -> addGroup(title, emoji.split(' ')) }
    }

    private fun addGroup(@StringRes title: Int, emoji: List<String>) {
        GROUPS_INDEX_STARTING_INDICES_MAPPER.put(GROUPS_INDEX_STARTING_INDICES_MAPPER.size(), LIST.size)
        LIST.add(title)
        if (emoji.isNotEmpty()) GROUPS_STARTING_INDICES.add(LIST.size)
        LIST.addAll(emoji)
    }

    /** The group (tab index) that holds [position] of [LIST], or -1 for no position. */
    @JvmStatic
    fun getEmojiGroupIndex(position: Int): Int {
        if (position < 0) return -1
        var group = -1
        for (i in 0 until GROUPS_INDEX_STARTING_INDICES_MAPPER.size()) {
            if (GROUPS_INDEX_STARTING_INDICES_MAPPER.valueAt(i) > position) break
            group = GROUPS_INDEX_STARTING_INDICES_MAPPER.keyAt(i)
        }
        return group
    }

    /** Counts one use of [emoji] and stores the counts. */
    @JvmStatic
    fun putFrequentlyUsedEmoji(emoji: String) {
        val item = recentEmojis[emoji]
        if (item != null) item.useCount = item.useCount + 1
        else recentEmojis[emoji] = EmojiItem(emoji, 1)
        SharedPreference.RecentEmoji.getInstance().run {
            editablePreferences.putString(PREF_LIST, Gson().toJson(recentEmojis.values.sorted())).apply()
        }
    }
}
