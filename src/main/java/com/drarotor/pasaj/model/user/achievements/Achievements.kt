package com.drarotor.pasaj.model.user.achievements

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.gson.Enum
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The kinds of achievement a profile shows, each with its texts, its icon in the achieved and
 * not-achieved state, the internal link its guide opens and the colour behind its rank.
 */
@Keep
@JsonAdapter(Achievements::class)
class Achievements private constructor(
    value: Int,
    @StringRes val title: Int,
    @StringRes val shortDescription: Int,
    @StringRes val description: Int,
    @StringRes val cta: Int,
    val actionLink: String,
    @DrawableRes val achievedIcon: Int,
    @DrawableRes val notAchievedIcon: Int,
    /** The value of a rank achievement is a rank (shown as "#n"), else a count. */
    val isRank: Boolean,
    private val rankBgColor: String,
) : Enum<Achievements>(value) {
    /** Used by Gson's JsonAdapter, which only reads the constants through it. */
    private constructor() : this(Int.MIN_VALUE, 0, 0, 0, 0, "", 0, 0, false, "#00000000")

    /** Only the known achievements are shown; an unknown code has no texts or icons. */
    val isSupported: Boolean get() = ALL.contains(this)

    override fun getUnsupportedObject(value: Int): Achievements? = null

    companion object {
        @JvmField @SerializedName("1")
        val GLOBAL_RANK = Achievements(1, R.string.your_rank, R.string.your_rank, R.string.your_rank, R.string.details, "/compete",
            R.drawable.user_rank_achieved, R.drawable.user_rank_not_achieved, true, "#FFC107")

        @JvmField @SerializedName("2")
        val BATTLESHIP_RANK = Achievements(2, R.string.battleship, R.string.battleship, R.string.battleship, R.string.play, "/games/battleship",
            R.drawable.battleship_rank_achieved, R.drawable.battleship_rank_not_achieved, true, "#1E88E5")

        @JvmField @SerializedName("3")
        val BINGO_RANK = Achievements(3, R.string.bingo, R.string.bingo, R.string.bingo, R.string.play, "/games/bingo",
            R.drawable.bingo_rank, R.drawable.bingo_rank_gray, true, "#43A047")

        @JvmField @SerializedName("4")
        val SNAKES_RANK = Achievements(4, R.string.achievements, R.string.achievements, R.string.achievements, R.string.play, "/games/snakes",
            R.drawable.snakes_rank_achieved, R.drawable.snakes_rank_not_achieved, true, "#8E24AA")

        @JvmField @SerializedName("5")
        val TRIVIA_RANK = Achievements(5, R.string.trivia, R.string.trivia, R.string.trivia, R.string.play, "/games/trivia",
            R.drawable.trivia_rank_achieved, R.drawable.trivia_rank_not_achieved, true, "#E53935")

        @JvmField @SerializedName("6")
        val TRIVIA_RECORD = Achievements(6, R.string.trivia, R.string.trivia, R.string.trivia, R.string.play, "/games/trivia",
            R.drawable.trivia_record_achieved, R.drawable.trivia_record_not_achieved, false, "#F4511E")

        /** Every known achievement, in the order a profile lists them. */
        @JvmField
        val ALL: List<Achievements> = listOf(GLOBAL_RANK, BATTLESHIP_RANK, BINGO_RANK, SNAKES_RANK, TRIVIA_RANK, TRIVIA_RECORD)

        /** The "#RRGGBB" colour behind the rank of the achievement with the given code; transparent for unknown codes. */
        @JvmStatic
        fun getRankBgColorById(id: Int): String = ALL.firstOrNull { it.value() == id }?.rankBgColor ?: "#00000000"

        @JvmStatic
        fun of(id: Int): Achievements? = ALL.firstOrNull { it.value() == id }
    }
}
